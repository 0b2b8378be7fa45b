/*
 * Dispatches clicks on an integer id. Only id 0 does anything: it treats the target as a
 * WwCategoryActivity and passes the click to its handleNavigationClick.
 */
package com.app.simple.hide.wowoshequ;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

public final class WwsqClickHandler implements View.OnClickListener {
    public final KeyEvent.Callback target;
    public final int switchId;

    public WwsqClickHandler(KeyEvent.Callback obj, int i) {
        this.switchId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any id other than 0 falls through and the click is ignored.
        switch (this.switchId) {
            case 0:
                // The cast throws if the target is not a WwCategoryActivity.
                WwCategoryActivity tpCate = (WwCategoryActivity) this.target;
                WwCategoryActivity.handleNavigationClick(tpCate, view);
                return;
        }
    }

}
