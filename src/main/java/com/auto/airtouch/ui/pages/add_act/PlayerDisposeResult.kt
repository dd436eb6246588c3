/*
 * Releases the wrapped ExoPlayer when Compose disposes the effect that returned this result.
 */
package com.auto.airtouch.ui.pages.add_act

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class PlayerDisposeResult(
    private val player: ExoPlayer
) : DisposableEffectResult {
    override fun dispose() {
        player.release()
    }
}
