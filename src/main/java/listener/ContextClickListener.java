/*
 * Click listener that passes its stored context and the clicked view to
 * Utils.openConfigLinkFallback, which opens the link.
 */
package listener;

import android.content.Context;
import android.view.View;

import com.app.simple.utils.Utils;

// The unlock dialog's neutral button: opens the configured link.
public final class ContextClickListener implements View.OnClickListener {
    public final int kind;
    public final Context context;

    public ContextClickListener(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Utils.openConfigLinkFallback(context, view);
    }
}
