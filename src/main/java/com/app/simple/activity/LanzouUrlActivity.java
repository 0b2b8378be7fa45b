/*
 * Turns a cloud-disk share link and an optional password into a direct download link. handleClick
 * checks the link field, shows Utils' loading dialog and hands both trimmed texts to post. post
 * fetches the share page, then posts the form data found there, and directLink reads the JSON
 * reply and joins two of its fields. post and directLink are static and package-visible, and
 * LanzouAppActivity also calls post. The toolbar star action keeps a starred list in
 * SharedPreferences the same way IptvActivity does.
 */
package com.app.simple.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityLanzouUrlBinding;
import com.app.simple.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import callback.StringCallback;
import okhttp3.Call;
import request.HttpRequest;
import request.IconRequest;

public class LanzouUrlActivity extends BaseActivity<ActivityLanzouUrlBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 66));
        binding.ctl.setSubtitle(stringDecrypt("", 66));
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener4(3, this));
        Utils.setBottomViewPadding(binding.linear, 10);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the error set by an empty submit, so the error disappears as
                // soon as the user types.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.button.setOnClickListener(new MenuClickListener(6, this));
    }

    // Resolves the share link (with its password, if any) to the file's direct link.
    private void handleClick(View view) {
        // TextUtils.isEmpty treats a null or zero-length Editable as empty. The password field is
        // optional and is never checked.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 66));
            binding.textInputLayout.setErrorEnabled(true);
            return;
        }
        Utils.LoadingDialog(context);
        // Both fields are trimmed before sending, and an empty password is still sent as a
        // parameter by post.
        post(context, String.valueOf(binding.textInputEditText.getText()).trim(), String.valueOf(binding.textInputEditText2.getText()).trim(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Utils.loadDialog.dismiss();
                Utils.CopyDialog(context, stringDecrypt("", 66), String.valueOf(e));
            }

            @Override
            public void onResponse(String response, int id) {
                Utils.loadDialog.dismiss();
                // An empty result from directLink, whatever its cause, shows a toast; a found link
                // is offered in the copy dialog.
                String link = directLink(response);
                if (TextUtils.isEmpty(link)) {
                    Toast.makeText(context, stringDecrypt("", 66), Toast.LENGTH_SHORT).show();
                } else {
                    Utils.CopyDialog(context, stringDecrypt("", 66), link);
                }
            }
        });
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    // Loads the share page, then posts back the form fields it carries (and the password);
    // the reply to that post goes to the callback.
    static void post(Context context, String url, String password, StringCallback callback) {
        HttpRequest page = new HttpRequest();
        page.url = url;
        // The first request is a plain page fetch that identifies itself with the system WebView's
        // default user agent.
        page.addHeader(stringDecrypt("", 67), WebSettings.getDefaultUserAgent(context));
        page.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    IconRequest form = new IconRequest();
                    // The form's URL is a fixed prefix plus the piece Utils.JieQu returns from the
                    // page. The field block is split by a separator, and each part gives one
                    // trimmed name and value pair.
                    form.url = stringDecrypt("", 67) + Utils.JieQu(context, response, stringDecrypt("", 67), stringDecrypt("", 67));
                    String fields = Utils.JieQu(context, response, stringDecrypt("", 67), stringDecrypt("", 67));
                    for (String field : fields.split(stringDecrypt("", 67))) {
                        form.addParams(Utils.JieQu(context, field, stringDecrypt("", 67), stringDecrypt("", 67)).trim(), Utils.JieQu(context, field, stringDecrypt("", 67), stringDecrypt("", 67)).trim());
                    }
                    // The password is added after the page's fields. The share url is sent as a
                    // header, together with the same user agent.
                    form.addParams(stringDecrypt("", 67), password);
                    form.addHeader(stringDecrypt("", 67), url);
                    form.addHeader(stringDecrypt("", 67), WebSettings.getDefaultUserAgent(context));
                    // The caller's callback receives the reply to this second request directly, so
                    // its onResponse sees the form reply and never the page.
                    form.build().execute(callback);
                } catch (RuntimeException e) {
                    // Errors while building the form reach onError with a null Call, so callbacks
                    // must not assume call is set.
                    callback.onError(null, e, id);
                }
            }
        });
    }

    // The direct link in the reply to the form post: its host and its path joined; empty if there is none.
    static String directLink(String response) {
        try {
            HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // A null map, as Gson returns for empty input, or a missing field yields an empty
            // string rather than a link containing "null".
            if (map == null || map.get(stringDecrypt("", 68)) == null || map.get(stringDecrypt("", 68)) == null) {
                return "";
            }
            // The link is the first value, a separator and the second value, joined by string
            // conversion.
            return map.get(stringDecrypt("", 68)) + stringDecrypt("", 68) + map.get(stringDecrypt("", 68));
        } catch (RuntimeException e) {
            // A reply that is not JSON throws JsonSyntaxException and also gives an empty string.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This is the same star toggle as in IptvActivity, using this class's seed 66 for the
        // preference names and the name extra.
        menu.add(0, 1, 0, stringDecrypt("", 66))
                .setIcon(ItemOnClick.containsName(starList(), getIntent().getStringExtra(stringDecrypt("", 66))) ? R.drawable.twotone_star_s_24 : R.drawable.twotone_star_24)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            ArrayList<HashMap<String, Object>> list = starList();
            String name = getIntent().getStringExtra(stringDecrypt("", 66));
            if (ItemOnClick.containsName(list, name)) {
                ItemOnClick.removeItemByName(list, name);
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 66), name);
                // New stars are inserted first, so the saved list stays newest first.
                list.add(0, map);
                item.setIcon(R.drawable.twotone_star_s_24);
            }
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(list, context.getSharedPreferences(stringDecrypt("", 66), Context.MODE_PRIVATE).edit(), stringDecrypt("", 66));
        }
        return super.onOptionsItemSelected(item);
    }

    // The starred tools, kept as JSON in the preferences.
    private ArrayList<HashMap<String, Object>> starList() {
        // A null parse result becomes an empty list, so the toggle can add to it.
        ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 66), Context.MODE_PRIVATE).getString(stringDecrypt("", 66), stringDecrypt("", 66)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * These static bridges let listener objects outside the class call the private handlers.
     */
    public static void handleClick(LanzouUrlActivity activity, View view) {
        activity.handleClick(view);
    }

    public static void onBackClick(LanzouUrlActivity activity, View view) {
        activity.onBackClick(view);
    }

    // Decodes a hex-encoded, XOR-chained string constant.
    public static String stringDecrypt(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            // Seeds differ per use here. Screen text uses 66, giving key 0x42 ^ 0x4e = 0x0c; post
            // uses 67, giving 0x0d; directLink uses 68, giving 0x0a. The first byte is always
            // XORed with 0x21.
            byte key = (byte) (seed ^ 0x4e);
            bytes[0] ^= 0x21;
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure, such as input under two characters, is printed and returns an empty
            // string.
            e.printStackTrace();
            return "";
        }
    }
}
