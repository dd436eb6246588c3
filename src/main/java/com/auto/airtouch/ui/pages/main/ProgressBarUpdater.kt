/*
 * Update callback for the progress bar view that copies the shared download progress into the bar
 * on each call.
 */
package com.auto.airtouch.ui.pages.main

import android.widget.ProgressBar
import androidx.compose.runtime.MutableIntState

/**
 * 创建进度条刷新逻辑。
 *
 * @param progress 当前下载进度。
 */
internal class ProgressBarUpdater(
    private val progress: MutableIntState
) : (ProgressBar) -> Unit {
    /**
     * 更新进度条的当前百分比。
     */
    fun updateProgress(progressBar: ProgressBar) {
        // A stored value of 45 shows as 45 out of the bar's max of 100.
        progressBar.progress = getDownloadProgress(progress)
    }

    /**
     * 用当前进度刷新进度条。
     */
    override fun invoke(progressBar: ProgressBar) {
        updateProgress(progressBar)
    }
}
