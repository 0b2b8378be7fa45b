/*
 * Builds a four-tab pager from a JSON list passed as a fragment argument. The list's second
 * element holds a nested list, and each of its first four entries supplies one tab title and the
 * JSON arguments for one CgwOneListFragment. TabLayoutMediator links the tabs to the pager.
 * bindTab reads titles from strings, which is filled in the same order as fragments.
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

public class CgwOneFragment extends BaseFragment<FragmentCgwOneBinding> {

    private String data;
    int ye = 1;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> strings = new ArrayList<>();

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentCgwOneBinding binding, FragmentActivity fragmentActivity) {
        if (getArguments() != null) {
            data = getArguments().getString(stringDecrypt("", 61));
        }
        listmap = GsonFactory.getSingletonGson().fromJson(data, new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // Index 1 needs at least two top-level elements; that element's nested value is
        // re-serialized and parsed into the list that replaces listmap.
        listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(listmap.get(1).get(stringDecrypt("", 61))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // Exactly four pages are built, so the nested list must hold at least four entries; each
        // entry gives one value as the page's JSON argument and one as its tab title.
        for (int i = 0; i < 4; i++) {
            Bundle bundle2 = new Bundle();
            bundle2.putString(stringDecrypt("", 61), GsonFactory.getSingletonGson().toJson(listmap.get(i).get(stringDecrypt("", 61))));
            CgwOneListFragment oneFragment = new CgwOneListFragment();
            oneFragment.setArguments(bundle2);
            fragments.add(oneFragment);
            strings.add(String.valueOf(listmap.get(i).get(stringDecrypt("", 61))));
        }
        ViewPager2Adapter pagerAdapter = new ViewPager2Adapter(context, fragments);
        // A limit of 3 on each side keeps all four pages created whichever tab is selected; from
        // page 0, pages 1 to 3 are all within range.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(pagerAdapter);
        new TabLayoutMediator(binding.tab, binding.viewPager, (tab, position) -> bindTab(tab, position)).attach();
    }

    private void bindTab(TabLayout.Tab tab, int position) {
        // position matches the index in fragments because both lists were filled in the same loop.
        tab.setText(strings.get(position));
    }

    /**
     * Uses the same pairing and chaining scheme as CgwDetailActivity.stringDecrypt, with the key
     * mi and a first-byte mask of 4. The chaining factor is i ^ 102, which is 91 for i = 61. The
     * compound XOR with the int factor keeps only its low 8 bits. Any exception yields an empty
     * string.
     */
    public static String stringDecrypt(String str, int i) {
        int i2 = 0, length = 0, i4 = 0, len;
        byte[] b;
        char[] ch;
        try {
            String mi = "";
            // 每两个字符按 mi 中的位置还原为一个字节
            length = str.length();
            len = length / 2;
            ch = str.toCharArray();
            b = new byte[len];
            for (int n = 0; n < len; ) {
                b[n++] = (byte) ((mi.indexOf(ch[i2++]) << 4) | mi.indexOf(ch[i2++]));
            }
            b[0] ^= 4;
            i2 = i ^ 102;
            // 每个字节与前一个已还原的字节及因子异或
            for (int n = 1; n < len; n++) {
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
