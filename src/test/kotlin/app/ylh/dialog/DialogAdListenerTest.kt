package app.ylh.dialog

import ads.model.AdConfig
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config.AdSdk
import app.config.ConfigManager
import com.qq.e.comm.util.AdError
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.MediationConstant.AdIsReadyStatus
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import pro.elrevio.ad.R
import org.junit.Test
import org.junit.runner.RunWith
import testutil.idleUntil
import testutil.reportedRows
import testutil.AppStartTest

@RunWith(AndroidJUnit4::class)
class DialogAdListenerTest : AppStartTest() {
    @Test fun clickAndExposureAreForwardedWithTheirReportsAndErrorsClose() {
        ConfigManager.instance.sConfig = AdConfig.Data().apply { state = 1 }
        AdSdk.fumiId = "dialog-listener"
        val adapter = YlhSelfDialogAdapter()
        val listener = DialogAdListener(adapter)
        listener.onADClicked()
        listener.onADExposed()
        listener.onADError(AdError(5004, "no fill"))
        listener.onADStatusChanged()
        assertEquals(listOf("click", "show", "closed"), adapter.events)
        idleUntil { reportedRows("dialog-listener").size == 2 }
        assertEquals(setOf("2/2", "2/1"), reportedRows("dialog-listener").map { it["type"].asString + "/" + it["status"].asString }.toSet())
    }

    @Test fun theHostLoadsAndShowsTheSelfRenderAdWhoseEventsReachMediation() {
        ConfigManager.instance.sConfig = AdConfig.Data().apply { state = 1 }
        AdSdk.fumiId = "self-dialog"
        val act = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val failing = YlhSelfDialogAdapter()
        failing.load(act.application, AdSlot.Builder().build(), MediationCustomServiceConfig("pos-2"))
        idleUntil { failing.events.isNotEmpty() }
        assertEquals(listOf("loadFail:40000:context is not Activity"), failing.events)

        val adapter = YlhSelfDialogAdapter()
        adapter.load(act, AdSlot.Builder().build(), MediationCustomServiceConfig("pos-2"))
        idleUntil { adapter.events.isNotEmpty() }
        assertEquals(AdIsReadyStatus.AD_IS_READY, adapter.isReadyCondition())
        adapter.showAd(act)
        idleUntil { adapter.events.size == 2 }
        val dialog = ShadowDialog.getLatestDialog()
        // the ad's title, with the image, in the dialog; a click on it is the ad's click
        val title = ArrayList<View>().also { dialog.findViewById<ViewGroup>(R.id.z)!!.findViewsWithText(it, "pos-2", View.FIND_VIEWS_WITH_TEXT) }
        title.single().performClick()
        dialog.findViewById<View>(R.id.di)!!.performClick()
        assertEquals(listOf("loadSuccess", "show", "click", "closed"), adapter.events)
        assertFalse(dialog.isShowing)
        assertEquals(AdIsReadyStatus.AD_IS_NOT_READY, adapter.isReadyCondition())
        idleUntil { reportedRows("self-dialog").size == 2 }
    }
}
