/*
 * Supplies composable lambdas for the add-app flow. themedContent wraps a navigation graph in
 * AppTheme. The graph starts at "add_app" and routes to the executor and activity pages, passing
 * each a path argument. deleteMenuItemContent draws the icon and label for a delete menu entry.
 */
package com.auto.airtouch.ui.pages.add_app

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.auto.airtouch.R
import com.auto.airtouch.ui.pages.add_act.AddActPage
import com.auto.airtouch.ui.pages.add_exe.AddExePage
import com.auto.airtouch.ui.pages.main.PageSetup
import com.auto.airtouch.ui.theme.AppTheme
import com.auto.airtouch.ui.theme.textColor

object AddAppComposables {
    val themedContent = @Composable {
        AppTheme {
            addAppNavHostContent()
        }
    }

    /**
     * PageSetup runs before the controller is created. rememberNavController keeps the same
     * controller, and so the same back stack, across recompositions.
     */
    val addAppNavHostContent = @Composable {
        PageSetup()
        val nav = rememberNavController()
        NavHost(
            nav,
            "add_app"
        ) {
            composable("add_app") {
                AddAppScreen(nav)
            }
            // If the itemId argument is absent, this destination renders nothing instead of
            // opening AddExePage.
            composable("add_exe/{itemId}") {
                AddExePage(
                    nav,
                    it.arguments?.getString("itemId") ?: return@composable
                )
            }
            composable("add_act/{pkg}") {
                AddActPage(
                    nav,
                    it.arguments?.getString("pkg") ?: return@composable
                )
            }
        }
    }

    /**
     * It has a RowScope receiver, so the image and text sit side by side inside the caller's Row.
     * The label reads "delete".
     */
    val deleteMenuItemContent: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(R.mipmap.delete),
            contentDescription = null,
            modifier = Modifier.size(15.dp)
        )
        Text(
            "删除",
            modifier = Modifier.padding(start = 10.dp),
            color = textColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
