/*
 * Builds the page for adding acts for one package. At the top is a bar with a back button and a
 * title. Below it are a horizontally scrolling row and a vertical list, both drawn from the same
 * acts LiveData in AddActVm, with a two-dot scroll indicator between them. The view model is
 * loaded with pkg, and its acts and selected-acts lists are observed as Compose state and passed,
 * with the view model, to every item. The clickAdd flag is handed to the items and shows a centred
 * confirmation card while true; the card clears it after one second.
 */
package com.auto.airtouch.ui.pages.add_act

import android.content.Context
import androidx.annotation.OptIn
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.util.UnstableApi
import androidx.navigation.NavController
import com.auto.airtouch.R
import com.auto.airtouch.ui.pages.add_app.DotDrawer
import com.auto.airtouch.ui.theme.addedColor
import com.auto.airtouch.ui.theme.bgEnd
import com.auto.airtouch.ui.theme.bgStart
import com.auto.airtouch.ui.theme.cardColor
import com.auto.airtouch.ui.theme.indicatorColor
import com.auto.airtouch.ui.theme.subtitleColor
import com.auto.airtouch.ui.theme.textPrimary
import com.auto.airtouch.util.AppUtils
import kotlinx.coroutines.delay

@Composable
fun AddActPage(navController: NavController, pkg: String) {
  // The gradient spans only the first 400 px; below that the default clamp tile mode keeps the
  // colour at bgEnd.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(
        Brush.verticalGradient(
          colors = listOf(bgStart(), bgEnd()),
          startY = 0f,
          endY = 400f
        )
      ),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    val context = LocalContext.current
    // Called on each composition of this body, with a fixed event id and the current context.
    AppUtils.reportEvent("28",context)

    //顶部工具栏
    AddActTitle(navController)
    //所有课程视频列表
    CourseVideoList(pkg, context)
    // 监听Page变化
    val lifecycleOwner = androidx.compose.ui.platform.LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner drops the old observer and registers a fresh
    // one, and onDispose detaches it when the page leaves composition.
    DisposableEffect(lifecycleOwner) {
      val observer = AddActPageObserver(context)
      lifecycleOwner.lifecycle.addObserver(observer)
      onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
  }
}

@Composable
fun AddActTitle(navController: NavController){
  Box(Modifier.padding(top = 30.dp).fillMaxWidth()){
    //返回
    Image(
      painter = painterResource(id = R.mipmap.back_black),
      contentDescription = null,
      modifier = Modifier.align(Alignment.CenterStart).padding(10.dp).size(31.dp, 41.dp).padding(10.dp).clickable{
        // Clicks register only inside the inner 11 by 21 dp area, which is the 31 by 41 dp box
        // minus the second 10 dp padding applied before clickable.
        navController.popBackStack()
      }
    )

    //标题
    Box(Modifier.align(Alignment.Center).width(120.dp)) {
      // Drawn before the text so the title sits on top, offset 18 dp down inside the 120 dp wide
      // title box.
      Canvas(modifier = Modifier.padding(top = 18.dp), onDraw = DotDrawer)
      Text("添加表情/手势", modifier = Modifier.align(Alignment.Center), color = textPrimary(), fontSize = 17.sp, fontWeight = FontWeight.Bold)
    }
  }
}

@OptIn(UnstableApi::class)
@Composable
fun CourseVideoList(pkg: String, ctx: Context){
  // The outer Box lets the confirmation card below overlay the lists instead of stacking under
  // them.
  Box(Modifier.fillMaxSize()) {
    // Shared with every row and column item; while true the confirmation card is shown.
    val clickAdd = remember { mutableStateOf(false) }
    // Passed only to the row items; nothing in this function reads it.
    val showAdded = remember { mutableStateOf(false) }
    val topPadding = 20.dp
    Column(
      modifier = Modifier
        .padding(top = topPadding)
        .fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      //数据加载与滚动监听
      val vm: AddActVm = viewModel()
      // 触发一次数据加载（按pkg）
      androidx.compose.runtime.LaunchedEffect("") { vm.loadActs(pkg) }
      // Both lists start empty, so nothing renders until the LiveData emits; the constant key on
      // the load effect above means loadActs runs once per entry into composition, not on each
      // recomposition.
      val acts = vm.getActs().observeAsState(emptyList())
      val selectActs = vm.getSelectActs().observeAsState(emptyList())

      Text("真人演示", color = subtitleColor(), fontSize = 14.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(start = 26.dp))
      val state = rememberLazyListState()
      // This state also feeds the indicator below, which reads its last visible item.
      LazyRow(modifier = Modifier.padding(top = 12.dp, bottom = 4.5.dp), state = state){
        // The row and the column below index the same acts list, so every act appears in both.
        val list = acts.value
        items(list.size) { index ->
          CourseVideoItem(index, list, selectActs, acts, ctx, vm, pkg, clickAdd, showAdded)
        }
      }

      //滑动指示器
      if(acts.value.size > 3){
        // derivedStateOf makes readers react only when the last visible index changes, not on
        // every scrolled pixel.
        val centerItem = remember{
          derivedStateOf{
            state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
          }
        }
        val atEnd = remember{ mutableStateOf(false)}
        // Keyed on the index, so atEnd is recomputed each time the last visible item changes.
        LaunchedEffect(centerItem.value) {
          // The dots flip once the last act is on screen. With 5 acts, that means index 4 is
          // visible.
          atEnd.value = centerItem.value == acts.value.size -1
        }
        // The Canvas has no size of its own; the two 3 dp dots are centred 7 dp left and right of
        // its origin, leaving an 8 dp gap. With 6 acts and last visible index 3, atEnd is false,
        // so the left dot is opaque and the right one is half transparent.
        Canvas(modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 11.dp)) {
          drawCircle(
            color = indicatorColor().copy(alpha = if (atEnd.value) 0.5f else 1f),
            radius = 3.dp.toPx(),
            center = Offset(-7.dp.toPx(), 3.dp.toPx())
          )
          drawCircle(
            color = indicatorColor().copy(alpha = if (atEnd.value) 1f else 0.5f),
            radius = 3.dp.toPx(),
            center = Offset(7.dp.toPx(), 3.dp.toPx())
          )
        }
      }

      // Kept separate from the row's state, so the column scrolls on its own and never drives the
      // indicator.
      val columnState = rememberLazyListState()
      //课程视频列表
      LazyColumn(modifier = Modifier.padding(horizontal = topPadding), state = columnState){
        val list = acts.value
        items(list.size) { index ->
          CourseVideoItemContent(index, list, acts, ctx, selectActs, vm, pkg, clickAdd)
        }
      }
    }

    // 添加成功提示
    if(clickAdd.value){
      //隐藏提示
      LaunchedEffect(Unit) {
        // The effect sits inside the if, so it leaves composition when clickAdd turns false and
        // starts a new one-second timer each time it turns true again.
        delay(1000L)
        clickAdd.value = false
      }

      // Drawn after the Column in the outer Box, so the card is centred on top of both lists.
      Box(modifier = Modifier.fillMaxSize()) {
        Column(
          modifier = Modifier
            .align(Alignment.Center)
            .width(144.dp)
            .background(cardColor(), RoundedCornerShape(10.dp)),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.CenterHorizontally
        ) {
          Image(
            painter = painterResource(R.mipmap.yes2),
            contentDescription = null,
            modifier = Modifier.padding(top = topPadding).size(27.dp)
          )
          Text(
            "已添加至首页",
            modifier = Modifier.padding(top = 9.dp, bottom = 18.dp),
            color = addedColor(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
          )
        }
      }
    }
  }
}
