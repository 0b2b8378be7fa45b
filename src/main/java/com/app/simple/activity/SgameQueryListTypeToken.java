/*
 * Gson type token for a list of string-keyed maps, so SgameQueryResponseCallback can parse the
 * reply into adapter rows.
 */
package com.app.simple.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class SgameQueryListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {


    final SgameQueryResponseCallback owner;

    public SgameQueryListTypeToken(SgameQueryResponseCallback owner) {
        super();
        this.owner = owner;
    }
}
