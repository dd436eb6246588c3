/*
 * Draws a flat shadow-colored oval, usable as any (DrawScope) -> Unit drawing lambda.
 */
package com.auto.airtouch.ui.pages.add_app

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.auto.airtouch.ui.theme.shadowColor

object DotDrawer : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            drawOval(
                color = shadowColor(),
                topLeft = Offset(-5f, 10.dp.toPx()), size =
                Size(76.dp.toPx(), 5.dp.toPx())
            )
        }
    }
}
