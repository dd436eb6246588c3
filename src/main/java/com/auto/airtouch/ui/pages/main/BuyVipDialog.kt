/*
 * Builds the upgrade dialog: a message that joins the reason chosen by mode with whether ads are
 * offered, then an optional ad button and a VIP button in one row. The ad offer is read once per
 * composition and decides both the message ending and whether the ad button exists, so the wording
 * about ads and the button always agree. Each button's click is an action object built from the
 * context and the caller's callbacks, and both are handed onDismiss so that either of them can
 * close the dialog.
 */
package com.auto.airtouch.ui.pages.main

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.auto.airtouch.manager.ConfigManager
import com.auto.airtouch.ui.theme.gradientEndColor
import com.auto.airtouch.ui.theme.gradientStartColor
import com.auto.airtouch.ui.theme.mainTextColor
import com.auto.airtouch.ui.theme.surfaceColor
import com.auto.airtouch.ui.theme.vipTextColor
import com.auto.airtouch.ui.theme.watchAdBgColor
import com.auto.airtouch.ui.theme.watchAdTextColor

/**
 * Offers VIP (mode 1: a VIP feature; mode 0: the free uses are spent). onGot runs once an ad's
 * award is added; both buttons close the dialog through onDismiss.
 */
@Composable
fun BuyVipDialog(mode: Int, ctx: Context, onDismiss: () -> Unit, onGot: () -> Unit) {
    // Ads are offered whenever the config string contains a lowercase t anywhere; the check is
    // case-sensitive.
    val watchAd = ConfigManager.isWatchAdAward.contains("t")
    // Back presses and taps outside call onDismiss directly, without onGot.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .background(surfaceColor(), RoundedCornerShape(18.dp))
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Any mode other than 1 takes the used-up wording, so mode 0 and any other value read
            // the same.
            Text(
                text = (if (mode == 1) "该功能为会员功能" else "免费次数已用完") +
                        if (watchAd) "，开通会员或观看广告即可使用" else "，开通会员即可使用",
                color = mainTextColor(),
                fontSize = 17.sp
            )
            Row(modifier = Modifier.padding(top = 24.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Without the ad offer only the VIP button remains, and spacedBy adds no gap
                // around a single child.
                if (watchAd) {
                    // RewardAction is built anew on each composition, so it always holds the
                    // current onGot and onDismiss.
                    Box(
                        modifier = Modifier
                            .size(120.dp, 45.dp)
                            .background(watchAdBgColor(), RoundedCornerShape(10.dp))
                            .clickable(onClick = RewardAction(ctx, onGot, onDismiss)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text("观看广告", color = watchAdTextColor(), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                    }
                }
                Box(
                    modifier = Modifier
                        .size(120.dp, 45.dp)
                        .background(Brush.horizontalGradient(listOf(gradientStartColor(), gradientEndColor())), RoundedCornerShape(10.dp))
                        .clickable(onClick = VipNavigationAction(ctx, onDismiss)),
                    contentAlignment = Alignment.Center
                ) {
                    Text("去开通会员", color = vipTextColor(), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}
