package com.auto.airtouch.ui.pages.main

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.auto.airtouch.bean.ActionBean

// The home page's state, as its actions change and read it.

internal fun setDialogVisible(showDialog: MutableState<Boolean>, visible: Boolean) {
    showDialog.value = visible
}

internal fun setListDialogVisible(showDialog: MutableState<Boolean>, visible: Boolean) {
    showDialog.value = visible
}

internal fun getActionItems(items: State<List<ActionBean>>): List<ActionBean> = items.value

internal fun markDownloadStarted(downloading: MutableState<Boolean>, started: Boolean) {
    downloading.value = started
}

internal fun isDownloading(showProgress: MutableState<Boolean>): Boolean = showProgress.value

internal fun setDownloading(showProgress: MutableState<Boolean>, downloading: Boolean) {
    showProgress.value = downloading
}

internal fun setDownloadProgress(progress: MutableIntState, value: Int) {
    progress.intValue = value
}

internal fun getDownloadProgress(progress: MutableIntState): Int = progress.intValue

internal fun setCoverState(showCover: MutableState<Boolean>, show: Boolean) {
    showCover.value = show
}

internal fun setActDesc(actDesc: MutableState<String>, desc: String) {
    actDesc.value = desc
}

internal fun setGuideState(showGuide: MutableState<Boolean>, show: Boolean) {
    showGuide.value = show
}

internal fun setCameraGranted(cameraGranted: MutableState<Boolean>, granted: Boolean) {
    cameraGranted.value = granted
}

internal fun setVipState(showVip: MutableState<Boolean>, unlocked: Boolean) {
    showVip.value = unlocked
}
