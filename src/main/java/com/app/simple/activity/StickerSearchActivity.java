/*
 * Runs a keyword search screen for stickers, with paging through SmartRefreshLayout and a
 * favourite toggle in the toolbar. The search action, pull-to-refresh and load-more each build a
 * URL from a decoded prefix, the page number, a decoded middle part and the typed query. The first
 * two reset page to 1, clear listmap and hand the reply to StickerSearchActivity$2 or $3, which
 * fill listmap and set the adapter. Load-more parses into listmap1 and appends it to listmap.
 * Listener classes reach the private handlers through the static call methods at the end.
 */
package com.app.simple.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.NumberPicker;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityStickerSearchBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.Call;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import request.HttpRequest;

public class StickerSearchActivity extends BaseActivity<ActivityStickerSearchBinding> {

    private String string;
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * The rows the adapter displays; StickerSearchActivity$2 and $3 append to this exact instance
     * through getListmap.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the latest load-more page, so its size gives the range to insert.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Set to 1 by a search or refresh and increased by load-more; it stays 0 until the first
     * search.
     */
    private int page = 0;
    
    // Decodes an obfuscated string constant; returns "" on failure.
    public static String stringDecrypt(String ciphertext, int key) {
        try {
            String base64m ="";
            String charsetName ="";
            
            // Every two ciphertext characters decode to one byte through their indexes in the
            // alphabet string.
            int len = ciphertext.length() / 2;
            byte[] encryptedBytes = new byte[len];
            char[] ciphertextChars = ciphertext.toCharArray();

            for (int i = 0; i < len; i++) {
                encryptedBytes[i] = (byte) ((base64m.indexOf(ciphertextChars[i * 2]) << 4) | base64m.indexOf(ciphertextChars[i * 2 + 1]));
            }

            // For the key 60 used throughout this class, the mask is 60 ^ 12 = 48.
            byte currentKey = (byte) (key ^ 0x0C);
            byte lastDecryptedByte = (byte) (encryptedBytes[0] ^ 0x3D);

            encryptedBytes[0] = lastDecryptedByte;
            // Each decoded byte feeds the next XOR, so bytes must be processed in order.
            for (int i = 1; i < encryptedBytes.length; i++) {
                lastDecryptedByte = (byte) (lastDecryptedByte ^ encryptedBytes[i] ^ currentKey);
                encryptedBytes[i] = lastDecryptedByte;
            }

            return new String(encryptedBytes ,charsetName);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void onNavigationClick(View view) {
        // The toolbar's back arrow behaves like the system back action.
        onBackPressed();
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        // A refresh always restarts at page 1 and drops earlier rows.
        page = 1;
        listmap.clear();
        // The adapter is told about the cleared list at once, before any reply arrives.
        if (binding.rv.getAdapter() != null) binding.rv.getAdapter().notifyDataSetChanged();
        HttpRequest http = new HttpRequest();
        // The URL is the prefix, the page, the middle part and the query; with page 1 and the
        // query "cat", the page and query sit in those slots.
        http.url = (stringDecrypt("",60)).concat(String.valueOf(page)).concat((stringDecrypt("",60))).concat(String.valueOf(binding.textInputEditText.getText()));
        // StickerSearchActivity$3 ends the refresh animation and refills listmap.
        http.build().execute(new StickerSearchActivity$3(this));
    }
    
    
    private void onLoadMore(RefreshLayout refreshlayout) {
        // The page is advanced before the request, and onError undoes it.
        page ++;
        // Cleared first so listmap1 holds only this request's rows.
        listmap1.clear();
        HttpRequest http = new HttpRequest();
        http.url = (stringDecrypt("",60)).concat(String.valueOf(page)).concat((stringDecrypt("",60))).concat(String.valueOf(binding.textInputEditText.getText()));
        http.build().execute(new StringCallback() {
            // Decodes the string constants of this callback; returns "" on failure.
            public static String stringDecrypt(String ciphertext, int key) {
                try {
                    String base64m ="";
                    String charsetName ="";

                    int len = ciphertext.length() / 2;
                    byte[] encryptedBytes = new byte[len];
                    char[] ciphertextChars = ciphertext.toCharArray();

                    for (int i = 0; i < len; i++) {
                        encryptedBytes[i] = (byte) ((base64m.indexOf(ciphertextChars[i * 2]) << 4) | base64m.indexOf(ciphertextChars[i * 2 + 1]));
                    }

                    // For the key 87 used in this callback, the mask is 87 ^ 0x1C = 75.
                    byte currentKey = (byte) (key ^ 0x1C);
                    byte lastDecryptedByte = (byte) (encryptedBytes[0] ^ 0x1B);

                    encryptedBytes[0] = lastDecryptedByte;
                    for (int i = 1; i < encryptedBytes.length; i++) {
                        lastDecryptedByte = (byte) (lastDecryptedByte ^ encryptedBytes[i] ^ currentKey);
                        encryptedBytes[i] = lastDecryptedByte;
                    }

                    return new String(encryptedBytes ,charsetName);
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call httpCall, Exception e, int i) {
                binding.srl.finishLoadMore(false);
                // Rolls back the increment so that the next load-more asks for the same page
                // again.
                page--;
            }
            
            @Override
            public void onResponse(String string, int i) {
                // Load-more is reported as finished before parsing, so an exception still stops
                // the footer.
                binding.srl.finishLoadMore(true);
                try {
                    String content = com.app.simple.utils.Utils.JieQu(context, string, stringDecrypt("",87), stringDecrypt("",87));
                    ArrayList<String> dd = new ArrayList<>(Arrays.asList(com.app.simple.utils.Utils.JieQu(context, content, stringDecrypt("",87), "").split(stringDecrypt("",87))));
                    for(int i1 = 0; i1<dd.size(); i1++){
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(stringDecrypt("",87), com.app.simple.utils.Utils.JieQu(context, dd.get(i1), stringDecrypt("",87), stringDecrypt("",87)));
                        map.put(stringDecrypt("",87), com.app.simple.utils.Utils.JieQu(context, dd.get(i1), stringDecrypt("",87), stringDecrypt("",87)));
                        listmap1.add(map);
                    }
                    androidx.transition.TransitionManager.beginDelayedTransition(binding.rv, new androidx.transition.AutoTransition());
                    // If listmap held 20 rows and this page gave 10, it now holds 30.
                    listmap.addAll(listmap1);
                    // The insert then starts at 30 - 10 = 20 with count 10, so only the new rows
                    // animate in. requireNonNull throws if no adapter is set, and the catch below
                    // absorbs it.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted((listmap.size()) - listmap1.size(), listmap1.size());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    
    
    @Override
    public void initActivity(Bundle _instanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // The status-bar text and the navigation icons are dark unless the configuration's uiMode
        // value is exactly 33.
        immersionBar.statusBarDarkFont((getResources().getConfiguration().uiMode != 33));
        immersionBar.navigationBarDarkIcon((getResources().getConfiguration().uiMode != 33));
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle((stringDecrypt("",60)));
        binding.ctl.setSubtitle((stringDecrypt("",60)));
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener5(6,this));
        com.app.simple.utils.Utils.setBottomViewPadding(binding.rv, 10);
        // A very large view cache keeps off-screen items built, so scrolling back does not rebind
        // them.
        binding.rv.setItemViewCacheSize(9999);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                
            }
            
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing hides any error left from an empty search.
                binding.textInputLayout.setErrorEnabled(false);
            }
            
            @Override
            public void afterTextChanged(Editable editable) {
                
            }
        });
        binding.textInputEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search key is handled and consumed; other actions return false for default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A non-empty query starts a fresh search; an empty one only shows the field
                // error.
                if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
                    com.app.simple.utils.Utils.LoadingDialog(context);
                    // The same reset as onRefresh: page 1, empty list and an adapter notified of
                    // the change.
                    page = 1;
                    listmap.clear();
                    if (binding.rv.getAdapter() != null) binding.rv.getAdapter().notifyDataSetChanged();
                    HttpRequest http = new HttpRequest();
                    http.url = (stringDecrypt("",60)).concat(String.valueOf(page)).concat((stringDecrypt("",60))).concat(String.valueOf(binding.textInputEditText.getText()));
                    // StickerSearchActivity$2 closes the loading dialog opened above and builds
                    // the grid.
                    http.build().execute(new StickerSearchActivity$2(this));
                }
                else {
                    binding.textInputLayout.setErrorEnabled(true);
                    binding.textInputLayout.setError((stringDecrypt("",60)));
                }
                return true;
            }
            return false;
        });
        // Pull-down and pull-up go to listener objects that can call callOnRefresh and
        // callOnLoadMore.
        binding.srl.setOnRefreshListener(new MultiCallbackListener(6,this));
        binding.srl.setOnLoadMoreListener(new ActivityClickHandler(this,5));
    }
    
    
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Reads the favourites list stored as JSON in SharedPreferences, using a decoded default
        // when no value is saved.
        ArrayList<HashMap<String, Object>> _hash_list = com.hjq.gson.factory.GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences((stringDecrypt("",60)), Activity.MODE_PRIVATE).getString((stringDecrypt("",60)), (stringDecrypt("",60))), new com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
        // The star is filled when the name from the launching intent is already in the list.
        if (com.app.simple.click.ItemOnClick.containsName(_hash_list, getIntent().getStringExtra((stringDecrypt("",60))))) {
            // Item id 1 is always shown in the toolbar; only the icon differs between the two
            // branches.
            menu.add(0, 1, 0, (stringDecrypt("",60))).setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            
        }
        else {
            menu.add(0, 1, 0, (stringDecrypt("",60))).setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            
        }
        return super.onCreateOptionsMenu(menu);
    }
    
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem _item) {
        int _id = _item.getItemId();
        // Id 1 is the star item added in onCreateOptionsMenu.
        if (_id == 1) {
            // The list is reloaded from preferences on each tap, so the stored JSON is the only
            // source of favourite state.
            ArrayList<HashMap<String, Object>> _hash_list = com.hjq.gson.factory.GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences((stringDecrypt("",60)), Activity.MODE_PRIVATE).getString((stringDecrypt("",60)), (stringDecrypt("",60))), new com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            if (com.app.simple.click.ItemOnClick.containsName(_hash_list, getIntent().getStringExtra((stringDecrypt("",60))))) {
                // Removing the name switches the item back to the outline star.
                com.app.simple.click.ItemOnClick.removeItemByName(_hash_list, getIntent().getStringExtra((stringDecrypt("",60))));
                _item.setTitle((stringDecrypt("",60))).setIcon(R.drawable.twotone_star_24);
            }
            else {
                HashMap<String, Object> _hash_data = new HashMap<>();
                _hash_data.put((stringDecrypt("",60)), getIntent().getStringExtra((stringDecrypt("",60))));
                // A new favourite is put at index 0, so the newest entry comes first.
                _hash_list.add(0, _hash_data);
                _item.setTitle((stringDecrypt("",60))).setIcon(R.drawable.twotone_star_s_24);
            }
            // Both branches write the changed list back under the same preferences file and key.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(_hash_list, context.getSharedPreferences((stringDecrypt("",60)), Activity.MODE_PRIVATE).edit(), (stringDecrypt("",60)));
        }
        return super.onOptionsItemSelected(_item);
    }
    
    
    private void setNumberPickerDividerColor(NumberPicker number_picker) {
        // NumberPicker's divider field is found by name through reflection, because the class has
        // no public setter for it.
        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field pf : pickerFields) {
            if (pf.getName().equals((stringDecrypt("",60)))) {
                pf.setAccessible(true);
                // The value 0xFFFF0000 is opaque red in ARGB.
                ColorDrawable colorDrawable = new ColorDrawable(0xFFFF0000);
                try {
                    pf.set(number_picker, colorDrawable);
                } catch ( IllegalArgumentException e) {
                    e.printStackTrace();
                } catch ( Resources.NotFoundException  e) {
                    e.printStackTrace();
                } catch ( IllegalAccessException  e) {
                    e.printStackTrace();
                }
                // Stops after the first field whose name matches.
                break;
            }
        }
    }

    // Static entry points used by the listener and callback classes.
    public static void callOnNavigationClick(StickerSearchActivity activity, View view) {
        activity.onNavigationClick(view);
    }

    public static ArrayList getListmap(StickerSearchActivity activity) {
        // Returns the live list, not a copy, so callers' additions appear in the adapter.
        return activity.listmap;
    }

    /**
     * The static bridges let listener classes call the private refresh and load-more handlers.
     */
    public static void callOnRefresh(StickerSearchActivity activity, SmartRefreshLayout layout) {
        activity.onRefresh(layout);
    }

    public static void callOnLoadMore(StickerSearchActivity activity, RefreshLayout layout) {
        activity.onLoadMore(layout);
    }
    
}
