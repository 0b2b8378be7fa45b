/*
 * Sends the user's query to a remote address and shows the raw response body, with actions to copy
 * it, clear it, and mark an entry as a favourite. initActivity styles the toolbar and sets
 * listener objects on the buttons; the static call* methods let those listeners reach the private
 * handlers. searchClick builds its request through LoadingDialogFactory and dismisses
 * Utils.loadDialog on both success and failure. The favourites toggle reads a JSON list of maps
 * from SharedPreferences, adds or removes the entry named by an intent extra, and writes the list
 * back. onCreateOptionsMenu runs the same check, so the star icon starts in the matching state.
 */
package com.app.simple.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityLrcSearchBinding;
import com.app.simple.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import callback.StringCallback;
import okhttp3.Call;
import request.HttpRequest;

public class LrcSearchActivity extends BaseActivity<ActivityLrcSearchBinding> {

    /**
     * Empties both the query field and the result text; the layout transition is requested right
     * before the changes so they animate together.
     */
    private void clearClick(View view) {

        androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());

        binding.textInputEditText.setText("");
        binding.textview.setText("");

    }

    private void searchClick(View view) {
        // An empty query shows a toast and sends nothing.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 87), Toast.LENGTH_SHORT).show();
        } else {

            HttpRequest httpRequest = LoadingDialogFactory.newRequest(context);
            // The query text is appended as typed straight after the fixed prefix to form the
            // request URL.
            httpRequest.url = stringDecrypt("", 87) + binding.textInputEditText.getText();
            httpRequest.build().execute(new StringCallback() {

                @Override
                public void onResponse(String response, int id) {

                    // Utils.loadDialog is dismissed on both the response and the error path, so
                    // the loading dialog does not stay on screen after either outcome.
                    Utils.loadDialog.dismiss();

                    androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());

                    binding.textview.setText(response);
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                    Utils.loadDialog.dismiss();

                    // On failure the exception text is shown in a copy dialog instead of being
                    // written to the result view, so an earlier result stays visible.
                    Utils.CopyDialog(LrcSearchActivity.this.context, "", e.toString());
                }
            });
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Id 1 is the only item added in onCreateOptionsMenu, so this branch handles just the
        // favourite star.
        if (item.getItemId() == 1) {

            ArrayList<HashMap<String, Object>> collect = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 87), Context.MODE_PRIVATE).getString(stringDecrypt("", 87), stringDecrypt("", 87)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());

            // Works as a toggle: if the list already holds the extra's value, removeItemByName
            // drops it and the empty star icon is set; otherwise a new map with that value goes in
            // at index 0, newest first, and the filled star is set.
            if (ItemOnClick.containsName(collect, getIntent().getStringExtra(stringDecrypt("", 87)))) {
                ItemOnClick.removeItemByName(collect, getIntent().getStringExtra(stringDecrypt("", 87)));
                item.setTitle(stringDecrypt("", 87));
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> hash = new HashMap<>();
                hash.put(stringDecrypt("", 87), getIntent().getStringExtra(stringDecrypt("", 87)));
                collect.add(0, hash);
                item.setTitle(stringDecrypt("", 87));
                item.setIcon(R.drawable.twotone_star_s_24);
            }

            // The changed list is written back under a preferences key, so the next read here or
            // in onCreateOptionsMenu sees the new state.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(collect, context.getSharedPreferences(stringDecrypt("", 87), Context.MODE_PRIVATE).edit(), stringDecrypt("", 87));

        }

        return super.onOptionsItemSelected(item);
    }

    private void backClick(View view) {

        onBackPressed();

    }

    private void copyClick(View view) {

        // Copies whatever the result view shows at the moment of the click, then confirms with a
        // toast.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(stringDecrypt("", 87));
        cmb.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 87), binding.textview.getText().toString()));
        Toast.makeText(context, stringDecrypt("", 87), Toast.LENGTH_SHORT).show();

    }

    /**
     * Same scheme as the other activities' decoders: hex pairs become bytes, and the first byte is
     * XORed with a constant. Each later byte is XORed with the decoded byte before it and with the
     * key after it has been XORed with 0x7c.
     */
    public static String stringDecrypt(String encryptedHex, int key) {

        key = key ^ 0x7c;
        String result = "";

        try {
            int len = encryptedHex.length() / 2;
            final char[] chars = encryptedHex.toCharArray();
            byte[] bytes = new byte[len];

            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1]));
            }

            byte keyByte = (byte) key;
            bytes[0] = (byte) (bytes[0] ^ 0x63);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ keyByte);
            }

            result = new String(bytes, "");

        } catch (Exception e) {
            // Any failure is only logged; the method then returns the initial value of result.
            e.printStackTrace(); // 处理异常情况
        }

        return result;
    }

    public static void callSearchClick(LrcSearchActivity instance, View view) {
        instance.searchClick(view);
    }

    public static void callCopyClick(LrcSearchActivity instance, View view) {
        instance.copyClick(view);
    }

    public static void callClearClick(LrcSearchActivity instance, View view) {
        instance.clearClick(view);
    }

    public static void callBackClick(LrcSearchActivity instance, View view) {
        instance.backClick(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // A uiMode of exactly 33 is the normal UI type combined with the night-yes flag; only that
        // value gets light status and navigation icons, and every other value gets dark ones.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 87));
        binding.ctl.setSubtitle(stringDecrypt("", 87));

        binding.toolbar.setNavigationOnClickListener(new BackClickListener(6, this));

        // Adds bottom padding to the linear container; the 10 is passed through to Utils, whose
        // meaning of it is not shown here.
        Utils.setBottomViewPadding(binding.linear, 10);

        // Each button gets its own listener object, which is expected to call back into the
        // private handlers through the static call* methods above.
        binding.button1.setOnClickListener(new DispatchClickListener(5, this));
        binding.button2.setOnClickListener(new ClickDispatchListener(6, this));

        binding.copy.setOnClickListener(new TertiaryActivityClickRouter(4, this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        ArrayList<HashMap<String, Object>> collect = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 87), Context.MODE_PRIVATE).getString(stringDecrypt("", 87), stringDecrypt("", 87)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());

        MenuItem item;
        // Uses the same containsName check as onOptionsItemSelected, so the item starts filled if
        // the entry is already saved and empty otherwise; both branches use id 1 and always show
        // the item as an action.
        if (ItemOnClick.containsName(collect, getIntent().getStringExtra(stringDecrypt("", 87)))) {
            item = menu.add(Menu.NONE, 1, Menu.NONE, stringDecrypt("", 87));
            item.setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            item = menu.add(Menu.NONE, 1, Menu.NONE, stringDecrypt("", 87));
            item.setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        return super.onCreateOptionsMenu(menu);
    }
}
