/*
 * Rewrites the URL spans of a TextView's text in place. interceptHyperLink removes each URLSpan
 * and sets a ClickableSpan over the same range with the same flags. Its onClick starts a VIEW
 * intent for the saved url from the Context held since getInstance, which builds a new object on
 * every call.
 */
package com.app.simple.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

// Makes the links of a TextView open from the given screen: each URLSpan becomes a span that starts a VIEW intent there.
public class SpanUtils {
    private final Context context;

    private SpanUtils(Context context) {
        this.context = context;
    }

    public static SpanUtils getInstance(Context context) {
        return new SpanUtils(context);
    }

    public void interceptHyperLink(TextView textView) {
        CharSequence text = textView.getText();
        if (!(text instanceof Spannable)) {
            // Plain text is copied into a SpannableString so that its spans can be replaced.
            text = new SpannableString(text);
        }
        Spannable spannable = (Spannable) text;
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            // Range and flags are read before removeSpan, which detaches the span.
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            int flags = spannable.getSpanFlags(span);
            String url = span.getURL();
            spannable.removeSpan(span);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }, start, end, flags);
        }
        // Needed when a copy was made, so that the view shows the new spans.
        textView.setText(spannable);
    }
}
