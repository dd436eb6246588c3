package com.auto.airtouch.ui.pages.add_app

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

internal class PlayerViewFactory(private val player: ExoPlayer) : (Context) -> PlayerView {
    override fun invoke(ctx: Context): PlayerView {
        return PlayerView(ctx).apply {
            // Controls are turned off and hidden, so the view shows only the video without
            // playback controls.
            useController = false
            controllerAutoShow = false
            hideController()
            // Qualified so it is not resolved to PlayerView's own player property
            setPlayer(this@PlayerViewFactory.player)
        }
    }
}
