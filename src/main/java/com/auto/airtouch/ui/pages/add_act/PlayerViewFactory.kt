/*
 * Acts as an AndroidView factory that builds a PlayerView bound to the given player, with its
 * playback controller turned off and hidden.
 */
package com.auto.airtouch.ui.pages.add_act

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

internal class PlayerViewFactory(
    private val player: ExoPlayer
) : (Context) -> PlayerView {
    override fun invoke(ctx: Context): PlayerView {
        return PlayerView(ctx).apply {
            useController = false
            setControllerAutoShow(false) // 禁用自动显示
            hideController()
            // The qualified reference is needed because, inside apply, plain player resolves to
            // the PlayerView's own property.
            this.player = this@PlayerViewFactory.player
        }
    }
}
