/*
 * Builds the home screen as one LazyColumn over a gradient, with the accessibility cover drawn
 * over it and four dialogs, each shown while its own remembered flag is set. A lifecycle observer
 * gets the view model, the mode and the state holders for the cover, guide text, camera grant and
 * VIP row; it is added in a DisposableEffect whose result, ObserverRemover, runs when the owner
 * changes or the page leaves. The switch, the tips and the selected shortcut package start from
 * values in AppSettings and ActMgr, and changes are written back to them. Private helpers below
 * draw the cards, the entry buttons, the looping ExoPlayer demos and the fairy download flow.
 */
package com.auto.airtouch.ui.pages.main

import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavController
import com.auto.airtouch.R
import com.auto.airtouch.manager.ActMgr
import com.auto.airtouch.manager.AppSettings
import com.auto.airtouch.manager.ConfigManager
import com.auto.airtouch.manager.UserMgr
import com.auto.airtouch.ui.dialog.PermissionDialog
import com.auto.airtouch.ui.pages.course.CourseActivity
import com.auto.airtouch.ui.theme.bgEnd
import com.auto.airtouch.ui.theme.bgStart
import com.auto.airtouch.ui.theme.buttonColor
import com.auto.airtouch.ui.theme.cardColor
import com.auto.airtouch.ui.theme.subtitleColor
import com.auto.airtouch.ui.theme.surfaceColor
import com.auto.airtouch.ui.theme.textColor
import com.auto.airtouch.ui.theme.textPrimary
import com.auto.airtouch.util.getAssetsCacheFile

/**
 * The home page: the accessibility cover, the on/off switch, camera and VIP state, the guide with
 * the wake gesture's demo, the action list, the fairy app, the shortcut app list, and the ways to
 * the mouse and course pages.
 */
@Composable
fun MainPage(navController: NavController) {
    val context = LocalContext.current
    val vm: MainVm = viewModel()
    // With the VIP switch off every user is let through (mode 1).
    val mode = if (ConfigManager.vipSwitch) 0 else 1
    val showCover = remember { mutableStateOf(false) }
    val actDesc = remember { mutableStateOf("") }
    val showGuide = remember { mutableStateOf(false) }
    val cameraGranted = remember { mutableStateOf(false) }
    // Starts true, so the buy button stays hidden until something sets the flag false.
    val showVip = remember { mutableStateOf(true) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner: a new owner first disposes the old effect, which removes its
    // observer, so only one observer is ever attached.
    DisposableEffect(lifecycleOwner) {
        val observer = ResumeObserver(vm, context, mode, showCover, actDesc, showGuide, cameraGranted, showVip)
        lifecycleOwner.lifecycle.addObserver(observer)
        ObserverRemover(lifecycleOwner, observer)
    }
    // The permission result only updates cameraGranted; this callback does not touch switchOpen or
    // the stored setting.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        setCameraGranted(cameraGranted, it)
    }
    // Seeded once from the stored setting; after that, only the switch handler changes it and the
    // setting together.
    val switchOpen = remember { mutableStateOf(AppSettings.switchIsOpen) }
    val showTips = remember { mutableStateOf(ActMgr.isShowTips) }
    val showList = remember { mutableStateOf(false) }
    val showBuyVip = remember { mutableStateOf(false) }
    val items = vm.actions.observeAsState(emptyList())
    val apps = vm.apps.observeAsState(emptyList())
    val selectedPkg = remember { mutableStateOf(ActMgr.shortCutPkg) }
    // Writes back only when the selection differs, so the first run with the stored value writes
    // nothing.
    LaunchedEffect(selectedPkg.value) {
        if (selectedPkg.value != ActMgr.shortCutPkg) ActMgr.shortCutPkg = selectedPkg.value
    }

    Box(modifier = Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(bgStart(), bgEnd())))) {
        LazyColumn(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            item {
                Text(ConfigManager.mainTitle, color = textPrimary(), fontSize = 22.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 30.dp))
                Card {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("表情手势操控", color = textColor(), fontSize = 16.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                        // Turning the switch on without camera permission opens the permission
                        // dialog and leaves it off; turning it off, or on with permission, stores
                        // the setting first and then moves the switch.
                        Switch(checked = switchOpen.value, onCheckedChange = { on ->
                            if (on && !cameraGranted.value) {
                                PermissionDialog(context, CameraPermissionCallback(vm, launcher)).show()
                            } else {
                                AppSettings.switchIsOpen = on
                                switchOpen.value = on
                            }
                        })
                    }
                    Text(if (cameraGranted.value) "相机权限已开启" else "相机权限未开启", color = subtitleColor(), fontSize = 13.sp)
                    Row(modifier = Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(if (showVip.value) "可以使用全部功能" else "免费次数已用完", color = textColor(), fontSize = 14.sp, modifier = Modifier.weight(1f))
                        if (!showVip.value) {
                            Button(onClick = { showBuyVip.value = true }) { Text("开通会员") }
                        }
                    }
                }
                if (showGuide.value) {
                    Card {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The guide always demos the ACT_HAND4 gesture, while actDesc, which
                            // only the lifecycle observer is given, supplies the text.
                            DemoPlayer(context, ActMgr.getActKey(ActMgr.ACT_HAND4))
                            Text("新手引导：对着摄像头${actDesc.value}，即可唤醒操控", color = textColor(), fontSize = 14.sp, modifier = Modifier.padding(start = 12.dp))
                        }
                    }
                }
                Row(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The action list opens a dialog on this page, the next two entries go to
                    // routes of the nav host, and the course page is a separate activity started
                    // with type 0.
                    Entry("动作列表", InvokeAction { setListDialogVisible(showList, true) })
                    Entry("隔空鼠标", InvokeAction { navController.navigate("mouse") })
                    Entry("添加应用", InvokeAction { navController.navigate("add_app") })
                    Entry("使用教程", InvokeAction {
                        context.startActivity(Intent(context, CourseActivity::class.java).putExtra("type", 0))
                    })
                }
                if (ConfigManager.isShowFairy) {
                    Fairy(context)
                }
                Text("快捷打开的应用", color = subtitleColor(), fontSize = 14.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 16.dp))
            }
            // ShortcutListContent returns a function over the list scope, and calling it with this
            // scope puts the app rows in the same LazyColumn after the header item.
            ShortcutListContent(apps, selectedPkg, context)(this)
        }
        // The cover comes after the list in the same Box, so it is drawn on top and fills the
        // screen.
        if (showCover.value) {
            // The clickable with no indication and a no-op callback takes every tap, so nothing
            // under the cover reacts while it shows.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(surfaceColor())
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = NoOpCallback)
                    .padding(32.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("开启无障碍服务后，才能用表情和手势操控手机", color = textColor(), fontSize = 17.sp)
                Button(onClick = GrantAction(AccessibilityIntroAction(context)), modifier = Modifier.padding(top = 24.dp)) {
                    Text("去开启")
                }
            }
        }
    }

    // The dialogs sit outside the Box and open in their own windows over the page; closing the
    // tips by back press, cross and buttons goes through action objects that share the showTips
    // flag.
    if (showTips.value) {
        Dialog(onDismissRequest = CloseDialogAction(showTips)) {
            Column(modifier = Modifier.background(surfaceColor(), RoundedCornerShape(18.dp)).padding(20.dp)) {
                Row {
                    Text("温馨提示", color = textColor(), fontSize = 17.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                    Text("✕", color = textColor(), fontSize = 17.sp, modifier = Modifier.clickable(onClick = CloseDialogAction(showTips)))
                }
                Text("使用时请保持本应用在后台运行，并开启无障碍服务。", color = textColor(), fontSize = 15.sp, modifier = Modifier.padding(vertical = 16.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = DisableAndDismissAction(showTips)) { Text("不再提示") }
                    Button(onClick = DismissDialogAction(showTips)) { Text("我知道了") }
                }
            }
        }
    }

    if (showList.value) {
        Dialog(onDismissRequest = HideDialogAction(showList)) {
            Column(modifier = Modifier.background(surfaceColor(), RoundedCornerShape(18.dp)).padding(20.dp)) {
                Text("动作列表", color = textColor(), fontSize = 17.sp, fontWeight = FontWeight.Bold)
                // Only the first entry of the list gets a demo player; every entry gets a line
                // with its act and exe names.
                val list = getActionItems(items)
                // With an empty list there is no demo and no setup button, only the close button.
                list.firstOrNull()?.let { first ->
                    ItemDemoPlayer(context, ActMgr.getActKey(first.act))
                }
                list.forEach {
                    Text("${ActMgr.getActName(it.act)}：${ActMgr.getExeName(it.exe)}", color = textColor(), fontSize = 15.sp, modifier = Modifier.padding(top = 8.dp))
                }
                Row(modifier = Modifier.padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = HideDialogAction(showList)) { Text("关闭") }
                    if (list.isNotEmpty()) {
                        Button(onClick = AddExeNavigationAction(navController, showList, items)) { Text("去设置") }
                    }
                }
            }
        }
    }

    if (showBuyVip.value) {
        // onDismiss clears the flag; onGot recomputes showVip as VIP or free, so a user who
        // becomes either no longer sees the buy button.
        BuyVipDialog(mode, context, { showBuyVip.value = false }) {
            setVipState(showVip, UserMgr.isVip() || UserMgr.isFree())
        }
    }
}

/**
 * A rounded column with margins at the top and sides only, so stacked cards are spaced by the top
 * margin of each card.
 */
@Composable
private fun Card(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .background(cardColor(), RoundedCornerShape(12.dp))
            .padding(16.dp)
    ) {
        content()
    }
}

/**
 * Needs RowScope for weight(1f), which shares the row width equally among the entries.
 */
@Composable
private fun RowScope.Entry(text: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .weight(1f)
            .height(44.dp)
            .background(buttonColor(), RoundedCornerShape(10.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(text, color = surfaceColor(), fontSize = 15.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * Makes a new ExoPlayer on every call that plays the file for the key on a loop and starts as soon
 * as it is prepared; the caller owns the player and must release it.
 */
private fun demoPlayer(context: Context, key: String) = ExoPlayer.Builder(context).build().apply {
    setMediaItem(MediaItem.fromUri(getAssetsCacheFile(key)))
    prepare()
    repeatMode = Player.REPEAT_MODE_ONE
    playWhenReady = true
}

/** The looping demo of the act whose key is given; released when it leaves the page. */
@Composable
private fun DemoPlayer(context: Context, key: String) {
    // remember(key) builds a new player when the key changes; the effect is keyed on player, so
    // that change also disposes the effect made for the old one.
    val player = remember(key) { demoPlayer(context, key) }
    DisposableEffect(player, effect = PlayerDisposableFactory(player))
    AndroidView(factory = PlayerViewFactory(player), modifier = Modifier.size(67.dp))
}

/** The demo of a listed action. */
@Composable
private fun ItemDemoPlayer(context: Context, key: String) {
    // Same player lifecycle as DemoPlayer, with a bigger view and its own release object.
    val player = remember(key) { demoPlayer(context, key) }
    DisposableEffect(player) { ItemPlayerRelease(player) }
    AndroidView(factory = PlayerViewFactory(player), modifier = Modifier.padding(top = 8.dp).size(120.dp))
}

/** The fairy app: download it here or get it from the market. */
@Composable
private fun Fairy(context: Context) {
    // The fairy card opens a dialog; downloading blocks a second start and showProgress drives the
    // progress dialog, and progress holds the percentage shown there.
    val showFairy = remember { mutableStateOf(false) }
    val downloading = remember { mutableStateOf(false) }
    val showProgress = remember { mutableStateOf(false) }
    val progress = remember { mutableIntStateOf(0) }
    // Remembered so the same lambda reaches both actions across recompositions; it clears the
    // download flags and closes the fairy dialog.
    val onFinished = remember {
        {
            markDownloadStarted(downloading, false)
            setDownloading(showProgress, false)
            showFairy.value = false
        }
    }
    Card {
        Row(
            modifier = Modifier.clickable { showFairy.value = true },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painterResource(R.mipmap.fairy), null, modifier = Modifier.size(40.dp))
            Text("手势小精灵", color = textColor(), fontSize = 16.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(start = 12.dp))
        }
    }
    if (showFairy.value) {
        Dialog(onDismissRequest = { showFairy.value = false }) {
            Column(modifier = Modifier.background(surfaceColor(), RoundedCornerShape(18.dp)).padding(20.dp)) {
                Text("安装手势小精灵，体验更多玩法", color = textColor(), fontSize = 16.sp)
                Row(modifier = Modifier.padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The button is disabled while a download runs, so a second tap cannot start
                    // another download.
                    Button(
                        onClick = DownloadAction(context, downloading, onFinished, showProgress, progress),
                        enabled = !downloading.value
                    ) { Text("下载安装") }
                    Button(onClick = OpenMarketAction(context, onFinished)) { Text("应用市场") }
                }
            }
        }
    }
    if (isDownloading(showProgress)) {
        // Dismiss requests are ignored, so the progress dialog stays until showProgress is
        // cleared, as onFinished does.
        Dialog(onDismissRequest = NoOpCallback) {
            Column(modifier = Modifier.background(surfaceColor(), RoundedCornerShape(18.dp)).padding(20.dp)) {
                Text("正在下载 ${getDownloadProgress(progress)}%", color = textColor(), fontSize = 15.sp)
                // The factory creates the progress bar view once; the updater pushes the current
                // progress into it whenever a recomposition reads a new value.
                AndroidView(
                    factory = ProgressBarFactory,
                    update = ProgressBarUpdater(progress),
                    modifier = Modifier.padding(top = 12.dp).fillMaxWidth().height(8.dp)
                )
            }
        }
    }
}
