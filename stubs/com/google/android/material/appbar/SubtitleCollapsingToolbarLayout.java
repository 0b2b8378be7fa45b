// Stand-in for SubtitleCollapsingToolbarLayout (com.hendraanggrian.material:collapsingtoolbarlayout-subtitle, not served here): a CollapsingToolbarLayout that draws a subtitle under its title, expanded and collapsed.
package com.google.android.material.appbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.R;
import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.internal.DescendantOffsetUtils;

public class SubtitleCollapsingToolbarLayout extends CollapsingToolbarLayout {

    private final CollapsingTextHelper subtitleHelper;
    private final Rect rect = new Rect();
    private final RectF bounds = new RectF();

    public SubtitleCollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public SubtitleCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        subtitleHelper = new CollapsingTextHelper(this);
        subtitleHelper.setTextSizeInterpolator(collapsingTextHelper.getPositionInterpolator());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SubtitleCollapsingToolbarLayout);
        subtitleHelper.setExpandedTextAppearance(a.getResourceId(R.styleable.SubtitleCollapsingToolbarLayout_expandedSubtitleTextAppearance,
                R.style.TextAppearance_Material3_TitleMedium));
        subtitleHelper.setCollapsedTextAppearance(a.getResourceId(R.styleable.SubtitleCollapsingToolbarLayout_collapsedSubtitleTextAppearance,
                R.style.TextAppearance_Material3_BodyMedium));
        subtitleHelper.setText(a.getText(R.styleable.SubtitleCollapsingToolbarLayout_subtitle));
        a.recycle();
    }

    public void setSubtitle(CharSequence subtitle) {
        subtitleHelper.setText(subtitle);
        requestLayout();
        invalidate();
    }

    public CharSequence getSubtitle() {
        return subtitleHelper.getText();
    }

    private boolean showsSubtitle() {
        return isTitleEnabled() && !TextUtils.isEmpty(subtitleHelper.getText());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!showsSubtitle()) {
            return;
        }
        subtitleHelper.setExpandedTextGravity(getExpandedTitleGravity());
        subtitleHelper.setCollapsedTextGravity(getCollapsedTitleGravity());
        // Expanded: the subtitle takes the bottom of the title area and the title sits on top of it.
        boolean rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int l = rtl ? getExpandedTitleMarginEnd() : getExpandedTitleMarginStart();
        int r = getWidth() - (rtl ? getExpandedTitleMarginStart() : getExpandedTitleMarginEnd());
        int b = getHeight() - getExpandedTitleMarginBottom();
        int subtitleHeight = (int) Math.ceil(subtitleHelper.getExpandedTextFullHeight());
        collapsingTextHelper.setExpandedBounds(l, getExpandedTitleMarginTop(), r, b - subtitleHeight);
        subtitleHelper.setExpandedBounds(l, b - subtitleHeight, r, b);
        // Collapsed: title and subtitle share the toolbar's title area, one above the other.
        Toolbar toolbar = null;
        for (int i = 0; i < getChildCount() && toolbar == null; i++) {
            if (getChildAt(i) instanceof Toolbar) {
                toolbar = (Toolbar) getChildAt(i);
            }
        }
        if (toolbar != null) {
            collapsingTextHelper.getCollapsedTextActualBounds(bounds, getWidth(), Gravity.START);
            float cl = bounds.left;
            float cr = bounds.right;
            collapsingTextHelper.getCollapsedTextActualBounds(bounds, getWidth(), Gravity.END);
            cl = Math.min(cl, bounds.left);
            cr = Math.max(cr, bounds.right);
            DescendantOffsetUtils.getDescendantRect(this, toolbar, rect);
            int maxOffset = getMaxOffsetForPinChild(toolbar);
            float center = (rect.top + maxOffset + toolbar.getTitleMarginTop() + rect.bottom + maxOffset - toolbar.getTitleMarginBottom()) / 2f;
            float titleHeight = collapsingTextHelper.getCollapsedTextHeight();
            float collapsedSubtitleHeight = subtitleHelper.getCollapsedTextHeight();
            int y0 = Math.round(center - (titleHeight + collapsedSubtitleHeight) / 2);
            int y1 = Math.round(y0 + titleHeight);
            collapsingTextHelper.setCollapsedBounds(Math.round(cl), y0, Math.round(cr), y1);
            subtitleHelper.setCollapsedBounds(Math.round(cl), y1, Math.round(cr), Math.round(y1 + collapsedSubtitleHeight));
        }
        collapsingTextHelper.recalculate();
        subtitleHelper.recalculate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (showsSubtitle()) {
            subtitleHelper.setExpansionFraction(collapsingTextHelper.getExpansionFraction());
            subtitleHelper.draw(canvas);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (subtitleHelper != null && subtitleHelper.setState(getDrawableState())) {
            invalidate();
        }
    }
}
