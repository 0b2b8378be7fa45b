/*
 * Keeps an owner, an AlertDialog and a HashMap item captured at construction. On a click it passes
 * all three plus the view to one of three handlers selected by mode. Modes 0 and 1 are matched,
 * and any other value reaches the ShortVideoTestActivity default. The constructor takes mode last,
 * unlike the sibling routers.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

/**
 * Forwards dialog button clicks, together with the dialog and its item, to a static
 * handler chosen by {@code mode}.
 */
public final class DialogClickRouter implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final AlertDialog dialog;
    public final HashMap map;

    public DialogClickRouter(Object owner, AlertDialog dialog, HashMap map, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.dialog = dialog;
        this.map = map;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: ((PictureBingActivity$1) owner).openInBrowser(dialog, map, view); break;
            case 1: WallpaperTwoActivity$2.dispatchOpenInBrowser((WallpaperTwoActivity$2) owner, dialog, map, view); break;
            default: ((ShortVideoTestActivity) owner).downloadMedia(dialog, map, view); break;
        }
    }
}
