/*
 * Dispose handle that releases the ExoPlayer once its Compose effect leaves composition.
 */
package com.auto.airtouch.ui.pages.main

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class PlayerRelease(
    private val player: ExoPlayer
) : DisposableEffectResult {
    override fun dispose() {
        player.release()
    }
}
