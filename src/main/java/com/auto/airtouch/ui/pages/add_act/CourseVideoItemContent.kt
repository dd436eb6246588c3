/*
 * Renders one row of the course video list, pairing a preview (a static image or a silent looping
 * video) with the act title and a toggle button. The row reads the act list and the selection from
 * Compose State, so it recomposes when either changes. Clicking the button either calls
 * vm.removeAct or calls vm.addAct. When addAct invokes its onNeedVip callback, a local flag opens
 * a full-width Dialog holding VipBannerContent.
 */
package com.auto.airtouch.ui.pages.add_act

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.auto.airtouch.manager.ActMgr
import com.auto.airtouch.ui.theme.cardColor
import com.auto.airtouch.ui.theme.selectedColor
import com.auto.airtouch.ui.theme.selectedTextColor
import com.auto.airtouch.ui.theme.textColor
import com.auto.airtouch.ui.theme.unselectedColor
import com.auto.airtouch.util.AppUtils

// Row content of the course video list: icon or looping video, title and an add/added button.
@Composable
internal fun LazyItemScope.CourseVideoItemContent(
    pos: Int,
    items: List<Int>,
    actsState: State<List<Int>>,
    context: Context,
    selectedState: State<List<Int>>,
    vm: AddActVm,
    keyword: String,
    addedFlag: MutableState<Boolean>
) {
    // items holds act indices, and pos picks this row's act; every later lookup (name, asset key,
    // selection) uses actIndex, not pos.
    val actIndex = items[pos]
    // Reading actsState.value subscribes this row to the act list; only its lastIndex is used, to
    // decide the bottom spacing.
    val actListGot = actsState.value

    val title = ActMgr.getActName(actIndex)

    // Edge rows get extra spacing: pos 0 gets 10.dp on top, the row at actListGot.lastIndex gets
    // 20.dp below, and any other row gets 5.dp on both sides.
    val paddingModifier = Modifier
        .padding(
            top = if (pos == 0) 10.dp else 5.dp,
            bottom = if (pos == actListGot.lastIndex) 20.dp else 5.dp
        )
        .fillMaxWidth()
        .background(cardColor(), RoundedCornerShape(17.dp))

    Column(
        modifier = paddingModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .height(90.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Box(modifier = Modifier.padding(horizontal = 10.dp), contentAlignment = Alignment.TopStart) {
                // Only act indices 7 and 8 take the video branch; every other act shows a 79.dp
                // image.
                if (actIndex != 7 && actIndex != 8) {
                    // The key from ActMgr is treated as a resource name and resolved at runtime
                    // with getIdentifier against the app's mipmap resources.
                    val lottieJsonRes = ActMgr.getAltActKey(actIndex)
                    Image(
                        painter = painterResource(
                            id = context.resources.getIdentifier(lottieJsonRes, "mipmap", context.packageName)
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(79.dp)
                    )
                } else {
                    // remember keeps one player for this row across recompositions, so playback
                    // does not restart on each redraw; it is prepared at once, loops its single
                    // item and starts as soon as it is ready.
                    val exoPlayer = remember {
                        ExoPlayer.Builder(context).build().apply {
                            setMediaItem(MediaItem.fromUri(AppUtils.toVideoUri(ActMgr.getAltActKey(actIndex))))
                            prepare()
                            repeatMode = Player.REPEAT_MODE_ONE
                            playWhenReady = true
                        }
                    }
                    // Keyed on the player, onDispose runs when the row leaves composition and
                    // releases the player's resources.
                    DisposableEffect(exoPlayer) {
                        onDispose { exoPlayer.release() }
                    }
                    // The factory runs once per created view and attaches the remembered player;
                    // hiding the controller leaves a bare, non-interactive preview.
                    AndroidView(
                        factory = { ctx ->
                            PlayerView(ctx).apply {
                                useController = false
                                player = exoPlayer
                            }
                        },
                        modifier = Modifier
                            .size(79.dp)
                    )
                }
            }
            Text(
                text = title, color = textColor(), fontSize = 16.sp, fontWeight = FontWeight.Bold
            )

            // The weighted spacer takes the remaining width, pushing the button to the row's end.
            Spacer(modifier = Modifier.weight(1f))
            // Recomputed on every recomposition from selectedState, so the button's colour and
            // label follow the selection without local state.
            val selected = selectedState.value.contains(actIndex)

            // Each row keeps its own dialog flag; the same MutableState is handed to
            // VipBannerContent, which therefore shares the state that controls whether the dialog
            // shows.
            val vipBannerState = remember { mutableStateOf(false) }
            var showVipBanner by vipBannerState

            if (showVipBanner) {
                // usePlatformDefaultWidth = false drops the platform's default dialog width limit,
                // so the banner content sets its own width.
                Dialog(
                    onDismissRequest = {
                        showVipBanner = false
                    },
                    properties = DialogProperties(
                        usePlatformDefaultWidth = false
                    ),
                    content = {
                        VipBannerContent(vipBannerState, context, actIndex, vm, keyword, addedFlag)()
                    }
                )
            }

            Box(
                modifier = Modifier
                    .padding(end = 14.dp)
                    .size(width = 100.dp, height = 37.dp)
                    .background(
                        if (selected) selectedColor() else unselectedColor(),
                        RoundedCornerShape(20.dp)
                    )
                    .clickable {
                        // Uses the selected value captured at composition: a selected act is
                        // removed, while an unselected one goes to addAct, and only its onNeedVip
                        // callback can open the dialog.
                        if (selected) {
                            // remove
                            vm.removeAct(actIndex, keyword)
                        } else {
                            // add, or ask for VIP when adding is not allowed
                            vm.addAct(context, actIndex, keyword, addedFlag, onNeedVip = {
                                showVipBanner = true
                            })
                        }
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // Label and text colour switch on the same selected value as the background, so
                // all three stay in step.
                Text(
                    text = if (selected) "已添加" else "添加",
                    modifier = Modifier
                        .align(Alignment.Center),
                    color = if (selected) selectedTextColor() else textColor(),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
