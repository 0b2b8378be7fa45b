/*
 * Gson type token for a string-keyed HashMap, used by SgameQueryCopyCallbackA to reparse the
 * nested object.
 */
package com.app.simple.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class SgameQueryMapTypeA2 extends TypeToken<HashMap<String, Object>> {


    final SgameQueryCopyCallbackA parent;

    public SgameQueryMapTypeA2(SgameQueryCopyCallbackA parent) {
        super();
        this.parent = parent;
    }
}
