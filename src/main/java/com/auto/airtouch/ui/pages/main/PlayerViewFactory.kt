/*
 * Builds a PlayerView for AndroidView that plays the given player with its controller turned off
 * and hidden, so playback shows without any on-screen controls.
 */
package com.auto.airtouch.ui.pages.main

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

internal class PlayerViewFactory(
    private val player: ExoPlayer
) : (android.content.Context) -> PlayerView {
    override fun invoke(context: android.content.Context): PlayerView {
        return PlayerView(context).apply {
            useController = false
            setControllerAutoShow(false)
            hideController()
            setPlayer(this@PlayerViewFactory.player)
        }
    }
}
