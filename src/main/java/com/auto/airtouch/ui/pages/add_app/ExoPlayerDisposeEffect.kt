/*
 * Disposable effect body that sets nothing up on entry and releases the captured ExoPlayer when
 * the effect leaves composition or its keys change.
 */
package com.auto.airtouch.ui.pages.add_app

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.media3.exoplayer.ExoPlayer

internal class ExoPlayerDisposeEffect(private val player: ExoPlayer) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effect: DisposableEffectScope): DisposableEffectResult {
        return effect.onDispose { player.release() }
    }
}
