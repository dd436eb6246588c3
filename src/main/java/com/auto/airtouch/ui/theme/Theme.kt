package com.auto.airtouch.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val colors = if (isSystemInDarkTheme()) {
        darkColorScheme(c(ThemeColorsKt.getPurple80()), secondary = c(ThemeColorsKt.getPurpleGrey80()), tertiary = c(ThemeColorsKt.getPink80()))
    } else {
        lightColorScheme(c(ThemeColorsKt.getPurple40()), secondary = c(ThemeColorsKt.getPurpleGrey40()), tertiary = c(ThemeColorsKt.getPink40()))
    }
    MaterialTheme(colorScheme = colors, content = content)
}
