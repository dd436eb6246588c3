/*
 * Sends the app's backend requests: each public call builds a path and an optional JSON body and
 * hands them to request, which runs the HTTP exchange through TaskRunner.execute and parses the
 * reply with Gson. The outcome is posted back so that onSuccess runs only for a parsed reply and
 * onFinish after every attempt. Failures of any kind are logged and become a null result.
 */
package com.auto.airtouch.net

import android.util.Log
import com.auto.airtouch.bean.CommonBean
import com.auto.airtouch.bean.ConfigBean
import com.auto.airtouch.bean.TacticBean
import com.google.gson.Gson
import task.TaskRunner
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The app's own backend over HTTP with Gson: requests run on a worker, callbacks on the main thread.
 */
object ApiClient {

    private const val BASE_URL = "https://api.airtouch.example/api/"

    // The "airtouch.server" setting points the stand-in servers at this machine in tests and runs.
    private val baseUrl: String
        get() = System.getProperty("airtouch.server")?.let { it + URL(BASE_URL).path } ?: BASE_URL

    /**
     * One Gson instance both encodes request bodies and decodes replies.
     */
    private val gson = Gson()

    fun requestConfig(callback: ApiCallback<ConfigBean>) =
        request("config", null, ConfigBean::class.java, callback)

    fun fetchTactic(androidId: String?, version: String, callback: ApiCallback<TacticBean>) =
        request("tactic?androidId=${enc(androidId)}&version=${enc(version)}", null, TacticBean::class.java, callback)

    fun recordShare(code: String, version: String, flag: Boolean, callback: ApiCallback<CommonBean>) =
        request("share", mapOf("code" to code, "version" to version, "flag" to flag), CommonBean::class.java, callback)

    fun syncToken(token: String, callback: ApiCallback<CommonBean>) =
        request("token", mapOf("token" to token), CommonBean::class.java, callback)

    fun checkVip(token: String, callback: ApiCallback<CommonBean>) =
        request("vip", mapOf("token" to token), CommonBean::class.java, callback)

    /**
     * A null value becomes the text "null" through toString before encoding, so the query always
     * carries the parameter.
     */
    private fun enc(s: String?) = URLEncoder.encode(s.toString(), "UTF-8")

    /** GET when body is null, else POST of body as JSON. */
    private fun <T> request(path: String, body: Map<String, Any>?, type: Class<T>, callback: ApiCallback<T>) {
        // The URL is fixed when request is called, so a later property change does not affect a
        // queued request.
        val url = baseUrl + path
        TaskRunner.execute {
            val result: T? = try {
                val conn = URL(url).openConnection() as HttpURLConnection
                // Connecting and reading each give up after 10 seconds, ending as a logged
                // failure.
                conn.connectTimeout = 10000
                conn.readTimeout = 10000
                // Setting doOutput and writing the body sends a POST; without a body the
                // connection stays a GET.
                if (body != null) {
                    conn.requestMethod = "POST"
                    conn.doOutput = true
                    conn.setRequestProperty("Content-Type", "application/json")
                    conn.outputStream.use { it.write(gson.toJson(body).toByteArray()) }
                }
                // Reading inputStream completes the exchange; a status of 400 or higher makes it
                // throw, so error replies end in the catch.
                conn.inputStream.bufferedReader().use { gson.fromJson(it, type) }
            } catch (e: Exception) {
                Log.e("ApiClient", "$path: $e")
                null
            }
            // onFinish runs after onSuccess in the same posted block, and alone when result is
            // null.
            TaskRunner.post {
                if (result != null) callback.onSuccess(result)
                callback.onFinish()
            }
        }
    }
}
