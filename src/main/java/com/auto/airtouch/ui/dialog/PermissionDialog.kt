/*
 * Explanation dialog on the shared DialogClashBinding layout, with its title and text taken from
 * ConfigManager.
 */
package com.auto.airtouch.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.auto.airtouch.databinding.DialogClashBinding
import com.auto.airtouch.manager.ConfigManager

/**
 * Explains the camera permission before the system asks; the user's answer goes to callback.
 */
class PermissionDialog(
    context: Context,
    private val callback: Callback
) : Dialog(context) {

    interface Callback {
        fun onPermissionDenied()
        fun onPermissionGranted()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogClashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tv.text = ConfigManager.cameraTitle + "\n" + ConfigManager.cameraText
        binding.tvCancel.text = "拒绝"
        binding.tvConfirm.text = "允许"
        // Each button dismisses first and then reports, so the callback runs with this dialog
        // already gone.
        binding.tvCancel.setOnClickListener {
            dismiss()
            callback.onPermissionDenied()
        }
        // A back press cancels the dialog without calling either callback method.
        binding.tvConfirm.setOnClickListener {
            dismiss()
            callback.onPermissionGranted()
        }
    }
}
