/*
 * Extracts one response header and passes it on as a one-element array; the body is not read. The
 * header name comes from stringDecrypt, which maps character pairs to bytes and then undoes a byte
 * chain keyed by its method argument.
 */
package com.app.simple.utils

import callback.BaseCallback
import okhttp3.Response
import java.nio.charset.Charset

abstract class LocationCallback : BaseCallback<Array<String?>>() {
    override fun parseNetworkResponse(response: Response, id: Int): Array<String?> {
        // Response.header returns null when the header is missing, so the single entry may be
        // null.
        val responses = arrayOf(
                response.header(stringDecrypt("", 93)),
        )
        return responses
    }

    companion object {
        @JvmStatic
        fun stringDecrypt(encryptedString: String, method: Int): String {
            var decrypted = ""
            try {
                val bytes = ByteArray(encryptedString.length / 2)
                val chars = encryptedString.toCharArray()
                for (i in bytes.indices) {
                    bytes[i] = (
                            "".indexOf(chars[i * 2]) shl 4 or
                                    "".indexOf(chars[i * 2 + 1])
                            ).toByte()
                }
                val c = (method xor 0x25).toByte()
                // Input shorter than two characters leaves bytes empty, so this index throws and
                // the catch block returns an empty string.
                bytes[0] = (bytes[0].toInt() xor 0x79).toByte()
                // Each byte is chained with the previously decoded one.
                for (i in 1 until bytes.size) {
                    bytes[i] = (bytes[i - 1].toInt() xor bytes[i].toInt() xor c.toInt()).toByte()
                }
                decrypted = String(bytes, Charset.forName("UTF-8"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return decrypted
        }
    }
}
