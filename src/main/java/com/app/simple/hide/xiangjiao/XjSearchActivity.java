/*
 * Searches the section's videos by keyword and shows the results in a paged list with
 * pull-to-refresh and load-more. search checks the input field, stores the trimmed keyword and
 * triggers a refresh; the refresh listener resets page to 1 and calls getList. Load-more is handed
 * to XjFourForwardingListener, and onLoadMore raises page before calling getList. getList keeps a
 * copy of the page it asked for, so a reply for page 1 replaces listmap, a reply for a later page
 * appends to it, and a failed later page puts page back. Tapping a result opens XjPlayerActivity
 * with values copied from that item.
 */
package com.app.simple.hide.xiangjiao;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.app.simple.activity.FirstActivity;
import com.app.simple.activity.IntentExtraHelper;
import com.app.simple.adapter.DispatchClickListener;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityXjSearchBinding;
import com.app.simple.utils.FileUtil;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import callback.StringCallback;
import okhttp3.Call;
import request.HttpRequest;

// Keyword search of the section's videos, page by page
public class XjSearchActivity extends BaseActivity<ActivityXjSearchBinding> {

    /**
     * A single list shared with the adapter: cleared on page 1 and extended on later pages.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private XjOneListAdapter adapter;
    /**
     * Stays empty until a search passes the input check; refresh and load-more send no request
     * while it is empty.
     */
    private String keyword = "";
    /**
     * The page last requested, starting at 1; it is raised before a load-more and lowered again
     * when that load fails.
     */
    private int page = 1;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.titleBar(binding.toolbar);
        mImmersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        mImmersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        mImmersionBar.init();
        // An absent file closes the screen; the rest of the setup still runs because finish() does
        // not return.
        if (!FileUtil.isFile(context.getFilesDir() + stringDecrypt("", 29) + FirstActivity.config.get(stringDecrypt("", 29)))) {
            finish();
        }
        binding.toolbar.setTitle(stringDecrypt("", 29));
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.textInputLayout.setHint(stringDecrypt("", 29));
        // The search button goes through DispatchClickListener with code 2 and this activity.
        binding.button1.setOnClickListener(new DispatchClickListener(2, this));
        // The keyboard's search action runs the same search and consumes the event; other actions
        // are left to the default handling.
        binding.textInputEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v);
                return true;
            }
            return false;
        });
        adapter = new XjOneListAdapter(listmap);
        adapter.setOnItemClickListener((view, item, position) -> {
            Intent intent = new Intent();
            // Two values are copied from the tapped item into the intent, and a boolean extra is
            // set to false before the player opens.
            IntentExtraHelper.putMapValue(item, stringDecrypt("", 29), intent, stringDecrypt("", 29));
            IntentExtraHelper.putMapValue(item, stringDecrypt("", 29), intent, stringDecrypt("", 29));
            intent.putExtra(stringDecrypt("", 29), false);
            intent.setClass(context, XjPlayerActivity.class);
            startActivity(intent);
        });
        binding.rv.setAdapter(adapter);
        binding.srl.setOnRefreshListener(refreshLayout -> {
            // Pulling down before any keyword ends the refresh as failed without sending a
            // request.
            if (TextUtils.isEmpty(keyword)) {
                refreshLayout.finishRefresh(false);
                return;
            }
            // A refresh always starts again from the first page.
            page = 1;
            getList();
        });
        binding.srl.setOnLoadMoreListener(new XjFourForwardingListener(this));
    }

    private void search(View view) {
        // An empty field shows an error and keeps the previous keyword. Text of only spaces passes
        // this check but trims to an empty keyword, so the refresh that follows ends without a
        // request.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 29));
            return;
        }
        binding.textInputLayout.setError(null);
        keyword = String.valueOf(binding.textInputEditText.getText()).trim();
        // Hides the keyboard using the window token of the view that started the search.
        getSystemService(InputMethodManager.class).hideSoftInputFromWindow(view.getWindowToken(), 0);
        // autoRefresh with no delay shows the refresh header and calls the refresh listener, which
        // loads page 1.
        binding.srl.autoRefresh(0);
    }

    private void getList() {
        // The page is copied now because page may change before the reply arrives; both callbacks
        // use this copy to decide between refresh and load-more.
        final int requested = page;
        HttpRequest request = new HttpRequest();
        // The keyword is URL-encoded, the page number sits between the second and third decoded
        // pieces, and the timestamp at the end makes each address distinct.
        request.url = stringDecrypt("", 29) + Uri.encode(keyword) + stringDecrypt("", 29) + requested + stringDecrypt("", 29) + System.currentTimeMillis();
        request.build().enqueue(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed first page only ends the refresh; a failed later page lowers page
                // again, so the next load-more asks for the same page.
                if (requested == 1) {
                    binding.srl.finishRefresh(false);
                } else {
                    page--;
                    binding.srl.finishLoadMore(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // Serialising and parsing again turns each nested value into a typed HashMap,
                    // or into a list of them.
                    HashMap<String, Object> map1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 29))), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map1.get(stringDecrypt("", 29))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    // Page 1 replaces the results and later pages append to them; for example, 20
                    // items on page 2 after 20 on page 1 give 40.
                    if (requested == 1) {
                        listmap.clear();
                    }
                    // A missing list leaves the current results unchanged.
                    if (list != null) {
                        listmap.addAll(list);
                    }
                    adapter.refreshData(listmap);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
                if (requested == 1) {
                    binding.srl.finishRefresh(true);
                } else {
                    binding.srl.finishLoadMore(true);
                }
            }
        });
    }

    /**
     * Entry for the search button; the clicked view supplies the window token used to hide the
     * keyboard.
     */
    public static void handleClick(XjSearchActivity activity, View view) {
        activity.search(view);
    }

    /**
     * Without a keyword the load-more ends as failed; otherwise the next page is requested, for
     * example page 2 after page 1.
     */
    public static void onLoadMore(XjSearchActivity activity, RefreshLayout refreshLayout) {
        if (TextUtils.isEmpty(activity.keyword)) {
            refreshLayout.finishLoadMore(false);
            return;
        }
        activity.page++;
        activity.getList();
    }

    // Decodes a hex-encoded, XOR-chained string constant.
    public static String stringDecrypt(String content, int passkey) {
        String KEY = "";
        try {
            int n = content.length() / 2;
            char[] chars = content.toCharArray();
            byte[] c = new byte[n];
            for (int i = 0; i < n; i++) {
                c[i] = (byte) (KEY.indexOf(chars[2 * i]) << 4 | KEY.indexOf(chars[2 * i + 1]));
            }
            // k = passkey ^ 0x58 and 0x0D for the first byte; otherwise this is the same chain as
            // the other screens.
            byte k = (byte) (passkey ^ 0x58);
            c[0] = (byte) (c[0] ^ 0x0D);
            for (int i = 1; i < n; i++) {
                c[i] = (byte) (c[i] ^ c[i - 1] ^ k);
            }
            return new String(c, KEY);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
