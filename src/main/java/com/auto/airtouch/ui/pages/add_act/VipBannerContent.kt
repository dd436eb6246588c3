/*
 * Draws the body of a membership prompt: a background card with a crown, a close icon, a prompt
 * line and one or two action buttons. The class only holds values passed in by its caller and
 * renders them when invoked as a composable. The close icon and both buttons receive the shared
 * dismissFlag. The watch-ad button also forwards tipFlag, position, vm and courseName to
 * AddActVm.PicAction.WatchAd. Which prompt text appears, and whether the ad button appears,
 * depends on ConfigManager values read at each composition.
 */
package com.auto.airtouch.ui.pages.add_act

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.auto.airtouch.R
import com.auto.airtouch.manager.ConfigManager
import com.auto.airtouch.ui.theme.gradientEndColor
import com.auto.airtouch.ui.theme.gradientStartColor
import com.auto.airtouch.ui.theme.mainTextColor
import com.auto.airtouch.ui.theme.vipTextColor
import com.auto.airtouch.ui.theme.watchAdBgColor
import com.auto.airtouch.ui.theme.watchAdTextColor

/**
 * Every constructor value is only passed on to click actions, so two instances built with the same
 * arguments render the same layout.
 */
class VipBannerContent(
    private val dismissFlag: MutableState<Boolean>,
    private val context: Context,
    private val position: Int,
    private val vm: AddActVm,
    private val courseName: String?,
    private val tipFlag: MutableState<Boolean>
) {
    /**
     * Declaring invoke as an operator lets a caller render the banner with VipBannerContent(...)()
     * inside a composable scope.
     */
    @Composable
    operator fun invoke() {
        // Children are drawn in order: card, crown, close icon, then the content column, so each
        // later child sits on top of the earlier ones.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // The 20dp top padding moves the 315x234dp card down, so the 65x63dp crown at the
            // outer box's top-left overlaps the card's upper edge.
            Box(

                modifier = Modifier
                    .padding(top = 20.dp)
                    .width(315.dp)
                    .height(234.dp)
            ) {
                // fillMaxSize stretches the background image to the fixed card size instead of its
                // own resource size.
                Image(

                    painter = painterResource(id = R.mipmap.bg_vip),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
            }

            // The crown has no alignment, so it takes the outer box's TopStart default.
            Image(
                painter = painterResource(id = R.mipmap.crown),
                contentDescription = null,
                modifier = Modifier.size(65.dp, 63.dp)
            )
            // The first padding offsets the icon 30dp down and 10dp in from the top-right corner.
            // The second adds 10dp on every side before clickable, which enlarges the touch area.
            // remember keyed on dismissFlag keeps one DismissFlagAction across recompositions
            // until a different state object is passed.
            Image(
                painter = painterResource(id = R.mipmap.cancel_green),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 30.dp, end = 10.dp)
                    .padding(10.dp)
                    .clickable(onClick = remember(dismissFlag) { DismissFlagAction(dismissFlag) })
            )
            // The 82dp top padding starts the text and buttons below the crown, centred across the
            // card.
            Column(
                modifier = Modifier
                    .padding(top = 82.dp)
                    .align(Alignment.TopCenter),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // With no size modifier, this image is laid out at its resource's own size.
                Image(
                    painter = painterResource(id = R.mipmap.vip_right),
                    contentDescription = null
                )
                /*广告文案*/
                Text(
                    modifier = Modifier.padding(top = 14.dp),
                    text = if (ConfigManager.isWatchAdAward.contains("t") && ConfigManager.adIsOpen) "开通会员或观看广告可成功添加" else "开通会员可继续使用",
                    color = mainTextColor(),
                    fontSize = 17.sp
                )
                /*观看广告与开通会员按钮*/
                Row(
                    modifier = Modifier.padding(top = 40.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The ad button appears only when isWatchAdAward contains "t" and adIsOpen is
                    // true, the same test the prompt text uses. The member button's start padding
                    // tests only the first part. For example, with "t" present and ads off, only
                    // the member button shows, still with 8dp start padding.
                    if (ConfigManager.isWatchAdAward.contains("t") && ConfigManager.adIsOpen) {
                        // Each click builds a new WatchAd action and runs it at once, handing over
                        // both flags so the action can change them.
                        Box(
                            modifier = Modifier
                                .background(
                                    color = watchAdBgColor(),
                                    shape = RoundedCornerShape(10.dp)
                                )
                                .size(140.dp, 45.dp)
                                .clickable(onClick = {
                                    AddActVm.PicAction.WatchAd(
                                        context,
                                        position,
                                        vm,
                                        courseName,
                                        tipFlag,
                                        dismissFlag
                                    ).invoke()
                                })
                        ) {
                            // The label is centred in the fixed 140x45dp button box.
                            Text(
                                text = "观看广告",
                                color = watchAdTextColor(),
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold,
                                modifier = Modifier.align(Alignment.Center)
                            )
                        }
                    }

                    /*开通会员按钮*/
                    Box(
                        modifier = Modifier
                            .padding(start = if (ConfigManager.isWatchAdAward.contains("t")) 8.dp else 0.dp)
                            .background(
                                brush = Brush.horizontalGradient(
                                    listOf(
                                        gradientStartColor(),
                                        gradientEndColor()
                                    )
                                ),
                                shape = RoundedCornerShape(10.dp)
                            )
                            .size(140.dp, 45.dp)
                            .clickable(onClick = {
                                AddActVm.PicAction.BuyVip(context, dismissFlag).invoke()
                            })
                    ) {
                        // The label is centred in a 140x45dp box that matches the ad button. The
                        // click passes BuyVip only the context and dismissFlag.
                        Text(
                            text = "去开通会员",
                            color = vipTextColor(),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }
                }
            }
        }
    }
}
