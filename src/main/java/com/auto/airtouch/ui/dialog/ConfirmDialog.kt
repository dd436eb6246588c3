/*
 * Confirmation dialog on the shared DialogClashBinding layout, with its question picked by flag.
 */
package com.auto.airtouch.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.auto.airtouch.databinding.DialogClashBinding

/**
 * Asks to confirm turning a feature on (flag true) or off (flag false); onConfirm runs only on
 * the confirm button.
 */
class ConfirmDialog(
    context: Context,
    private val flag: Boolean,
    private val onConfirm: () -> Unit
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogClashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tv.text = if (flag) "确定开启吗？" else "确定关闭吗？"
        binding.tvCancel.text = "取消"
        binding.tvConfirm.text = "确定"
        binding.tvCancel.setOnClickListener { dismiss() }
        // onConfirm runs before dismiss; cancelling, by the button or by back, calls nothing.
        binding.tvConfirm.setOnClickListener {
            onConfirm()
            dismiss()
        }
    }
}
