/*
 * Builds tabs from home data that CgwActivity already holds as a JSON string. onInitView parses
 * that data, follows one key, then takes the third entry's nested list. For each nested item it
 * creates a CgwOneListFragment whose argument is that item's value as JSON, and records a title in
 * strings at the same index. configureTab later gives each tab the title at its position.
 */
package com.app.simple.hide.chiguawang;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.simple.adapter.ViewPager2Adapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentCgwOneBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

// The second bottom tab of CgwActivity: its own group of the home data, one list tab per category
public class CgwTwoFragment extends BaseFragment<FragmentCgwOneBinding> {

    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> strings = new ArrayList<>();

    /**
     * Nothing is fetched lazily; all pages are built in onInitView.
     */
    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentCgwOneBinding binding, FragmentActivity fragmentActivity) {
        try {
            // CgwActivity keeps the decrypted home data it built its tabs from
            HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(((CgwActivity) fragmentActivity).data, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            ArrayList<HashMap<String, Object>> listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 53))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            // Index 2 needs at least three entries; fewer throws IndexOutOfBoundsException, which
            // is caught below with the other runtime errors.
            listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(listmap.get(2).get(stringDecrypt("", 53))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            for (HashMap<String, Object> item : listmap) {
                Bundle bundle = new Bundle();
                // The nested value is passed as a JSON string so it fits in the Bundle for the
                // list fragment to parse.
                bundle.putString(stringDecrypt("", 53), GsonFactory.getSingletonGson().toJson(item.get(stringDecrypt("", 53))));
                CgwOneListFragment listFragment = new CgwOneListFragment();
                listFragment.setArguments(bundle);
                fragments.add(listFragment);
                strings.add(String.valueOf(item.get(stringDecrypt("", 53))));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // The pager is set up even after a failure, with whatever fragments were added, possibly
        // none.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(new ViewPager2Adapter(context, fragments));
        new TabLayoutMediator(binding.tab, binding.viewPager, new CgwTwoTabConfigurator(0, this)).attach();
    }

    public static void configureTab(CgwTwoFragment fragment, TabLayout.Tab tab, int position) {
        tab.setText(fragment.strings.get(position));
    }

    public static String stringDecrypt(String str, int i) {
        int i2 = 0, length = 0, i4 = 0, len;
        byte[] b;
        char[] ch;
        try {
            String mi = "";
            length = str.length();
            len = length / 2;
            ch = str.toCharArray();
            b = new byte[len];
            for (int n = 0; n < len; ) {
                b[n++] = (byte) ((mi.indexOf(ch[i2++]) << 4) | mi.indexOf(ch[i2++]));
            }
            b[0] ^= 6;
            // i2 stops being the character cursor here and becomes the key; with i 53 it is 0x35 ^
            // 0x57 = 0x62.
            i2 = i ^ 87;
            for (int n = 1; n < len; n++) {
                // i4 trails n by one, so each byte is XORed with the previous decoded byte and
                // then the key; compound assignment narrows the int result back to a byte.
                b[n] ^= b[i4++];
                b[n] ^= i2;
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
