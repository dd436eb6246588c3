/*
 * Checks CustomDialogHelper's dialog: the texts it puts into its views, and that each of its three
 * buttons dismisses it while calling one OnClickCallBack method and logging one event. It also
 * checks that a finishing activity gets a dialog that is not shown. Events are read from logcat
 * under the EventTracker tag.
 */
package com.brirera.helper

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brirera.acsqzc.activity.AczkHelpManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog
import testutil.AppStartTest

@RunWith(AndroidJUnit4::class)
class CustomDialogHelperTest : AppStartTest() {
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private val act = controller.get()
    private val calls = mutableListOf<String>()
    private val callback = object : AczkHelpManager.OnClickCallBack {
        override fun onDismiss() { calls += "dismiss" }
        override fun onOpen() { calls += "open" }
        override fun onClose() { calls += "close" }
    }

    private fun events() = ShadowLog.getLogsForTag("EventTracker").map { it.msg }

    @Test fun dialogShowsItsTextsAndEachButtonDismissesWithItsCallbackAndEvent() {
        // The buttons are looked up through lambdas after each createDialog, because the helper's
        // view fields are read after the dialog they belong to is made.
        for (button in listOf({ CustomDialogHelper.openButton }, { CustomDialogHelper.confirmButton }, { CustomDialogHelper.closeImage })) {
            val dialog = CustomDialogHelper.createDialog(act, "v2.0", "Turn on the service", "Open it", "Later", callback)
            assertTrue(dialog.isShowing)
            assertEquals(listOf("v2.0", "Turn on the service", "Open it", "Later"),
                listOf(CustomDialogHelper.versionText, CustomDialogHelper.contentText, CustomDialogHelper.openButton,
                    CustomDialogHelper.confirmButton).map { it.text.toString() })
            button().performClick()
            assertFalse(dialog.isShowing)
        }
        assertEquals(listOf("open", "dismiss", "close"), calls)
        // Each event is "<open text>_<confirm text>_<action>"; the confirm button logs close and
        // the close image logs dismiss.
        assertEquals(listOf("Open it_Later_open", "Open it_Later_close", "Open it_Later_dismiss"), events())
    }

    @Test fun shortFormKeepsTheLayoutTextsAndAFinishingActivityGetsNoDialog() {
        // With only an activity and callback, the layout's own button texts stay, and the texts it
        // was not given appear as null in the event.
        val dialog = CustomDialogHelper.createDialog(act, null)
        assertEquals(listOf("Open", "OK"), listOf<TextView>(CustomDialogHelper.openButton, CustomDialogHelper.confirmButton).map { it.text.toString() })
        CustomDialogHelper.confirmButton.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(listOf("null_null_close"), events())
        act.finish()
        // A finished activity still yields a dialog object, just not a shown one.
        assertFalse(CustomDialogHelper.createDialog(act, callback).isShowing)
    }
}
