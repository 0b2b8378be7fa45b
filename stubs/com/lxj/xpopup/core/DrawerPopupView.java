// Stand-in for XPopup's DrawerPopupView (not served here): a full-height panel that slides in from popupInfo.popupPosition over a dimmed screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import popup.PopupPosition;

public abstract class DrawerPopupView extends BasePopupView {

    private View drawer;

    public DrawerPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        setBackgroundColor(0x7F000000);
        setOnClickListener(v -> dismiss());
        drawer = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(drawer.getLayoutParams());
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        drawer.setClickable(true);
        addView(drawer, params);
    }

    @Override
    protected void doShowAnimation() {
        boolean right = popupInfo.popupPosition == PopupPosition.Right;
        ((FrameLayout.LayoutParams) drawer.getLayoutParams()).gravity = right ? Gravity.END : Gravity.START;
        drawer.setVisibility(View.INVISIBLE);
        drawer.requestLayout();
        drawer.post(() -> {
            drawer.setTranslationX(right ? drawer.getWidth() : -drawer.getWidth());
            drawer.setVisibility(View.VISIBLE);
            drawer.animate().translationX(0).setDuration(250).start();
        });
    }
}
