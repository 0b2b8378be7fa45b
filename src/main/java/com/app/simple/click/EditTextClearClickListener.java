/*
 * Click listener switching on kind. Kind 0 passes the target as an AlertDialog to
 * ItemOnClick.dismissDialogClickB, and kind 1 calls openCategoryFourth on the target as a
 * WwsqActivity. Any other kind leaves the click unhandled, and the target is cast only in the case
 * that uses it.
 */
package com.app.simple.click;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.hide.wowoshequ.WwsqActivity;

public final class EditTextClearClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public EditTextClearClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ItemOnClick.dismissDialogClickB((AlertDialog) target, v);
                break;
            case 1:
                ((WwsqActivity) target).openCategoryFourth(v);
                break;
        }
    }
}
