/*
 * A click listener for drawer popups that carries five TextViews and forwards them, in constructor
 * order, with the clicked view to one of two popup handlers. Selector 0 sends them to
 * PlayerActivity.CustomDrawerPopupView, and any other value sends them to
 * VideoParseActivity.CustomDrawerPopupView1.
 */
package com.app.simple.activity;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;

/**
 * Click listener shared by two drawer popups; the selector picks which popup handles
 * the click.
 */
public final class DrawerPopupClickListener2 implements View.OnClickListener {
    public final int selector;
    /**
     * Declared as the library DrawerPopupView but cast in onClick to the subclass the selector
     * names, so a mismatch throws ClassCastException.
     */
    public final DrawerPopupView drawer;
    /**
     * The five text views are passed by position. Swapping constructor arguments changes which
     * view each handler treats as which.
     */
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;

    public DrawerPopupClickListener2(DrawerPopupView drawer, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, int selector) {
        this.selector = selector;
        this.drawer = drawer;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                ((PlayerActivity.CustomDrawerPopupView) drawer).selectSpeedNormal(firstText, secondText, thirdText, fourthText, fifthText, view);
                break;
            default:
                VideoParseActivity.CustomDrawerPopupView1.applyScaleOriginal((VideoParseActivity.CustomDrawerPopupView1) drawer, firstText, secondText, thirdText, fourthText, fifthText, view);
                break;
        }
    }
}
