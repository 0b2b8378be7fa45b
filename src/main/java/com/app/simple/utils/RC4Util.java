/*
 * Runs RC4 on byte arrays and converts between those bytes and hex text. rc4 builds a fresh
 * 256-entry state on each call, so no state is shared between calls and one key always gives the
 * same stream. Because XOR with that stream is its own inverse, the same rc4 serves both
 * directions.
 */
package com.app.simple.utils;

import java.io.UnsupportedEncodingException;

// RC4 with a text key: encryRC4String gives the cipher bytes of data (in charset) as lowercase hex; decryRC4 reverses it.
public class RC4Util {

    public static String encryRC4String(String data, String key, String charset) throws UnsupportedEncodingException {
        if (data == null || key == null) {
            return null;
        }
        byte[] cipher = rc4(data.getBytes(charset), key.getBytes(charset));
        StringBuilder hex = new StringBuilder(cipher.length * 2);
        for (byte b : cipher) {
            // Masking with 0xf drops the sign of negative bytes, so byte -1 gives "ff", high
            // nibble first.
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }

    public static String decryRC4(String data, String key, String charset) throws UnsupportedEncodingException {
        if (data == null || key == null) {
            return null;
        }
        if (data.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        byte[] cipher = new byte[data.length() / 2];
        for (int i = 0; i < cipher.length; i++) {
            // Character.digit returns -1 for a non-hex char, which is caught just below; upper-
            // and lower-case digits both parse.
            int high = Character.digit(data.charAt(i * 2), 16);
            int low = Character.digit(data.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not hex");
            }
            cipher[i] = (byte) ((high << 4) | low);
        }
        return new String(rc4(cipher, key.getBytes(charset)), charset);
    }

    private static byte[] rc4(byte[] input, byte[] key) {
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            // Key scheduling: key bytes are read unsigned and repeat cyclically, and the length
            // check avoids a modulo by zero.
            j = (j + s[i] + (key.length == 0 ? 0 : key[i % key.length] & 0xff)) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] output = new byte[input.length];
        for (int n = 0, i = 0, j = 0; n < input.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            // Each output byte is the input XORed with the next keystream byte.
            output[n] = (byte) (input[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return output;
    }
}
