/*
 * Gson type token for a list of string-keyed maps, keeping its generics.
 */
package com.app.movie.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class ListType extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
