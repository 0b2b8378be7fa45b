/*
 * Click handler for buttons inside an AlertDialog; the constructor used fixes the type, so each
 * instance calls either the AvatarDetailsActivity$1 browse action or LuckyWheelActivity's name
 * handling, passing the dialog and the stored payload along with the view.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.databinding.DialogEditBinding;

import java.util.HashMap;

public final class DialogClickListener5 implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final AlertDialog dialog;
    public final Object data;

    /**
     * Sets type 1 and stores the edit dialog's binding as data, so applyNames receives it together
     * with the dialog.
     */
    public DialogClickListener5(LuckyWheelActivity luckyWheelActivity, DialogEditBinding dialogEditBinding, AlertDialog alertDialog) {
        this.type = 1;
        this.owner = luckyWheelActivity;
        this.data = dialogEditBinding;
        this.dialog = alertDialog;
    }

    /**
     * Sets type 0 and stores the item map as data for onBrowseClick.
     */
    public DialogClickListener5(AvatarDetailsActivity$1 owner, AlertDialog alertDialog, HashMap hashMap) {
        this.type = 0;
        this.owner = owner;
        this.dialog = alertDialog;
        this.data = hashMap;
    }

    @Override
    public final void onClick(View view) {
        // Any type other than 0 takes the LuckyWheelActivity path, which is the type 1 set by the
        // first constructor.
        switch (this.type){
            case 0:
                ((AvatarDetailsActivity$1) owner).onBrowseClick(dialog, (HashMap) data, view);
                break;
            default:
                ((LuckyWheelActivity) owner).applyNames((DialogEditBinding) data, dialog, view);
                break;
        }
    }
}
