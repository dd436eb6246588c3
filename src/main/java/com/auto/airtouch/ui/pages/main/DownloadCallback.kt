/*
 * Listener that turns Downloader results into UI state. Progress updates open the progress dialog
 * and store the percentage, success closes the dialog and starts installation, and failure shows a
 * toast. Every end path calls onFinished, so callers can clear their own downloading flag there.
 */
package com.auto.airtouch.ui.pages.main

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.auto.airtouch.util.AppUtils
import com.auto.airtouch.util.Downloader
import java.io.File

/**
 * 响应安装包的下载结果。
 *
 * @param context 当前界面上下文。
 * @param onFinished 下载结束时调用的回调。
 * @param showProgress 是否正在下载。
 * @param progress 当前下载进度。
 */
class DownloadCallback(
    private val context: Context,
    private val onFinished: () -> Unit,
    private val showProgress: MutableState<Boolean>,
    private val progress: MutableIntState
) : Downloader.DownloadListener {
    /**
     * 下载失败后提示用户去应用市场安装。
     */
    override fun onError(e: Exception) {
        Toast.makeText(context, "下载失败,请去应用市场安装", Toast.LENGTH_SHORT).show()
        onFinished()
    }

    /**
     * 下载成功后关闭弹窗并触发安装。
     */
    override fun onSuccess(file: File) {
        AppUtils.reportEvent("52", context)
        onFinished()
        // The flag is written only when it differs from the wanted value, which avoids redundant
        // state writes on each callback.
        if (isDownloading(showProgress)) {
            setDownloading(showProgress, false)
        }
        Downloader.getInstance().install(context, file)
    }

    /**
     * 收到下载进度后开启进度弹窗。
     */
    override fun onProgress(progressValue: Int) {
        if (!isDownloading(showProgress)) {
            setDownloading(showProgress, true)
        }
        // The value is stored as given, and ProgressBarUpdater later copies it into the bar.
        setDownloadProgress(progress, progressValue)
    }
}
