/*
 * Draws one fixed-size card in a lazy list for the ActionBean at a given index. A bean whose act
 * is -1 gets a placeholder with a plus image and a prompt. Otherwise the card loops a video for
 * the act in a small embedded player, shows the act's name, and adds a bottom strip with the bound
 * operation's name or an add prompt. The strip's three-dot control and its dropdown share two
 * flags: expand, which opens the menu, and showDialog, which the menu content receives and which
 * shows a dialog for the bean when set.
 */
package com.auto.airtouch.ui.pages.add_app

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavController
import com.auto.airtouch.R
import com.auto.airtouch.bean.ActionBean
import com.auto.airtouch.manager.ActMgr
import com.auto.airtouch.ui.theme.accentColor
import com.auto.airtouch.ui.theme.addTextColor
import com.auto.airtouch.ui.theme.cardBackground
import com.auto.airtouch.ui.theme.disabledColor
import com.auto.airtouch.ui.theme.placeholderColor
import com.auto.airtouch.ui.theme.textColor
import com.auto.airtouch.util.AppUtils

/**
 * Holds the lists, navigation, context and view model a card needs, so the lazy list can call an
 * instance once per index through invoke.
 */
internal class AppListItemContent(
    private val beans: List<ActionBean>,
    private val items: List<ActionBean>,
    private val navController: NavController,
    private val context: Context,
    private val vm: AddAppVm,
) {

    /**
     * Expects a valid index into beans, since beans[index] throws otherwise. Start padding is
     * widened only for index 0 and end padding only for items.lastIndex, which gives the row outer
     * margins of 15dp.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val bean = beans[index]
        // Clicking the card runs AppListNavigateAction with navController and the bean.
        Column(modifier = Modifier
            .padding(start = if (index == 0) 15.dp else 4.dp, end = if (index == items.lastIndex) 15.dp else 4.dp)
            .size(width = 89.dp, height = 105.dp)
            .background(cardBackground(), RoundedCornerShape(12.dp))
            .border(2.dp, accentColor(), RoundedCornerShape(12.dp))
            .clickable(onClick = AppListNavigateAction(navController, bean)), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally,) {
            // An act of -1 marks an empty slot, which takes the else branch and shows only the add
            // placeholder.
            if (bean.act != -1) {
                Box(modifier = Modifier.padding(top = 5.dp), contentAlignment = Alignment.TopStart) {
                    // The player is built once and kept across recompositions. The media URI comes
                    // from the act's alternate key through ActMgr and AppUtils. The player is
                    // prepared and set to repeat one item and start when ready, so the clip loops
                    // without user input.
                    val player = remember {
                        ExoPlayer.Builder(context).build().apply {
                            val mediaItem = MediaItem.fromUri(AppUtils.toVideoUri(ActMgr.getAltActKey(bean.act)))
                            setMediaItem(mediaItem)
                            prepare()
                            repeatMode = Player.REPEAT_MODE_ONE
                            playWhenReady = true
                        }
                    }
                    // Keyed on the player, so ExoPlayerDisposeEffect runs when this item leaves
                    // composition.
                    DisposableEffect(player, effect = ExoPlayerDisposeEffect(player))
                    // Shows the remembered player through a view made by PlayerViewFactory, at a
                    // size of 42dp.
                    AndroidView(
                        modifier = Modifier.size(42.dp),
                        factory = PlayerViewFactory(player)
                    )
                }
                Text(modifier = Modifier.padding(top = 4.dp),
                    text = ActMgr.getActName(bean.act), color = textColor(), fontSize = 13.sp, fontWeight = FontWeight.Bold)
                // The strip uses the accent colour when an operation is bound (exe is not -1) and
                // the disabled colour otherwise. Only its bottom corners are rounded, so it sits
                // flush under the content above.
                Row(modifier = Modifier.padding(top = 6.dp).fillMaxWidth().background(if (bean.exe != -1) accentColor() else disabledColor(), RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 10.dp, bottomStart = 10.dp)),
                    horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // A bound operation's name is cut to its first five characters, so "abcdefg"
                    // shows as "abcde" and a four-character name stays whole. An unbound one shows
                    // the add label.
                    val exctext = if (bean.exe == -1) "+添加操作" else {
                        val text = ActMgr.getExeName(bean.exe)
                        if (text.length > 5) text.substring(0, 5) else text
                    }
                    Text(text = exctext, modifier = Modifier.weight(1f).align(Alignment.CenterVertically), color = if (bean.exe == -1) addTextColor() else textColor(), fontSize = 14.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                    // Holds whether the dropdown is open. It is remembered per card, so each
                    // card's menu opens on its own.
                    val expand = remember { mutableStateOf(false) }
                    // The three 5dp dots form the menu trigger, and clicking them hands expand to
                    // ToggleStateAction.
                    Column(modifier = Modifier.padding(top = 6.dp, end = 12.dp, bottom = 6.dp).clickable(onClick = ToggleStateAction(expand)), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        Box(modifier = Modifier.size(5.dp).background(textColor(), CircleShape))
                        Box(modifier = Modifier.padding(top = 2.dp).size(5.dp).background(textColor(), CircleShape))
                        Box(modifier = Modifier.padding(top = 2.dp).size(5.dp).background(textColor(), CircleShape))
                    }
                    // Set from within the dropdown's content, which receives it along with expand.
                    // Both flags are passed on so the menu can open the dialog.
                    val showDialog = remember { mutableStateOf(false) }
                    // The menu is shown while expand is true. Dismissing it hands expand to
                    // ClearStateAction, and it opens 3dp below its anchor.
                    DropdownMenu(modifier = Modifier.background(textColor(), RoundedCornerShape(10.dp)).shadow(6.dp, RoundedCornerShape(10.dp)),
                        expanded = expand.value,
                        onDismissRequest = ClearStateAction(expand),
                        offset = DpOffset(0.dp, 3.dp),
                        content = { DropdownMenuContent(showDialog, expand, navController, bean)(this) }
                    )
                    // The dialog is composed only while showDialog is true. It is not limited to
                    // the platform's default width, and its content gets the Row scope, the value
                    // 6, the flag, the bean and the view model.
                    if (showDialog.value) {
                        Dialog(onDismissRequest = ResetFlagAction(showDialog), properties = DialogProperties(usePlatformDefaultWidth = false), content = AppListDialogContent(this@Row, 6, showDialog, bean, vm))
                    }
                }
            } else {
                // This is the empty-slot placeholder. The plus image sits inside a 48dp circle
                // without scaling up.
                Image(
                    painter = painterResource(id = R.mipmap.plus_black),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 19.dp).background(placeholderColor(), CircleShape).size(48.dp),
                    contentScale = ContentScale.Inside
                )
                Text(modifier = Modifier.padding(top = 6.dp),
                    text = "点击添加", color = textColor(), fontSize = 15.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}
