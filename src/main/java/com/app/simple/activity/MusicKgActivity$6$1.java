package com.app.simple.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicKgActivity$6$1 extends TypeToken<HashMap<String, Object>> {
    final MusicKgActivity$6 callback;

    public MusicKgActivity$6$1(MusicKgActivity$6 callback) {
        this.callback = callback;
    }
}
