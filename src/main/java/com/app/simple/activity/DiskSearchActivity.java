/*
 * Runs one search query across three result pages shown as tabs, and lets the user star or unstar
 * the name passed in the launching intent. initActivity builds the toolbar, the tab titles, the
 * three fragments and the pager, and wires the search button to handleSearchClick, which sends the
 * same text to every fragment's refresh. The star state is a JSON list of maps kept in
 * SharedPreferences. onCreateOptionsMenu reads that list to choose the menu icon, and
 * onOptionsItemSelected reads it, adds or removes the intent's name, and writes it back.
 */
package com.app.simple.activity;

import com.google.android.material.tabs.TabLayout;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.graphics.drawable.ListPrefsOutline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.app.simple.R;
import com.app.simple.adapter.ViewPager2Adapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityDiskSearchBinding;
import com.app.simple.fragment.PanFourFragment;
import com.app.simple.fragment.PanThreeFragment;
import com.app.simple.fragment.PanTwoFragment;
import com.app.simple.utils.Utils;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiskSearchActivity extends BaseActivity<ActivityDiskSearchBinding> {
    /**
     * Pages for the pager, in tab order; index i here must match index i in titles.
     */
    private List <Fragment> fragments=new ArrayList<>();

    /**
     * Tab labels read by position through the TabLayoutMediator, so their order must match
     * fragments.
     */
    private List <String> titles=new ArrayList<>();

    /**
     * Kept as separate fields as well as in fragments, so handleSearchClick can call each page's
     * refresh directly.
     */
    private PanTwoFragment panTwoFragment;

    private PanThreeFragment panThreeFragment;

    private PanFourFragment panFourFragment;


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // Id 1 is the star item added in onCreateOptionsMenu; the stored list is read again
            // here, so the toggle always acts on the saved state.
            case 1: {
                String json = context.getSharedPreferences(stringDecrypt("",117), Context.MODE_PRIVATE).getString(stringDecrypt("",117), stringDecrypt("",117));
                Gson gson = GsonFactory.getSingletonGson ();
                ArrayList <HashMap <String, Object>> arrayList = gson.fromJson(json, new TypeToken <ArrayList <HashMap <String, Object>>>() {}.getType());

                // If the intent's name is already stored it is removed and the outline icon is
                // shown; otherwise a one-entry map is added and the filled icon is shown, the same
                // icon pair onCreateOptionsMenu picks from.
                if (ItemOnClick.containsName(arrayList, getIntent().getStringExtra(stringDecrypt("",117)))) {
                    ItemOnClick.removeItemByName(arrayList, getIntent().getStringExtra(stringDecrypt("",117)));
                    item.setTitle(stringDecrypt("",117));
                    item.setIcon(R.drawable.twotone_star_24);
                } else {
                    HashMap <String, Object> map = new HashMap <>();
                    map.put(stringDecrypt("",117), getIntent().getStringExtra(stringDecrypt("",117)));
                    // Index 0 places the newly starred entry at the front of the saved list.
                    arrayList.add(0, map);
                    item.setTitle(stringDecrypt("",117));
                    item.setIcon(R.drawable.twotone_star_s_24);
                }


                SharedPreferences.Editor editor = context.getSharedPreferences(stringDecrypt("",117), Context.MODE_PRIVATE).edit();
                // The whole edited list is written back under one key through the editor,
                // replacing the previous JSON.
                ListPrefsOutline.saveJsonList(arrayList, editor, stringDecrypt("",117));

                break;
            }
        }
        // Other ids, including any the superclass adds, are left to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void initActivity(Bundle savedInstanceState) {

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 117));
        binding.ctl.setSubtitle(stringDecrypt("", 117));
        // The toolbar's navigation icon behaves like the system back action.
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // The listener defers to applyWindowInsets, so the button's margins are recomputed each
        // time new insets arrive.
        ViewUtils.doOnApplyWindowInsets(binding.fab, new ViewUtils.OnApplyWindowInsetsListener() {
            @SuppressLint("RestrictedApi")
            @Override
            @NonNull
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets, @NonNull ViewUtils.RelativePadding initialPadding) {
                return applyWindowInsets(v, insets, initialPadding);
            }
        });



        titles.add(stringDecrypt("", 117));
        titles.add(stringDecrypt("", 117));
        titles.add(stringDecrypt("", 117));

        panTwoFragment = new PanTwoFragment();
        panThreeFragment = new PanThreeFragment();
        panFourFragment = new PanFourFragment();


        fragments.add(panTwoFragment);
        fragments.add(panThreeFragment);
        fragments.add(panFourFragment);


        ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);
        // With three pages, a limit of 2 keeps every page within range of the current one, so all
        // three fragments are built up front.
        binding.viewpager.setOffscreenPageLimit(2);
        binding.viewpager.setAdapter(viewPager2Adapter);


        // Each tab takes its text from titles at the same position as its page.
        new TabLayoutMediator(binding.tab, binding.viewpager, (tab, position) -> tab.setText(titles.get(position))).attach();


        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing clears the error set by an empty search, so the message goes away on the
                // first edit.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        binding.fab.setOnClickListener(v -> handleSearchClick(v));

    }

    /**
     * Gives the search button a 20dp margin on each side and adds the system bottom inset to the
     * bottom margin so it sits above the navigation bar. For example, at a density of 2.625, 20dp
     * is 52.5px, truncated to 52; with a 48px bottom inset the bottom margin becomes 100px. The
     * insets are returned unconsumed, so other views still receive them.
     */
    WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {

                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams();
                layoutParams.setMargins((int) ViewUtils.dpToPx(context, 20), (int) ViewUtils.dpToPx(context, 20), (int) ViewUtils.dpToPx(context, 20), insets.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(context, 20));

                return insets;
    }

    void handleSearchClick(View v) {
            // Only non-empty text runs a search; empty text sets the field's error instead.
            if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
                // The fragments are refreshed only when Utils.isVPNConnected returns false;
                // otherwise the click does nothing and shows nothing.
                if (!Utils.isVPNConnected(context)) {
                    panTwoFragment.refresh(String.valueOf(binding.textInputEditText.getText()));
                    panThreeFragment.refresh(String.valueOf(binding.textInputEditText.getText()));
                    panFourFragment.refresh(String.valueOf(binding.textInputEditText.getText()));
                }

            } else {
                binding.textInputLayout.setErrorEnabled(true);
                binding.textInputLayout.setError(stringDecrypt("", 117));
            }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        String json = context.getSharedPreferences(stringDecrypt("",117), Context.MODE_PRIVATE).getString(stringDecrypt("",117), stringDecrypt("",117));
        Gson gson = GsonFactory.getSingletonGson ();
        ArrayList <HashMap <String, Object>> arrayList = gson.fromJson(json, new TypeToken <ArrayList <HashMap <String, Object>>>() {}.getType());
        // The icon reflects whether the intent's name is already in the saved list: the filled
        // star when present, the outline star when not. Id 1 ties this item to the handler in
        // onOptionsItemSelected.
        if (ItemOnClick.containsName(arrayList, getIntent().getStringExtra(stringDecrypt("",117)))) {
            menu.add(0, 1, 0, stringDecrypt("",117)).setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            menu.add(0, 1, 0, stringDecrypt("",117)).setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    // Decodes a hex-encoded, XOR-chained string constant.
    public static String stringDecrypt(String src, int rand) {
        // The hex text is read in pairs of characters, one byte per pair, and a trailing odd
        // character is dropped. The first byte is XORed with a fixed value. Each later byte is
        // XORed with the byte before it, already decoded, and with a key made from rand, so
        // decoding must go left to right. Any exception prints its trace and yields an empty
        // string.
        try {
            char[] str_in_hex = src.toCharArray();
            byte[] str_in_bin = new byte[src.length() / 2];
            for (int i = 0; i < str_in_bin.length; ++i) {
                String temp = "";
                str_in_bin[i] = (byte) (temp.indexOf(str_in_hex[i * 2]) << 4 | temp.indexOf(str_in_hex[i * 2 + 1]));
            }

            byte s = (byte) (rand ^ 0x3b);
            str_in_bin[0] = (byte) (str_in_bin[0] ^ 0x5e);
            for (int i = 1; i < str_in_bin.length; ++i) {
                str_in_bin[i] = (byte) (str_in_bin[i - 1] ^ str_in_bin[i] ^ s);
            }

            return new String(str_in_bin, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Applies the same labelling as the mediator lambda in initActivity, taking the title at the
     * tab's position from the activity's list.
     */
    static void configureTab(DiskSearchActivity activity, TabLayout.Tab tab, int position) {
        tab.setText(activity.titles.get(position));
    }
}
