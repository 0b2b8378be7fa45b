/*
 * Handles the reply for the hero list. It ends the pull-to-refresh, parses the body with the
 * activity's LIST_TYPE and shows the entries through SgameQueryAdapter. handleItemClick passes a
 * tapped hero's map to the activity's showSkins, which is the step from the hero list to that
 * hero's skins.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.adapter.SgameQueryAdapter;
import com.app.simple.base.BaseAdapter;
import com.google.gson.JsonSyntaxException;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import callback.StringCallback;
import okhttp3.Call;

// 英雄列表回调：点英雄打开其皮肤
class SgameImageActivity$1 extends StringCallback {

    final SgameImageActivity activity;

    SgameImageActivity$1(SgameImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.binding.srl.finishRefresh(false);
    }

    @Override
    public void onResponse(String response, int id) {
        // The refresh is marked successful before parsing, so a body that fails to parse still
        // ends the spinner as a success and leaves the old list on screen.
        activity.binding.srl.finishRefresh(true);
        try {
            ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(response, SgameImageActivity.LIST_TYPE);
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new SgameQueryAdapter(list);
            adapter.setOnItemClickListener(new MultiActionListener(1, this));
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry that takes the callback as its first argument, so code holding only the
     * callback can reach the activity it keeps.
     */
    public static void handleItemClick(SgameImageActivity$1 callback, View view, HashMap map, int position) {
        callback.activity.showSkins(map);
    }
}
