package com.app.simple.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

/** Dialog click handler carrying data: kind 0 goes to the Vxat APK dialog, any other kind to the video sniff screen. */
public final class VxatSniffDialogClickListener implements View.OnClickListener {
    /**
     * 0 expects host and data to be a VxatApkFragment$1$1 and a String[]. Every other value
     * expects a SniffVideoFragment and a HashMap.
     */
    public final int kind;
    public final Object host;
    public final AlertDialog dialog;
    /**
     * Left as Object because the two paths need unrelated types, a String[] and a HashMap.
     */
    public final Object data;

    public VxatSniffDialogClickListener(Object host, AlertDialog dialog, Object data, int kind) {
        this.kind = kind;
        this.host = host;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // Any mismatch between kind, host and data throws ClassCastException on click.
        switch (kind) {
            case 0:
                VxatApkDetailCallback.openBrowser((VxatApkDetailCallback) host, dialog, (String[]) data, view);
                break;
            default:
                SniffVideoFragment.openBrowser((SniffVideoFragment) host, dialog, (HashMap) data, view);
                break;
        }
    }
}
