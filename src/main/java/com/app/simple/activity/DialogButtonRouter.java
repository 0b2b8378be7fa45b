/*
 * A dialog button listener whose selector picks between two activities' selection handlers. It
 * passes along the dialog and the clicked index it receives.
 */
package com.app.simple.activity;

import android.content.DialogInterface;

import com.app.simple.base.BaseActivity;

/** Routes dialog button clicks to one of several activity handlers, picked by the selector. */
public final class DialogButtonRouter implements DialogInterface.OnClickListener {
    public final int selector;
    public final BaseActivity activity;

    public DialogButtonRouter(BaseActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (selector) {
            case 0:
                ((AtlasParseActivity) activity).onAtlasSelected(dialog, which);
                break;
            default:
                ((ShortVideoActivity) activity).onSourceSelected(dialog, which);
                break;
        }
    }
}
