/*
 * Handles the reply to the category request. It dismisses the shared loading dialog on either
 * outcome, then turns the JSON reply into one tab per category. The body is parsed as a map, a
 * nested object is taken from it by serialising that value and parsing it again, and a list of
 * category maps is taken from the nested object in the same way. Each category adds its label to
 * strings and a XjListFragment with a Bundle argument to fragments, at matching indices, and
 * configureTab depends on this when the tabs get their text.
 */
package com.app.simple.hide.xiangjiao;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.adapter.ViewPager2Adapter;
import com.app.simple.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import callback.StringCallback;
import okhttp3.Call;

// Reply of XjCategoryActivity's category request: one XjListFragment tab per category
class XjCategoryActivity$1 extends StringCallback {

    /**
     * The activity whose pager and tab bar are filled; the callback holds it for as long as the
     * request is pending.
     */
    final XjCategoryActivity activity;
    /**
     * fragments and strings grow together in the loop, so index i of strings labels the fragment
     * at index i.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> strings = new ArrayList<>();

    XjCategoryActivity$1(XjCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A failed request only hides the dialog; no tabs are built and nothing is shown to the
        // user.
        Utils.loadDialog.dismiss();
    }

    @Override
    public void onResponse(String response, int id) {
        Utils.loadDialog.dismiss();
        try {
            // Started before the views change, so the pager and the tabs appear with an automatic
            // transition.
            TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition());
            HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // Serialising the generic Object value back to JSON and parsing it again gives a typed
            // HashMap instead of Gson's default nested map type.
            HashMap<String, Object> data = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 22))), new TypeToken<HashMap<String, Object>>() {
            }.getType());
            ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(data.get(stringDecrypt("", 22))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            // A missing list makes this loop throw a NullPointerException, caught below, so no
            // tabs are set up.
            for (HashMap<String, Object> item : list) {
                strings.add(String.valueOf(item.get(stringDecrypt("", 22))));
                Bundle bundle = new Bundle();
                // String.valueOf turns a missing value into the text "null" instead of failing.
                bundle.putString(stringDecrypt("", 22), String.valueOf(item.get(stringDecrypt("", 22))));
                Fragment fragment = new XjListFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            // Up to three pages on each side of the current one are kept created while off screen.
            activity.binding.viewPager.setOffscreenPageLimit(3);
            activity.binding.viewPager.setAdapter(new ViewPager2Adapter(activity, fragments));
            // attach() creates the tabs at once; the mediator hands each tab to
            // XjOneForwardingListener, which is built around this callback, and configureTab
            // supplies the label for a position.
            new TabLayoutMediator(activity.binding.tab, activity.binding.viewPager, new XjOneForwardingListener(this)).attach();
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the label at position from strings, so it works only after onResponse has filled that
     * list; a position past its end throws.
     */
    public static void configureTab(XjCategoryActivity$1 callback, TabLayout.Tab tab, int position) {
        tab.setText(callback.strings.get(position));
    }

    // Same decoding as the activity's, with this callback's own keys.
    public static String stringDecrypt(String content, int passkey) {
        String KEY = "";
        try {
            int n = content.length() / 2;
            char[] chars = content.toCharArray();
            byte[] c = new byte[n];
            for (int i = 0; i < n; i++) {
                c[i] = (byte) (KEY.indexOf(chars[2 * i]) << 4 | KEY.indexOf(chars[2 * i + 1]));
            }
            // Only the two constants differ from the activity's version: k is passkey ^ 0x36, and
            // the first byte is XORed with 0x62.
            byte k = (byte) (passkey ^ 0x36);
            c[0] = (byte) (c[0] ^ 0x62);
            for (int i = 1; i < n; i++) {
                c[i] = (byte) (c[i] ^ c[i - 1] ^ k);
            }
            return new String(c, KEY);
        } catch (Exception e) {
            e.printStackTrace();
            // Decoding errors are printed, and the caller gets an empty string.
            return "";
        }
    }
}
