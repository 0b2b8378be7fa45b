package com.app.simple.utils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

// Encrypts the parameters the music screens append to a request URL: RC4 (RC4Util) under the app's key, as hex.
public class Shixin {

    // The key is one of the strings the code hides; it stays blank here.
    private final String key = "";

    public String shixin(String data) {
        try {
            // UTF-8 is always supported, so the checked exception cannot arise and is rethrown
            // unchecked; null data gives null.
            return RC4Util.encryRC4String(data, key, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
