/*
 * Lifecycle observer that refreshes main-page state each time the screen resumes and ignores every
 * other event. It re-reads settings, login and camera permission into shared Compose states and
 * reloads the view model, so changes made on other screens show up on return.
 */
package com.auto.airtouch.ui.pages.main

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.auto.airtouch.manager.ActMgr
import com.auto.airtouch.manager.AppSettings
import com.auto.airtouch.manager.UserMgr

internal class ResumeObserver(
    private val vm: MainVm,
    private val context: Context,
    private val mode: Int,
    private val showCover: MutableState<Boolean>,
    private val actDesc: MutableState<String>,
    private val showGuide: MutableState<Boolean>,
    private val cameraGranted: MutableState<Boolean>,
    private val showVip: MutableState<Boolean>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_RESUME) {
            return
        }
        // The cover shows only while it has not yet been marked as shown.
        setCoverState(showCover, !AppSettings.isShowedMainCover)
        vm.setSelectedKey("NULL")
        setActDesc(actDesc, ActMgr.getActName(ActMgr.ACT_HAND4))
        val userMgr = UserMgr
        setGuideState(showGuide, !userMgr.isLogin() && !userMgr.isShowUserPage)
        vm.reload()
        setCameraGranted(
            cameraGranted,
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        )
        // Mode 1 always shows the VIP state, mode 0 shows it only for VIP or free users, and any
        // other mode hides it.
        setVipState(showVip, mode == 1 || (mode == 0 && (userMgr.isVip() || userMgr.isFree())))
    }
}
