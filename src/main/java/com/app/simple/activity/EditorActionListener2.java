/*
 * Passes a TextView editor action to an activity handler and returns that handler's boolean
 * unchanged; Android reads it as whether the action was consumed. Kind 0 goes to
 * AbbreviationActivity's static handler, and every other kind casts the activity to
 * WebCodeActivity.
 */
package com.app.simple.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.app.simple.base.BaseActivity;

/** Forwards editor actions to one of two activities, selected by kind. */
public final class EditorActionListener2 implements TextView.OnEditorActionListener {

    public final int kind;
    public final BaseActivity activity;

    public EditorActionListener2(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        final int k = kind;
        final BaseActivity a = activity;
        switch (k) {
            case 0:
                return AbbreviationActivity.handleEditorAction((AbbreviationActivity) a, view, actionId, event);
            default:
                return ((WebCodeActivity) a).handleEditorAction(view, actionId, event);
        }
    }
}
