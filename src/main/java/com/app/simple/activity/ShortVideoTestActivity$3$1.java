/*
 * Gson type token for HashMap<String, Object>, used to parse the top-level JSON atlas reply.
 */
package com.app.simple.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class ShortVideoTestActivity$3$1 extends TypeToken<HashMap<String, Object>> {
    final ShortVideoTestActivity$3 outer;
    public ShortVideoTestActivity$3$1(ShortVideoTestActivity$3 his) {
        this.outer = his;
    }
}
