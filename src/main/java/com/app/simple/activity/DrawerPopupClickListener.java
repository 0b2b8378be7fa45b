/*
 * Handles a click inside a drawer popup by passing five TextViews and the clicked view to a
 * handler on the popup. Type chooses which popup class the stored popup is cast to. The handler
 * receives the TextViews in the same positional order given to the constructor, so that order is
 * how it tells them apart.
 */
package com.app.simple.activity;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;

public final class DrawerPopupClickListener implements View.OnClickListener {
    /**
     * Only 0 gets the PlayerActivity popup branch, and every other value uses the
     * VideoParseActivity popup.
     */
    public final int type;

    /**
     * Must be a PlayerActivity.CustomDrawerPopupView for type 0 or a
     * VideoParseActivity.CustomDrawerPopupView1 otherwise. Any other class throws
     * ClassCastException on click.
     */
    public final DrawerPopupView popupView;

    /**
     * The five TextViews carry no labels of their own, and each handler relies on their position,
     * so callers must keep the same order.
     */
    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    /**
     * Type comes last among the arguments, after the five positional TextViews.
     */
    public DrawerPopupClickListener(DrawerPopupView popupView, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, int type) {
        this.type = type;
        this.popupView = popupView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }

    @Override
    public final void onClick(View view) {
        // type picks which drawer popup handles the click
        switch (this.type) {
            case 0:
                ((PlayerActivity.CustomDrawerPopupView) this.popupView).selectSpeed075(this.textView1, this.textView2, this.textView3, this.textView4, this.textView5, view);
                break;
            default:
                VideoParseActivity.CustomDrawerPopupView1.applyScale16To9((VideoParseActivity.CustomDrawerPopupView1) this.popupView, this.textView1, this.textView2, this.textView3, this.textView4, this.textView5, view);
                break;
        }
    }
}
