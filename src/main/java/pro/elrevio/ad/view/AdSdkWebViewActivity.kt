/*
 * Shows ad-related web content in its own activity, started through the Launcher companion with
 * either a url or a text extra. startWithText and startWithUrl do nothing for null input, and each
 * sets only its own extra. onCreate inflates the layout, logs the url through AdSdkFlags, then
 * loads the url with JavaScript on, or else renders the text.
 */
package pro.elrevio.ad.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import ads.config.AdSdkFlags
import pro.elrevio.ad.R

/**
 * Web 浏览页.
 */
class AdSdkWebViewActivity : Activity() {

    companion object Launcher {
        fun startWithText(context: Context, text: String?) {
            if (text != null) {
                val intent = Intent(context, AdSdkWebViewActivity::class.java)
                intent.putExtra("text", text)
                context.startActivity(intent)
            }
        }

        fun startWithUrl(context: Context, url: String?) {
            if (url != null) {
                val intent = Intent(context, AdSdkWebViewActivity::class.java)
                intent.putExtra("url", url)
                context.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_sdk_web_view)
        val url = intent.getStringExtra("url")
        AdSdkFlags.log("AdSdkWebViewActivity.onCreate():url:$url")
        val webView = findViewById<WebView>(R.id.web_view)!!
        // Without a url the "text" extra shows as HTML text; with neither, the page stays blank.
        if (!url.isNullOrEmpty()) {
            // JavaScript is turned on only for the url path; text content keeps the default
            // WebView settings.
            webView.settings.javaScriptEnabled = true
            webView.loadUrl(url)
        } else {
            // Both the base URL and the history URL are null, and the text is read as UTF-8 HTML.
            intent.getStringExtra("text")?.let { webView.loadDataWithBaseURL(null, it, "text/html", "utf-8", null) }
        }
    }
}
