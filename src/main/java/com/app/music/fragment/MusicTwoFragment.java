/*
 * Loads a playlist grid when the fragment is first lazily loaded. lazyLoad shows the loading
 * dialog and calls getPlayList with a decoded path. getPlayList requests it with a user-agent
 * header and pulls the playlist array out of a two-level JSON response. It then prepends a null
 * entry and installs a MusicPlayListAdapter on a three-column grid. getPlayList never shows the
 * dialog itself, yet both callbacks dismiss Utils.loadDialog, so it expects the dialog to be
 * showing already.
 */
package com.app.music.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.music.adapter.MusicPlayListAdapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentMusicTwoBinding;
import com.app.simple.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import callback.StringCallback;
import request.HttpRequest;
import okhttp3.Call;

public class MusicTwoFragment extends BaseFragment<FragmentMusicTwoBinding> {
    @Override
    public void onInitView(Bundle bundle, FragmentMusicTwoBinding binding, FragmentActivity activity) {
        // Keeps up to 9999 off-screen item views cached, so scrolling back does not rebind them.
        binding.rv.setItemViewCacheSize(9999);
    }

    @Override
    public void lazyLoad() {
        Utils.LoadingDialog(context);// 加载dialog
        // The path is decoded with the same extraKey 117 as the prefix that getPlayList puts in
        // front of it.
        getPlayList(stringDecrypt("", 117));
    }

    public void getPlayList(String url) {
        final HttpRequest filmHttpRequest = new HttpRequest();// 网络请求
        filmHttpRequest.url = stringDecrypt("", 117) + url;
        // Adds one header with a decoded name; its value is the device's default WebView
        // user-agent string.
        filmHttpRequest.addHeader(stringDecrypt("", 117), WebSettings.getDefaultUserAgent(context));
        filmHttpRequest.build().enqueue(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Utils.loadDialog.dismiss();
                HashMap<String, Object> hashMap = (HashMap<String, Object>) GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                // Re-serializing and parsing again turns Gson's generic map value into a typed
                // HashMap; the playlists sit under a second decoded key inside it.
                HashMap<String, Object> hashMap4 = (HashMap<String, Object>) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(hashMap.get(decrypt(""))), new TypeToken<HashMap<String, Object>>() {
                }.getType());
                ArrayList<HashMap<String, Object>> listmap = (ArrayList<HashMap<String, Object>>) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(hashMap4.get(decrypt(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                // Inserts null at index 0, which moves every playlist down one position; both the
                // adapter and the span lookup see this leading entry.
                listmap.add(0, null);
                MusicPlayListAdapter musicPlayListAdapter = new MusicPlayListAdapter(listmap);
                musicPlayListAdapter.setOnItemClickListener(new PlaylistNavigationHandler(new MusicTwoFragment$1(MusicTwoFragment.this)));
                // Three columns, with each position's span size supplied by HeaderSpanSizeLookup.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup());
                // Caches each position's span index, so the grid does not recompute it on every
                // layout pass.
                gridLayoutManager.getSpanSizeLookup().setSpanIndexCacheEnabled(true);
                binding.rv.setLayoutManager(gridLayoutManager);
                binding.rv.setAdapter(musicPlayListAdapter);
            }

            // 解密响应中的键名
            public static String decrypt(String hexString) {
                try {
                    // Reads hex pairs as bytes, then undoes the chain: the first byte is XORed
                    // with 0x3a, and each later byte with the previous decoded byte and 125
                    // (0x7d).
                    int length = hexString.length() / 2;
                    char[] hexChars = hexString.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int pos = i * 2;
                        bytes[i] = (byte) (("".indexOf(hexChars[pos]) << 4 | "".indexOf(hexChars[pos + 1])));
                    }
                    byte key = (byte) 125;
                    byte lastKey = (byte) (bytes[0] ^ 0x3a);
                    bytes[0] = lastKey;
                    for (int i = 1; i < length; i++) {
                        lastKey = (byte) (lastKey ^ bytes[i] ^ key);
                        bytes[i] = lastKey;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only closes the dialog; no adapter or layout manager is set on failure.
                Utils.loadDialog.dismiss();
            }
        });
    }

    // 十六进制字符串链式异或解密
    public static String stringDecrypt(String hexString, int extraKey) {
        // The chain key is extraKey XOR 0x36, so calls here with 117 (0x75) use 0x43, and the
        // first byte is XORed with 0x6a. Input shorter than two characters, or an unsupported
        // charset name, is caught and yields an empty string.
        try {
            int length = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) (("".indexOf(hexChars[pos]) << 4 | "".indexOf(hexChars[pos + 1])));
            }
            byte key = (byte) (extraKey ^ 0x36);
            byte lastKey = (byte) (bytes[0] ^ 0x6a);
            bytes[0] = lastKey;
            for (int i = 1; i < length; i++) {
                lastKey = (byte) (lastKey ^ bytes[i] ^ key); // 密钥之后和后面字节做异或
                bytes[i] = lastKey;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
