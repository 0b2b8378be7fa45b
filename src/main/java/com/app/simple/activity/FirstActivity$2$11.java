/*
 * Captures ArrayList<HashMap<String, Object>> as a runtime Type so Gson parses a JSON array into a
 * list of maps.
 */
package com.app.simple.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class FirstActivity$2$11 extends TypeToken<ArrayList<HashMap<String, Object>>> {
  final FirstActivity$2 owner;

  public FirstActivity$2$11(FirstActivity$2 owner) {
    super();
    this.owner = owner;
  }
}
