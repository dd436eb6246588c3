/*
 * Draws one imported app as a card in the add-app list: AddAppScreen passes the grouped actions,
 * and the card reads the group at index and takes the app's icon and name from its first action's
 * package. The delete button hands the group to AppDeleteAction with the view model, the action
 * row hands it to AppActionsRowContent, and the enter button hands it to AppEnterAction. The
 * instance keeps no state of its own; it is built anew for each item composition and looks the
 * icon up again.
 */
package com.auto.airtouch.ui.pages.add_app

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.auto.airtouch.R
import com.auto.airtouch.bean.ActionBean
import com.auto.airtouch.ui.theme.buttonColor
import com.auto.airtouch.ui.theme.surfaceColor
import com.auto.airtouch.ui.theme.titleColor
import com.auto.airtouch.util.AppUtils

/**
 * Card for one app group: header with icon, name and delete button,
 * a row of its actions, and a button that opens the app.
 */
class AppCardContent(
    private val lists: List<List<ActionBean>>,
    private val context: Context,
    private val vm: AddAppVm,
    private val controller: NavController
) {
    /**
     * Draws the card for lists[index], so index must lie within the bounds of lists.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Every group must hold at least one action. first() throws on an empty group, and the
        // icon, header name and button label all come from the first action's package.
        val item = lists[index]
        // The card is a fixed 240dp high with 15dp side margins, so the header, the action row and
        // the button share that height.
        Column(
            modifier = Modifier
                .padding(15.dp, 8.dp)
                .fillMaxWidth()
                .height(240.dp)
                .background(
                    color = surfaceColor(),
                    shape = RoundedCornerShape(10.dp)
                )
        ) {
            // Looked up once and shared by the header and the enter button. A null result falls
            // back to the launcher icon in both places.
            val img = AppUtils.getAppIcon(context, item.first().packageName)
            // The arguments are start 15dp, top 8dp and end 3dp; the bottom padding stays 0.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(15.dp, 8.dp, 3.dp)
            ) {
                // img is an ImageBitmap drawn through the bitmap overload, while the fallback
                // draws a painter resource at the same 22dp.
                if (img != null)
                    Image(bitmap = img,
                        contentDescription = null,
                        Modifier.size(22.dp)
                    )
                else
                    Image(
                        painter = painterResource(R.mipmap.ic_launcher),
                        contentDescription = null, Modifier.size(22.dp),
                    )
                // The name is looked up by package alone; further along, the delete icon takes
                // clicks only on its inner 16x17dp, since clickable comes after the 10dp padding.
                Text(
                    text = AppUtils.getAppName(item.first().packageName),
                    modifier = Modifier.padding(4.dp, 0.dp, 0.dp, 0.dp),
                    color = titleColor(),
                    fontWeight = FontWeight.Bold,
                    fontSize = 19.sp
                )
                // Takes the leftover width so the delete icon sits at the right end of the header.
                Spacer(modifier = Modifier.weight(1f))
                // The 10dp padding sits inside the 36x37dp size, so the icon is drawn at 16x17dp.
                Image(
                    painter = painterResource(R.mipmap.delete),
                    contentDescription = null,
                    modifier = Modifier
                        .size(36.dp, 37.dp)
                        .padding(10.dp)
                        .clickable(
                            onClick = AppDeleteAction(item, context = context, vm)
                        ),
                )
            }
            // The items in this row come from AppActionsRowContent for the same group.
            LazyRow(
                modifier = Modifier.padding(0.dp, 7.dp, 0.dp, 18.dp),
                content = AppActionsRowContent(item, controller, context, vm)
            )
            // A 26dp corner on a 50dp-high box is more than half its height, so both ends come out
            // fully round.
            Row(
                modifier = Modifier.align(Alignment.CenterHorizontally).size(255.dp, 50.dp)
                    .background(
                        color = buttonColor(),
                        shape = RoundedCornerShape(26.dp)
                    ).clickable(
                        onClick = AppEnterAction(context, item)
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // The whole 255x50dp button takes clicks, since clickable follows size and
                // background; the icon uses the same fallback as the header.
                if (img != null)
                    Image(
                        bitmap = img,
                        contentDescription = null,
                        Modifier.size(22.dp),
                    )
                else
                    Image(
                        painter = painterResource(R.mipmap.ic_launcher),
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                    )
                // The label is the fixed prefix followed by the same app name shown in the header.
                Text(
                    text = "进入" + AppUtils.getAppName(item.first().packageName),
                    color = surfaceColor(),
                    modifier = Modifier
                        .padding(7.5f.dp, 0.dp, 0.dp, 0.dp),
                    fontSize = 16.sp, fontWeight = FontWeight.Bold
                )
            }
        }
    }

}
