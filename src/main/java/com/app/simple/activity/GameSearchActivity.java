/*
 * Searches a site by query and shows the results as a three-column grid. A search typed into the
 * text field is appended to a base address and loaded into an off-screen KWebView, with the
 * loading dialog shown. Result text reaches onSubmitQuery, which dismisses the dialog and starts a
 * worker thread. That thread's result then goes to parseResults, which splits it into one map per
 * entry and swaps in a new adapter on the UI thread. A star menu item adds or removes the current
 * intent's name in a JSON list kept in SharedPreferences. The static handle methods let the
 * separate listener classes reach the private handlers.
 */
package com.app.simple.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.movie.adapter.ActionClickListener;
import com.app.simple.R;
import com.app.simple.adapter.GameSearchAdapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.base.BaseAdapter;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityGameSearchBinding;
import com.app.simple.utils.Utils;
import com.app.simple.widget.KWebView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class GameSearchActivity extends BaseActivity<ActivityGameSearchBinding> {
    /**
     * Created in initActivity and not added to the layout; it is only used to fetch search pages.
     */
    private KWebView webView;
    /**
     * Holds the current search results, and onItemClick indexes into it. parseResults replaces the
     * whole list rather than editing it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 1 is the star item that onCreateOptionsMenu adds.
        if (item.getItemId() == 1) {
            SharedPreferences preferences = context.getSharedPreferences(stringDecrypt("", 13), Context.MODE_PRIVATE);
            Gson gson = GsonFactory.getSingletonGson();
            String jsonList = preferences.getString(stringDecrypt("", 13), stringDecrypt("", 13));
            // This local shadows the field, so toggling a favourite never touches the search
            // results.
            ArrayList<HashMap<String, Object>> listmap = gson.fromJson(jsonList, new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            // If the name is already stored it is removed and the outline star is shown; otherwise
            // it is added and the filled star is shown.
            if (ItemOnClick.containsName(listmap, getIntent().getStringExtra(stringDecrypt("", 13)))) {
                ItemOnClick.removeItemByName(listmap, getIntent().getStringExtra(stringDecrypt("", 13)));
                item.setTitle(stringDecrypt("", 13));
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> newItem = new HashMap<>();
                newItem.put(stringDecrypt("", 13), getIntent().getStringExtra(stringDecrypt("", 13)));
                // Inserting at index 0 puts the newest favourite first.
                listmap.add(0, newItem);
                item.setTitle(stringDecrypt("", 13));
                item.setIcon(R.drawable.twotone_star_s_24);
            }
            // The whole updated list is handed back to be saved under the same preferences file
            // that was just read.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(listmap, context.getSharedPreferences(stringDecrypt("", 13), Context.MODE_PRIVATE).edit(), stringDecrypt("", 13));
        }
        return super.onOptionsItemSelected(item);
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
                Utils.LoadingDialog(context);
                // The loading dialog stays up until onSubmitQuery dismisses it when the page text
                // arrives.
                webView.loadUrl(stringDecrypt("", 13) + binding.textInputEditText.getText());
            } else {
                binding.textInputLayout.setErrorEnabled(true);
                binding.textInputLayout.setError(stringDecrypt("", 13));
            }
            // The search action is consumed even when the field was empty; other actions return
            // false so default handling continues.
            return true;
        }
        return false;
    }

    private void onItemClick(View view, HashMap map, int position) {
        Intent intent = new Intent();
        // Uses the position against the field list rather than the map argument, so it relies on
        // the list that built the current adapter.
        intent.putExtra(stringDecrypt("", 13), stringDecrypt("", 13) + listmap.get(position).get(stringDecrypt("", 13)));
        intent.setClass(context, GameBrowserActivity.class);
        startActivity(intent);
    }

    /**
     * Deliberately empty click target reached through handleIgnoredClick.
     */
    private static void ignoreClick(View view) {
    }

    private void parseResults(String result) {
        try {
            ArrayList<HashMap<String, Object>> results = new ArrayList<>();
            // Each page text is narrowed in two JieQu passes before being split into lines. Any
            // exception during parsing lands in the catch block and shows a Snackbar instead of
            // results.
            String data = Utils.JieQu(context, Utils.JieQu(context, result, stringDecrypt("", 13), stringDecrypt("", 13)), stringDecrypt("", 13), stringDecrypt("", 13));
            String[] lines = data.split(stringDecrypt("", 13));
            // Builds one map per line, holding the entry's name, episode text and link.
            for (String line : lines) {
                HashMap<String, Object> listMap = new HashMap<>();
                String aut = Utils.JieQu(context, line, stringDecrypt("", 13), stringDecrypt("", 13));
                String ep = Utils.JieQu(context, Utils.JieQu(context, line, stringDecrypt("", 13), stringDecrypt("", 13)), stringDecrypt("", 13), stringDecrypt("", 13)).replace(stringDecrypt("", 13), stringDecrypt("", 13));
                String href = Utils.JieQu(context, Utils.JieQu(context, line, stringDecrypt("", 13), stringDecrypt("", 13)), stringDecrypt("", 13), stringDecrypt("", 13));
                listMap.put(stringDecrypt("", 13), aut);
                listMap.put(stringDecrypt("", 13), ep);
                listMap.put(stringDecrypt("", 13), href);
                results.add(listMap);
            }
            // Parsing runs on the calling thread, while the field and adapter are only swapped on
            // the UI thread, so the list that onItemClick indexes changes together with the grid.
            runOnUiThread(() -> {
                listmap = results;
                BaseAdapter baseAdapter = new GameSearchAdapter(listmap);
                baseAdapter.setOnItemClickListener(new ActivityCallbackListener(this, 2));
                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                // Three spans, with a new layout manager and adapter on every search.
                binding.rv.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
                binding.rv.setAdapter(baseAdapter);
            });
        } catch (Exception e) {
            e.printStackTrace();
            Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 13), Snackbar.LENGTH_LONG);
            snackbar.setAction(stringDecrypt("", 13), new ActionClickListener(2));
            snackbar.show();
        }
    }

    private boolean onSubmitQuery(String content) {
        // Dismisses before handing the text to a new background thread; each call starts its own
        // thread.
        Utils.loadDialog.dismiss();
        try {
            Thread thread = new Thread(new StringTaskRunnable(this, content, 1));
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Same decoding scheme as in GameBrowserActivity, but with different constants; key 13 (0x0D)
     * XOR 0x11 gives k = 0x1C.
     */
    public static String stringDecrypt(String enc, int key) {
        try {
            byte[] bytes = new byte[enc.length() / 2];
            char[] chars = enc.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) ((("".indexOf(chars[i * 2])) << 4) | ("".indexOf(chars[i * 2 + 1])));
            }
            byte k = (byte) (key ^ 0x11);
            bytes[0] ^= 0x43;
            // each byte is chained to the previously decoded byte and the key
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] ^= k ^ bytes[i - 1];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // Static entry points used by the listener classes
    public static boolean handleEditorAction(GameSearchActivity activity, TextView view, int actionId, KeyEvent event) {
        return activity.onEditorAction(view, actionId, event);
    }

    /**
     * Routes to the no-op ignoreClick.
     */
    public static void handleIgnoredClick(View view) {
        ignoreClick(view);
    }

    /**
     * Passes the fetched text on to onSubmitQuery.
     */
    public static boolean handleSubmitQuery(GameSearchActivity activity, String content) {
        return activity.onSubmitQuery(content);
    }

    /**
     * Passes the fetched text on to parseResults.
     */
    public static void handleParseResults(GameSearchActivity activity, String result) {
        activity.parseResults(result);
    }

    /**
     * Routes a navigation click to onNavigationClick.
     */
    public static void handleNavigationClick(GameSearchActivity activity, View view) {
        activity.onNavigationClick(view);
    }

    /**
     * Routes a grid item click to onItemClick.
     */
    public static void handleItemClick(GameSearchActivity activity, View view, HashMap map, int position) {
        activity.onItemClick(view, map, position);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar text and nav icons are used unless uiMode equals 33 exactly.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 13));
        binding.ctl.setSubtitle(stringDecrypt("", 13));
        binding.toolbar.setNavigationOnClickListener(new ActivityClickRouter2(1, this));
        Utils.setBottomViewPadding(binding.rv, 10);
        webView = new KWebView(this);
        // Keeps up to 999 off-screen item views, so scrolling back does not rebind them.
        binding.rv.setItemViewCacheSize(999);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the error set by onEditorAction as soon as the user edits the text.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.textInputEditText.setOnEditorActionListener(new EditorActionListener(this, 0));
        // Registers the hook through which the off-screen page's HTML comes back to this activity.
        webView.setHtmlCallback(new ForwardingCallback(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reads the same stored list as onOptionsItemSelected, so the initial star matches what is
        // saved.
        SharedPreferences preferences = context.getSharedPreferences(stringDecrypt("", 13), Context.MODE_PRIVATE);
        Gson gson = GsonFactory.getSingletonGson();
        String jsonList = preferences.getString(stringDecrypt("", 13), stringDecrypt("", 13));
        ArrayList<HashMap<String, Object>> listmap = gson.fromJson(jsonList, new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        if (ItemOnClick.containsName(listmap, getIntent().getStringExtra(stringDecrypt("", 13)))) {
            menu.add(0, 1, 0, stringDecrypt("", 13)).setIcon(R.drawable.twotone_star_s_24).setShowAsAction(2);
        } else {
            menu.add(0, 1, 0, stringDecrypt("", 13)).setIcon(R.drawable.twotone_star_24).setShowAsAction(2);
        }
        return super.onCreateOptionsMenu(menu);
    }
}
