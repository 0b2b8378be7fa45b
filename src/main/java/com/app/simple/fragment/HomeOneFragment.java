/*
 * Builds the home screen: a banner from the entries in FirstActivity.hotTools, a row of chips from
 * a list read out of FirstActivity.config, and a four-entry menu with icons. Menu taps compare an
 * entry's field with fixed strings and open the music, short video or movie activity or pass the
 * text to ItemOnClick.item. Chip taps either pass the chip text to ItemOnClick.item or start an
 * intent for a URI taken from the chip's map. Both static fields of FirstActivity must be filled
 * before onInitView runs, or it throws.
 */
package com.app.simple.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.movie.activity.MovieActivity;
import com.app.music.activity.MusicActivity;
import com.app.simple.R;
import com.app.simple.activity.FirstActivity;
import com.app.simple.activity.ShortVideoActivity;
import com.app.simple.adapter.BannerAdapter;
import com.app.simple.adapter.HomeOneAdapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.FragmentHomeOneBinding;
import com.app.simple.utils.BannerData;
import com.google.android.material.chip.Chip;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeOneFragment extends BaseFragment<FragmentHomeOneBinding> {
    /**
     * Holds the four menu entries; each map keeps two strings and a Drawable icon, and onInitView
     * appends to it, so a second call would double the menu.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Turns character pairs into bytes through a lookup string, then XORs each byte after the
     * first with the previous result and a mask from key. Errors print a trace and return an empty
     * string.
     */
    public static String stringDecrypt(String encoded, int key) {
        try {
            int i = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[i];
            for (int k = 0; k < i; k++) {
                int j = "".indexOf(chars[k * 2]);
                bytes[k] = (byte) (j << 4 | "".indexOf(chars[k * 2 + 1]));
            }
            byte mask = (byte)(key ^ 0x6F);
            byte current = (byte)(bytes[0] ^ 0x67);
            bytes[0] = current;
            for (key = 1; key < i; key++) {
                current = (byte)(current ^ bytes[key] ^ mask);
                bytes[key] = current;
            }
            return new String(bytes, "");
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    @Override
    @SuppressLint({"RestrictedApi", "UnsafeOptInUsageError", "ResourceAsColor"})
    public void onInitView(Bundle bundle, FragmentHomeOneBinding binding, FragmentActivity activity) {
        ArrayList<BannerData> arrayList = new ArrayList();
        int i = 0;
        // One BannerData per hotTools entry, with image, link, title and subtitle all read from
        // that entry's map.
        while (i < FirstActivity.hotTools.size()) {
            BannerData bannerData = new BannerData();
            bannerData.setImagePath(String.valueOf(FirstActivity.hotTools.get(i).get(stringDecrypt("", 54))));
            bannerData.setUrl(String.valueOf(FirstActivity.hotTools.get(i).get(stringDecrypt("", 54))));
            bannerData.setTitle(String.valueOf(FirstActivity.hotTools.get(i).get(stringDecrypt("", 54))));
            bannerData.setSubTitle(String.valueOf(FirstActivity.hotTools.get(i).get(stringDecrypt("", 54))));
            arrayList.add(bannerData);
            // The adapter is set again on every pass with the list so far, so after the loop the
            // banner holds all entries; with an empty hotTools the banner never gets an adapter.
            binding.banner.setAdapter(new BannerAdapter()).create(arrayList);
            i++;
        }
        // The config value is written back to JSON and parsed as a list of maps so each chip gets
        // a typed map; a missing key parses to null and the loop throws a NullPointerException,
        // since nothing here catches it.
        for (HashMap<String, Object> hashMap : (ArrayList<HashMap<String, Object>>)GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(stringDecrypt("", 54))), (new TypeToken<ArrayList<HashMap<String, Object>>>() {
        
        }).getType())) {
            // Inflated with attachToRoot false so the chip is added to the group explicitly below.
            Chip chip = (Chip)this.context.getLayoutInflater().inflate(R.layout.item_chip, binding.group, false);
            chip.setText(String.valueOf(hashMap.get(stringDecrypt("", 54))));
            chip.setChipIconVisible(true);
            // The lambda captures this chip's own map, so each chip reacts with its own data.
            chip.setOnClickListener(view -> onChipClickInternal(hashMap, chip, view));
            binding.group.addView(chip);
        }
        HashMap<String, Object> hashMap1 = new HashMap<>();
        String str5 = stringDecrypt("", 54);
        Object object2 = stringDecrypt("", 54);
        hashMap1.put(str5, object2);
        hashMap1.put(stringDecrypt("", 54), stringDecrypt("", 54));
        Drawable drawable2 = ContextCompat.getDrawable(this.context, R.drawable.twotone_music_video_24);
        hashMap1.put(stringDecrypt("", 54), drawable2);
        this.listmap.add(hashMap1);
        HashMap<String, Object> hashMap2 = new HashMap<>();
        hashMap2.put(stringDecrypt("", 54), stringDecrypt("", 54));
        hashMap2.put(stringDecrypt("", 54), stringDecrypt("", 54));
        drawable2 = ContextCompat.getDrawable(this.context, R.drawable.twotone_ondemand_video_24);
        hashMap2.put(stringDecrypt("", 54), drawable2);
        this.listmap.add(hashMap2);
        HashMap<String, Object> hashMap3 = new HashMap<>();
        hashMap3.put(stringDecrypt("", 54), stringDecrypt("", 54));
        hashMap3.put(stringDecrypt("", 54), stringDecrypt("", 54));
        drawable2 = ContextCompat.getDrawable(this.context, R.drawable.twotone_language_24);
        hashMap3.put(stringDecrypt("", 54), drawable2);
        this.listmap.add(hashMap3);
        HashMap<String, Object> hashMap4 = new HashMap<>();
        hashMap4.put(stringDecrypt("", 54), stringDecrypt("", 54));
        hashMap4.put(stringDecrypt("", 54), stringDecrypt("", 54));
        drawable2 = ContextCompat.getDrawable(this.context, R.drawable.twotone_movie_filter_24);
        hashMap4.put(stringDecrypt("", 54), drawable2);
        this.listmap.add(hashMap4);
        HomeOneAdapter homeOneAdapter = new HomeOneAdapter(this.listmap);
        // Taps go to onItemClickInternal with the tapped entry's map.
        homeOneAdapter.setOnItemClickListener((view, itemMap, position) -> onItemClickInternal(view, itemMap, position));
        binding.recyclerView.setItemViewCacheSize(999);
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setAdapter(homeOneAdapter);
    }

    /**
     * Reads one field of the tapped entry and compares it with four constants in separate if
     * statements, not else-if, so every check runs. Each match starts an activity or calls
     * ItemOnClick.item with the field's text, and a value that matches none does nothing.
     */
    void onItemClickInternal(View view, HashMap<String, Object> map, int position) {
        String str = String.valueOf(map.get(stringDecrypt("", 54)));
        if (str.equals(stringDecrypt("", 54))) {
            Intent intent = new Intent(this.context, MusicActivity.class);
            startActivity(intent);
        }
        if (str.equals(stringDecrypt("", 54))) {
            Intent intent = new Intent(this.context, ShortVideoActivity.class);
            startActivity(intent);
        }
        if (str.equals(stringDecrypt("", 54))) {
            ItemOnClick.item(this.context, str);
        }
        if (str.equals(stringDecrypt("", 54))) {
            Intent intent = new Intent(this.context, MovieActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void lazyLoad() {}

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The chip's map decides the action: one value passes the chip's shown text to
     * ItemOnClick.item, another builds an implicit intent from an action constant and a URI read
     * from the map. Any other value is ignored.
     */
    public void onChipClickInternal(HashMap<String, Object> map, Chip chip, View view) {
        if (String.valueOf(map.get(stringDecrypt("", 54))).equals(stringDecrypt("", 54))) {
            ItemOnClick.item(this.context, String.valueOf(chip.getText()));
        } else if (String.valueOf(map.get(stringDecrypt("", 54))).equals(stringDecrypt("", 54))) {
            try {
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 54));
                Uri uri = Uri.parse(String.valueOf(map.get(stringDecrypt("", 54))));
                intent.setData(uri);
                // Starting the intent can throw, for example when no app handles the URI; the
                // catch only prints the trace, so the tap may do nothing visible.
                this.context.startActivity(intent);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
