/*
 * Click listener holding two objects whose meaning depends on type. first is the object that
 * handles the click, and second is its data: a String for type 0, a HashMap for type 1 and a
 * parser.ParseResult otherwise.
 */
package com.app.simple.activity;

import android.view.View;

import java.util.HashMap;

public final class ObjectClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final int type;

    public ObjectClickListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        // The local names are swapped: obj is the second constructor argument and obj2 the first.
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                BrainsResponseCallback.showDecodedTextOnClick((BrainsResponseCallback) obj2, (String) obj, view);
                return;
            case 1:
                MusicKgActivity$6.onItemAction((MusicKgActivity$6) obj2, (HashMap) obj, view);
                return;
            default:
                VideoParseActivity$2.copyPlayUrl((VideoParseActivity$2) obj2, (parser.ParseResult) obj, view);
                return;
        }
    }
}
