/*
 * Implements three callback interfaces, and only adapter item clicks read kind. Activity results
 * always go to AvatarMakeActivity and tab setup always goes to LanzouActivity. Each method casts
 * target to its own type, so an instance works only in the roles that match its target.
 */
package com.app.simple.activity;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.app.simple.base.BaseAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;

/** Forwards item clicks by kind; activity results and tab setup go to fixed targets. */
public final class TabAndResultListener implements BaseAdapter.OnItemClickListener,
        ActivityResultCallback,
        TabLayoutMediator.TabConfigurationStrategy {

    public final int kind;
    public final Object target;

    public TabAndResultListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The raw ActivityResultCallback delivers an Object, which is cast to Uri; a null result
     * passes the cast and reaches the handler as null.
     */
    @Override public final void onActivityResult(Object result) {
        AvatarMakeActivity.handleResultUri((AvatarMakeActivity) target, (Uri) result);
    }

    @Override public final void onClick(View view, Object data, int position) {
        final int k = kind;
        final Object t = target;
        switch (k) {
            case 0:
                ((AvatarTwoActivity$1) t).showDialog(view, (HashMap) data, position);
                return;
            default:
                VideoParseActivity.onVideoItemClick((VideoParseActivity) t, view, (HashMap) data, position);
                return;
        }
    }

    @Override public final void onConfigureTab(TabLayout.Tab tab, int position) {
        ((LanzouActivity) target).bindTab(tab, position);
    }
}
