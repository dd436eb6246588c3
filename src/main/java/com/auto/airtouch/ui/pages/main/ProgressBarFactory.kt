/*
 * Creates a horizontal ProgressBar for AndroidView that uses the custom progress drawable. Max is
 * 100, so progress values read as percentages.
 */
package com.auto.airtouch.ui.pages.main

import android.widget.ProgressBar
import com.auto.airtouch.R

internal object ProgressBarFactory : (android.content.Context) -> ProgressBar {
    override fun invoke(context: android.content.Context): ProgressBar {
        return ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            max = 100
            progressDrawable = context.getDrawable(R.drawable.custom_progress_bar)
        }
    }
}
