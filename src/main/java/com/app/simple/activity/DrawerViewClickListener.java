/*
 * Sends a click inside a drawer popup to one of two drawer handlers, chosen by the type fixed at
 * construction, handing over five text views and the clicked view.
 */
package com.app.simple.activity;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;

public final class DrawerViewClickListener implements View.OnClickListener {
    public final int type;
    public final DrawerPopupView drawer;
    /**
     * The five text views reach the handler in constructor order, unchanged; which one means what
     * is up to the handler.
     */
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;

    public DrawerViewClickListener(DrawerPopupView drawerPopupView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, int i) {
        this.type = i;
        this.drawer = drawerPopupView;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
        this.fifthText = textView5;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            // 0 calls selectSpeed15 on the PlayerActivity drawer; the drawer passed in must be
            // that class or the cast throws.
            case 0:
                ((PlayerActivity.CustomDrawerPopupView) this.drawer).selectSpeed15(this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, view);
                return;
            // Every other type calls the static applyScaleCenterCrop, which takes the drawer as
            // its first argument.
            default:
                VideoParseActivity.CustomDrawerPopupView1.applyScaleCenterCrop((VideoParseActivity.CustomDrawerPopupView1) this.drawer, this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, view);
                return;
        }
    }
}
