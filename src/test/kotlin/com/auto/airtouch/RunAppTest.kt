/*
 * Launches MainActivity under Robolectric and writes a PNG of its first Compose screen. The
 * compose rule is empty because ActivityScenario starts the activity; the rule is used only to
 * wait for idle and to capture the root node.
 */
package com.auto.airtouch

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import com.auto.airtouch.ui.pages.main.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import testutil.AppStartTest

/**
 * Runs the app: with the stand-in servers running, MainActivity is launched under Robolectric and its first
 * screen is saved as target/screenshots/main.png (`mvn -B test -Dtest=RunAppTest`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RunAppTest : AppStartTest() {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun firstScreen() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // Lets composition and pending frames settle, so the capture shows the laid-out first
            // screen.
            rule.waitForIdle()
            // The screenshot.dir system property overrides the folder. The @Config qualifiers fix
            // the screen at 360x640 dp, which xhdpi's factor of 2 makes a 720x1280 pixel image.
            val file = File(System.getProperty("screenshot.dir") ?: "target/screenshots", "main.png")
            file.parentFile.mkdirs()
            file.outputStream().use { rule.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: $file")
        }
    }
}
