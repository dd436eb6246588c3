/*
 * Builds the air-mouse settings screen. It lays out a gradient page with a back and title bar, a
 * tutorial section with looping video previews, and a large pill toggle that turns the mouse
 * feature on or off. MousePage stacks MouseTitle, Course and MouseSwitch in one column. Course and
 * MousePage each open the full-screen CourseVideo dialog through a remembered boolean that the
 * dialog's dismiss callback sets back to false. Each of the two video surfaces builds its own
 * ExoPlayer inside remember and releases it in a DisposableEffect when it leaves composition.
 * MouseSwitch keeps its on/off state together with AppSettings.isOpenMouse and changes it only
 * through the VIP, readiness and confirmation paths in its click handler.
 */
package com.auto.airtouch.ui.pages.mouse

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.annotation.OptIn
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController
import com.auto.airtouch.R
import com.auto.airtouch.manager.ActMgr
import com.auto.airtouch.manager.AppSettings
import com.auto.airtouch.manager.ConfigManager
import com.auto.airtouch.manager.UserMgr
import com.auto.airtouch.ui.dialog.ConfirmDialog
import com.auto.airtouch.ui.pages.main.BuyVipDialog
import com.auto.airtouch.ui.theme.*
import com.auto.airtouch.util.AppUtils
import com.auto.airtouch.util.getAssetsCacheFile

/**
 * Whole page: the vertical gradient runs from y = 0 to y = 600 px, and the oval image is layered
 * over it in the top-right corner. The column below holds the title, the course section, a
 * weighted hint area and the switch, in that order.
 */
@Composable
fun MousePage(navController: NavController) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(brush = Brush.verticalGradient(listOf(themeColorK(), themeColorS()), 0f, 600f)),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painterResource(R.mipmap.oval), null, modifier = Modifier.align(Alignment.TopEnd)
        )
        Column(
            modifier =  Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val context = LocalContext.current
            // Because this call sits in the composable body, it runs on every composition of this
            // column, not only when the page first opens.
            AppUtils.reportEvent("40", context)
            MouseTitle(navController)
            Course(context, modifier = Modifier.align(Alignment.CenterHorizontally))
            Box(modifier = Modifier
                .weight(1f)
                .fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                // The hint dialog starts open while AppSettings reports event "41" as unmarked, so
                // it can appear automatically on arrival. remember keeps the flag across
                // recompositions, but it is read fresh each time the page enters composition.
                val showHint = remember { mutableStateOf(!AppSettings.isMobclickEventMarked("41")) }
                if (showHint.value) {
                    AppUtils.reportEvent("41", context)
                    // Dismissing sets showHint to false, which removes the dialog from composition
                    // and releases its player.
                    CourseVideo(context, ActMgr.getActKey(ActMgr.ACT_HAND_MOUSE)) { showHint.value = false }
                }
                // Tapping this label sets the same flag to true, so the demo can be reopened after
                // it is closed. With indication set to null, no ripple is drawn.
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(10.dp)
                        .clickable(indication = null, interactionSource = MutableInteractionSource()) { showHint.value = true },
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(painterResource(R.mipmap.video), null, modifier = Modifier.padding(top = 4.dp))
                    Text("点我查看视频演示？", color = themeColorU(), fontSize = 20.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(start = 25.dp))
                    // A 1 dp by 200 dp Spacer painted with themeColorL serves as an underline 28
                    // dp below the label's top edge.
                    Spacer(modifier = Modifier
                        .padding(top = 28.dp)
                        .size(width = 200.dp, height = 1.dp)
                        .background(themeColorL()))
                }
            }

            // This sits after the weight(1f) box, which takes up the remaining height, so the
            // switch is pushed to the bottom of the column.
            MouseSwitch(Modifier.align(Alignment.CenterHorizontally), context)
        }
    }
}

/**
 * Title bar: a back arrow on the left, and a centred 80 dp wide block that draws a filled triangle
 * behind the page title.
 */
@Composable
fun MouseTitle(navController: NavController) {
    Box(
        modifier = Modifier
            .padding(top = 30.dp)
            .fillMaxWidth()
    ) {
        // Modifier order matters here: 10 dp of outer padding, then a 31 by 41 dp box, then 10 dp
        // more inside it. The image and its click target therefore get the remaining 11 by 21 dp.
        Image(
            painterResource(R.mipmap.back_black),
            null,
            modifier = Modifier
                .padding(10.dp)
                .size(width = 31.dp, 41.dp)
                .padding(10.dp)
                .clickable(interactionSource = MutableInteractionSource(), indication = null) {
                    // Returns to whatever destination the NavController holds beneath this page.
                    navController.popBackStack()
                }
        )
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .width(80.dp)
        ) {
            // The Canvas has no size modifier, so the path coordinates alone set the shape: an
            // apex at 35 dp and a base from 0 to 70 dp, 14 dp lower, drawn 18 dp from the top of
            // the 80 dp box.
            Canvas(modifier = Modifier.padding(top = 18.dp)) {
                // 计算三角形的点
                val topVertex = Offset(35.dp.toPx(), 0.dp.toPx())   // 顶部顶点
                val leftVertex = Offset(0.dp.toPx(), 14.dp.toPx()) // 左侧顶点
                val rightVertex = Offset(70.dp.toPx(), 14.dp.toPx()) // 右侧顶点

                // 绘制三角形
                val path = Path().apply  {
                    moveTo(topVertex.x, topVertex.y) // 移动到顶点
                    lineTo(leftVertex.x, leftVertex.y) // 连接到左顶点
                    lineTo(rightVertex.x, rightVertex.y) // 连接到右顶点
                    close() // 闭合路径
                }

                drawPath(
                    path = path,
                    color = themeColorC(),
                    style = Fill
                )
            }

            // Centred in the same 80 dp box, so the title sits over the triangle.
            Text("隔空鼠标", color = themeColorA(), fontSize = 17.sp, fontWeight = FontWeight.Bold, modifier = Modifier.align(Alignment.Center))
        }
    }
}

/**
 * Emits several sibling elements straight into the caller's Column: an icon circle, the summon
 * heading, a video card, the click heading and the click card. The passed modifier is applied only
 * to the icon circle.
 */
@OptIn(UnstableApi::class)
@Composable
fun Course(ctx: Context, modifier: Modifier) {
    Box(
        modifier = modifier
            .padding(top = 30.dp)
            .size(74.dp)
            .background(themeColorC(), CircleShape)
    ) {
        Image(
            painterResource(R.mipmap.course),
            null,
            contentScale = ContentScale.Inside,
            modifier = Modifier.padding(start = 28.dp, top = 22.dp)
        )
    }

    // Controls the demo dialog for the ACT_HAND1 clip. The card below sets it to true and the
    // dialog's dismiss sets it to false.
    val showCourseVideo = remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.padding(start = 21.dp, top = 51.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text("唤起鼠标", color = themeColorC(), fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Image(painterResource(R.mipmap.idea), null, modifier = Modifier.padding(start = 5.dp))
        Text("“伸出食指可在屏幕唤起鼠标”", color = themeColorN(), fontSize = 12.sp)
    }
    Box(
        modifier = Modifier
            .padding(start = 20.dp, top = 17.dp, end = 20.dp)
            .fillMaxWidth()
            .height(90.dp)
            .background(themeColorL0(), RoundedCornerShape(12.dp))
            .border(2.dp, themeColorC(), RoundedCornerShape(12.dp)) // 边框
            .clickable {
                // A tap anywhere on the 90 dp card opens the larger demo dialog.
                showCourseVideo.value = true
            }
    ) {
        // 唤起
        val brush = Brush.horizontalGradient(listOf(themeColorL0(), themeColorI()))
        Box(modifier = Modifier
            .align(Alignment.TopEnd)
            .size(width = 56.dp, height = 22.dp)
            .background(brush, RoundedCornerShape(topEnd = 12.dp, bottomStart = 12.dp))
        ) {
            Text("唤起", color = themeColorC(), fontSize = 11.sp, modifier = Modifier.align(Alignment.Center), fontWeight = FontWeight.Bold)
        }
        // 视频文案
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Built once while this row stays in composition. The clip loops through
            // REPEAT_MODE_ONE and starts by itself because playWhenReady is set after prepare.
            val exoPlayer = remember {
                ExoPlayer.Builder(ctx).build().apply {
                    setMediaItem(MediaItem.fromUri(getAssetsCacheFile(ActMgr.getActKey(100))))
                    prepare()
                    repeatMode = Player.REPEAT_MODE_ONE
                    playWhenReady = true
                }
            }

            // The player is released when this card leaves composition, so the looping preview
            // does not keep running or holding its decoder after the page closes.
            DisposableEffect(exoPlayer) {
                onDispose {
                    exoPlayer.release()
                }
            }

            // 创建视频播放器
            AndroidView(
                factory = {
                    PlayerView(it).apply {
                        // The preview shows no transport controls. hideController also dismisses
                        // any controller already showing when the view is created.
                        useController = false
                        controllerAutoShow = false
                        hideController()

                        // The factory runs once, so the remembered player is attached only at
                        // creation and is never swapped afterwards.
                        player = exoPlayer
                    }
                },
                modifier = Modifier.size(67.dp) // 设置视频显示大小
            )
            Text("伸出食指", color = themeColorB(), fontSize = 15.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(start = 5.dp))
            Text("真人演示", color = themeColorN(), fontSize = 11.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(start = 7.dp))
            Image(painterResource(R.mipmap.querstion_gray), null, modifier = Modifier.padding(start = 3.dp))
        }
    }

    // The dialog stays in composition while the flag is true, and its dismiss callback clears the
    // flag.
    if (showCourseVideo.value) {
        CourseVideo(ctx, ActMgr.getActKey(ActMgr.ACT_HAND1)) {
            showCourseVideo.value = false
        }
    }

    // 点击
    Text("鼠标点击", color = themeColorC(), fontSize = 16.sp, fontWeight = FontWeight.Bold,  modifier = Modifier.padding(start = 21.dp, top = 33.dp))
    // A static 60 dp card holding only the click instruction text; it has no click handler.
    Box(
        modifier = Modifier
            .padding(start = 20.dp, top = 12.dp, end = 20.dp)
            .fillMaxWidth()
            .height(60.dp)
            .background(themeColorL0(), RoundedCornerShape(12.dp))
            .border(2.dp, themeColorC(), RoundedCornerShape(12.dp)) // 边框
    ) {
        Text("“鼠标箭头在屏幕停留1秒即可执行【点击】”", color = themeColorB(), fontSize = 15.sp, modifier = Modifier.align(Alignment.Center), fontWeight = FontWeight.Bold)
    }
}

@OptIn(UnstableApi::class)
@Composable
fun CourseVideo(ctx: Context, fileName: String, dismiss: () -> Unit) {
    // usePlatformDefaultWidth = false lets the card below span the full width minus 10 dp of
    // padding on each side, instead of the platform's default dialog width.
    Dialog(
        onDismissRequest = { dismiss() }, // 点击外部时关闭弹窗
        properties = DialogProperties(usePlatformDefaultWidth = false) // 允许自定义宽度
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The gradient starts at (infinity, 0) and ends at (0, infinity), so the three colours
            // run diagonally from the card's top-right corner to its bottom-left.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 10.dp)
                    .fillMaxWidth()
                    .height(521.dp)
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(themeColorH(), themeColorN0(), themeColorDialogEnd()),
                            start = Offset(Float.POSITIVE_INFINITY, 0f),
                            end = Offset(0f, Float.POSITIVE_INFINITY)
                        ),
                        RoundedCornerShape(22.dp)
                    )

            ) {
                // 关闭按钮
                Image( painterResource(R.mipmap.cancel_gray), null, colorFilter  = ColorFilter.tint(themeColorA()), modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(12.dp)
                    .size(32.dp)
                    .padding(10.dp)
                    .clickable { dismiss() }
                )

                // 头像
                Image(painterResource(R.mipmap.people), null, modifier = Modifier.padding(start = 33.dp, top = 28.dp))
                // Header text, offset 66 dp so it sits beside the avatar image placed at 33 dp.
                Text("视频演示", color = themeColorE(), fontSize = 17.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(start = 66.dp, top = 32.dp))

                // Each time the dialog opens it builds a fresh player for fileName. Closing it
                // disposes this composition and releases the player.
                val exoPlayer = remember {
                    ExoPlayer.Builder(ctx).build().apply {
                        setMediaItem(MediaItem.fromUri(getAssetsCacheFile(fileName)))
                        prepare()
                        repeatMode = Player.REPEAT_MODE_ONE
                        playWhenReady = true
                    }
                }

                // Keyed on the player instance, so onDispose runs once when the dialog content
                // leaves composition and frees the player built for this opening.
                DisposableEffect(exoPlayer) {
                    onDispose {
                        exoPlayer.release()
                    }
                }

                // 创建视频播放器
                AndroidView(
                    factory = {
                        PlayerView(it).apply {
                            // Unlike the small preview in Course, this player shows its controller
                            // so the user can pause or seek.
                            setUseController(true) // 显示播放控制器

                            // The border is drawn at full bounds before the clip, so the 22 dp
                            // rounded clip cuts the video's corners but leaves the border intact.
                            player = exoPlayer
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 70.dp, bottom = 20.dp)
                        .width(323.dp)
                        .border(2.dp, themeColorF(), RoundedCornerShape(22.dp))
                        .clip(RoundedCornerShape(22.dp))
                )
            }
        }
    }
}

/**
 * Large pill-shaped toggle: a 192 by 94 dp clickable box drawn entirely on a Canvas, plus a power
 * icon and a label that change with the on/off state.
 */
@Composable
fun MouseSwitch(modifier: Modifier, ctx: Context) {
    // 获取当前上下文的生命周期拥有者
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on lifecycleOwner, so if the owner changes, onDispose removes the observer from the
    // old lifecycle before it is added to the new one.
    DisposableEffect(lifecycleOwner) {
        // 创建生命周期观察者
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            }
        }

        // 将观察者添加到生命周期拥有者
        lifecycleOwner.lifecycle.addObserver(observer)

        // 在销毁时移除生命周期观察者
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    Row(
        modifier = modifier.padding(bottom = 42.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Seeded once from AppSettings.isOpenMouse. Every branch that changes it also writes
        // AppSettings, so the drawn state and the stored setting change together.
        val mouseSwitch = remember { mutableStateOf(AppSettings.isOpenMouse) }
        val showBuyVipDialog = remember { mutableStateOf(false) }

        if (showBuyVipDialog.value) {
            // After the purchase flow calls its final lambda, a ConfirmDialog still has to run
            // before the setting and the drawn state both turn on.
            BuyVipDialog(1, ctx, { showBuyVipDialog.value = false }) {
                ConfirmDialog(ctx, true) {
                    AppSettings.isOpenMouse = true
                    mouseSwitch.value = true
                }.show()
            }
        }
        Box(modifier = Modifier
            .size(width = 192.dp, height = 94.dp)
            .clickable(indication = null, interactionSource = MutableInteractionSource()) {
                // Turning off takes effect at once. Turning on checks, in order: the VIP gate,
                // then switch readiness, then a confirmation. For example, a non-VIP user with the
                // config flag "true" gets event 42 and the buy dialog; a VIP user whose switch is
                // not ready gets event 42 and a toast.
                if (mouseSwitch.value) {
                    AppSettings.isOpenMouse = false
                    mouseSwitch.value = false
                } else {
                    // contains("t") accepts any config string that contains the letter t, such as
                    // "true". The gate applies only when UserMgr reports a non-VIP user.
                    if (!UserMgr.isVip() && ConfigManager.isOpenMouseVip.contains("t")) {
                        AppUtils.reportEvent("42", ctx)
                        showBuyVipDialog.value = true
                    } else if (!AppUtils.isSwitchReady()) {
                        AppUtils.reportEvent("42", ctx)
                        Toast.makeText(ctx, "请先去首页开启开关噢", Toast.LENGTH_SHORT).show()
                    } else {
                        ConfirmDialog(ctx, true) {
                            // On this path the state changes only when ctx is an Activity. With
                            // any other Context, confirming leaves the switch off.
                            if (ctx is Activity) {
                                AppSettings.isOpenMouse = true
                                mouseSwitch.value = true
                            }
                        }.show()
                    }
                }
            }
        ) {
            // Three translucent rounded rectangles at alpha 0.13, 0.3 and 0.5, each inset further,
            // form a glow. Each corner radius is half the rectangle's height (94/2 = 47, 84/2 =
            // 42, 74/2 = 37), so the ends are fully round.
            Canvas(modifier = Modifier.matchParentSize()) {
                drawRoundRect(
                    brush =  Brush.horizontalGradient(if (mouseSwitch.value) listOf(themeColorC0().copy(alpha = 0.13f), themeColorD0().copy(alpha = 0.13f)) else listOf(themeColorF().copy(alpha = 0.13f), themeColorC0().copy(alpha = 0.13f)), 0f, 192.dp.toPx()),
                    topLeft = Offset(0f, 0f), size = Size(192.dp.toPx(), 94.dp.toPx()),
                    cornerRadius = CornerRadius(47.dp.toPx(), 47.dp.toPx())
                )
                drawRoundRect(
                    brush =  Brush.horizontalGradient(if (mouseSwitch.value) listOf(themeColorC0().copy(alpha = 0.3f), themeColorD0().copy(alpha = 0.3f)) else listOf(themeColorF().copy(alpha = 0.3f), themeColorC0().copy(alpha = 0.3f)), 7.dp.toPx(), 185.dp.toPx()),
                    topLeft = Offset(7.dp.toPx(), 5.dp.toPx()), size = Size(178.dp.toPx(), 84.dp.toPx()),
                    cornerRadius = CornerRadius(42.dp.toPx(), 42.dp.toPx())
                )
                drawRoundRect(
                    brush =  Brush.horizontalGradient(if (mouseSwitch.value) listOf(themeColorC0().copy(alpha = 0.5f), themeColorX().copy(alpha = 0.5f)) else listOf(themeColorF().copy(alpha = 0.5f), themeColorC0().copy(alpha = 0.5f)), 14.dp.toPx(), 178.dp.toPx()),
                    topLeft = Offset(14.dp.toPx(), 10.dp.toPx()), size = Size(164.dp.toPx(), 74.dp.toPx()),
                    cornerRadius = CornerRadius(37.dp.toPx(), 37.dp.toPx())
                )
                // The rim (62 dp tall, radius 31) and then the face 1 dp inside it (60 dp tall,
                // radius 30) are drawn over the glow.
                drawRoundRect(
                    color = if (mouseSwitch.value) themeColorB0() else themeColorF(),
                    topLeft = Offset(23.dp.toPx(), 16.dp.toPx()), size = Size(146.dp.toPx(), 62.dp.toPx()),
                    cornerRadius = CornerRadius(31.dp.toPx(), 31.dp.toPx())
                )
                drawRoundRect(
                    color = themeColorB(),
                    topLeft = Offset(24.dp.toPx(), 17.dp.toPx()), size = Size(144.dp.toPx(), 60.dp.toPx()),
                    cornerRadius = CornerRadius(30.dp.toPx(), 30.dp.toPx())
                )
                // The knob centre moves between x = 56 dp (off) and x = 136 dp (on), at y = 47 dp,
                // which is half of 94. The 25 dp ring is drawn first, then the 16 dp gradient disc
                // over it.
                drawCircle(
                    color = if (mouseSwitch.value) themeColorC0() else themeColorF(),
                    radius = 25.dp.toPx(),
                    center = Offset((if (mouseSwitch.value) 136f else 56f).dp.toPx(), 47.dp.toPx())
                )
                drawCircle(
                    brush = Brush.linearGradient(if (mouseSwitch.value) listOf(themeColorY(), themeColorB0()) else listOf(themeColorD(), themeColorF()), start = Offset(79f, 38f), end = Offset(79.dp.toPx(), 70.dp.toPx())),
                    radius = 16.dp.toPx(),
                    center = Offset((if (mouseSwitch.value) 136f else 56f).dp.toPx(), 47.dp.toPx())
                )
                if (mouseSwitch.value) {
                    // An extra 6.5 dp dot marks the knob only in the on state.
                    drawCircle(themeColorC0(), radius = 6.5f.dp.toPx(), center = Offset(136.5f.dp.toPx(), 47.5f.dp.toPx()))
                }
            }
            if (!mouseSwitch.value) {
                // Shown only when off. The 14 by 13 dp icon placed at (49, 40) dp has its centre
                // near (56, 46.5), over the off-position knob.
                Image(painterResource(R.mipmap.power), null, modifier = Modifier
                    .padding(start = 49.dp, top = 40.dp)
                    .size(width = 14.dp, height = 13.dp))
            }
            // The label sits on the side opposite the knob: "停止" at 52 dp when on, with the knob
            // on the right, and "启用" at 105 dp when off, with the knob on the left.
            Text(if (mouseSwitch.value) "停止" else "启用", color = if (mouseSwitch.value) themeColorB0() else themeColorJ0(), fontSize = 16.sp,
                fontWeight = FontWeight.Bold, modifier = Modifier.padding(start = if (mouseSwitch.value) 52.dp else 105.dp, top = 35.dp))
        }

    }
}
