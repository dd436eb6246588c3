/*
 * Checks that AdSdkWebViewActivity loads the URL or HTML text it is started with, and that a null
 * URL starts nothing.
 */
package pro.elrevio.ad.view

import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pro.elrevio.ad.R
import testutil.AppStartTest

@RunWith(AndroidJUnit4::class)
class AdSdkWebViewActivityTest : AppStartTest() {
    private val launcher = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Builds the web activity from the intent the launcher last started and returns its web_view.
     */
    private fun openedPage(): WebView {
        val intent = shadowOf(launcher).nextStartedActivity
        return Robolectric.buildActivity(AdSdkWebViewActivity::class.java, intent).setup().get().findViewById(R.id.web_view)!!
    }

    @Test fun loadsTheGivenUrl() {
        AdSdkWebViewActivity.startWithUrl(launcher, "https://example.org/terms")
        val page = openedPage()
        assertEquals("https://example.org/terms", shadowOf(page).lastLoadedUrl)
        assertTrue(page.settings.javaScriptEnabled)
    }

    @Test fun withoutAUrlTheTextShowsAndWithNeitherThePageStaysBlank() {
        AdSdkWebViewActivity.startWithUrl(launcher, null)
        assertNull(shadowOf(launcher).nextStartedActivity)
        AdSdkWebViewActivity.startWithText(launcher, "<b>plain</b> text")
        val text = shadowOf(openedPage()).lastLoadDataWithBaseURL
        // The text is loaded as data with the text/html type, not as a URL.
        assertEquals("<b>plain</b> text" to "text/html", text.data to text.mimeType)
        // Started without any intent, the activity loads neither a URL nor data.
        val blank = Robolectric.buildActivity(AdSdkWebViewActivity::class.java).setup().get().findViewById<WebView>(R.id.web_view)!!
        assertNull(shadowOf(blank).lastLoadedUrl)
        assertNull(shadowOf(blank).lastLoadDataWithBaseURL)
    }
}
