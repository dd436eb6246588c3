/*
 * Callback contract shared by every ApiClient request, typed by its reply bean.
 */
package com.auto.airtouch.net

/** Called on the main thread: onSuccess with the parsed answer, then onFinish whether or not the request succeeded. */
interface ApiCallback<T> {
    fun onSuccess(result: T)

    fun onFinish()
}
