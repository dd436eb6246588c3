/*
 * Renders one card of an act list: a looping video preview of the act, played from a cached asset
 * file, with the act's name below it. Tapping the card uses whether the act id is in actList. If
 * it is, the card sets the dismiss flag and removes the id from the view model's selected list. If
 * not, it sets the added flag and appends the id to two view-model lists. Each card owns its own
 * ExoPlayer, created once by remember and released by a DisposableEffect when the card leaves
 * composition.
 */
package com.auto.airtouch.ui.pages.add_act

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.auto.airtouch.manager.ActMgr
import com.auto.airtouch.ui.theme.cardColor
import com.auto.airtouch.ui.theme.gradientEndColor
import com.auto.airtouch.ui.theme.gradientMiddleColor
import com.auto.airtouch.ui.theme.gradientStartColor
import com.auto.airtouch.ui.theme.textColor
import com.auto.airtouch.util.getAssetsCacheFile

/**
 * Builds the card's outer spacing and background. Only the first card gets a 20dp start gap, and
 * only the card whose index equals lastIndex gets a 20dp end gap; all other edges get 4dp. With
 * lastIndex 0, index 0 gets 20dp on both sides. The background comes after the padding, so the
 * card colour fills only the area inside that gap.
 */
private fun ItemClickModifier(index: Int, lastIndex: Int): Modifier {
    val actInAdded = when (index) {
        0 -> 20.dp
        else -> 4.dp
    }
    val actInLastAdded = when (index) {
        lastIndex -> 20.dp
        else -> 4.dp
    }
    return Modifier
        .padding(
            start = actInAdded, top = 4.dp,
            end = actInLastAdded, bottom = 4.dp
        )
        .background(
            cardColor(),
            RoundedCornerShape(13.dp)
        )
}

@Composable
fun LazyItemScope.CourseVideoItem(
    index: Int, ids: List<Int>,
    actList: State<List<Int>>, acts: State<List<Int>>,
    context: Context, vm: AddActVm,
    courseName: String, addedFlag: MutableState<Boolean>,
    dismissFlag: MutableState<Boolean>
) {
    // index must be a valid position in ids, or this throws.
    val item = ids[index]
    // Read once per composition; the click lambda sees the value from the latest recomposition.
    var selected = actList.value.contains(item)
    Column(
        ItemClickModifier(index, acts.value.lastIndex)
            .clickable {
                if (selected) {
                    dismissFlag.value = true
                    vm.selectedActList.remove(item)
                }
                else {
                    addedFlag.value = true
                    vm.actList.add(item)
                    vm.selectedActList_New.add(item)
                }
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding, then border, then padding again: outer spacing, a 4dp gradient ring, and a gap
        // between the ring and the video.
        Box(
            Modifier
                .padding(horizontal = 4.dp, vertical = 2.5.dp)
                .border(
                    4.dp,
                    Brush.linearGradient(
                        listOf(gradientStartColor(), gradientMiddleColor(), gradientEndColor())
                    ),
                    RoundedCornerShape(19.dp)
                )
                .padding(4.dp),
            contentAlignment = Alignment.TopStart
        ) {

            // remember has no key, so the player is built only on the first composition at this
            // position and keeps the media of the item it first saw.
            val player = remember {
                ExoPlayer.Builder(context).build().apply {
                    val mediaItem = MediaItem.fromUri(
                        getAssetsCacheFile(
                            ActMgr.getActKey(
                                item
                            )
                        )
                    )
                    setMediaItem(mediaItem)
                    prepare()
                    // Repeats the single clip forever, and starts playback as soon as preparation
                    // finishes.
                    repeatMode = Player.REPEAT_MODE_ONE
                    playWhenReady = true
                }
            }

            // 释放 Player
            DisposableEffect(player) { onDispose { player.release() } }

            // The factory runs once per view, so the player is attached only when the view is
            // created.
            AndroidView(
                factory = { ctx ->
                    PlayerView(ctx).apply {
                        useController = false
                        setControllerAutoShow(false) // 禁用自动显示
                        hideController()
                        this.player = player
                    }
                },
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(128.dp)
                    .clip(RoundedCornerShape(13.dp))
            )
        }

        Text(
            text = ActMgr.getActName(item),
            modifier = Modifier.padding(
                top = 4.dp,
                bottom = 9.dp
            ),
            color = textColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
