/*
 * Shows a single news item: on creation it styles the bars, fetches the item over HTTP unless a
 * VPN is active, and fills the images and text views from the parsed JSON. The parsed object is
 * kept in the map field, which the save action later reads to queue a file download through Aria.
 * A star action toggles the item, identified by an intent extra, in a JSON list of maps stored in
 * SharedPreferences, and onCreateOptionsMenu reads the same list to pick the starting icon. A
 * toggle group switches between two content panes, and all literal text and keys come from
 * stringDecrypt.
 */
package com.app.simple.activity;

import com.google.android.material.button.MaterialButtonToggleGroup;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityNewsBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import request.HttpRequest;

import callback.StringCallback;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class NewsActivity extends BaseActivity<ActivityNewsBinding> {

    /**
     * Holds the inner JSON object of the last response; it stays empty until onResponse runs and
     * is read again by the save action.
     */
    private HashMap<String, Object> map = new HashMap<>();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu id 1 is the star; it starts filled when the stored favourites list already holds
        // the name passed in the intent, so the icon reflects state saved by earlier toggles.
        if (ItemOnClick.containsName(GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 76), MODE_PRIVATE).getString(stringDecrypt("", 76), stringDecrypt("", 76)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType()), getIntent().getStringExtra(stringDecrypt("", 76)))) {
            menu.add(0, 1, 0, stringDecrypt("", 76)).setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            menu.add(0, 1, 0, stringDecrypt("", 76)).setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        // Id 0 is the save action handled in onOptionsItemSelected.
        menu.add(0, 0, 0, stringDecrypt("", 76)).setIcon(R.drawable.twotone_save_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33: night mode on a normal UI type
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 76));
        binding.ctl.setSubtitle(stringDecrypt("", 76));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Utils.setBottomViewPadding(binding.linear, 10);
        // The item is fetched only when no VPN is detected; otherwise the views keep their layout
        // defaults and map stays empty.
        if (!Utils.isVPNConnected(this)) {
            HttpRequest request = HttpHelper.newRequest(context);
            request.url = stringDecrypt("", 76);
            request.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The loading dialog is dismissed on both outcomes, so it does not stay up
                    // after the call ends.
                    Utils.loadDialog.dismiss();
                }

                @Override
                public void onResponse(String response, int id) {
                    Utils.loadDialog.dismiss();
                    try {
                        // The first parse gives the whole reply; the chosen entry is serialised
                        // back to JSON and parsed again so the nested object becomes a HashMap of
                        // its own, replacing the field. If that entry is absent, the second parse
                        // yields null and the next map.get throws a NullPointerException, which
                        // the catch below absorbs.
                        map = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        map = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 113))), new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        // Both image views get a centre-cropped load at immediate priority with a
                        // 300 ms cross-fade.
                        Glide.with(context).asDrawable().load(map.get(stringDecrypt("", 113))).centerCrop().priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true))).into(binding.img);
                        Glide.with(context).asDrawable().load(map.get(stringDecrypt("", 113))).centerCrop().priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true))).into(binding.image);
                        // Started before the text is set, so the size changes of the views that
                        // follow are animated.
                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                        StringBuilder stringBuilder = new StringBuilder();
                        // The entry is round-tripped through JSON into an ArrayList of strings,
                        // and each element is appended followed by the separator, so elements a
                        // and b give a, separator, b, separator.
                        for (String element : GsonFactory.getSingletonGson().<ArrayList<String>>fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 113))), new TypeToken<ArrayList<String>>() {
                        }.getType()).toArray(new String[0])) {
                            stringBuilder.append(element).append(stringDecrypt("", 113));
                        }
                        binding.news.setText(stringBuilder.toString());
                        binding.name.setText(stringDecrypt("", 113));
                        // These casts assume the entries are strings in the JSON.
                        binding.date.setText((CharSequence) map.get(stringDecrypt("", 113)));
                        binding.weiyu.setText((CharSequence) map.get(stringDecrypt("", 113)));
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // Shadows the outer method inside this callback, so the calls above use this
                // version with first-byte mask 0x77; with key 113 the chained mask is 113 ^ 0x70 =
                // 1.
                public static String stringDecrypt(String strings, int key) {
                    try {

                        byte[] _bytes = new byte[strings.length() / 2];
                        char[] _chars = strings.toCharArray();

                        for (int i = 0; i < _bytes.length; i++) {
                            // Each pair of characters is looked up in the alphabet string to give
                            // a high and a low nibble that form one byte.
                            _bytes[i] = (byte) ((("".indexOf(_chars[i * 2]) << 4) | ("".indexOf(_chars[i * 2 + 1]))));
                        }

                        byte _key = (byte) (key ^ 0x70);

                        _bytes[0] ^= 0x77;
                        for (int i = 1; i < _bytes.length; i++) {
                            // Chained: each byte is XORed with the previous byte after that one is
                            // already decoded, plus the key mask.
                            _bytes[i] ^= _bytes[i - 1] ^ _key;
                        }

                        return new String(_bytes, "");
                    } catch (Exception e) {
                        // Any failure prints the stack trace and returns an empty string instead
                        // of propagating.
                        e.printStackTrace();
                        return "";
                    }
                }
            });
        }
        binding.toggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> onToggleChecked(group, checkedId, isChecked));
    }

    /**
     * Acts only when a button becomes checked, so the uncheck event fired for the other button in
     * the group changes nothing; b1 shows linear1 and hides linear2, and b2 does the reverse.
     */
    void onToggleChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
            if (checkedId == R.id.b1 && isChecked) {
                androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
                binding.linear1.setVisibility(View.VISIBLE);
                binding.linear2.setVisibility(View.GONE);
            }
            if (checkedId == R.id.b2 && isChecked) {
                androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
                binding.linear1.setVisibility(View.GONE);
                binding.linear2.setVisibility(View.VISIBLE);
            }
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == 0) {
            // Queues a download of a value taken from map, also stored as the task's extend field,
            // to a path built from the external storage directory, the app name and the current
            // time formatted into the name; ignoreFilePathOccupy lets Aria go ahead even when that
            // path is already in use.
            Aria.download(context).load(String.valueOf(map.get(stringDecrypt("", 76)))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(map.get(stringDecrypt("", 76)))).setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", 76) + getString(R.string.app_name) + stringDecrypt("", 76) + new SimpleDateFormat(stringDecrypt("", 76)).format(new Date()) + stringDecrypt("", 76)).create();
            Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 76), Snackbar.LENGTH_LONG);
            // The snackbar action opens DownloadActivity so the queued task can be followed.
            snackbar.setAction(stringDecrypt("", 76), v -> startActivity(new Intent(context, DownloadActivity.class)));
            snackbar.show();
        }
        if (id == 1) {
            // The list is reloaded on every tap, so it matches whatever was saved last.
            ArrayList<HashMap<String, Object>> datas = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 76), MODE_PRIVATE).getString(stringDecrypt("", 76), stringDecrypt("", 76)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            // If the name is present, its entry is removed and the icon goes back to the outline
            // star; otherwise a new map holding only the name is inserted at index 0, so the
            // newest favourites come first.
            if (ItemOnClick.containsName(datas, getIntent().getStringExtra(stringDecrypt("", 76)))) {
                ItemOnClick.removeItemByName(datas, getIntent().getStringExtra(stringDecrypt("", 76)));
                item.setTitle(stringDecrypt("", 76));
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 76), getIntent().getStringExtra(stringDecrypt("", 76)));
                datas.add(0, map);
                item.setTitle(stringDecrypt("", 76));
                item.setIcon(R.drawable.twotone_star_s_24);
            }
            // The updated list is written back under the preference key, so onCreateOptionsMenu
            // sees it the next time the menu is built.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(datas, context.getSharedPreferences(stringDecrypt("", 76), MODE_PRIVATE).edit(), stringDecrypt("", 76));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Turns pairs of characters into bytes and unmasks them; key 76 gives the chained mask 76 ^
     * 0x70 = 60, and the first byte is masked with 0x2c instead.
     */
    public static String stringDecrypt(String strings, int key) {
        try {

            byte[] _bytes = new byte[strings.length() / 2];
            char[] _chars = strings.toCharArray();

            for (int i = 0; i < _bytes.length; i++) {
                // Index i reads characters 2i and 2i+1, so the input length is halved and a
                // trailing odd character is ignored.
                _bytes[i] = (byte) ((("".indexOf(_chars[i * 2]) << 4) | ("".indexOf(_chars[i * 2 + 1]))));
            }

            byte _key = (byte) (key ^ 0x70);

            _bytes[0] ^= 0x2c;
            for (int i = 1; i < _bytes.length; i++) {
                // Going forward from index 1 matters, because each step needs the already decoded
                // previous byte.
                _bytes[i] ^= _bytes[i - 1] ^ _key;
            }

            // The bytes are read with the charset named by the literal; an unsupported name lands
            // in the catch below.
            return new String(_bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static helper that opens DownloadActivity from the given activity's context, the same screen
     * the snackbar action opens.
     */
    static void onDownloadClick(NewsActivity activity, View view) {
        activity.startActivity(new Intent(activity.context, DownloadActivity.class));
    }
}
