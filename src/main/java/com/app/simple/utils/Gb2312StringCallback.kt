/*
 * Parses an HTTP response body as text, after buffering the whole body in memory. The charset is
 * the one whose name stringDecrypt returns; stringDecrypt turns character pairs into bytes and
 * then unchains them.
 */
package com.app.simple.utils

import java.io.IOException
import java.nio.charset.Charset
import callback.BaseCallback
import okhttp3.Response
import okhttp3.ResponseBody

abstract class Gb2312StringCallback : BaseCallback<String>() {
    override fun parseNetworkResponse(response: Response, id: Int): String {
        val body: ResponseBody? = response.body
        val contentLength: Long = body!!.contentLength()
        // Bodies over Int.MAX_VALUE bytes cannot fit in one array, so they are rejected before
        // reading. Note that body!! throws when the response has no body.
        if (contentLength > Int.MAX_VALUE) {
            throw IOException("Cannot buffer entire body for content length: $contentLength")
        }
        val bytes: ByteArray = body.source().use { source -> source.readByteArray() }
        val len: Int = bytes.size
        // A content length of -1 means unknown and skips this check. Otherwise, a stream that is
        // shorter or longer than declared is reported as an error rather than returned as partial
        // text.
        if (contentLength != -1L && contentLength != len.toLong()) {
            throw IOException("Content-Length ($contentLength) and stream length ($len) disagree")
        }
        return String(bytes, Charset.forName(stringDecrypt("", 45)))
    }

    companion object {
        fun stringDecrypt(encryptedString: String, method: Int): String {
            var decrypted = ""
            try {
                // Each pair of characters becomes one byte: the first character's index gives the
                // high four bits and the second gives the low four. An odd final character is
                // ignored.
                val bytes = ByteArray(encryptedString.length / 2)
                val chars = encryptedString.toCharArray()
                for (i in bytes.indices) {
                    bytes[i] = (
                            "".indexOf(chars[i * 2]) shl 4 or
                                    "".indexOf(chars[i * 2 + 1])
                            ).toByte()
                }
                val c = (method xor 0x59).toByte()
                bytes[0] = (bytes[0].toInt() xor 0x70).toByte()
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
