/*
 * Downloads from a local HTTP server through Downloader and checks the saved bytes, the progress
 * reports, the install intent, and the errors for a bad path or URL. download() clears the last
 * result and starts the transfer. It then drives the looper until the listener reports either a
 * file or an error. Progress values collect in one list across the whole test.
 */
package com.auto.airtouch.util

import android.content.Intent
import com.auto.airtouch.App
import testutil.idleUntil
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileNotFoundException
import java.net.InetSocketAddress
import java.net.MalformedURLException
import testutil.AppStartTest

@RunWith(RobolectricTestRunner::class)
class DownloaderTest : AppStartTest() {
    /**
     * These are 100,000 bytes whose values repeat every 256, so a misplaced chunk would change the
     * content.
     */
    private val payload = ByteArray(100_000) { it.toByte() }
    /**
     * Port 0 takes any free port. Only /fairy.apk is served, so any other path gets a 404.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/fairy.apk") { ex ->
            ex.sendResponseHeaders(200, payload.size.toLong())
            ex.responseBody.use { it.write(payload) }
        }
        start()
    }
    private val dir = File(App.instance.externalCacheDir, "download").apply { mkdirs() }
    private val progress = ArrayList<Int>()
    private var file: File? = null
    private var error: Exception? = null

    @After
    fun stop() = server.stop(0)

    private fun download(url: String) {
        file = null
        error = null
        Downloader.getInstance().download(url, dir.absolutePath, "fairy1.apk", object : Downloader.DownloadListener {
            override fun onProgress(progressValue: Int) {
                progress.add(progressValue)
            }

            override fun onSuccess(file: File) {
                this@DownloaderTest.file = file
            }

            override fun onError(e: Exception) {
                error = e
            }
        })
        idleUntil { file != null || error != null }
    }

    @Test
    fun downloadsWithProgressThenInstalls() {
        download("http://127.0.0.1:${server.address.port}/fairy.apk")
        assertArrayEquals(payload, file!!.readBytes())
        assertEquals(100, progress.last())
        // Sorting and removing duplicates must give back the same list, so progress only rises and
        // never repeats a value.
        assertEquals(progress.sorted().distinct(), progress)
        Downloader.getInstance().install(App.instance, file!!)
        val intent = shadowOf(App.instance).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        // The data is a content URI from the app's file provider rather than a file path, and the
        // flag lets the installer read it.
        assertEquals("content://com.auto.airtouch.fileprovider/download/fairy1.apk", intent.data.toString())
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun aBadAddressIsAnError() {
        download("http://127.0.0.1:${server.address.port}/missing.apk")
        // The server's 404 reaches the listener as a FileNotFoundException.
        assertTrue(error is FileNotFoundException)
        download("not an address")
        assertTrue(error is MalformedURLException)
        assertEquals(null, file)
        // Neither failure reports any progress, so the list stays empty after both calls.
        assertEquals(emptyList<Int>(), progress)
    }
}
