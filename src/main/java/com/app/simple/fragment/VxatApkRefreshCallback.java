/*
 * Handles the first-page response of a refresh. It ends the refresh animation, clears the
 * fragment's listmap, parses the page text into one map per item with Utils.JieQu, and sets a new
 * VxatApkAdapter over listmap with an animated transition. Tapping an item shows the loading
 * dialog and requests that item's detail page, whose response goes to VxatApkDetailCallback
 * together with the item map. That detail callback reaches the fragment's context through the
 * fragment field here.
 */
package com.app.simple.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.adapter.VxatApkAdapter;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.FragmentVxatApkBinding;
import com.app.simple.utils.Utils;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;

import callback.StringCallback;
import okhttp3.Call;
import request.HttpRequest;

class VxatApkRefreshCallback extends StringCallback {

    /**
     * Package-visible so VxatApkDetailCallback can use the fragment's context and startActivity.
     */
    final VxatApkFragment fragment;
    final FragmentVxatApkBinding binding;

    /**
     * Item click handler; the loading dialog opened here is closed by VxatApkDetailCallback in
     * both onResponse and onError.
     */
    private void showDetail(View view, HashMap map, int position) {
        //展示详情页
        Utils.LoadingDialog(fragment.context);
        HttpRequest httpRequest = new HttpRequest();
        // String.valueOf turns a missing entry into the text null instead of throwing, so the
        // request is still built.
        String pageUrl = String.valueOf(map.get(stringDecrypt("", 45)));
        httpRequest.url = pageUrl;
        httpRequest.build().enqueue(new VxatApkDetailCallback(this, map));
    }

    // Decodes the string constants used by this callback
    public static String stringDecrypt(String str, int xor) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] baks = new byte[len];
            for (int i = 0; i < len; i++) {
                int siz = "".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]);
                baks[i] = (byte) siz;
            }
            byte bak = (byte) (xor ^ 26);
            baks[0] = (byte) (baks[0] ^ 62);
            for (int i = 1; i < len; i++) {
                baks[i] = (byte) (baks[i] ^ baks[i - 1] ^ bak);
            }
            return new String(baks, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public VxatApkRefreshCallback(VxatApkFragment vxatApkFragment, FragmentVxatApkBinding vxatApkBinding) {
        fragment = vxatApkFragment;
        binding = vxatApkBinding;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Only the refresh animation ends on error; listmap and the current adapter stay as they
        // were.
        binding.srl.finishRefresh(false);
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void onResponse(String response, int id) {
        // Refresh is ended as a success before parsing, so an exception caught below still reports
        // success.
        binding.srl.finishRefresh(true);
        try {
            // Cleared before parsing, so a caught parse exception leaves the list empty or partly
            // filled and no new adapter is set.
            VxatApkFragment.getListmap(fragment).clear();

            response = Utils.JieQu(fragment.context, Utils.JieQu(fragment.context, response, stringDecrypt("", 45), stringDecrypt("", 45)), stringDecrypt("", 45), "");
            String[] listStr = response.split(stringDecrypt("", 45));
            // With no chunks the adapter is not replaced.
            if (listStr.length != 0) {
                for (String s : listStr) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(stringDecrypt("", 45), Utils.JieQu(fragment.context, s, stringDecrypt("", 45), stringDecrypt("", 45)));
                    map.put(stringDecrypt("", 45), Utils.JieQu(fragment.context, s, stringDecrypt("", 45), stringDecrypt("", 45)));
                    map.put(stringDecrypt("", 45), Utils.JieQu(fragment.context, s, stringDecrypt("", 45), stringDecrypt("", 45)));
                    map.put(stringDecrypt("", 45), Utils.JieQu(fragment.context, s, stringDecrypt("", 45), stringDecrypt("", 45)) + stringDecrypt("", 45) + Utils.JieQu(fragment.context, s, stringDecrypt("", 45), stringDecrypt("", 45)));
                    VxatApkFragment.getListmap(fragment).add(map);
                }
                // Animates the RecyclerView's layout change as the new adapter takes over.
                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                // A new adapter is built on every refresh, while load-more only notifies the
                // current one of appended ranges.
                BaseAdapter adapter = new VxatApkAdapter(VxatApkFragment.getListmap(fragment));
                // The cast fixes the generic type so data arrives as a HashMap for showDetail.
                adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (view, data, position) -> {
                    showDetail(view, data, position);
                });
                binding.rv.setAdapter(adapter);
            }
        } catch (JsonSyntaxException | NullPointerException | StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
