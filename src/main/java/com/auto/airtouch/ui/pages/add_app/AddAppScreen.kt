/*
 * Composes the add-app page: a header with a back arrow, a scrolling list of app cards built from
 * the view model's grouped actions, and an import button. Tapping the button loads the installed
 * apps and then sets showList, which opens a dialog listing them through ShortcutListContent, with
 * the pick kept in selectedPkg. Confirming imports that package through the view model, whose
 * actionList update redraws the cards. The screen's own state is only the two remembered values,
 * so both reset when the screen leaves composition.
 */
package com.auto.airtouch.ui.pages.add_app

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.auto.airtouch.R
import com.auto.airtouch.ui.pages.main.ShortcutListContent
import com.auto.airtouch.ui.theme.bgEnd
import com.auto.airtouch.ui.theme.bgStart
import com.auto.airtouch.ui.theme.buttonColor
import com.auto.airtouch.ui.theme.surfaceColor
import com.auto.airtouch.ui.theme.textPrimary

/**
 * The imported apps, each as a card with its actions, and a button that imports one more app
 * picked from the list of apps.
 */
@Composable
fun AddAppScreen(nav: NavController) {
  val vm: AddAppVm = viewModel()
  val context = LocalContext.current
  // Runs on every visit, so actions changed on add_act or add_exe show on return.
  LaunchedEffect(Unit) { vm.getAllActions() }
  // observeAsState starts from an empty list, so the page first draws no cards and recomposes once
  // the view model posts.
  val lists = vm.actionList.observeAsState(emptyList())
  val apps = vm.apps.observeAsState(emptyList())
  val showList = remember { mutableStateOf(false) }
  val selectedPkg = remember { mutableStateOf("") }
  // The dispatcher is null when no owner is provided, and the back tap then does nothing.
  val back = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
  // The gradient spans 0 to 400 px from the top; below that the end color fills the rest.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(Brush.verticalGradient(listOf(bgStart(), bgEnd()), 0f, 400f))
  ) {
    Box(Modifier.padding(top = 30.dp).fillMaxWidth()) {
      //返回
      Image(
        painter = painterResource(id = R.mipmap.back_black),
        contentDescription = null,
        modifier = Modifier.align(Alignment.CenterStart).padding(10.dp).size(31.dp, 41.dp).padding(10.dp).clickable {
          back?.onBackPressed()
        }
      )
      Text("添加应用", modifier = Modifier.align(Alignment.Center), color = textPrimary(), fontSize = 17.sp, fontWeight = FontWeight.Bold)
    }
    // weight(1f) gives the list the height left over, which keeps the import button at the bottom.
    LazyColumn(modifier = Modifier.weight(1f)) {
      items(lists.value.size) {
        // A new AppCardContent is built per item and invoked with the item scope and an index
        // inside lists.value.
        AppCardContent(lists.value, context, vm, nav)(this, it)
      }
    }
    // The list of apps opens once it is loaded; onFinish runs off the main thread and only sets
    // the flag.
    Text(
      "+添加应用",
      modifier = Modifier
        .align(Alignment.CenterHorizontally)
        .padding(vertical = 20.dp)
        .size(255.dp, 50.dp)
        .background(buttonColor(), RoundedCornerShape(26.dp))
        .clickable { vm.getAllApps { showList.value = true } }
        .padding(top = 13.dp),
      color = surfaceColor(), fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
    )
  }
  // The dialog exists only while showList is true; a back press or outside tap goes to
  // ResetFlagAction with the same flag.
  if (showList.value) {
    Dialog(onDismissRequest = ResetFlagAction(showList)) {
      Column(
        modifier = Modifier.background(surfaceColor(), RoundedCornerShape(18.dp)).padding(horizontal = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        // The list is capped at 400dp high and scrolls beyond that; ShortcutListContent gets
        // selectedPkg to record the pick.
        LazyColumn(modifier = Modifier.heightIn(max = 400.dp), content = ShortcutListContent(apps, selectedPkg, context))
        // Imports the picked app; with nothing picked it only closes.
        Text(
          "确定",
          modifier = Modifier
            .padding(bottom = 20.dp)
            .size(255.dp, 50.dp)
            .background(buttonColor(), RoundedCornerShape(26.dp))
            .clickable {
              if (selectedPkg.value.isNotEmpty()) vm.importPackages(listOf(selectedPkg.value))
              // selectedPkg is not cleared here, so the last pick is still held when the list
              // opens again.
              showList.value = false
            }
            .padding(top = 13.dp),
          color = surfaceColor(), fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
        )
      }
    }
  }
}
