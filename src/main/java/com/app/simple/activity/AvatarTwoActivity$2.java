package com.app.simple.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

// The first-page callback of AvatarTwoActivity; the actions of AvatarTwoActivity$1 plus its dialog setup.
abstract class AvatarTwoActivity$2 extends AvatarTwoActivity$1 {
    abstract void onDialogShow(AlertDialog dialog, HashMap<String, Object> item, DialogInterface dialogInterface);
}
