/*
 * Sends a click to one of eleven handlers chosen by the selector set at construction, casting
 * target at click time to the type that case expects. Selectors 0 to 9 have cases, and every other
 * value falls to VideoParseActivity's back handler. target for selector 0 is a
 * MusicSearchActivity$5, and for selector 6 it is an AlertDialog.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** Routes clicks to one of several activity handlers, picked by the selector. */
public final class SecondaryActivityClickRouter implements View.OnClickListener {
    public final int selector;
    public final Object target;

    public SecondaryActivityClickRouter(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                MusicSearchActivity$5.forwardDownloadCard((MusicSearchActivity$5) target, view);
                break;
            case 1:
                ((AtlasParseActivity) target).onPasteClick(view);
                break;
            case 2:
                ((AvatarTwoActivity) target).onNavigationClick(view);
                break;
            case 3:
                ((DrawActivity) target).onRedoClicked(view);
                break;
            case 4:
                FontSizeActivity.requestWriteSettings((FontSizeActivity) target, view);
                break;
            case 5:
                ((JsonFormatActivity) target).formatInput(view);
                break;
            case 6:
                // Selector 6 expects the AlertDialog itself as target.
                LuckyWheelActivity.dismissDialog((AlertDialog) target, view);
                break;
            case 7:
                MusicKgActivity.onSearchClick((MusicKgActivity) target, view);
                break;
            case 8:
                RelationActivity.onRelationClick((RelationActivity) target, view);
                break;
            case 9:
                ((ShortVideoActivity) target).pasteFromClipboard(view);
                break;
            // Catches 10 and any unlisted selector, so a wrong value throws ClassCastException
            // unless target is a VideoParseActivity.
            default:
                VideoParseActivity.onBackClick((VideoParseActivity) target, view);
                break;
        }
    }
}
