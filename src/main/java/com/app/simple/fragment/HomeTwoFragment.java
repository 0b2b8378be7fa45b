/*
 * Builds a fixed vertical list of seven entries and hands it, with the view binding, to
 * HomeTwoAdapter. Each entry is a HashMap with four puts under decoded keys, three string values
 * and one icon Drawable. All setup happens in onInitView, and lazyLoad does nothing. The local
 * stringDecrypt matches HomeThreeFragment's scheme but uses different constants, so the same input
 * decodes differently.
 */
package com.app.simple.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.simple.R;
import com.app.simple.activity.FirstActivity;
import com.app.simple.adapter.HomeTwoAdapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentHomeTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeTwoFragment extends BaseFragment<FragmentHomeTwoBinding> {
    /**
     * Created once per fragment instance, not per view, and each onInitView call appends to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    @SuppressLint({"ClickableViewAccessibility", "UnsafeOptInUsageError", "ResourceAsColor"})
    public void onInitView(Bundle savedInstanceState, FragmentHomeTwoBinding binding, FragmentActivity activity) {
        // If two decoded keys are equal, the later put replaces the earlier value in the same map.
        HashMap<String, Object> map = new HashMap<>();
        map.put(stringDecrypt("", 36), stringDecrypt("", 36));
        map.put(stringDecrypt("", 36), stringDecrypt("", 36));
        // Values are stored as Object, so each map mixes String and Drawable values under its
        // keys.
        map.put(stringDecrypt("", 36), ContextCompat.getDrawable(context, R.drawable.twotone_wb_sunny_24));
        map.put(stringDecrypt("", 36), stringDecrypt("", 36));
        listmap.add(map);
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put(stringDecrypt("", 36), stringDecrypt("", 36));
        map1.put(stringDecrypt("", 36), stringDecrypt("", 36));
        map1.put(stringDecrypt("", 36), ContextCompat.getDrawable(context, R.drawable.twotone_security_24));
        map1.put(stringDecrypt("", 36), stringDecrypt("", 36));
        listmap.add(map1);
        HashMap<String, Object> map2 = new HashMap<>();
        map2.put(stringDecrypt("", 36), stringDecrypt("", 36));
        map2.put(stringDecrypt("", 36), stringDecrypt("", 36));
        map2.put(stringDecrypt("", 36), ContextCompat.getDrawable(context, R.drawable.twotone_image_24));
        map2.put(stringDecrypt("", 36), stringDecrypt("", 36));
        listmap.add(map2);
        HashMap<String, Object> map3 = new HashMap<>();
        map3.put(stringDecrypt("", 36), stringDecrypt("", 36));
        map3.put(stringDecrypt("", 36), stringDecrypt("", 36));
        map3.put(stringDecrypt("", 36), ContextCompat.getDrawable(context, R.drawable.twotone_screen_search_desktop_24));
        map3.put(stringDecrypt("", 36), stringDecrypt("", 36));
        listmap.add(map3);
        HashMap<String, Object> map4 = new HashMap<>();
        map4.put(stringDecrypt("", 36), stringDecrypt("", 36));
        map4.put(stringDecrypt("", 36), stringDecrypt("", 36));
        map4.put(stringDecrypt("", 36), ContextCompat.getDrawable(context, R.drawable.twotone_unarchive_24));
        map4.put(stringDecrypt("", 36), stringDecrypt("", 36));
        listmap.add(map4);
        HashMap<String, Object> map5 = new HashMap<>();
        map5.put(stringDecrypt("", 36), stringDecrypt("", 36));
        map5.put(stringDecrypt("", 36), stringDecrypt("", 36));
        map5.put(stringDecrypt("", 36), ContextCompat.getDrawable(context, R.drawable.twotone_article_24));
        map5.put(stringDecrypt("", 36), stringDecrypt("", 36));
        listmap.add(map5);
        HashMap<String, Object> map6 = new HashMap<>();
        map6.put(stringDecrypt("", 36), stringDecrypt("", 36));
        map6.put(stringDecrypt("", 36), stringDecrypt("", 36));
        map6.put(stringDecrypt("", 36), ContextCompat.getDrawable(context, R.drawable.twotone_pending_24));
        map6.put(stringDecrypt("", 36), stringDecrypt("", 36));
        listmap.add(map6);

        // Raw HashMap whose fourth value is read from the static FirstActivity.hideTools at the
        // moment onInitView runs.
        HashMap map7 = new HashMap();
        map7.put(stringDecrypt("", 36), stringDecrypt("", 36));
        map7.put(stringDecrypt("", 36), stringDecrypt("", 36));
        map7.put(stringDecrypt("", 36), ContextCompat.getDrawable(context, R.drawable.twotone_lock_24));
        map7.put(stringDecrypt("", 36), FirstActivity.hideTools);

        // The adapter receives the binding as well as the list.
        HomeTwoAdapter adapter = new HomeTwoAdapter(binding, listmap);

        // Lets RecyclerView keep up to 999 offscreen item views cached instead of rebinding them.
        binding.rv.setItemViewCacheSize(999);
        binding.rv.setAdapter(adapter);
        // Vertical orientation with reverseLayout false, so the first map appears at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.rv.setLayoutManager(layoutManager);
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Decodes a hex-encoded, XOR-chained string
    public static String stringDecrypt(String encrypted, int key) {
        // Any exception, such as an unknown charset name or too-short input, is printed and
        // execution falls through to the return after the catch.
        try {
            // Two hex characters per byte; an odd trailing character is ignored.
            int size = encrypted.length() / 2;
            String hexStr = encrypted;
            char[] hexArray = hexStr.toCharArray();
            byte[] bArray = new byte[size];
            for (int i = 0; i < size; i++) {

                // The first character's lookup index is shifted into the high nibble and the
                // second is ORed in as the low one.
                bArray[i] = (byte) (("".indexOf(hexArray[2 * i]) << 4) | "".indexOf(hexArray[2 * i + 1]));
            }
            // For key 36 (0x24), 0x24 ^ 0x2B gives sKey 0x0F.
            byte sKey = (byte) (key ^ 0x2b);
            // Only the first byte uses this fixed mask, which differs from HomeThreeFragment's
            // 0x32.
            bArray[0] ^= 0x46;
            for (int i = 1; i < bArray.length; i++) {
                // Each byte is XORed with the already-decoded previous byte and sKey, so the order
                // is ascending. For example, previous 0x41 and raw 0x00 give 0x4E.
                bArray[i] ^= bArray[i - 1] ^ sKey;
            }
            // The decoded bytes are turned into text using the named charset.
            return new String(bArray, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
