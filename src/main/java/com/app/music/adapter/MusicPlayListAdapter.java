/*
 * Shows a header at position 0 and song-list cards at every other position. Binding the header
 * wires its button and sends an HTTP GET with the WebView user agent. The JSON reply is parsed
 * into a map, a list is taken from it, and the songs under the first entry fill a nested
 * MusicPlayListTwoAdapter. The other rows show a name, a formatted listen count and a cover image.
 * Because getItemViewType returns the position itself, only position 0 reaches the header branch.
 */
package com.app.music.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.core.view.inputmethod.PlaySongClickListener;
import androidx.viewbinding.ViewBinding;

import com.app.movie.adapter.CrossFadeTransitions;
import com.app.music.activity.MusicActivity;
import com.app.simple.base.BaseAdapter;
import com.app.simple.click.DialogSwitchClickListener;
import com.app.simple.databinding.ItemMusicHeaderBinding;
import com.app.simple.databinding.ItemMusicSonglistBinding;
import com.app.simple.utils.NumberFormatUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import callback.StringCallback;
import okhttp3.Call;
import request.HttpRequest;

public class MusicPlayListAdapter extends BaseAdapter<HashMap<String, Object>> {
    public MusicPlayListAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    /**
     * Switches the activity's view pager to page 2. The context must be a MusicActivity, or the
     * cast throws.
     */
    private void onNewGoClick(View view) {
        ((MusicActivity) context).getBinding().viewPager.setCurrentItem(2);
    }

    /**
     * Uses the same decoding scheme with 7 for the first byte and key XOR 0xd as the mask. For key
     * 107 the mask is 0x6b ^ 0x0d = 0x66.
     */
    public static String stringDecrypt(String input, int key) {
        try {
            // 将输入字符串转换为字节数组
            byte[] inputBytes = new byte[input.length() / 2];
            for (int i = 0; i < inputBytes.length; i++) {
                int index = i * 2;
                int high = "".indexOf(input.charAt(index)) << 4;
                int low = "".indexOf(input.charAt(index + 1));
                inputBytes[i] = (byte) (high | low);
            }

            // 解密过程
            byte decryptionKey = (byte) (key ^ 0xd);
            byte prevByte = (byte) (inputBytes[0] ^ 7);
            inputBytes[0] = prevByte;
            for (int i = 1; i < inputBytes.length; i++) {
                byte currentByte = inputBytes[i];
                currentByte ^= prevByte ^ decryptionKey;
                inputBytes[i] = currentByte;
                prevByte = currentByte;
            }

            // 构建解密后的字符串
            String decryptedString = new String(inputBytes, "");
            return decryptedString;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    // Static entry point used by the header's click listener
    public static void dispatchNewGoClick(MusicPlayListAdapter receiver, View view) {
        receiver.onNewGoClick(view);
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        if (viewType == 0) {
            ItemMusicHeaderBinding bind = (ItemMusicHeaderBinding) binding;
            bind.newGo.setOnClickListener(new DialogSwitchClickListener(2, this));
            // A new request is sent on every header bind, so each rebind of position 0 fetches
            // again and replaces the nested adapter.
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("", 107);
            // The header value is the default WebView user-agent string for this context.
            request.addHeader(stringDecrypt("", 107), WebSettings.getDefaultUserAgent(context));
            request.build().execute(new StringCallback() {
                // Errors are ignored, which leaves the nested list as it was.
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                // Uses the same chaining as the outer decoder but with a fixed mask of 66 and 11
                // for the first byte: each later byte becomes the previous decoded byte XOR the
                // stored byte XOR 66.
                public final String stringDecrypt(String input) {
                    try {
                        int length = input.length() / 2;
                        char[] chars = input.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int i = 0; i < bytes.length; ++i) {
                            bytes[i] = ((byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[(i * 2) + 1])));
                        }

                        byte key = (byte) 66;
                        byte current = ((byte) (bytes[0] ^ 11));
                        bytes[0] = current;
                        for (int i = 1; i < bytes.length; ++i) {
                            current = ((byte) (current ^ bytes[i] ^ key));
                            bytes[i] = current;
                        }

                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    // Expects a top-level JSON object. A malformed reply, a missing key or an
                    // empty list makes fromJson, the casts or list.get(0) throw here, because
                    // nothing in this callback catches them.
                    String json = response;
                    HashMap map = (HashMap) GsonFactory.getSingletonGson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // Serializing the value back to JSON and parsing it again turns Gson's generic
                    // result into a list of string-keyed maps.
                    ArrayList list = (ArrayList) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(this.stringDecrypt(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    ArrayList songs = (ArrayList) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(((HashMap) list.get(0)).get(this.stringDecrypt(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    // The nested adapter's item clicks go to PlaySongClickListener, which wraps
                    // this callback.
                    MusicPlayListTwoAdapter adapter = new MusicPlayListTwoAdapter(songs);
                    adapter.setOnItemClickListener(new PlaySongClickListener(this));
                    // Keeps up to 99 off-screen nested rows bound, so scrolling back to them does
                    // not rebind them.
                    bind.rv.setItemViewCacheSize(99);
                    bind.rv.setAdapter(adapter);
                }
            });
        } else {
            ItemMusicSonglistBinding bind = (ItemMusicSonglistBinding) binding;
            bind.name.setText(String.valueOf(item.get(stringDecrypt("", 107))));
            // Integer.parseInt needs plain integer text. A missing value becomes "null", and a
            // decimal such as "12.0" also throws NumberFormatException.
            bind.listencnt.setText(NumberFormatUtils.formatNum(Integer.parseInt(String.valueOf(item.get(stringDecrypt("", 107)))), false));
            CrossFadeTransitions.applyTransition(300, true, Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 107)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(bind.image);
        }
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // Only viewType 0 gets the header binding; every other type, one per position, uses the
        // song-list card.
        if (viewType == 0) {
            return ItemMusicHeaderBinding.class;
        }
        return ItemMusicSonglistBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Returning the position gives each row its own view type, so position 0 alone is the
        // header and rows are never recycled across positions.
        return position;
    }
}
