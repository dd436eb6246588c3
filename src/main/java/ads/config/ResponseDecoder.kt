/*
 * Turns a config server reply back into JSON text: it Base64-decodes the reply, XORs each byte
 * with the key repeated cyclically, then reads the bytes as UTF-8.
 */
package ads.config

import android.util.Base64

/**
 * The config server answers Base64 of the JSON XOR-ed with [AdHttpUtil.configKey].
 */
object ResponseDecoder {
    fun decode(text: String): String {
        val bytes = Base64.decode(text, Base64.DEFAULT)
        val key = AdHttpUtil.configKey.toByteArray()
        for (i in bytes.indices) {
            // Byte i uses key byte i mod key size, so a 3-byte key is applied as bytes 0, 1, 2, 0,
            // 1, 2 and so on.
            bytes[i] = (bytes[i].toInt() xor key[i % key.size].toInt()).toByte()
        }
        return String(bytes, Charsets.UTF_8)
    }
}
