/*
 * Captures HashMap<String, Object> as a runtime Type so Gson can parse a JSON object into a map.
 */
package com.app.simple.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class FirstActivity$2$4 extends TypeToken<HashMap<String, Object>> {
  final FirstActivity$2 owner;

  public FirstActivity$2$4(FirstActivity$2 owner) {
    super();
    this.owner = owner;
  }
}
