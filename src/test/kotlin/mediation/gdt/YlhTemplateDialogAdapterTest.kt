/*
 * Checks the GDT template dialog adapter as the mediation host uses it. A load reports one event.
 * A loaded ad shows inside a dialog whose close button is sized from the config's jumpSize, and
 * closing it reports closed and drops the ad. A non-activity context or an empty position id fails
 * the load, and client bidding reports a price.
 */
package mediation.gdt

import ads.config.DensityUtil
import ads.model.AdConfig
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config.ConfigManager
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.MediationConstant.AdIsReadyStatus
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import pro.elrevio.ad.R
import org.robolectric.annotation.Config
import testutil.idleUntil

// Without the app's start, whose config request would replace the config set here.
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class YlhTemplateDialogAdapterTest {
    private val act = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val slot = AdSlot.Builder().build()

    @Before fun setUp() {
        // With jumpSize 30, the close button is expected to be 30 dp wide below.
        ConfigManager.instance.sConfig = AdConfig.Data().apply { jumpSize = 30 }
    }

    /**
     * Returns once the first event has arrived, giving the adapter's event list.
     */
    private fun load(adapter: YlhTemplateDialogAdapter, context: android.content.Context, posId: String): List<String> {
        adapter.load(context, slot, MediationCustomServiceConfig(posId))
        idleUntil { adapter.events.isNotEmpty() }
        return adapter.events
    }

    @Test fun loadedAdShowsInADialogThatReportsItsClose() {
        val adapter = YlhTemplateDialogAdapter()
        assertEquals(listOf("loadSuccess"), load(adapter, act, "pos-1"))
        assertEquals(AdIsReadyStatus.AD_IS_READY, adapter.isReadyCondition())
        val adView = adapter.nativeExpressADView!!
        adapter.showAd(act)
        idleUntil { adapter.events.size == 2 }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The ad view is placed inside the dialog's R.id.z container.
        assertSame(dialog.findViewById(R.id.z), adView.parent)
        val close = dialog.findViewById<View>(R.id.di)!!
        assertEquals(DensityUtil.dpToPx(act, 30f), close.layoutParams.width)
        close.performClick()
        assertEquals(listOf("loadSuccess", "show", "closed"), adapter.events)
        assertFalse(dialog.isShowing)
        // Closing drops the ad view, so the adapter is no longer ready.
        assertNull(adapter.nativeExpressADView)
        assertEquals(AdIsReadyStatus.AD_IS_NOT_READY, adapter.isReadyCondition())
    }

    @Test fun loadFailsWithoutAnActivityOrAdAndClientBiddingGivesThePrice() {
        // An application context fails with 40000 and an empty position id with -1; biddingType 1
        // puts the price 100.0 in the success event.
        assertEquals(listOf("loadFail:40000:context is not Activity"), load(YlhTemplateDialogAdapter(), act.application, "pos-1"))
        assertEquals(listOf("loadFail:-1:empty pos id"), load(YlhTemplateDialogAdapter(), act, ""))
        assertEquals(listOf("loadSuccess:100.0"), load(YlhTemplateDialogAdapter().apply { biddingType = 1 }, act, "pos-1"))
    }
}
