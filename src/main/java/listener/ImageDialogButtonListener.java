/*
 * One click listener shared by two dialogs: kind picks the action, and the stored objects and the
 * clicked view go to the matching static handler.
 */
package listener;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.DialogEditBinding;
import com.app.simple.fragment.SniffImageFragment;

import java.util.HashMap;

// Dialog button listener; kind 1 checks and opens the typed link, kind 2 copies a sniffed image's link.
public final class ImageDialogButtonListener implements View.OnClickListener {
    public final Object first;
    public final Object dialog;
    public final Object third;
    public final int kind;

    public ImageDialogButtonListener(Object first, Object dialog, Object third, int kind) {
        this.first = first;
        this.dialog = dialog;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The fields are untyped and cast here by kind. Kind 1 expects an edit binding, an
        // AlertDialog and a Context; any other kind expects a SniffImageFragment, an AlertDialog
        // and a HashMap. A mismatched object throws ClassCastException when the button is clicked.
        switch (kind) {
            case 1:
                ItemOnClick.onOpenUriClickCheck((DialogEditBinding) first, (AlertDialog) dialog, (Context) third, view);
                return;
            default:
                SniffImageFragment.copyUrl((SniffImageFragment) first, (AlertDialog) dialog, (HashMap) third, view);
        }
    }
}
