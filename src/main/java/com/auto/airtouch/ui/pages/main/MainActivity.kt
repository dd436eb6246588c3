package com.auto.airtouch.ui.pages.main

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.auto.airtouch.ui.pages.add_app.AddAppComposables
import com.auto.airtouch.ui.pages.add_exe.AddExePage
import com.auto.airtouch.ui.pages.mouse.MousePage
import com.auto.airtouch.ui.theme.AppTheme

/**
 * The launcher: the home page and the pages it navigates to.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                PageSetup()
                val nav = rememberNavController()
                NavHost(nav, "main") {
                    composable("main") { MainPage(nav) }
                    composable("mouse") { MousePage(nav) }
                    composable("add_app") { AddAppComposables.themedContent() }
                    composable("add_exe/{itemId}") { AddExePage(nav, it.arguments?.getString("itemId") ?: return@composable) }
                }
            }
        }
    }
}
