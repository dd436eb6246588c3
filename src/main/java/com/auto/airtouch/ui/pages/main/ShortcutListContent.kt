/*
 * Builds the rows of a scrollable app picker: when invoked with a LazyListScope it adds one row
 * per app in appsState, showing an icon, the app name and, for the chosen app, a check badge. A
 * tap on a row writes that app's package into selectedPkgState. Both states are read while the
 * rows compose, so a new list or a new selection redraws the affected rows with the matching
 * colours. The instance can be passed wherever a LazyListScope.() -> Unit builder is expected.
 */
package com.auto.airtouch.ui.pages.main

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.auto.airtouch.R
import com.auto.airtouch.bean.AppBean
import com.auto.airtouch.ui.theme.checkBackground
import com.auto.airtouch.ui.theme.selectedBackground
import com.auto.airtouch.ui.theme.selectedBorder
import com.auto.airtouch.ui.theme.textColor
import com.auto.airtouch.ui.theme.unselectedBackground
import com.auto.airtouch.util.AppUtils

/**
 * Implements the function type directly, so the whole list content is one object; context is used
 * only to look up app icons.
 */
internal class ShortcutListContent(
    private val appsState: State<List<AppBean>>,
    private val selectedPkgState: MutableState<String>,
    private val context: Context,
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // The list is read once per invoke, so the item count is fixed to this snapshot's size.
        appsState.value.let { appList ->
            listScope.items(appList.size) {
                // it is the row index, from 0 to appList.size - 1.
                val bean = appList[it]
                // Selection is plain string equality on the package, so two beans with the same
                // pkg would both appear selected.
                val shortSelect = bean.pkg == selectedPkgState.value
                // Used only to give the final row extra bottom space; with 3 apps lastIndex is 2,
                // so row 0 gets 16dp on top and row 2 gets 25dp at the bottom, while a single-app
                // list gets both on its one row.
                val lastIndex = appsState.value.lastIndex
                // Padding comes before size, so it spaces the 320x49dp card from its neighbours
                // rather than shrinking it. When the row is not selected, the border uses the
                // background colour so it blends in. The null indication removes the press ripple.
                Row(
                    modifier = Modifier
                        .padding(
                            top = if (it == 0) 16.dp else 4.dp,
                            bottom = if (it == lastIndex) 25.dp else 4.dp
                        )
                        .size(320.dp, 49.dp)
                        .background(
                            if (shortSelect) selectedBackground() else unselectedBackground(),
                            RoundedCornerShape(10.dp)
                        )
                        .border(
                            2.dp,
                            if (shortSelect) selectedBorder() else unselectedBackground(),
                            RoundedCornerShape(10.dp)
                        )
                        .clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = null,
                            onClick = {
                                selectedPkgState.value = bean.pkg
                            }
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 应用的图标
                    AppUtils.getAppIcon(
                        context,
                        bean.pkg
                    )?.let { icon ->
                        Image(
                            bitmap = icon,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(
                                    start = 15.dp,
                                    end = 12.dp
                                )
                                .size(22.dp)
                                .clip(RoundedCornerShape(9.dp))
                        )
                    } ?: run {
                        // Falls back to the launcher icon when no bitmap is returned, with
                        // identical modifiers so the name stays at the same horizontal offset.
                        Image(
                            painter = painterResource(id = R.mipmap.ic_launcher),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(
                                    start = 15.dp,
                                    end = 12.dp
                                )
                                .size(22.dp)
                                .clip(RoundedCornerShape(9.dp))
                        )
                    }

                    // 应用名字
                    Text(
                        text = bean.name,
                        modifier = Modifier
                            .padding(start = 4.dp),
                        fontSize = 16.sp,
                        color = textColor(),
                        fontWeight = FontWeight.Bold
                    )
                    // Takes all remaining width, pushing the check badge to the row's end edge.
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                    )
                    // This is the same test as shortSelect; the badge is only drawn on the
                    // selected row.
                    if (selectedPkgState.value == bean.pkg) {
                        // The badge is aligned to the top, and its 10dp top-end corner matches the
                        // card's 10dp rounding, so it sits flush in the corner.
                        Image(
                            painter = painterResource(id = R.mipmap.yes_white),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Top)
                                .size(27.dp, 18.dp)
                                .background(
                                    checkBackground(),
                                    RoundedCornerShape(
                                        topEnd = 10.dp,
                                        bottomStart = 17.dp
                                    )
                                )
                                .padding(
                                    start = 10.dp,
                                    end = 6.dp,
                                    top = 4.dp,
                                    bottom = 5.dp
                                )
                        )
                    }
                }
            }
        }
    }
}
