/*
 * Gson type token for a string-keyed HashMap, used by SgameQueryCopyCallbackA to parse the outer
 * reply.
 */
package com.app.simple.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class SgameQueryMapTypeA1 extends TypeToken<HashMap<String, Object>> {


    final SgameQueryCopyCallbackA parent;

    public SgameQueryMapTypeA1(SgameQueryCopyCallbackA parent) {
        super();
        this.parent = parent;
    }
}
