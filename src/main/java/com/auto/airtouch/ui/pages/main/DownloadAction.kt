/*
 * Starts the installer download. It reports an event, sets the shared downloading flag, makes sure
 * the cache folder exists, and then hands the URL, folder and file name to Downloader. Progress,
 * success and failure arrive later through DownloadCallback, which drives the progress dialog and
 * calls onFinished.
 */
package com.auto.airtouch.ui.pages.main

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.auto.airtouch.util.AppUtils
import com.auto.airtouch.util.Downloader
import java.io.File

/**
 * 创建下载安装包的动作。
 *
 * @param context 当前界面上下文。
 * @param downloading 是否正在下载。
 * @param onFinished 下载结束时调用的回调。
 * @param showProgress 是否展示进度条弹窗。
 * @param progress 当前下载进度。
 */
internal class DownloadAction(
    private val context: Context,
    private val downloading: MutableState<Boolean>,
    private val onFinished: () -> Unit,
    private val showProgress: MutableState<Boolean>,
    private val progress: MutableIntState
) : () -> Unit {
    /**
     * 开始下载安装包。
     */
    override fun invoke() {
        AppUtils.reportEvent("51", context)
        markDownloadStarted(downloading, true)

        // Files go into a download subfolder of the app's external cache, and mkdirs is attempted
        // only when that folder is missing.
        val downloadDir = File(context.externalCacheDir, "download")
        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }
        // The fixed name fairy1.apk means every download targets the same path in that folder.
        Downloader.getInstance().download(
            "https://note.youdao.com/yws/api/group/GROUP_ID/file/FILE_ID?method=download&inline=true&version=1&shareToken=SHARE_TOKEN_PLACEHOLDER",
            downloadDir.absolutePath,
            "fairy1.apk",
            DownloadCallback(
                context = context,
                onFinished = onFinished,
                showProgress = showProgress,
                progress = progress
            )
        )
    }
}
