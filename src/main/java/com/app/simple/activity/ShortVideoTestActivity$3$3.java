/*
 * Gson type token for ArrayList<String>, used to read the list whose first entry prefixes every
 * image.
 */
package com.app.simple.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ShortVideoTestActivity$3$3 extends TypeToken<ArrayList<String>> {
    final ShortVideoTestActivity$3 outer;
    public ShortVideoTestActivity$3$3(ShortVideoTestActivity$3 his) {
        this.outer = his;
    }
}
