/*
 * Builds a two-item Compose dropdown menu for one action bean. The first item always navigates to
 * "add_exe/<id>", and its icon and label depend on whether exe is -1. The second item only changes
 * state: it sets editMenuState to true and confirmState to false, and its visuals come from
 * AddAppComposables.deleteMenuItemContent. The caller owns both MutableState flags and reacts to
 * them.
 */
package com.auto.airtouch.ui.pages.add_app

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.auto.airtouch.R
import com.auto.airtouch.bean.ActionBean
import com.auto.airtouch.ui.theme.menuTextColor

internal class DropdownMenuContent(
    private val editMenuState: MutableState<Boolean>,
    private val confirmState: MutableState<Boolean>,
    private val navController: NavController,
    private val bean: ActionBean,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // 编辑或添加
        DropdownMenuItem(onClick = {
            navController.navigate("add_exe/${bean.id}")
        }) {
            // An exe of -1 shows the plus icon, and any other value, for example 2, shows the
            // alert icon.
            Image(
                painterResource(id = if (bean.exe != -1) R.mipmap.alert else R.mipmap.plus_white),
                contentDescription = null
            )
            // The label uses the same exe check as the icon, so text and image always match.
            Text(
                text = if (bean.exe != -1) "修改动作" else "添加动作", modifier = Modifier.padding(start = 10.dp),
                color = menuTextColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // 删除
        DropdownMenuItem(
            onClick = {
                editMenuState.value = true
                confirmState.value = false
            }, content = AddAppComposables.deleteMenuItemContent
        )
    }
}
