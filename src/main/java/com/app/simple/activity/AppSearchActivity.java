/*
 * Searches apps by keyword and shows the results in pages. The button checks the text box, stores
 * the trimmed keyword, resets page to 1 and requests the first page through LoadingDialogFactory.
 * Pulling up on the refresh layout increments page and requests the next page with a plain
 * HttpRequest. Both go through request, and AppSearchActivity$3 handles each reply, updating page,
 * adapter and the layout's paging state, which is why those fields are package-private. The
 * toolbar star toggles this screen's name in a JSON list of starred entries kept in shared
 * preferences.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.simple.R;
import com.app.simple.adapter.VxatApkAdapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityAppSearchBinding;
import com.app.simple.utils.Utils;
import com.google.android.material.internal.ViewUtils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import request.HttpRequest;

public class AppSearchActivity extends BaseActivity<ActivityAppSearchBinding> {
    /**
     * Last submitted query, trimmed; later pages reuse it even if the text box has been edited
     * since.
     */
    private String keyword = "";
    /**
     * One-based number of the latest requested page; the callback decrements it when a further
     * page fails.
     */
    int page = 1;
    /**
     * Null until the first search reply creates it.
     */
    VxatApkAdapter adapter;

    @SuppressLint("RestrictedApi")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 77));
        binding.ctl.setSubtitle(stringDecrypt("", 77));
        binding.toolbar.setNavigationOnClickListener(new ActivityClickDispatcher2(3, this));
        Utils.setBottomViewPadding(binding.rv, 10);
        // The search button's margins follow the window insets; see onApplyWindowInsets.
        ViewUtils.doOnApplyWindowInsets(binding.fab, new ItemClickListener(0, this));
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        // Pull-down refresh stays off, and load-more stays off until a fresh search returns
        // results.
        binding.srl.setEnableRefresh(false);
        binding.srl.setEnableLoadMore(false);
        binding.srl.setOnLoadMoreListener(new PictureNineListener(0, this));
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.fab.setOnClickListener(new DispatchClickListener(2, this));
    }

    private void onButtonClick(View view) {
        // Empty text shows an error on the field and sends nothing; the text watcher clears the
        // error on the next edit.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 77));
            binding.textInputLayout.setErrorEnabled(true);
            return;
        }
        keyword = String.valueOf(binding.textInputEditText.getText()).trim();
        // A new search always starts again from page 1.
        page = 1;
        // The first page goes through LoadingDialogFactory, matching the callback, which dismisses
        // Utils.loadDialog only when more is false.
        request(LoadingDialogFactory.createLoadingDialog(context), false);
    }

    private void handleLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; if the request fails, the callback steps it back.
        page++;
        request(new HttpRequest(), true);
    }

    // Asks for one page of apps matching the keyword.
    private void request(HttpRequest request, boolean more) {
        request.url = stringDecrypt("", 77);
        request.addParams(stringDecrypt("", 77), keyword);
        // The page number is sent as text; for example, the third pull after a search sends 4.
        request.addParams(stringDecrypt("", 77), String.valueOf(page));
        request.build().execute(new AppSearchActivity$3(this, more));
    }

    private void onActionClick(View view) {
        onBackPressed();
    }

    // Keeps the search button above the navigation bar.
    @SuppressLint("RestrictedApi")
    private WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        // Example: at density 2.75, 20dp is 55px, so with a 126px navigation bar the bottom margin
        // is 181px and the other three sides are 55px.
        int margin = (int) ViewUtils.dpToPx(context, 20);
        ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams()).setMargins(margin, margin, margin, insets.getSystemWindowInsetBottom() + margin);
        // The insets are returned unchanged, so other views still receive them.
        return insets;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the star toggle, filled when the intent's name is already starred.
        menu.add(0, 1, 0, stringDecrypt("", 77))
                .setIcon(ItemOnClick.containsName(starList(), getIntent().getStringExtra(stringDecrypt("", 77))) ? R.drawable.twotone_star_s_24 : R.drawable.twotone_star_24)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            ArrayList<HashMap<String, Object>> list = starList();
            String name = getIntent().getStringExtra(stringDecrypt("", 77));
            // A starred name is removed; otherwise a new one-entry map goes first in the list, and
            // the whole list is then saved.
            if (ItemOnClick.containsName(list, name)) {
                ItemOnClick.removeItemByName(list, name);
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 77), name);
                list.add(0, map);
                item.setIcon(R.drawable.twotone_star_s_24);
            }
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(list, context.getSharedPreferences(stringDecrypt("", 77), Context.MODE_PRIVATE).edit(), stringDecrypt("", 77));
        }
        return super.onOptionsItemSelected(item);
    }

    // The starred tools, kept as JSON in the preferences.
    private ArrayList<HashMap<String, Object>> starList() {
        ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 77), Context.MODE_PRIVATE).getString(stringDecrypt("", 77), stringDecrypt("", 77)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // Gson can return null, for instance for a stored JSON null, so callers always get a list
        // they can add to.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Static bridges used by listener classes outside this activity.
     */
    public static void onButtonClick(AppSearchActivity activity, View view) {
        activity.onButtonClick(view);
    }

    public static void onActionClick(AppSearchActivity activity, View view) {
        activity.onActionClick(view);
    }

    public static void handleLoadMore(AppSearchActivity activity, RefreshLayout refreshLayout) {
        activity.handleLoadMore(refreshLayout);
    }

    public static WindowInsetsCompat onApplyWindowInsets(AppSearchActivity activity, View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        return activity.onApplyWindowInsets(view, insets, initialPadding);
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
            // Seed 77 (0x4D) gives the key 0x4D ^ 0x61 = 0x2C, and the reply callback's seed 78
            // gives 0x2F; the first byte is unmasked with 0x3a and every later byte with its
            // decoded predecessor and the key.
            byte key = (byte) (seed ^ 0x61);
            bytes[0] ^= 0x3a;
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the trace is printed and an empty string is returned.
            return "";
        }
    }
}
