/*
 * Runs the SDK's HTTP traffic on plain background threads. postJson sends a JSON body by POST, and
 * reportStatus builds a status JSON and posts it with a do-nothing listener. fetch issues a GET
 * whose outcome is delivered on the main thread. For fetch, a shared Ref.ObjectRef holds the
 * listener, and a 5-second timeout runnable plus the request's success, error or exception
 * callback are all posted to the main looper. The first of these to run calls the listener and
 * clears the holder, so later ones do nothing. POST results, by contrast, reach the listener on
 * the worker thread.
 */
package ads.config

import android.os.Handler
import android.os.Looper
import app.config.AdSdk
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import kotlin.jvm.internal.Ref

/**
 * SDK内部网络工具类（网络层）
 */
class AdHttpUtil {

    companion object Requester {
        @JvmField
        var configKey = "vcjhgutfkhu"
        /**
         * Bound to the main looper, so every fetch outcome and its timeout run one at a time on
         * the UI thread. That is what lets the call-then-clear pattern deliver a single callback
         * without locking.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * 在子线程发送POST请求（JSON请求体）
         */
        fun postJson(url: String?, json: String?, onLis: ResultListener) {
            // If the thread cannot be started, onFailed runs synchronously on the caller's thread.
            // Otherwise sendPost calls the listener from the new thread, not the main thread.
            try {
                Thread { sendPost(url, json, onLis) }.start()
            } catch (e: Throwable) {
                e.printStackTrace()
                onLis.onFailed()
            }
        }

        /**
         * 在子线程发送GET请求，5秒后未返回则回调失败
         */
        fun fetch(url: String, onLisIn: ResultListener?) {
            // The listener is wrapped in a mutable holder so the timeout and the request's own
            // callbacks share one slot; whichever runs first sets it to null.
            val lis = Ref.ObjectRef<ResultListener?>()
            lis.element = onLisIn
            Thread { fetchWithTimeout(url, lis) }.start()
        }

        /**
         * 上报状态
         */
        fun reportStatus(trackType: Int, trackStatusType: Int) {
            try {
                val config = AdSdk.config
                // Reports are sent only while a config is loaded and its state equals 1; otherwise
                // the call does nothing.
                if (config != null && config.state == 1) {
                    val fumiId = AdSdk.fumiId
                    // Numbers are written as JSON strings; for trackType 3 and trackStatusType 1
                    // the body ends with "type":"3","status":"1"}.
                    val inputJson =
                        "{" + "\"fumiId\":\"" + fumiId + "\"," + "\"type\":\"" + trackType + "\"," + "\"status\":\"" + trackStatusType + "\"}"
                    // The outcome goes to EmptyCallback, so a failed report is neither retried nor
                    // surfaced to anyone.
                    postJson(
                        AdSdk.baseUrl + "system/data/statistics/add",
                        inputJson,
                        EmptyCallback()
                    )
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        /**
         * 无操作回调
         */
        private class EmptyCallback: ResultListener {
            override fun onResult(result: String) {}
            override fun onFailed() {}
        }

        /**
         * 发送POST请求
         */
        private fun sendPost(url: String?, json: String?, onLis: ResultListener) {
            try {
                val result = StringBuilder()
                val urlConnection = URL(url)
                    .openConnection() as HttpURLConnection
                // 设置http参数
                urlConnection.setRequestMethod("POST")
                // Output must be enabled before connect() so that getOutputStream accepts the
                // request body.
                urlConnection.setDoOutput(true)
                urlConnection.setDoInput(true)
                urlConnection.setUseCaches(false)
                urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8")
                urlConnection.connect()

                // 获取http输出流
                val bufferedWriter = BufferedWriter(
                    OutputStreamWriter(urlConnection.getOutputStream(), "UTF-8")
                )
                bufferedWriter.write(json)
                // Closing the writer flushes the JSON to the connection before the response code
                // is read.
                bufferedWriter.close()

                // 获取http输入流
                if (urlConnection.getResponseCode() == 200) {
                    val bufferedReader =
                        BufferedReader(
                            InputStreamReader(
                                urlConnection.getInputStream()
                            )
                        )
                    // Lines are appended without separators, so a multi-line body arrives joined
                    // into one string.
                    var line: String? = bufferedReader.readLine()
                    while (line != null) {
                        result.append(line)
                        line = bufferedReader.readLine()
                    }
                    bufferedReader.close()
                    onLis.onResult(result.toString())
                    return
                }
                onLis.onFailed()
            } catch (e: Throwable) {
                e.printStackTrace()
                // Any exception, including a malformed or null url, ends in onFailed on the worker
                // thread.
                onLis.onFailed()
            }
        }

        /**
         * 发送GET请求，结果与超时均在主线程回调，且只回调一次
         */
        private fun fetchWithTimeout(url: String, lis: Ref.ObjectRef<ResultListener?>) {
            val runnable = Runnable { onTimeout(lis) }
            // The timeout is counted from when the worker starts and is never cancelled. If it
            // fires after a result, it finds the holder empty and does nothing.
            mainHandler.postDelayed(runnable, 5000L)
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.setConnectTimeout(5000)
                connection.connect()
                if (connection.responseCode == 200) {
                    val inputStream = connection.getInputStream()
                    val bufferedReader = BufferedReader(
                        InputStreamReader(inputStream)
                    )
                    val stringBuilder = StringBuilder()
                    var line: String? = ""
                    while ((bufferedReader.readLine().also { line = it }) != null) {
                        stringBuilder.append(line)
                    }
                    bufferedReader.close()
                    val result = stringBuilder.toString()
                    // The result is posted rather than delivered directly so it is ordered with
                    // the timeout on the main thread. If the timeout already ran, the listener is
                    // null and the result is dropped.
                    mainHandler.post { onSuccess(lis, result) }
                } else {
                    mainHandler.post { onError(lis) }
                }
            } catch (e: Throwable) {
                AdSdkFlags.log("pro.elrevio.ad.util.AdSdkHttpUtil.Companion.req:初始化请求错误")
                e.printStackTrace()
                mainHandler.post { onException(lis) }
            }
        }

        /**
         * Runs on the main thread after 5000 ms and reports failure only if no outcome has been
         * delivered yet.
         */
        private fun onTimeout(lis: Ref.ObjectRef<ResultListener?>) {
            if (lis.element != null) {
                AdSdkFlags.log("pro.elrevio.ad.util.AdSdkHttpUtil.Companion.req:初始化请求超时")
                lis.element?.onFailed()
                lis.element = null
            }
        }

        /**
         * Each outcome handler calls the listener at most once and then clears it, which limits
         * delivery to a single call across all four handlers.
         */
        private fun onSuccess(lis: Ref.ObjectRef<ResultListener?>, result: String) {
            lis.element?.onResult(result)
            lis.element = null
        }

        private fun onError(lis: Ref.ObjectRef<ResultListener?>) {
            lis.element?.onFailed()
            lis.element = null
        }

        private fun onException(lis: Ref.ObjectRef<ResultListener?>) {
            lis.element?.onFailed()
            lis.element = null
        }
    }

    var handler = Handler(Looper.getMainLooper())

    /**
     * 请求回调
     */
    interface ResultListener {
        fun onResult(result: String)
        fun onFailed()
    }
}
