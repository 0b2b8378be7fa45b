/*
 * Provides a two-pane translation screen that sends the typed or pasted text, along with the
 * selected source and target codes, as an asynchronous request, then shows one field of the JSON
 * reply. Two list popups set the codes in `left` and `right`; those fields persist between
 * requests, and each request reads them. The result text view feeds both text-to-speech playback
 * and clipboard copy. A single toolbar action toggles whether the name passed in the launching
 * intent is in a JSON list kept in shared preferences, and the star icon mirrors that state.
 */
package com.app.simple.activity;

import android.content.Context;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.view.ViewCompat;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityTranslationBinding;
import com.app.simple.utils.CutoutCircleEdgeTreatment;
import com.app.simple.utils.Utils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import callback.StringCallback;

import theme.ThemeColors;

import shape.CornerTreatmentFactory;

import okhttp3.Call;

import request.IconRequest;

public class TranslationActivity extends BaseActivity<ActivityTranslationBinding> {
    private ListPopupWindow listPopupWindow;
    private ListPopupWindow listPopupWindow1;
    private TextToSpeech tts;
    /**
     * Code sent as the source language in every request; the source popup replaces it with
     * `lefts[position]`.
     */
    private String left = stringDecrypt("", 120);
    /**
     * Code sent as the target language; the target popup replaces it with `rights[position]`.
     */
    private String right = stringDecrypt("", 120);
    /**
     * Labels shown in the source popup, parallel to `lefts`: the label at index i pairs with the
     * code at the same index, so both arrays must keep the same order and length of eight.
     */
    private String[] froms = {stringDecrypt("", 120), stringDecrypt("", 120), stringDecrypt("", 120), stringDecrypt("", 120), stringDecrypt("", 120), stringDecrypt("", 120), stringDecrypt("", 120), stringDecrypt("", 120)};
    private String[] lefts = {stringDecrypt("", 120), stringDecrypt("", 120), stringDecrypt("", 120), stringDecrypt("", 120), stringDecrypt("", 120), stringDecrypt("", 120), stringDecrypt("", 120), stringDecrypt("", 120)};
    /**
     * Labels shown in the target popup, parallel to `rights` with seven entries each; adding a
     * language means adding to both arrays at the same index.
     */
    private String[] tos = {stringDecrypt("", 120), stringDecrypt("", 120), stringDecrypt("", 120), stringDecrypt("", 120), stringDecrypt("", 120), stringDecrypt("", 120), stringDecrypt("", 120)};
    private String[] rights = {stringDecrypt("", 120), stringDecrypt("", 120), stringDecrypt("", 120), stringDecrypt("", 120), stringDecrypt("", 120), stringDecrypt("", 120), stringDecrypt("", 120)};

    void translateInput(View view) {
        // Empty input only shows a toast and returns, so no request or loading dialog is created.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 120), Toast.LENGTH_SHORT).show();
        } else {
            // The loading dialog opened here is closed only by one of the two callbacks below, so
            // each path of the request must reach one of them.
            Utils.LoadingDialog(context);
            IconRequest req = new IconRequest();
            req.url = stringDecrypt("", 120);
            req.addParams(stringDecrypt("", 120), stringDecrypt("", 120));
            // Each of `left` and `right` is sent twice under two keys, so the current source and
            // target selections fill all four parameters.
            req.addParams(stringDecrypt("", 120), left);
            req.addParams(stringDecrypt("", 120), left);
            req.addParams(stringDecrypt("", 120), right);
            req.addParams(stringDecrypt("", 120), right);
            req.addParams(stringDecrypt("", 120), String.valueOf(binding.textInputEditText.getText()));
            req.addParams(stringDecrypt("", 120), stringDecrypt("", 120));
            // The call returns at once; the reply arrives later in `onResponse` or `onError`, so
            // the selected codes are read when the request is built, not when it completes.
            req.build().enqueue(new StringCallback() {
                // Decodes an obfuscated string constant.
                public static String stringDecrypt(String encoded, int key) {
                    // Each pair of input characters becomes one byte, with the first character's
                    // index as the high nibble and the second as the low nibble; an odd trailing
                    // character is ignored because `length` rounds down.
                    try {
                        int length = encoded.length() / 2;
                        char[] chars = encoded.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        // Every byte after the first becomes the previous output byte XOR the
                        // input byte XOR this mask, so each output depends on all earlier ones and
                        // the bytes must be processed in order.
                        byte mask = (byte) (key ^ 3);
                        byte current = (byte) (bytes[0] ^ 0x54);
                        bytes[0] = current;
                        for (int index = 1; index < length; index++) {
                            current = (byte) (current ^ bytes[index] ^ mask);
                            bytes[index] = current;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed request closes the dialog and leaves the previous result text as it
                    // was.
                    Utils.loadDialog.dismiss();
                }

                @SuppressLint("SimpleDateFormat")
                @Override
                public void onResponse(String str, int id) {
                    Utils.loadDialog.dismiss();
                    try {
                        // The body is parsed into a generic map; a body that is not JSON throws
                        // `JsonSyntaxException`, and an empty body makes Gson return null, so the
                        // following `get` throws `NullPointerException`, and both are caught.
                        java.util.HashMap<String, Object> _data = GsonFactory.getSingletonGson().fromJson(str, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        // `String.valueOf` on an absent key returns the text "null", and that text
                        // is shown rather than an error.
                        binding.textview.setText(String.valueOf(_data.get(stringDecrypt("", 69))));
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 粘贴到输入框中并直接开始翻译
     */
    void pasteAndTranslate(View view) {
        // Unlike `translateInput`, this path has no empty check: an empty clipboard still clears
        // the field and sends a request.
        binding.textInputEditText.setText(Utils.paste(context));
        Utils.LoadingDialog(context);
        IconRequest req = new IconRequest();
        req.url = stringDecrypt("", 120);
        req.addParams(stringDecrypt("", 120), stringDecrypt("", 120));
        req.addParams(stringDecrypt("", 120), left);
        req.addParams(stringDecrypt("", 120), left);
        req.addParams(stringDecrypt("", 120), right);
        req.addParams(stringDecrypt("", 120), right);
        // The parameter is read back from the field just set, so the pasted text, not earlier
        // input, is translated.
        req.addParams(stringDecrypt("", 120), String.valueOf(binding.textInputEditText.getText()));
        req.addParams(stringDecrypt("", 120), stringDecrypt("", 120));
        req.build().enqueue(new StringCallback() {
            // Decodes an obfuscated string constant.
            public static String stringDecrypt(String encoded, int key) {
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte mask = (byte) (key ^ 0xc);
                    byte current = (byte) (bytes[0] ^ 0x22);
                    bytes[0] = current;
                    for (int index = 1; index < length; index++) {
                        current = (byte) (current ^ bytes[index] ^ mask);
                        bytes[index] = current;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Utils.loadDialog.dismiss();
            }

            @SuppressLint("SimpleDateFormat")
            @Override
            public void onResponse(String str, int id) {
                Utils.loadDialog.dismiss();
                try {
                    java.util.HashMap<String, Object> _data = GsonFactory.getSingletonGson().fromJson(str, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // The reply key is decoded with this callback's own `stringDecrypt`, whose
                    // mask and first-byte constant differ from the other two copies, so moving the
                    // call to another copy changes the key looked up.
                    binding.textview.setText(String.valueOf(_data.get(stringDecrypt("", 45))));
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @SuppressLint("ResourceAsColor")
    @Override
    public void initActivity(Bundle savedInstanceState) {

        // `titleBar` pads the toolbar below the now transparent status bar, and the dark-font
        // choice depends on the current `uiMode` value.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();

        setSupportActionBar(binding.toolbar);

        binding.ctl.setTitle(stringDecrypt("", 120));

        binding.ctl.setSubtitle(stringDecrypt("", 120));

        binding.toolbar.setNavigationOnClickListener((v) -> {
            goBack(v);
        });

        // The resulting treatment replaces the top edge of the background shape below, while the
        // four corners stay at 20 dp each.
        CutoutCircleEdgeTreatment cutoutCircleEdgeTreatment = new CutoutCircleEdgeTreatment(
                getResources(), 56f, 24 / 2f, 24f, 0);

        ShapeAppearanceModel shapeModel = new ShapeAppearanceModel();
        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder(shapeModel);
        builder.setTopLeftCorner(CornerTreatmentFactory.createCornerTreatment(0));
        builder.setTopLeftCornerSize(Utils.dp2px(context, 20f));
        builder.setTopRightCorner(CornerTreatmentFactory.createCornerTreatment(0));
        builder.setTopRightCornerSize(Utils.dp2px(context, 20f));
        builder.setBottomLeftCorner(CornerTreatmentFactory.createCornerTreatment(0));
        builder.setBottomLeftCornerSize(Utils.dp2px(context, 20f));
        builder.setBottomRightCorner(CornerTreatmentFactory.createCornerTreatment(0));
        builder.setBottomRightCornerSize(Utils.dp2px(context, 20f));
        builder.setTopEdge(cutoutCircleEdgeTreatment);
        shapeModel = builder.build();

        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(shapeModel);
        // The fill color comes from a theme attribute, with the surface-variant color resource
        // passed as the fallback argument.
        materialShapeDrawable.setFillColor(ColorStateList.valueOf(ThemeColors.getColor(context, 2130903385, R.color.md_theme_surfaceVariant)));
        ViewCompat.setBackground(binding.linear, materialShapeDrawable);

        // The engine is created with no init listener, and `speakText` later uses the same
        // instance.
        tts = new TextToSpeech(getApplicationContext(), null);

        binding.fab.setOnClickListener(view -> {
            pasteAndTranslate(view);
        });

        binding.textInputLayout.setEndIconOnClickListener(view -> {
            translateInput(view);
        });

        binding.volume.setOnClickListener(view -> {
            speakText(view);
        });

        binding.copy.setOnClickListener(view -> {
            copyTranslation(view);
        });

        listPopupWindow = new ListPopupWindow(context);
        ArrayAdapter<String> froms_Adapter;
        // The adapter shows `froms`, so popup positions match indexes in `froms` and `lefts`.
        froms_Adapter = new ArrayAdapter<>(context, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, froms);
        listPopupWindow.setAdapter(froms_Adapter);
        listPopupWindow.setAnchorView(binding.button1);
        // Selecting an item closes the popup, puts the label on the anchor button and updates the
        // code used by the next request; the request already in flight is not affected.
        listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
            listPopupWindow.dismiss();
            binding.button1.setText(froms[position]);
            left = lefts[position];
        });

        binding.button1.setOnClickListener(v -> {
            showFromMenu(v);
        });

        listPopupWindow1 = new ListPopupWindow(context);
        ArrayAdapter<String> tos_Adapter;
        tos_Adapter = new ArrayAdapter<>(context, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, tos);
        listPopupWindow1.setAdapter(tos_Adapter);
        listPopupWindow1.setAnchorView(binding.button2);
        // The target popup mirrors the source popup, indexing `tos` and `rights` with the same
        // position.
        listPopupWindow1.setOnItemClickListener((parent, view, position, id) -> {
            listPopupWindow1.dismiss();
            binding.button2.setText(tos[position]);
            right = rights[position];
        });

        binding.button2.setOnClickListener(v -> {
            showToMenu(v);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item;
        // The stored favorites string is parsed on each menu creation, so the icon reflects
        // whatever another screen last saved.
        ArrayList<HashMap<String, Object>> arrayList = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 120), Activity.MODE_PRIVATE).getString(stringDecrypt("", 120), stringDecrypt("", 120)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // A name already in the list gets the filled star, and any other name gets the outline
        // star; both share item id 1, which `onOptionsItemSelected` checks.
        if (ItemOnClick.containsName(arrayList, getIntent().getStringExtra(stringDecrypt("", 120)))) {
            item = menu.add(0, 1, 0, stringDecrypt("", 120)).setIcon(R.drawable.twotone_star_s_24);
        } else {
            item = menu.add(0, 1, 0, stringDecrypt("", 120)).setIcon(R.drawable.twotone_star_24);
        }
        // The action is always shown on the toolbar instead of in the overflow menu.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem _item) {
        if (_item.getItemId() == 1) {
            ArrayList<HashMap<String, Object>> lists = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 120), Activity.MODE_PRIVATE).getString(stringDecrypt("", 120), stringDecrypt("", 120)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            // Toggles membership: an existing name is removed, and a new one is inserted as a
            // fresh map at the head of the list.
            if (ItemOnClick.containsName(lists, getIntent().getStringExtra(stringDecrypt("", 120)))) {
                ItemOnClick.removeItemByName(lists, getIntent().getStringExtra(stringDecrypt("", 120)));
                _item.setTitle(stringDecrypt("", 120)).setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 120), getIntent().getStringExtra(stringDecrypt("", 120)));
                // Inserting at index 0 keeps the most recently added names first in the stored
                // list.
                lists.add(0, map);
                _item.setTitle(stringDecrypt("", 120)).setIcon(R.drawable.twotone_star_s_24);
            }
            // The whole list is written back after either branch, so a removal and an addition
            // both persist under the same preferences file and key that were read above.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(lists, context.getSharedPreferences(stringDecrypt("", 120), Context.MODE_PRIVATE).edit(), stringDecrypt("", 120));
        }
        return super.onOptionsItemSelected(_item);
    }

    void goBack(View view) {
        onBackPressed();
    }

    void speakText(View view) {
        // `QUEUE_ADD` appends to the speech queue, so repeated taps play the text again after the
        // current utterance rather than interrupting it.
        tts.speak(binding.textview.getText().toString(), TextToSpeech.QUEUE_ADD, null);
    }

    void copyTranslation(View view) {
        // The service name is decoded at run time and the result is cast directly, so it must name
        // the clipboard service for the cast to succeed.
        ClipboardManager cm = (ClipboardManager) view.getContext().getSystemService(stringDecrypt("", 120));
        // `String.valueOf` copies the visible result text, including the literal "null" if the
        // response lacked its key.
        ClipData cd = ClipData.newPlainText(stringDecrypt("", 120), String.valueOf(binding.textview.getText()));
        cm.setPrimaryClip(cd);
        Toast.makeText(context, stringDecrypt("", 120), Toast.LENGTH_SHORT).show();
    }

    void showFromMenu(View view) {
        listPopupWindow.show();
    }

    void showToMenu(View view) {
        listPopupWindow1.show();
    }

    // Decodes an obfuscated string constant.
    public static String stringDecrypt(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // XOR with zero leaves the key unchanged, so in this copy the mask is simply the low
            // byte of `key`.
            byte mask = (byte) (key ^ 0);
            // The first byte is only XORed with a fixed constant; it then seeds the running chain
            // for the later bytes.
            byte current = (byte) (bytes[0] ^ 0x7e);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping speech here ends any queued utterances once the screen is destroyed, so they do
        // not keep playing after it closes.
        tts.stop();
    }

}
