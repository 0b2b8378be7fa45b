package com.app.simple.activity;

import android.view.View;

import java.util.HashMap;

import callback.StringCallback;

// The list callback of AvatarOneActivity, named so that its item listeners can reach it.
abstract class AvatarOneActivity$1 extends StringCallback {
    abstract void openDetail(View view, HashMap map, int i);
}
