/*
 * Snaps a RecyclerView so the chosen item's leading edge lines up with the list's padded start.
 * findSnapView picks the item to snap to, and calculateDistanceToFinalSnap turns that item into a
 * scroll offset on each scrollable axis. Both use cached OrientationHelpers that are created on
 * first use. Layout managers other than LinearLayoutManager fall back to LinearSnapHelper's own
 * behaviour.
 */
package com.app.simple.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This snap helper is same as @see{@link LinearSnapHelper},
 * except it snaps to start of the item rather than center
 */
public class StartSnapHelper extends LinearSnapHelper {

    /**
     * Created from the first layout manager passed to getVerticalHelper and reused for every later
     * call; the horizontal field below works the same way.
     */
    @Nullable
    private OrientationHelper mVerticalHelper;
    @Nullable
    private OrientationHelper mHorizontalHelper;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    @NonNull
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // Index 0 holds the horizontal distance and index 1 the vertical one; an axis that cannot
        // scroll keeps 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = this.distanceToStart(targetView, this.getHorizontalHelper(layoutManager));
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = this.distanceToStart(targetView, this.getVerticalHelper(layoutManager));
        }
        return out;
    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        // Positive when the item starts after the padded start and negative when it is partly
        // scrolled past it; for example, a decorated start of 40 with 16 px start padding gives
        // 24.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        @NonNull RecyclerView.LayoutManager lm = layoutManager;
        if (lm instanceof LinearLayoutManager) {
            // The horizontal helper is used whenever the manager scrolls horizontally, and the
            // vertical one otherwise.
            return this.getStartView(layoutManager, layoutManager.canScrollHorizontally() ? this.getHorizontalHelper(layoutManager) : this.getVerticalHelper(layoutManager));
        } else {
            return super.findSnapView(lm);
        }
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (this.mHorizontalHelper == null) {
            this.mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }

        return this.mHorizontalHelper;
    }

    private View getStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            int firstChild = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            boolean isLastItem = ((LinearLayoutManager) layoutManager)
                    .findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
            // A null result means nothing is snapped: either no item is visible, or the last item
            // is fully visible, which keeps the list from snapping back away from its end.
            if (firstChild == -1 || isLastItem) {
                return null;
            } else {
                View child = layoutManager.findViewByPosition(firstChild);
                // Keeps the first visible item while at least half of it is still on screen. With
                // a 200 px item, an end of 120 passes (120 >= 100); an end of 80 fails, and the
                // next item is chosen instead.
                if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2
                        && helper.getDecoratedEnd(child) > 0) {
                    return child;
                } else {
                    if (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition()
                            == layoutManager.getItemCount() - 1) {
                        return null;
                    } else {
                        // The item after the mostly hidden first one becomes the snap target.
                        return layoutManager.findViewByPosition(firstChild + 1);
                    }
                }
            }
        } else {
            return super.findSnapView(layoutManager);
        }
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (this.mVerticalHelper == null) {
            this.mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }

        return this.mVerticalHelper;
    }
}
