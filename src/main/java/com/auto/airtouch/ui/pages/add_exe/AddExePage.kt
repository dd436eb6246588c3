/*
 * Lists every execution choice for one action, highlights the choice stored on it, and on a tap
 * writes a copy of the action with the new choice through the view model. The view model loads the
 * action by id into LiveData that the page observes as state. The remembered saved bean is
 * compared by identity with the observed value, so leaving the page waits until the view model
 * emits that exact object rather than an equal one. The back arrow leaves at once without saving
 * anything.
 */
package com.auto.airtouch.ui.pages.add_exe

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.auto.airtouch.R
import com.auto.airtouch.bean.ActionBean
import com.auto.airtouch.manager.ActMgr
import com.auto.airtouch.ui.theme.bgEnd
import com.auto.airtouch.ui.theme.bgStart
import com.auto.airtouch.ui.theme.cardColor
import com.auto.airtouch.ui.theme.selectedColor
import com.auto.airtouch.ui.theme.selectedTextColor
import com.auto.airtouch.ui.theme.textColor
import com.auto.airtouch.ui.theme.textPrimary

/**
 * The operations an action can run; the chosen one is stored on the action and the page goes back.
 */
@Composable
fun AddExePage(navController: NavController, itemId: String) {
  val vm: AddExeVm = viewModel()
  // Keyed on itemId, so the lookup runs once per id and not on every recomposition.
  LaunchedEffect(itemId) { vm.findAction(itemId) }
  val action = vm.action.observeAsState()
  // Holds the bean built by the last tap; it stays null until the first tap and lives only as long
  // as this page is in composition.
  val saved = remember { mutableStateOf<ActionBean?>(null) }
  // Goes back once the DAO has stored the choice and handed the same bean back.
  if (saved.value != null && action.value === saved.value) {
    // Keyed on Unit, so the pop is launched once while the condition holds instead of on every
    // recomposition.
    LaunchedEffect(Unit) { navController.popBackStack() }
  }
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
          navController.popBackStack()
        }
      )
      // Before the action has loaded, act falls back to -1 for the title lookup.
      Text(ActMgr.getActName(action.value?.act ?: -1), modifier = Modifier.align(Alignment.Center), color = textPrimary(), fontSize = 17.sp, fontWeight = FontWeight.Bold)
    }
    LazyColumn(modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp)) {
      // items(n) yields the indices 0 until n, so EXE_PAUSE + 1 rows offer every exe value from 0
      // up to and including EXE_PAUSE; if it were 5, six rows would show 0 to 5.
      items(ActMgr.EXE_PAUSE + 1) { exe ->
        val selected = action.value?.exe == exe
        // While no action is loaded, a null exe never equals an index, so no row is highlighted.
        Text(
          ActMgr.getExeName(exe),
          modifier = Modifier
            .padding(vertical = 5.dp)
            .fillMaxWidth()
            .background(if (selected) selectedColor() else cardColor(), RoundedCornerShape(17.dp))
            .clickable {
              // Nothing is stored until the action is loaded.
              action.value?.let {
                // The copy keeps id, act and package and changes only exe; also passes that very
                // object to updateAction before it is stored in saved, which the identity check
                // above relies on.
                saved.value = ActionBean(it.id, it.act, exe, it.packageName).also(vm::updateAction)
              }
            }
            .padding(20.dp),
          color = if (selected) selectedTextColor() else textColor(),
          fontSize = 16.sp,
          fontWeight = FontWeight.Bold
        )
      }
    }
  }
}
