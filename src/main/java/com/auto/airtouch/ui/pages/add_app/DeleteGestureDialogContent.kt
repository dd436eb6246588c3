/*
 * Draws a bottom-anchored confirmation card for deleting the gesture or expression bound to an
 * action, with a title, an explanation line and a cancel/confirm button pair. As an extension on
 * AnimatedVisibilityScope it can only be called from inside AnimatedVisibility content. The cancel
 * button gets a handler built from the shared visibility state alone. The confirm button gets one
 * built from the same state together with the ActionBean and the AddAppVm.
 */
package com.auto.airtouch.ui.pages.add_app

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.auto.airtouch.bean.ActionBean
import com.auto.airtouch.ui.theme.accentColor
import com.auto.airtouch.ui.theme.accentStartColor
import com.auto.airtouch.ui.theme.cancelButtonColor
import com.auto.airtouch.ui.theme.surfaceColor
import com.auto.airtouch.ui.theme.textColor

/**
 * Bottom dialog asking the user to confirm removing the bound expression/gesture.
 */
@Composable
fun AnimatedVisibilityScope.DeleteGestureDialogContent(
    state: MutableState<Boolean>,
    bean: ActionBean, vm: AddAppVm,
) {
    // The full-size box with BottomCenter alignment pins the card to the bottom edge of whatever
    // area hosts the dialog.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        // Padding is applied before the background, so the rounded surface card is inset 15dp from
        // the sides and 30dp from the bottom and top.
        Column(
            modifier = Modifier
                .padding(horizontal = 15.dp, vertical = 30.dp)
                .fillMaxWidth()

                .background(
                    surfaceColor(), shape = RoundedCornerShape(18.dp)
                ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // The box stacks its children at TopStart, so the gradient bar and the title overlap
            // instead of sitting in a column.
            Box(
                modifier = Modifier.padding(start = 32.dp, top = 30.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The bar is drawn first and offset 15dp down, so the title paints over it and the
                // bar shows as a highlight under the lower part of the text; it fades from the
                // accent color into the card color.
                Spacer(
                    modifier = Modifier
                        .padding(top = 15.dp)
                        .size(104.dp, 8.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    accentColor(),
                                    surfaceColor()
                                )
                            ),
                            shape = RoundedCornerShape(6.5.dp)
                        )
                )
                // This is the dialog title, drawn above the highlight bar.
                Text(
                    text = "删除表情/手势",
                    color = textColor(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // The 34dp start inset is 2dp more than the title box's 32dp, so this line sits
            // slightly to the right of the title.
            Text(
                text = "删除绑定的表情/手势动作，不再执行",
                modifier = Modifier.padding(start = 34.dp, top = 13.dp, bottom = 8.dp),
                color = textColor(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            // Both buttons take weight 1f, so they split the row's width equally after the 8dp gap
            // on the confirm button.
            Row(
                modifier = Modifier.padding(vertical = 20.dp, horizontal = 26.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // remember(state) keeps the same cancel handler across recompositions and creates
                // a new one only when a different state object is passed in.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .background(
                            cancelButtonColor(),
                            RoundedCornerShape(10.dp)
                        )
                        .padding(vertical = 17.dp)
                        .clickable(onClick = remember(state) { ClearMenuFlagAction(state) }),
                    text = "取消",
                    color = textColor(),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )
                // The confirm handler is not remembered, so it is rebuilt on every recomposition.
                // Its label uses the surface color so it stays readable against the accent
                // gradient.
                Text(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(1f)
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    accentStartColor(),
                                    accentColor()
                                )
                            ),
                            shape = RoundedCornerShape(10.dp)
                        )
                        .padding(vertical = 17.dp)
                        .clickable(onClick = DeleteActionAction(bean, state, vm)),
                    text = "确认",
                    color = surfaceColor(),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
