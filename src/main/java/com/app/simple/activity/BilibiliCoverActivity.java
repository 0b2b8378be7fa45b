/*
 * Fetches and saves a cover image for text the user types. onDownloadClick appends the text to a
 * fixed URL, sends the request behind a loading dialog, reads an image URL from a nested map in
 * the JSON reply and lets Glide draw it into binding.img. startSaveImage writes the shown bitmap
 * on a worker thread and hands the file to the media scanner, and onImageSaved broadcasts the Uri
 * and shows a toast on the main thread. A toolbar star adds or removes the intent's name in a JSON
 * list kept in shared preferences.
 */
package com.app.simple.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityBilibiliCoverBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import request.HttpRequest;
import callback.StringCallback;

public class BilibiliCoverActivity extends BaseActivity<ActivityBilibiliCoverBinding> {

    private void onDownloadClick(View view) {
        // TextUtils treats both null and zero-length text as empty; the error set here stays until
        // the text watcher in initActivity clears it on the next edit.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 34));
            binding.textInputLayout.setErrorEnabled(true);
        } else {
            // The dialog opened here is closed through Utils.loadDialog, either in onError or once
            // a bitmap arrives.
            HttpRequest request = LoadingDialogFactory.createLoadingDialog(context);
            // The request URL is a fixed prefix with the user's text appended unchanged.
            request.url = stringDecrypt("", 34) + binding.textInputEditText.getText();
            // Sends the device WebView's default user agent as a header value.
            request.addHeader(stringDecrypt("", 34), WebSettings.getDefaultUserAgent(context));
            request.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Utils.loadDialog.dismiss();
                }

                @Override
                public void onResponse(String response, int id) {
                    // 将json字符串转换为java对象
                    HashMap<String, Object> main;
                    try {
                        // The reply is parsed as a generic map first, so its nested values are
                        // typed only as Object.
                        main = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        // Serializing the value under one key back to JSON and parsing it again
                        // turns that nested value into a HashMap whose entries can be read by key.
                        HashMap<String, Object> result = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(main.get(stringDecrypt("", 46))), new TypeToken<HashMap<String, Object>>() {
                        }.getType());

                        // The image URL is the String form of one entry of that nested map, loaded
                        // by Glide as a Bitmap.
                        RequestBuilder<Bitmap> thumb = Glide.with(context).asBitmap().load(String.valueOf(result.get(stringDecrypt("", 46))));
                        thumb.into(new com.bumptech.glide.request.target.BitmapImageViewTarget(binding.img) {
                            @Override
                            public void setResource(Bitmap resource) {
                                // Overriding setResource replaces the default handling, so a null
                                // resource leaves both the view and the dialog as they are.
                                if (resource != null) {
                                    Utils.loadDialog.dismiss();
                                    binding.img.setImageBitmap(resource);
                                }
                            }
                        });
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                // Decodes an encoded string constant; returns an empty string on failure
                public static String stringDecrypt(String encryptedData, int s) {
                    try {
                        byte[] decrypted = new byte[encryptedData.length() / 2];
                        for (int i = 0; i < decrypted.length; i++) {
                            decrypted[i] = (byte) (("".indexOf(encryptedData.charAt(2 * i)) << 4) | "".indexOf(encryptedData.charAt(2 * i + 1)));
                        }

                        // With s = 46 (0x2E) the key is 0x2E ^ 0x2F = 0x01; this copy also starts
                        // from a different first-byte mask than the outer method, so the two give
                        // different results for the same input.
                        byte key = (byte) (s ^ 0x2F);
                        decrypted[0] ^= 0x6B;
                        for (int i = 1; i < decrypted.length; i++) {
                            decrypted[i] ^= decrypted[i - 1] ^ key;
                        }
                        return new String(decrypted, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // The saved list is read from shared preferences as JSON, with a default string used
            // when nothing is stored yet.
            ArrayList<HashMap<String, Object>> itemList = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 34), Activity.MODE_PRIVATE).getString(stringDecrypt("", 34), stringDecrypt("", 34)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            // Menu id 1 is the star item added in onCreateOptionsMenu; the name passed in the
            // launching intent is removed if present and added otherwise.
            if (ItemOnClick.containsName(itemList, getIntent().getStringExtra(stringDecrypt("", 34)))) {
                ItemOnClick.removeItemByName(itemList, getIntent().getStringExtra(stringDecrypt("", 34)));
                item.setTitle(stringDecrypt("", 34));
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> addItem = new HashMap<>();
                addItem.put(stringDecrypt("", 34), getIntent().getStringExtra(stringDecrypt("", 34)));
                // New entries go to the front of the list, at index 0.
                itemList.add(0, addItem);
                item.setTitle(stringDecrypt("", 34));
                item.setIcon(R.drawable.twotone_star_s_24);
            }

            // Writes the changed list back so onCreateOptionsMenu shows the matching icon on the
            // next menu build.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(itemList, context.getSharedPreferences(stringDecrypt("", 34), Activity.MODE_PRIVATE).edit(), stringDecrypt("", 34));
        }
        // The call falls through to the superclass for every item, including the handled star.
        return super.onOptionsItemSelected(item);
    }

    private void onBackClick(View view) {
        BilibiliCoverActivity.this.onBackPressed();
    }

    private void showSavedToast(String finalPath) {
        // The toast text is a prefix plus whatever Utils.JieQu returns for the saved path and the
        // external storage directory.
        Toast.makeText(context, (stringDecrypt("", 34) + Utils.JieQu(context, finalPath, FileUtil.getExternalStorageDir(), "")), Toast.LENGTH_SHORT).show();
    }

    private void onImageSaved(String finalPath, String path, Uri uri) {
        Intent intent = new Intent(stringDecrypt("", 34));
        intent.setData(uri);
        // The broadcast carries the Uri received for the saved file.
        context.sendBroadcast(intent);
        Utils.loadDialog.dismiss();
        // runOnUiThread puts the toast on the main thread whatever thread calls this method.
        runOnUiThread(new ActivityRunnable2(0, this, finalPath));
    }

    private void startSaveImage(View _view) {
        // Only a BitmapDrawable yields a Bitmap to save, so an empty view or another drawable type
        // stops here with a toast.
        if (!(binding.img.getDrawable() instanceof BitmapDrawable)) {
            Toast.makeText(context, stringDecrypt("", 34), Toast.LENGTH_SHORT).show();
            return;
        }
        Utils.LoadingDialog(context);
        // Writing the image runs on a new thread so the file work stays off the main thread.
        Thread _saveThread = new Thread(() -> {
            String finalPath = Utils.SaveImage(context, ((BitmapDrawable) binding.img.getDrawable()).getBitmap(), stringDecrypt("", 34) + getString(R.string.app_name) + stringDecrypt("", 34), stringDecrypt("", 34) + new SimpleDateFormat(stringDecrypt("", 34)).format(new Date()) + stringDecrypt("", 34));
            // A null path from Utils.SaveImage is the failure case; only a written file is passed
            // to the media scanner.
            if (finalPath != null) {
                String[] paths = new String[]{finalPath};
                MediaScannerConnection.scanFile(context, paths, null, new MediaScanCoverListener(this, finalPath, 0));
            } else {
                Utils.loadDialog.dismiss();
            }
        });

        _saveThread.start();
    }

    // Decodes an encoded string constant; returns an empty string on failure
    public static String stringDecrypt(String encryptedData, int s) {
        try {
            byte[] decrypted = new byte[encryptedData.length() / 2];
            for (int i = 0; i < decrypted.length; i++) {
                decrypted[i] = (byte) (("".indexOf(encryptedData.charAt(2 * i)) << 4) | "".indexOf(encryptedData.charAt(2 * i + 1)));
            }

            // With s = 34 (0x22) the key is 0x22 ^ 0x70 = 0x52, and the first byte is masked with
            // 0x6D.
            byte key = (byte) (s ^ 0x70);
            decrypted[0] ^= 0x6D;
            for (int i = 1; i < decrypted.length; i++) {
                decrypted[i] ^= decrypted[i - 1] ^ key;
            }
            return new String(decrypted, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Entry points used by the listener and runnable classes of this package
    public static void accessStartSaveImage(BilibiliCoverActivity activity, View view) {
        // Each wrapper forwards its arguments unchanged; the activity passed in must be the live
        // instance, since the private methods read its binding.
        activity.startSaveImage(view);
    }

    public static void accessOnBackClick(BilibiliCoverActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void accessOnImageSaved(BilibiliCoverActivity activity, String finalPath, String path, Uri uri) {
        activity.onImageSaved(finalPath, path, uri);
    }

    public static void accessOnDownloadClick(BilibiliCoverActivity activity, View view) {
        activity.onDownloadClick(view);
    }

    public static void accessShowSavedToast(BilibiliCoverActivity activity, String finalPath) {
        activity.showSavedToast(finalPath);
    }

    @Override
    public void initActivity(Bundle _savedInstanceState) {
        ImmersionBar helper = ImmersionBar.with(this);
        helper.transparentStatusBar();
        helper.titleBar(binding.toolbar);
        helper.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        helper.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        helper.init();

        setSupportActionBar(binding.toolbar);

        binding.ctl.setTitle(stringDecrypt("", 34));
        binding.ctl.setSubtitle(stringDecrypt("", 34));
        // Each listener object receives this activity and a number; the handlers are private, so
        // objects outside the class reach them only through the static access methods.
        binding.toolbar.setNavigationOnClickListener(new ViewClickListener(2, this));
        Utils.setBottomViewPadding(binding.linear, 10);
        binding.button1.setOnClickListener(new ToolClickRouter(4, this));
        binding.button2.setOnClickListener(new MenuClickDispatcher(2, this));

        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the error that onDownloadClick shows for empty input.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ArrayList<HashMap<String, Object>> itemList = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 34), Activity.MODE_PRIVATE).getString(stringDecrypt("", 34), stringDecrypt("", 34)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // The star starts filled when the intent's name is already in the saved list and outlined
        // otherwise; both branches use id 1 so onOptionsItemSelected can match it.
        if (ItemOnClick.containsName(itemList, getIntent().getStringExtra(stringDecrypt("", 34)))) {
            menu.add(0, 1, 0, stringDecrypt("", 34)).setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            menu.add(0, 1, 0, stringDecrypt("", 34)).setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }
}
