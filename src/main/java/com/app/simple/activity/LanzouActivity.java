/*
 * Shows a tabbed pager with one AppListFragment page per entry in a list of maps that is stored as
 * JSON in SharedPreferences, and keeps that list, the tab titles and the fragments in step by
 * index. initActivity parses the stored list and builds the adapter and TabLayoutMediator. The add
 * dialog appends entries and the tab long-press dialog removes them, and each of these rewrites
 * the whole list to preferences. The options menu separately toggles the intent's string extra in
 * a second stored JSON list and swaps the star icon to match. The add and delete paths use
 * mAdapter, which only initActivity assigns.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.R;
import com.app.simple.adapter.LanZouViewPager2Adapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityLanzouBinding;
import com.app.simple.databinding.DialogAddLanzouBinding;
import com.app.simple.fragment.AppListFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LanzouActivity extends BaseActivity<ActivityLanzouBinding> {
    /**
     * Static and shared across instances; initActivity replaces it with the parsed JSON, and index
     * i here matches index i in titles and mFragments.
     */
    public static ArrayList<HashMap<String, Object>> lanzou = new ArrayList<>();
    /**
     * One page per lanzou entry, in the same order, handed to the adapter.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Tab labels that bindTab reads by position.
     */
    private List<String> titles = new ArrayList<>();

    /**
     * Assigned only inside initActivity's try block.
     */
    private LanZouViewPager2Adapter mAdapter;

    /**
     * Item id 0 opens the add dialog and id 1 toggles the favourite entry; these ids are the ones
     * onCreateOptionsMenu assigns.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The buttons get null listeners here because real ones are set in the show listener, so a
        // positive click with empty fields can leave the dialog open.
        if(item.getItemId() == 0) {
            DialogAddLanzouBinding bind = DialogAddLanzouBinding.inflate(LayoutInflater.from(context));
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setTitle(stringDecrypt("", 54))
                    .setMessage(stringDecrypt("", 54))
                    .setView(bind.getRoot())
                    .setPositiveButton(stringDecrypt("", 54),null)
                    .setNegativeButton(stringDecrypt("", 54),null)
                    .setNeutralButton(stringDecrypt("", 54),null)
                    .create();
            dialog.setOnShowListener(dialogInterface -> onAddDialogShow(dialog, bind, dialogInterface));
            dialog.show();
        }

        // Reads the stored list, removes the entry matching the intent extra if present, otherwise
        // inserts a one-key map at the front, then updates the icon so it matches what
        // onCreateOptionsMenu would show next time.
        if(item.getItemId() == 1) {
            SharedPreferences share = context.getSharedPreferences(stringDecrypt("", 54),Context.MODE_PRIVATE);
            String json = share.getString(stringDecrypt("", 54), stringDecrypt("", 54));

            ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(json,
                    new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());

            if (ItemOnClick.containsName(list,getIntent().getStringExtra(stringDecrypt("", 54)))) {
                ItemOnClick.removeItemByName(list,getIntent().getStringExtra(stringDecrypt("", 54)));
                item.setTitle(stringDecrypt("",54));
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> addItem = new HashMap<>();
                addItem.put(stringDecrypt("", 54), getIntent().getStringExtra(stringDecrypt("", 54)));
                // Index 0 puts the newest favourite first.
                list.add(0, addItem);
                item.setTitle(stringDecrypt("",54));
                item.setIcon(R.drawable.twotone_star_s_24);
            }
            // The full list is written back on every toggle.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(list, share.edit(), stringDecrypt("",54));
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The star item (id 1) starts filled when the intent extra is already in the stored list and
     * outlined otherwise; both items always show in the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SharedPreferences share = context.getSharedPreferences(stringDecrypt("", 54), Context.MODE_PRIVATE);
        String json = share.getString(stringDecrypt("", 54), stringDecrypt("", 54));

        ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(json,
                new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());

        if (ItemOnClick.containsName(list,getIntent().getStringExtra(stringDecrypt("", 54)))) {
            menu.add(0, 1, 0, stringDecrypt("",54)).setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            menu.add(0, 1, 0, stringDecrypt("",54)).setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        menu.add(0, 0, 0, stringDecrypt("", 54))
                .setIcon(R.drawable.twotone_add_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Sets up the bars, loads the stored list and builds one tab and page per entry.
     */
    @SuppressLint({"NewApi"})
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // The whole uiMode value is compared, so only night mode combined with the normal UI type
        // (0x20 | 0x01) gets light status and navigation icons.
        immersionBar.statusBarDarkFont(!(getResources().getConfiguration().uiMode == 33));
        immersionBar.navigationBarDarkIcon(!(getResources().getConfiguration().uiMode == 33));
        immersionBar.init();

        setSupportActionBar(binding.toolbar);


        binding.ctl.setTitle(stringDecrypt("", 54));
        binding.ctl.setSubtitle(stringDecrypt("", 54));

        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // If parsing fails, or yields null so that isEmpty throws, the stack trace is printed and
        // the rest of the setup is skipped.
        try {
            SharedPreferences share = getSharedPreferences(stringDecrypt("", 54),MODE_PRIVATE);
            String json = share.getString(stringDecrypt("", 54), stringDecrypt("", 54));
            Type type = new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType();
            lanzou = GsonFactory.getSingletonGson().fromJson(json, type);
            if(!lanzou.isEmpty()) {
                TransitionManager.beginDelayedTransition(binding.appbar, new AutoTransition());
                binding.tabs.setVisibility(View.VISIBLE);
                binding.card.setVisibility(View.GONE);
                // A limit equal to the entry count keeps every page alive; with 3 entries the
                // limit is 3.
                binding.viewpager.setOffscreenPageLimit(lanzou.size());
            } else {
                TransitionManager.beginDelayedTransition(binding.appbar, new AutoTransition());
                binding.tabs.setVisibility(View.GONE);
                binding.card.setVisibility(View.VISIBLE);
            }

            for (int i = 0; i < lanzou.size(); i++) {
                // Each map supplies the fragment's argument and the tab's title from its stored
                // values.
                mFragments.add(new AppListFragment(String.valueOf(lanzou.get(i).get(stringDecrypt("", 54)))));
                titles.add(String.valueOf(lanzou.get(i).get(stringDecrypt("", 54))));
            }

            // The cast requires context to be this activity.
            mAdapter = new LanZouViewPager2Adapter((FragmentActivity) context, mFragments);
            binding.viewpager.setAdapter(mAdapter);

            TabLayoutMediator mediator = new TabLayoutMediator(binding.tabs, binding.viewpager,
                    (tab, position) -> bindTab(tab, position));

            //attach()这个函数用于关联TabLayout和ViewPage
            mediator.attach();
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the mediator for each tab; the position captured here is the one the delete dialog
     * later removes.
     */
    void bindTab(TabLayout.Tab tab, int position) {
                        tab.setText(titles.get(position));
                        tab.view.setTooltipText(null);
                        // Long press on a tab asks whether to delete it
                        tab.view.setOnLongClickListener(v -> showDeleteDialog(tab, position, v));
    }

    /**
     * Reads text as character pairs, turning each pair into one byte whose high and low nibbles
     * come from a lookup, so 8 characters give 4 bytes and an odd trailing character is dropped.
     * The first byte is XORed with 114, and each later byte with the already-converted previous
     * byte and with key XOR 59, before the bytes become a String. Any exception, including an
     * empty input where buffer[0] does not exist, prints a stack trace and returns an empty
     * string.
     */
    public static String stringDecrypt(String text, int key) {
        try {
            int length, i;
            char ch;
            length = text.length() / 2;
            char[] hexChars = text.toCharArray();
            byte[] buffer = new byte[length];
            for (i = 0; i < length; i++) {
                ch = hexChars[0 + i * 2];
                int dIndex = "".indexOf(ch) << 4;
                ch = hexChars[1 + i * 2];
                int lIndex = "".indexOf(ch);
                buffer[i] = (byte) (dIndex | lIndex);
            }

            byte keyByte = (byte) key;
            byte firstByte = (byte) 114;
            byte xorKey = (byte) (keyByte ^ 59);
            buffer[0] = (byte) (buffer[0] ^ firstByte);
            for (i = 1; i < length; i++) {
                buffer[i] = (byte) (buffer[i] ^ buffer[i - 1] ^ xorKey);
            }
            return new String(buffer, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns false, so the long click is reported as not consumed.
     */
    private boolean showDeleteDialog(TabLayout.Tab tab, int position, View v) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 54), null)
                .setNegativeButton(stringDecrypt("", 54), null)
                .create();
        dialog.setTitle(stringDecrypt("", 54));
        dialog.setMessage(stringDecrypt("", 54) + tab.getText() + stringDecrypt("", 54));
        // Buttons can only be fetched once the dialog is showing, so listeners are attached in the
        // show listener.
        dialog.setOnShowListener(dialogInterface -> {
            View positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            View negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            positive.setOnClickListener(view -> deleteTab(dialog, position, view));
            negative.setOnClickListener(view -> dismiss(dialog, view));
        });
        dialog.show();
        return false;
    }

    /**
     * Removes the same index from the backing list, titles, fragments and tabs before notifying
     * the adapter, so all of them agree on the new size. It then switches between the tabs and the
     * empty card and saves the shortened list.
     */
    private void deleteTab(AlertDialog dialog, int position, View v) {
        dialog.dismiss();
        lanzou.remove(position);
        titles.remove(position);
        mFragments.remove(position);
        binding.tabs.removeTabAt(position);
        mAdapter.notifyItemRemoved(position);
        if (!lanzou.isEmpty()) {
            TransitionManager.beginDelayedTransition(binding.appbar, new AutoTransition());
            binding.tabs.setVisibility(View.VISIBLE);
            binding.card.setVisibility(View.GONE);
            binding.viewpager.setOffscreenPageLimit(lanzou.size());
        } else {
            TransitionManager.beginDelayedTransition(binding.appbar, new AutoTransition());
            binding.tabs.setVisibility(View.GONE);
            binding.card.setVisibility(View.VISIBLE);
        }
        SharedPreferences share = getSharedPreferences(stringDecrypt("", 54), MODE_PRIVATE);
        share.edit().putString(stringDecrypt("", 54), GsonFactory.getSingletonGson().toJson(lanzou)).apply();
        Toast.makeText(context, stringDecrypt("", 54), Toast.LENGTH_SHORT).show();
    }

    private void dismiss(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * The parameter named binding shadows the activity's field, so this.binding is used for the
     * activity's views.
     */
    void saveMagnetLink(DialogAddLanzouBinding binding, AlertDialog dialog, View v) {
        // If either field is empty, a toast is shown and the dialog stays open, because this
        // listener replaced the button's own dismissing handler.
        if (TextUtils.isEmpty(binding.textInputEditText1.getText()) || TextUtils.isEmpty(binding.textInputEditText2.getText())){
            Toast.makeText(context, stringDecrypt("", 54), Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> map1 = new HashMap<>();
            map1.put(stringDecrypt("", 54), String.valueOf(binding.textInputEditText1.getText()));
            map1.put(stringDecrypt("", 54), String.valueOf(binding.textInputEditText2.getText()));
            // The new map is saved before the tab is added, so persistence does not depend on the
            // UI update.
            lanzou.add(map1);
            SharedPreferences share = getSharedPreferences(stringDecrypt("", 54),MODE_PRIVATE);
            share.edit().putString(stringDecrypt("", 54), GsonFactory.getSingletonGson().toJson(lanzou)).apply();
            TransitionManager.beginDelayedTransition(this.binding.appbar, new AutoTransition());
            this.binding.tabs.setVisibility(View.VISIBLE);
            this.binding.card.setVisibility(View.GONE);
            titles.add(String.valueOf(binding.textInputEditText1.getText()));
            mFragments.add(new AppListFragment(String.valueOf(binding.textInputEditText2.getText())));
            // With 2 existing pages the new size is 3, so this call passes start 2 and count 3.
            mAdapter.notifyItemRangeChanged(mFragments.size() - 1, mFragments.size());
            this.binding.viewpager.setOffscreenPageLimit(mFragments.size());
            // Selects the new last page, then closes the dialog.
            this.binding.viewpager.setCurrentItem(mFragments.size() - 1);
            dialog.dismiss();
        }
    }

    /**
     * Starts an intent whose action and data URI come from stringDecrypt; any failure, such as no
     * activity to handle it, is printed and ignored.
     */
    void openHelp(View v) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 54));
            Uri content_url = Uri.parse(stringDecrypt("", 54));
            intent.setData(content_url);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Buttons exist only after the dialog is shown, which is why this runs as the show listener.
     * Setting click listeners on them replaces the default handling, so the dialog closes only
     * where dismiss is called.
     */
    void onAddDialogShow(AlertDialog alertDialog, DialogAddLanzouBinding bind, DialogInterface dialog) {
        View positive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        View negative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        View neutral = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);

        positive.setOnClickListener(v -> saveMagnetLink(bind, alertDialog, v));
        negative.setOnClickListener(v -> dismiss(alertDialog, v));
        neutral.setOnClickListener(v -> openHelp(v));
    }
}
