/*
 * Routes a view click to one of ten targets picked by the mode fixed at construction, casting the
 * shared owner to the type that target needs. Modes 0 to 8 have their own cases, and any other
 * value, negative or above 8, falls to the SgameInfoActivity default. A mismatched mode and owner
 * fail with ClassCastException only when the click arrives.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Forwards clicks to a static handler chosen by {@code mode}.
 */
public final class ActivityClickRouter2 implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public ActivityClickRouter2(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: FirstActivity.finishAffinityOnClick((FirstActivity) owner, view); break;
            case 1: GameSearchActivity.handleNavigationClick((GameSearchActivity) owner, view); break;
            case 2: IconSearchActivity.invokeNavigationClick((IconSearchActivity) owner, view); break;
            // For mode 3 the owner is the dialog itself; the clicked view is ignored.
            case 3: ((AlertDialog) owner).dismiss(); break;
            case 4: MorseActivity.onEncodeClick((MorseActivity) owner, view); break;
            case 5: ((NewsActivity) owner).onBackPressed(); break;
            case 6: PictureClarityActivity.onClarityClick((PictureClarityActivity) owner, view); break;
            case 7: PictureCompressActivity.onCompressClick((PictureCompressActivity) owner, view); break;
            case 8: PlacardActivity.invokeNavigateBack((PlacardActivity) owner, view); break;
            default: ((SgameInfoActivity) owner).goBack(view); break;
        }
    }
}
