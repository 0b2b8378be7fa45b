/*
 * Handles a click inside a DrawerPopupView by passing five text views and the clicked view to a
 * handler for the popup subclass chosen by type. Type 0 calls selectSpeed125 on a PlayerActivity
 * drawer. Any other type calls the static applyScaleMatchParent for a VideoParseActivity drawer,
 * so popupView must match that class.
 */
package com.app.simple.activity;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;

/**
 * 按 type 分派的抽屉弹窗点击监听
 */
public final class DrawerClickListener implements View.OnClickListener {

    public final int type;
    public final DrawerPopupView popupView;
    /**
     * All five are handed on in this order to whichever handler runs, so the handler receives them
     * in the order they were passed to the constructor.
     */
    public final TextView textView1, textView2, textView3, textView4, textView5;

    public DrawerClickListener(DrawerPopupView popupView, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, int type) {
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

        switch (this.type) {

            case 0:
                ((PlayerActivity.CustomDrawerPopupView) popupView).selectSpeed125(textView1, textView2, textView3, textView4, textView5, view);
                return;

            default:
                VideoParseActivity.CustomDrawerPopupView1.applyScaleMatchParent((VideoParseActivity.CustomDrawerPopupView1) popupView, textView1, textView2, textView3, textView4, textView5, view);
        }
    }
}
