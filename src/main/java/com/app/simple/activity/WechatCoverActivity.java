/*
 * Lets the user paste a link, fetches that page with the WebView user agent, takes an image
 * address from the response and shows the image through Glide. A second action saves the shown
 * bitmap to storage and runs a media scan on it. A toolbar star adds or removes this screen's
 * intent extra in a JSON list of favorites kept in shared preferences. Button and navigation
 * clicks reach the private handlers through the static dispatch methods. The loading dialog held
 * in Utils.loadDialog is shared state, which the network, image-load and save paths dismiss when
 * they finish or fail.
 */
package com.app.simple.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.appcompat.graphics.drawable.ListPrefsOutline;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityWechatCoverBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import callback.StringCallback;
import okhttp3.Call;
import request.HttpRequest;

public class WechatCoverActivity extends BaseActivity<ActivityWechatCoverBinding> {

    private void startLoading(View view) {
        // Only a BitmapDrawable has a bitmap that can be written out, so with no image loaded the
        // user gets a toast and no work starts.
        if (!(binding.img.getDrawable() instanceof BitmapDrawable)) {
            Toast.makeText(context, stringDecrypt("", 34), Toast.LENGTH_SHORT).show();
            return;
        }
        Utils.LoadingDialog(context);
        // Saving is slow I/O, so it runs on its own thread; this method returns at once and leaves
        // the dialog open.
        new Thread(new ActivityRunnable(this, 1)).start();
    }

    private void submitUrl(View v) {
        // Empty input shows an inline error instead of sending a request.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 34));
            binding.textInputLayout.setErrorEnabled(true);
        } else {
            HttpRequest request = HttpHelper.createLoadingDialog(context);
            request.url = String.valueOf(binding.textInputEditText.getText());
            // This call is outside the callback, so it uses the activity's stringDecrypt. The
            // calls inside onResponse resolve to the callback's own stringDecrypt, which uses
            // different XOR constants.
            request.addHeader(stringDecrypt("", 34), WebSettings.getDefaultUserAgent(context));
            // The request runs asynchronously; onError and the empty-result branch dismiss
            // Utils.loadDialog directly, and an image load dismisses it from the Glide target.
            request.build().enqueue(new StringCallback() {
                @Override
                public void onResponse(String s, int i) {
                    String regex = Utils.JieQu(context, s, stringDecrypt("", 22), stringDecrypt("", 22));
                    // An empty result means no image address was found, so the dialog is closed
                    // and a toast shown instead of loading anything.
                    if (TextUtils.isEmpty(regex)) {
                        Utils.loadDialog.dismiss();
                        Toast.makeText(context, stringDecrypt("", 22), Toast.LENGTH_SHORT).show();
                    } else {
                        // The extracted text is the Glide source, decoded as a Bitmap.
                        // setImageBitmap stores it as a BitmapDrawable, which is what startLoading
                        // checks for and saveAndScan casts to.
                        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().load(regex);
                        builder.into(new BitmapImageViewTarget(binding.img) {
                            @Override
                            public void setResource(Bitmap resource) {
                                if (resource != null) {
                                    Utils.loadDialog.dismiss();
                                    binding.img.setImageBitmap(resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                // Calling super lets the target apply the error drawable before
                                // the dialog is closed.
                                super.onLoadFailed(errorDrawable);
                                Utils.loadDialog.dismiss();
                            }
                        });
                    }
                }

                // Decodes an encoded string constant used inside this callback.
                public static String stringDecrypt(String s, int i) {
                    try {
                        int i1 = s.length() / 2;
                        char[] cs = s.toCharArray();
                        byte[] bs = new byte[i1];
                        for (int i2 = 0; i2 < i1; i2++) {
                            int i3 = i2 * 2;
                            int i4 = "".indexOf(cs[i3]) << 4;
                            bs[i2] = (byte) ("".indexOf(cs[i3 + 1]) | i4);
                        }
                        // The key byte comes from i, and each later output byte is the previous
                        // output XOR the current byte XOR that key, so a byte decodes only after
                        // all bytes before it.
                        byte b = (byte) (i ^ 0x19);
                        byte b1 = (byte) (bs[0] ^ 0x39);
                        bs[0] = b1;
                        for (int i2 = 1; i2 < i1; i2++) {
                            b1 = (byte) (b1 ^ bs[i2] ^ b);
                            bs[i2] = b1;
                        }
                        return new String(bs, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On any exception the stack trace is printed and an empty string
                        // returned, so callers get text and never a thrown error.
                        return "";
                    }
                }

                @Override
                public void onError(Call c, Exception ex, int i) {
                    Utils.loadDialog.dismiss();
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 1 is the star item added in onCreateOptionsMenu.
        if (item.getItemId() == 1) {
            String string = context.getSharedPreferences(stringDecrypt("", 34), Context.MODE_PRIVATE)
                    .getString(stringDecrypt("", 34), stringDecrypt("", 34));
            // The stored value is parsed as a list of string-keyed maps, one map per favorite.
            ArrayList<HashMap<String, Object>> data = GsonFactory.getSingletonGson().fromJson(string, new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            // A name already in the list is removed and the empty star shown. Otherwise a new map
            // holding the name is inserted at index 0, so the newest favorite comes first, and the
            // filled star is shown.
            if (ItemOnClick.containsName(data, getIntent().getStringExtra(stringDecrypt("", 34)))) {
                ItemOnClick.removeItemByName(data, getIntent().getStringExtra(stringDecrypt("", 34)));
                item.setTitle(stringDecrypt("", 34));
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 34), getIntent().getStringExtra(stringDecrypt("", 34)));
                data.add(0, map);
                item.setTitle(stringDecrypt("", 34));
                item.setIcon(R.drawable.twotone_star_s_24);
            }
            // The whole list is written back after either branch, so the stored list matches the
            // icon now on the menu.
            ListPrefsOutline.saveJsonList(data,
                    context.getSharedPreferences(stringDecrypt("", 34), Context.MODE_PRIVATE).edit(), stringDecrypt("", 34));
        }
        return super.onOptionsItemSelected(item);
    }

    private void goBack(View v) {
        onBackPressed();
    }

    private void showScanResult(String s) {
        // Utils.JieQu is given the scanned path and the external storage directory, and its result
        // is appended to the toast text.
        String path = Utils.JieQu(context, s, FileUtil.getExternalStorageDir(), "");
        Toast.makeText(context, stringDecrypt("", 34) + path, Toast.LENGTH_SHORT).show();
    }

    private void saveAndScan() {
        // The bitmap comes straight from the ImageView. The file name includes the current time
        // formatted by SimpleDateFormat, so saves made at different times get different names.
        String add = Utils.SaveImage(context,
                ((BitmapDrawable) binding.img.getDrawable()).getBitmap(),
                stringDecrypt("", 34) + getString(R.string.app_name) + stringDecrypt("", 34),
                stringDecrypt("", 34) + new SimpleDateFormat(stringDecrypt("", 34)).format(new Date()) + stringDecrypt("", 34));
        // A null path means saving failed, so no scan starts and the dialog is closed at once.
        if (add != null) {
            MediaScannerConnection.scanFile(context, new String[]{add}, null,
                    (s, uri) -> {
                        Intent mediaScanIntent = new Intent(stringDecrypt("", 34));
                        mediaScanIntent.setData(uri);
                        context.sendBroadcast(mediaScanIntent);
                        Utils.loadDialog.dismiss();
                        runOnUiThread(new StringTaskRunnable2(this, add, 3));
                    });
        } else {
            Utils.loadDialog.dismiss();
        }
    }

    // Decodes an encoded string constant.
    public static String stringDecrypt(String s, int i) {
        try {
            int i1 = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] bs = new byte[i1];
            for (int i2 = 0; i2 < i1; i2++) {
                int i3 = i2 * 2;
                int i4 = "".indexOf(cs[i3]) << 4;
                bs[i2] = (byte) ("".indexOf(cs[i3 + 1]) | i4);
            }
            // Same chained XOR scheme as the callback's copy, but with its own constants for the
            // key and the first byte.
            byte b = (byte) (i ^ 0x7a);
            byte b1 = (byte) (bs[0] ^ 0x71);
            bs[0] = b1;
            for (int i2 = 1; i2 < i1; i2++) {
                b1 = (byte) (b1 ^ bs[i2] ^ b);
                bs[i2] = b1;
            }
            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Static entry points used by the listener and runnable helper classes.
    public static void dispatchStartLoading(WechatCoverActivity activity, View view) {
        activity.startLoading(view);
    }

    public static void dispatchShowScanResult(WechatCoverActivity activity, String s) {
        activity.showScanResult(s);
    }

    public static void dispatchGoBack(WechatCoverActivity activity, View view) {
        activity.goBack(view);
    }

    public static void dispatchSubmitUrl(WechatCoverActivity activity, View view) {
        activity.submitUrl(view);
    }

    public static void dispatchSaveAndScan(WechatCoverActivity activity) {
        activity.saveAndScan();
    }

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar m = ImmersionBar.with(this);
        m.reset();
        m.titleBar(binding.toolbar);
        // uiMode 33 is night mode with the normal UI type. For any other value, including night
        // mode with another UI type, dark status-bar text and navigation icons are used.
        m.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        m.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        m.init();
        // The toolbar becomes the action bar, so onCreateOptionsMenu adds the star item to it.
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 34));
        binding.ctl.setSubtitle(stringDecrypt("", 34));
        binding.toolbar.setNavigationOnClickListener(new ViewClickListener2(12, this));
        Utils.setBottomViewPadding(binding.linear, 10);
        binding.button1.setOnClickListener(new ActivityClickDispatcher2(11, this));
        binding.button2.setOnClickListener(new ButtonClickListener(11, this));
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the error that submitUrl sets for empty input.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Same favorites lookup as onOptionsItemSelected, done when the menu is built, so the star
        // starts filled for a saved name and empty otherwise.
        String string = context.getSharedPreferences(stringDecrypt("", 34), Context.MODE_PRIVATE)
                .getString(stringDecrypt("", 34), stringDecrypt("", 34));
        ArrayList<HashMap<String, Object>> data = GsonFactory.getSingletonGson().fromJson(string, new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        MenuItem item;
        if (ItemOnClick.containsName(data, getIntent().getStringExtra(stringDecrypt("", 34)))) {
            // Both branches use id 1, the id that onOptionsItemSelected checks for.
            item = menu.add(0, 1, 0, stringDecrypt("", 34));
            item.setIcon(R.drawable.twotone_star_s_24);
        } else {
            item = menu.add(0, 1, 0, stringDecrypt("", 34));
            item.setIcon(R.drawable.twotone_star_24);
        }
        // 2 is SHOW_AS_ACTION_ALWAYS, which keeps the star on the toolbar instead of in the
        // overflow menu.
        item.setShowAsAction(2);
        return super.onCreateOptionsMenu(menu);
    }
}
