package com.auto.airtouch.ui.pages.vip

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.auto.airtouch.manager.TacticManager
import com.auto.airtouch.manager.UserMgr
import com.auto.airtouch.ui.pages.BaseActivity
import com.auto.airtouch.ui.theme.AppTheme
import com.auto.airtouch.ui.theme.surfaceColor
import com.auto.airtouch.ui.theme.textColor
import pay.PayService

/**
 * The VIP page: pays through PayService; a paid order makes the user VIP for good.
 */
class VipActivity : BaseActivity() {

    private val vip = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "会员"
        vip.value = UserMgr.isVip()
        setContent {
            AppTheme {
                Column(
                    modifier = Modifier.fillMaxSize().background(surfaceColor()).padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(if (vip.value) "您已是会员" else "开通会员，畅享全部功能", color = textColor(), fontSize = 18.sp)
                    if (!vip.value) {
                        Button(onClick = ::pay, modifier = Modifier.padding(top = 24.dp)) {
                            Text("立即开通")
                        }
                    }
                }
            }
        }
    }

    private fun pay() {
        PayService.pay(this, "vip") { paid ->
            if (paid) {
                TacticManager.grantLifetimeVip()
                vip.value = true
            } else {
                Toast.makeText(this, "支付未完成", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
