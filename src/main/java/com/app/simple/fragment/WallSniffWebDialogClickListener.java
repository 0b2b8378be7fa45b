package com.app.simple.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.Serializable;
import java.util.HashMap;

/** Dialog click handler carrying data: kind 0 goes to the wall (map data), any other kind to the web sniff screen (string data). */
public final class WallSniffWebDialogClickListener implements View.OnClickListener {
    /**
     * 0 pairs a WallFragment$1 host with HashMap data. Every other value pairs a SniffWebFragment
     * with String data.
     */
    public final int kind;
    public final Object host;
    public final AlertDialog dialog;
    /**
     * Declared Serializable so it can hold either a HashMap or a String.
     */
    public final Serializable data;

    public WallSniffWebDialogClickListener(Object host, AlertDialog dialog, Serializable data, int kind) {
        this.kind = kind;
        this.host = host;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // Host and data are cast separately, so both must match kind.
        switch (kind) {
            case 0:
                ((WallFragment.WallTwoCallback) host).openBrowser(dialog, (HashMap) data, view);
                break;
            default:
                ((SniffWebFragment) host).onDialogItemClick(dialog, (String) data, view);
                break;
        }
    }
}
