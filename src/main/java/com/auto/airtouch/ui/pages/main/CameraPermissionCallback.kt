/*
 * Handles both outcomes of PermissionDialog for the camera. Denial only shows a short toast, while
 * a grant records the request in MainVm and starts the system camera permission request.
 */
package com.auto.airtouch.ui.pages.main

import android.Manifest
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import com.auto.airtouch.App
import com.auto.airtouch.ui.dialog.PermissionDialog

class CameraPermissionCallback(
    private val vm: MainVm,
    private val launcher: ActivityResultLauncher<String>
) : PermissionDialog.Callback {

    override fun onPermissionDenied() {
        Toast.makeText(
            App.instance,
            "相机权限未开启会无法使用本功能哦",
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onPermissionGranted() {
        // The flag is set before the launch, so it is already recorded when the launcher's result
        // comes back.
        vm.setCameraPermissionRequested(true)
        launcher.launch(Manifest.permission.CAMERA)
    }
}
