/*
 * Editor action listener that routes IME actions to ImageActivity for kind 0 or to SniffActivity
 * for any other kind, returning that handler's result as whether the action was consumed.
 */
package com.app.simple;

import android.view.KeyEvent;
import android.widget.TextView;

import com.app.simple.base.BaseActivity;

public final class EditorActionRouter implements TextView.OnEditorActionListener {
    public final int kind;
    public final BaseActivity activity;

    /**
     * activity must be the subclass that kind selects, or the cast fails.
     */
    public EditorActionRouter(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
        switch (kind) {
            case 0:
                return ImageActivity.onEditorAction((ImageActivity) activity, view, i, keyEvent);
            default:
                return SniffActivity.onEditorAction((SniffActivity) activity, view, i, keyEvent);
        }
    }
}
