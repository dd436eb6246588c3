package com.auto.airtouch.util

import android.content.Context
import android.content.SharedPreferences
import com.auto.airtouch.App

/**
 * The app's key-value store (SharedPreferences). get and put are typed by the default or the value:
 * Boolean, Int, Long, Float, else String.
 */
object EventTracker {

    private val sp: SharedPreferences
        get() = App.instance.getSharedPreferences("airtouch", Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T = with(sp) {
        when (default) {
            is Boolean -> getBoolean(key, default)
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is Float -> getFloat(key, default)
            else -> getString(key, default as String?)
        } as T
    }

    fun <T> put(key: String, value: T) = edit(key, value).apply()

    /** Like put, but written to storage before it returns. */
    fun <T> commit(key: String, value: T) {
        edit(key, value).commit()
    }

    fun getString(key: String, default: String): String = get(key, default)

    fun putString(key: String, value: String) = put(key, value)

    /** Toggles item ("name;") in the ";"-joined list under key: appended when absent, removed when present. */
    fun track(key: String, item: String) {
        val list = get(key, "").split(";").filter { it.isNotEmpty() }.toMutableList()
        val name = item.trimEnd(';')
        if (!list.remove(name)) list.add(name)
        put(key, list.joinToString("") { "$it;" })
    }

    private fun <T> edit(key: String, value: T): SharedPreferences.Editor = sp.edit().apply {
        when (value) {
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            else -> putString(key, value?.toString())
        }
    }
}
