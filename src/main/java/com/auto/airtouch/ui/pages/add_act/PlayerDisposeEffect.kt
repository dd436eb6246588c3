/*
 * Acts as a DisposableEffect body that ignores its scope and returns a result which releases the
 * captured player on disposal.
 */
package com.auto.airtouch.ui.pages.add_act

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.media3.exoplayer.ExoPlayer

internal class PlayerDisposeEffect(
    private val player: ExoPlayer
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return PlayerDisposeResult(player)
    }
}
