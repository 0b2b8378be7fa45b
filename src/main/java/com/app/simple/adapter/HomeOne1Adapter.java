/*
 * Drives a three-section home list where the row position alone picks the layout: row 0 is an
 * image banner fed from FirstActivity.hotTools, row 1 is a nested grid of six fixed entries shown
 * through HomeOneAdapter, and every later row is a chip group built from a list in
 * FirstActivity.config. Map keys and literal values are all produced at run time by stringDecrypt.
 * Grid taps come back through handleItemClick, while chip taps are handled by a listener set
 * during binding. Both paths either hand a value to ItemOnClick.item or launch an Intent built
 * from a stored URI.
 */
package com.app.simple.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.app.simple.R;
import com.app.simple.activity.FirstActivity;
import com.app.simple.base.BaseAdapter;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ItemHome0Binding;
import com.app.simple.databinding.ItemHome1Binding;
import com.app.simple.databinding.ItemHome2Binding;
import com.app.simple.utils.BannerData;
import com.google.android.material.chip.Chip;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeOne1Adapter extends BaseAdapter<HashMap<String, Object>> {

    public HomeOne1Adapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    /**
     * Turns each pair of characters into one byte, using each character's index in a lookup string
     * as the high and low four bits. The first byte is XORed with 0x11. Every later byte is XORed
     * with the previous decoded byte and with key ^ 0x3d, so each output depends on all the bytes
     * before it. An odd trailing character is dropped by the integer division. Any exception
     * prints its stack trace and yields an empty string.
     */
    public static String stringDecrypt(String data, int key) {
        try {
            // 转换为字节数据
            int length = data.length() / 2;
            char[] dataChar = data.toCharArray();

            byte[] bt = new byte[length];
            for (int k = 0; k < length; k++) {
                int position = k * 2;
                bt[k] = (byte) (("".indexOf(dataChar[position]) << 4) | ("".indexOf(dataChar[position + 1])));
            }
            // 逆向解密
            byte encryptedKey = (byte) (key ^ 0x3d);
            byte decrypted = (byte) (bt[0] ^ 0x11);
            bt[0] = decrypted;
            for (int i = 1; i < length; i++) {
                byte current = bt[i];
                bt[i] = decrypted = (byte) (decrypted ^ current ^ encryptedKey);
            }
            return new String(bt, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Called for taps on the nested grid. It reads a type value from the tapped entry and tests it
     * against several decoded constants in separate if statements, so each test runs whether or
     * not an earlier one matched. A match passes either a fixed decoded name or the type itself to
     * ItemOnClick.item.
     */
    public void handleItemClick(View view, HashMap<String, Object> data, int position) {

        String type = String.valueOf(data.get(stringDecrypt("", 77)));
        if (type.equals(stringDecrypt("", 77)))
            ItemOnClick.item(context, stringDecrypt("", 77));
        if (type.equals(stringDecrypt("", 77)))
            ItemOnClick.item(context, stringDecrypt("", 77));
        if (type.equals(stringDecrypt("", 77)))
            ItemOnClick.item(context, type);
        if (type.equals(stringDecrypt("", 77)))
            ItemOnClick.item(context, type);
        if (type.equals(stringDecrypt("", 77)))
            ItemOnClick.item(context, type);
        type.equals(stringDecrypt("", 77));
        // This branch reads its URI from the first hotTools entry, so hotTools must hold at least
        // one entry or get(0) throws.
        if (type.equals(stringDecrypt("", 77))) {
            Uri uri = Uri.parse(String.valueOf(FirstActivity.hotTools.get(0).get(stringDecrypt("", 77))));
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 77));
            intent.setData(uri);
            view.getContext().startActivity(intent);
        }
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> binderModel) {
        // Using the position as the view type gives each row its own type. onCreateView and
        // onBindView map 0 to the banner, 1 to the grid, and any other value to the chip group.
        return position;
    }

    @SuppressWarnings({"", ""})
    @Override
    @SuppressLint("")
    public void onBindView(final ViewBinding rowBinding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> viewModels) {
        if (viewType == 0) {
            final ItemHome0Binding binding = (ItemHome0Binding) rowBinding;
            final ArrayList<BannerData> bannerList = new ArrayList<>();
            // Creates one BannerData per hotTools entry, each filled from four keys of that entry;
            // String.valueOf turns a missing key into the text "null".
            for (int i = 0; i < FirstActivity.hotTools.size(); i++) {
                final BannerData bannerData = new BannerData();
                bannerData.setImagePath(String.valueOf(FirstActivity.hotTools.get(i).get(stringDecrypt("", 77))));
                bannerData.setUrl(String.valueOf(FirstActivity.hotTools.get(i).get(stringDecrypt("", 77))));
                bannerData.setTitle(String.valueOf(FirstActivity.hotTools.get(i).get(stringDecrypt("", 77))));
                bannerData.setSubTitle(String.valueOf(FirstActivity.hotTools.get(i).get(stringDecrypt("", 77))));
                bannerList.add(bannerData);
                // A fresh BannerAdapter is set and create is called on each pass, so after the
                // final pass the banner holds the complete list; with an empty hotTools nothing is
                // set.
                BannerAdapter bannerAdapter = new BannerAdapter();
                binding.banner.setAdapter(bannerAdapter).create(bannerList);
            }
        } else if (viewType == 1) {
            final ItemHome1Binding binding = (ItemHome1Binding) rowBinding;
            final ArrayList<HashMap<String, Object>> arrayList = new ArrayList<>();
            // Each entry carries two decoded strings and a drawable under the three keys that
            // HomeOneAdapter reads when binding a grid cell.
            HashMap<String, Object> item = new HashMap<>();
            item.put(stringDecrypt("", 77), stringDecrypt("", 77));
            item.put(stringDecrypt("", 77), stringDecrypt("", 77));
            item.put(stringDecrypt("", 77), ContextCompat.getDrawable(context, R.drawable.twotone_music_video_24));
            arrayList.add(item);
            HashMap<String, Object> item1 = new HashMap<>();
            item1.put(stringDecrypt("", 77), stringDecrypt("", 77));
            item1.put(stringDecrypt("", 77), stringDecrypt("", 77));
            item1.put(stringDecrypt("", 77), ContextCompat.getDrawable(context, R.drawable.twotone_ondemand_video_24));
            arrayList.add(item1);
            HashMap<String, Object> item2 = new HashMap<>();
            item2.put(stringDecrypt("", 77), stringDecrypt("", 77));
            item2.put(stringDecrypt("", 77), stringDecrypt("", 77));
            item2.put(stringDecrypt("", 77), ContextCompat.getDrawable(context, R.drawable.twotone_language_24));
            arrayList.add(item2);
            HashMap<String, Object> item3 = new HashMap<>();
            item3.put(stringDecrypt("", 77), stringDecrypt("", 77));
            item3.put(stringDecrypt("", 77), stringDecrypt("", 77));
            item3.put(stringDecrypt("", 77), ContextCompat.getDrawable(context, R.drawable.twotone_movie_filter_24));
            arrayList.add(item3);
            HashMap<String, Object> item4 = new HashMap<>();
            item4.put(stringDecrypt("", 77), stringDecrypt("", 77));
            item4.put(stringDecrypt("", 77), stringDecrypt("", 77));
            item4.put(stringDecrypt("", 77), ContextCompat.getDrawable(context, R.drawable.twotone_play_circle_24));
            arrayList.add(item4);
            HashMap<String, Object> item5 = new HashMap<>();
            item5.put(stringDecrypt("", 77), stringDecrypt("", 77));
            item5.put(stringDecrypt("", 77), stringDecrypt("", 77));
            item5.put(stringDecrypt("", 77), ContextCompat.getDrawable(context, R.drawable.ic_android_24));
            arrayList.add(item5);
            HomeOneAdapter homeOneAdapter = new HomeOneAdapter(arrayList);
            // Grid taps are routed back to this adapter, so the click handling stays with the
            // outer list.
            homeOneAdapter.setOnItemClickListener((view, obj, position2) -> {
                HomeOne1Adapter.this.handleItemClick(view, obj, position2);
            });
            // HomeOneAdapter also uses the position as the view type, so no two cells share a
            // type; a cache of 999 keeps offscreen cells around instead of rebuilding them.
            binding.recyclerView.setItemViewCacheSize(999);

            binding.recyclerView.setAdapter(homeOneAdapter);
        } else {   // 最后一截
            final ItemHome2Binding binding = (ItemHome2Binding) rowBinding;
            ArrayList<HashMap<String, Object>> arrayList;
            Gson gson = GsonFactory.getSingletonGson();
            // Serializing the config value and parsing it back converts whatever object it holds
            // into a list of string-keyed maps. Gson parses JSON numbers into Double, so a stored
            // 3 is later shown as "3.0".
            String string = gson.toJson(FirstActivity.config.get(stringDecrypt("", 77)));
            gson = GsonFactory.getSingletonGson();
            arrayList = gson.fromJson(string, new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());

            // Clearing first keeps a rebind from adding a second copy of each chip.
            binding.group.removeAllViews();
            for (HashMap<String, Object> object : arrayList) {
                // The adapter's context must be an Activity for this cast; the chip is inflated
                // unattached and added at the end of the loop.
                Chip chip = (Chip) ((Activity) context).getLayoutInflater().inflate(R.layout.item_chip, binding.group, false);
                chip.setText(String.valueOf(object.get(stringDecrypt("", 77))));
                chip.setChipIconVisible(true);
                chip.setOnClickListener(v -> {
                    // One field of the entry decides the action: one value sends the chip's label
                    // to ItemOnClick.item, another opens the entry's URI with an Intent, and other
                    // values do nothing.
                    if (String.valueOf(object.get(stringDecrypt("", 77))).equals(stringDecrypt("", 77))) {
                        ItemOnClick.item(context, String.valueOf(chip.getText()));
                    } else if (String.valueOf(object.get(stringDecrypt("", 77))).equals(stringDecrypt("", 77))) {
                        try {
                            Uri uri = Uri.parse(String.valueOf(object.get(stringDecrypt("", 77))));
                            Intent intent = new Intent();
                            intent.setAction(stringDecrypt("", 77));
                            intent.setData(uri);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                binding.group.addView(chip);
            }
        }
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // Must return the binding class that onBindView casts to for the same view type.
        if (viewType == 0) {
            return ItemHome0Binding.class;
        } else if (viewType == 1) {
            return ItemHome1Binding.class;
        } else {
            return ItemHome2Binding.class;
        }
    }
}
