package com.app.simple.utils;

import java.io.UnsupportedEncodingException;

// Decrypts the remote config the start screen receives: hex RC4 cipher text under the given key and charset (RC4Util).
public class QQ1602965165 {

    /**
     * Null data or key gives null; odd-length or non-hex data throws IllegalArgumentException.
     */
    public static String shixin(String data, String key, String charset) throws UnsupportedEncodingException {
        return RC4Util.decryRC4(data, key, charset);
    }
}
