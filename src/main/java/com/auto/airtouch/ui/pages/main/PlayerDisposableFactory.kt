/*
 * Effect body for DisposableEffect that ignores its scope and returns a PlayerRelease, so the
 * player is released when the effect is disposed.
 */
package com.auto.airtouch.ui.pages.main

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.media3.exoplayer.ExoPlayer

internal class PlayerDisposableFactory(
    private val player: ExoPlayer
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return PlayerRelease(player)
    }
}
