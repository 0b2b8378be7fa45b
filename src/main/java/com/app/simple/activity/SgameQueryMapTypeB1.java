/*
 * Gson type token for a string-keyed HashMap, used by SgameQueryCopyCallbackB to parse the outer
 * reply.
 */
package com.app.simple.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class SgameQueryMapTypeB1 extends TypeToken<HashMap<String, Object>> {


    final SgameQueryCopyCallbackB parent;

    public SgameQueryMapTypeB1(SgameQueryCopyCallbackB parent) {
        super();
        this.parent = parent;
    }
}
