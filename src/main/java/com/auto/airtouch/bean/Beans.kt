/*
 * Data holders for picked apps and server replies; CommonBean is the plain yes or no reply to
 * share, token and VIP calls.
 */
package com.auto.airtouch.bean

/** An app the user can pick: its package and its label. */
data class AppBean(val pkg: String, val name: String)

/** The app config: every value a string, read by manager.ConfigManager. */
data class ConfigBean(val data: HashMap<String, String>)

data class CommonBean(val code: Int, val data: Boolean)

/** The server's answer to a tactic request: code 0 when data holds the device's token and tactic code. */
data class TacticBean(val code: Int, val data: Data) {
    data class Data(val token: String, val tactic: String)
}
