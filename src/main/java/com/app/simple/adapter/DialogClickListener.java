/*
 * Forwards a click to one of two handlers picked by an integer tag. Type 0 passes an item binding
 * and its HashMap to HomeTwoAdapter, and any other type passes a task-edit dialog binding, a
 * Context and the AlertDialog to Utils. The three Object fields hold different classes for each
 * tag and are cast only inside onClick.
 */
package com.app.simple.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.databinding.DialogEditTaskBinding;
import com.app.simple.databinding.ItemHomeTwoBinding;
import com.app.simple.utils.Utils;

import java.util.HashMap;

public final class DialogClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object target;
    public final Object extra;
    public final int type;

    public DialogClickListener(Object owner, Object target, Object extra, int type) {
        this.type = type;
        this.owner = owner;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ((HomeTwoAdapter) owner).onBindViewClick((ItemHomeTwoBinding) target, (HashMap) extra, view);
                break;
            }
            // On this path owner, not target, carries the binding, so callers must order the
            // constructor arguments differently for each tag.
            default: {
                Utils.onShiXinConfirmClick((DialogEditTaskBinding) owner, (Context) target, (AlertDialog) extra, view);
                break;
            }
        }
    }
}
