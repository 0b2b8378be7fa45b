/*
 * Routes an editor action from a text field to the search handler of one of two activities, chosen
 * by the type fixed at construction.
 */
package com.app.simple.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.app.simple.base.BaseActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int type;
    public final BaseActivity activity;

    public EditorActionListener(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The handler's boolean is returned unchanged, so it alone decides whether the editor
        // action counts as consumed.
        switch (this.type) {
            case 0:
                return GameSearchActivity.handleEditorAction((GameSearchActivity) this.activity, textView, i, keyEvent);
            // Every type other than 0 is treated as an IconSearchActivity.
            default:
                return IconSearchActivity.invokeEditorAction((IconSearchActivity) this.activity, textView, i, keyEvent);
        }
    }
}
