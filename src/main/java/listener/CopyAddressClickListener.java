/*
 * Holds the dialog, context and address captured when the dialog is built, and forwards them with
 * the clicked view to Utils.onCopyPositiveClick, which does the copying.
 */
package listener;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.utils.Utils;

// The copy dialog's positive button: copies the address.
public final class CopyAddressClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Context context;
    public final String address;
    public final int kind;

    public CopyAddressClickListener(AlertDialog dialog, Context context, String address, int kind) {
        this.dialog = dialog;
        this.context = context;
        this.address = address;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Utils.onCopyPositiveClick(dialog, context, address, view);
    }
}
