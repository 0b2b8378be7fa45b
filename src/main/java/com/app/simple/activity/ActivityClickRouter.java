/*
 * Dispatches one View click to one of ten handlers in different activities. The int selector fixed
 * at construction picks the handler, and target is cast at click time to the type that case
 * expects. Selectors 0 through 8 each have a case, and every other value goes to
 * VideoParseActivity.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** Routes clicks to one of several activity handlers, picked by the selector. */
public final class ActivityClickRouter implements View.OnClickListener {
    public final int selector;
    /**
     * target must match the type its case casts to, or onClick throws ClassCastException. For
     * selector 2 it is the AlertDialog itself, not an activity.
     */
    public final Object target;

    public ActivityClickRouter(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                ((DrawActivity) target).onEraserClicked(view);
                break;
            case 1:
                FontSizeActivity.resetFontSize((FontSizeActivity) target, view);
                break;
            case 2:
                HomeActivity.closeDialog((AlertDialog) target, view);
                break;
            case 3:
                LedActivity.onShowClick((LedActivity) target, view);
                break;
            case 4:
                ((MiniEnglishActivity) target).resetInput(view);
                break;
            case 5:
                PictureColorMakeActivity.onNavigateBack((PictureColorMakeActivity) target, view);
                break;
            case 6:
                PictureHideActivity.onSelectClick((PictureHideActivity) target, view);
                break;
            case 7:
                ((ShortVideoTestActivity) target).paste(view);
                break;
            case 8:
                TaskActivity.handleBackClick((TaskActivity) target, view);
                break;
            // Catches 9 and any unlisted selector, so an out-of-range value still casts target to
            // VideoParseActivity.
            default:
                VideoParseActivity.showProportionDrawer((VideoParseActivity) target, view);
                break;
        }
    }
}
