/*
 * Shows a paged grid of wallpapers for a category taken from the launching Intent, with sort and
 * orientation toggles, pull-to-refresh and load-more. initActivity sends the first request,
 * answered by WallpaperTwoActivity$1. loadWallpapers resets pageOffset to 0 and answers with
 * WallpaperTwoActivity$2 or $3, chosen by the vertical flag. onLoadMore steps the offset by 30 and
 * appends the new page to listmap in place. The callbacks share map, listmap and listmap1 through
 * the static getters and setters. No request is sent while Utils.isVPNConnected reports true.
 */
package com.app.simple.activity;

import android.os.Bundle;
import android.view.View;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityWallpaperTwoBinding;
import com.app.simple.utils.Utils;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import request.HttpRequest;

import callback.StringCallback;

import dispatch.RequestCall;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import okhttp3.Call;

public class WallpaperTwoActivity extends BaseActivity<ActivityWallpaperTwoBinding> {

    /**
     * Latest parsed response object; the first two parsing passes of each callback replace it.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * The list the current adapter was built from; refresh callbacks replace it, and load-more
     * appends to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * The page most recently fetched by load-more, kept so the inserted range can be worked out
     * from its size.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Offset of the last requested page: 0 after the first load or a refresh, plus 30 per
     * load-more, and minus 30 again when that load fails.
     */
    private int pageOffset = 0;
    /**
     * Chooses the request shape and the response callback; it is set by the second toggle group.
     */
    private boolean vertical = true;
    /**
     * Sort parameter appended to every request URL and replaced by onSortChanged.
     */
    private String sort = stringDecrypt("", 18);

    private void loadWallpapers(RefreshLayout refreshLayout) {
        RequestCall call;
        StringCallback callback;
        // vertical and horizontal wallpapers use different request parameters and result handlers
        if (vertical) {
            // With a VPN reported as connected, the method returns before any request is built, so
            // no callback runs.
            if (Utils.isVPNConnected(WallpaperTwoActivity.this)) {
                return;
            }
            // A refresh always starts again from the first page, because the response installs a
            // new adapter over only that page.
            pageOffset = 0;
            HttpRequest removeKey = new HttpRequest();
            // The URL joins a base, the category extra from the Intent, the offset and the sort
            // value. If the extra is missing, Java string concatenation inserts "null".
            removeKey.url = stringDecrypt("",
                    18) + getIntent().getStringExtra(stringDecrypt("", 18)) +
                    stringDecrypt("", 18) + pageOffset
                    + stringDecrypt("", 18) + sort;

            call = removeKey.build();
            // Vertical results go to WallpaperTwoActivity$2, which builds a three-column grid.
            callback = new WallpaperTwoActivity$2( this);

        } else {
            if (Utils.isVPNConnected(WallpaperTwoActivity.this)) {
                return;
            }
            pageOffset = 0;
            HttpRequest removeKey = new HttpRequest();
            removeKey.url = stringDecrypt("",
                    18) + getIntent().getStringExtra(stringDecrypt("", 18)) +
                    stringDecrypt("", 18) + pageOffset
                    + stringDecrypt("", 18) + sort;

            // Only the horizontal request carries these two extra parameters.
            removeKey.addParams(stringDecrypt("", 18), stringDecrypt("", 18));
            removeKey.addParams(stringDecrypt("", 18), stringDecrypt("", 18));
            call = removeKey.build();
            // Horizontal results go to WallpaperTwoActivity$3, which builds a two-column grid.
            callback = new WallpaperTwoActivity$3( this);
        }
        call.execute(callback);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        RequestCall call;
        StringCallback callback;
        // each further page moves the offset by 30
        if (vertical) {
            if (Utils.isVPNConnected(context)) {
                return;
            }
            // The offset moves one page of 30, for example from 0 to 30 and then to 60.
            pageOffset = pageOffset + 30;
            HttpRequest removeKey = new HttpRequest();
            removeKey.url = stringDecrypt("",
                    18) + getIntent().getStringExtra(stringDecrypt("", 18)) +
                    stringDecrypt("", 18) + pageOffset
                    + stringDecrypt("", 18) + sort;
            call = removeKey.build();
            // Unlike refresh, this callback appends to the existing list instead of replacing the
            // adapter.
            callback = new StringCallback() {

                // Decodes character pairs through a table string into bytes, XORs the first with a
                // constant and chains each later byte with the one before and a key byte from
                // key1. On error it prints the trace and returns an empty string.
                public static String stringDecrypt(String s,int key1){
                    try {
                        byte[] bytes = new byte[s.length()/2];
                        int index;
                        String hex = "";
                        for (int i=0;i<bytes.length;i++){
                            index = hex.indexOf(s.charAt(i*2)) << 4 | hex.indexOf(s.charAt(i*2+1));
                            bytes[i] = (byte) index;
                        }
                        // For key1 = 20, the key byte is 0x14 ^ 0x3d = 0x29.
                        byte keyByte = (byte)(key1 ^ 0x3d);
                        bytes[0] = (byte) (bytes[0] ^ 0x30);
                        for (int i=1;i<bytes.length;i++){
                            bytes[i] = (byte) (bytes[i-1] ^ bytes[i] ^ keyByte);}
                        return new String(bytes,"");
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Reports the failed load to the refresh layout so its footer stops.
                    binding.srl.finishLoadMore(false);
                    // Undoes the step so the next attempt asks for the same page again; for
                    // example, a failed request for 60 leaves the offset at 30.
                    pageOffset = pageOffset - 30;
                }

                @Override
                public void onResponse(String response, int id) {
                    // Success is signalled before parsing, so a parse failure still ends the
                    // footer as successful.
                    binding.srl.finishLoadMore(true);
                    try {
                        map = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        // The response is parsed in the same three passes as the refresh
                        // callbacks, but the page goes to listmap1 and leaves listmap in place.
                        map = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 20))), new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        listmap1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 20))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                        // 将新加载的数据添加到现有数据列表中
                        listmap.addAll(listmap1);
                        // With 30 items shown and 30 new ones, the inserted range starts at 60 -
                        // 30 = 30 and covers 30 items. A null page makes addAll throw, and a grid
                        // without an adapter makes requireNonNull throw; both end in the catch
                        // below.
                        binding.rv.setItemViewCacheSize(listmap.size()); // cache all items

                        // 通知适配器插入了新数据
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(
                                listmap.size() - listmap1.size(), listmap1.size()
                        );

                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            };
        } else {
            // With a VPN reported as connected, nothing is requested and the offset stays
            // unchanged.
            if (Utils.isVPNConnected(context)) {
                return;
            }
            // The horizontal branch moves the offset by the same 30-item page.
            pageOffset = pageOffset + 30;
            HttpRequest removeKey = new HttpRequest();
            removeKey.url = stringDecrypt("",
                    18) + getIntent().getStringExtra(stringDecrypt("", 18)) +
                    stringDecrypt("", 18) + pageOffset
                    + stringDecrypt("", 18) + sort;
            // These two extra parameters match the ones the horizontal refresh request sends.
            removeKey.addParams(stringDecrypt("", 18), stringDecrypt("", 18));
            removeKey.addParams(stringDecrypt("", 18), stringDecrypt("", 18));
            call = removeKey.build();
            callback = new StringCallback() {

                // Uses the same pair-and-chain decoding as the other copies, with its own
                // first-byte constant and key mask.
                public static String stringDecrypt(String s,int key1){
                    try {
                        byte[] bytes = new byte[s.length()/2];
                        int index;
                        String hex = "";
                        for (int i=0;i<bytes.length;i++){
                            index = hex.indexOf(s.charAt(i*2)) << 4 | hex.indexOf(s.charAt(i*2+1));
                            bytes[i] = (byte) index;
                        }
                        // For key1 = 98, the key byte is 0x62 ^ 0x02 = 0x60.
                        byte keyByte = (byte)(key1 ^ 2);
                        bytes[0] = (byte) (bytes[0] ^ 0x2b);
                        for (int i=1;i<bytes.length;i++){
                            bytes[i] = (byte) (bytes[i-1] ^ bytes[i] ^ keyByte);}
                        return new String(bytes,"");
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Ends the footer as failed.
                    binding.srl.finishLoadMore(false);
                    // Takes back the 30-item step so a retry fetches the same page.
                    pageOffset = pageOffset - 30;
                }

                @Override
                public void onResponse(String response, int id) {
                    // The footer is ended as successful before the body is parsed.
                    binding.srl.finishLoadMore(true);
                    try {
                        map = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        // The response map is replaced by one of its entries, re-parsed as a typed
                        // map, before the page list is read from it.
                        map = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 98))), new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        listmap1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 98))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                        // 将新加载的数据添加到现有数据列表中
                        listmap.addAll(listmap1);
                        // The cache grows with the list. For example, 60 items after a second page
                        // give a cache of 60, and the new range then starts at 60 - 30 = 30.
                        binding.rv.setItemViewCacheSize(listmap.size()); // cache all items

                        // 通知适配器插入了新数据
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(
                                listmap.size() - listmap1.size(), listmap1.size()
                        );

                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            };
        }
        call.execute(callback);
    }

    /**
     * Logic for kick starting the activity
     *
     * @param savedInstanceState Bundle object that holds the state of the previous session
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBarHelper = ImmersionBar.with(this);
        immersionBarHelper.transparentStatusBar();
        immersionBarHelper.titleBar(binding.toolbar);
        // 33 is night mode with the normal UI type
        immersionBarHelper.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBarHelper.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBarHelper.init();

        setSupportActionBar(binding.toolbar);
        // The collapsing toolbar title is the category extra followed by a fixed suffix.
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 18)) + stringDecrypt("", 18));
        binding.toolbar.setNavigationOnClickListener(new OptionClickListener(8, this));
        Utils.setBottomViewPadding(binding.rv, 10);

        // The first page is requested only when no VPN is reported; otherwise the grid stays empty
        // until a refresh.
        if (!Utils.isVPNConnected(this)) {
            // WallpaperTwoActivity$1 dismisses Utils.loadDialog on both success and error.
            HttpRequest getKey = LoadingDialogFactory.createLoadingDialog(context);


            // pageOffset is still 0 here, so the first request asks for the first page.
            getKey.url = stringDecrypt("",
                    18) + getIntent().getStringExtra(stringDecrypt("", 18)) +
                    stringDecrypt("", 18) + pageOffset
                    + stringDecrypt("", 18) + sort;

            getKey.build().execute(new WallpaperTwoActivity$1( this));
        }

        binding.srl.setOnRefreshListener(new MusicListListener(this));
        binding.srl.setOnLoadMoreListener(new AdapterResultInsetsRouter(7, this));

        binding.toggle.addOnButtonCheckedListener(new ButtonCheckedListener(this, 1));

        // Only checked events act, so switching buttons causes one reload rather than one for the
        // uncheck as well. autoRefresh(0) starts a refresh at once, which leads to a new request
        // with the new orientation.
        binding.toggle2.addOnButtonCheckedListener((materialButtonToggleGroup, id, isChecked) -> {
            if (id == R.id.b3 && isChecked) {
                vertical = true;
                binding.srl.autoRefresh(0);
            }
            if (id == R.id.b4 && isChecked) {
                vertical = false;
                binding.srl.autoRefresh(0);
            }
        });
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onSortChanged(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // As with the orientation toggle, an unchecked event is ignored, so each switch sets sort
        // and refreshes once.
        if (checkedId == R.id.b1 && isChecked) {
            sort = stringDecrypt("", 18);
            binding.srl.autoRefresh(0);
        }
        if (checkedId == R.id.b2 && isChecked) {
            sort = stringDecrypt("", 18);
            binding.srl.autoRefresh(0);
        }
    }

    /**
     * Decodes character pairs through a table string into bytes as high and low nibbles. It XORs
     * the first byte with a constant and each later byte with the one before it and a key byte
     * from key1. Any exception is printed and gives an empty string.
     */
    public static String stringDecrypt(String s,int key1){
        try {
            byte[] bytes = new byte[s.length()/2];
            int index;
            String hex = "";
            for (int i=0;i<bytes.length;i++){
                index = hex.indexOf(s.charAt(i*2)) << 4 | hex.indexOf(s.charAt(i*2+1));
                bytes[i] = (byte) index;
            }
            // For key1 = 18, the key byte is 0x12 ^ 0x7e = 0x6c.
            byte keyByte = (byte)(key1 ^ 0x7e);
            bytes[0] = (byte) (bytes[0] ^ 0x5e);
            for (int i=1;i<bytes.length;i++){
                // Each decoded byte feeds the next, so the order of the loop matters.
                bytes[i] = (byte) (bytes[i-1] ^ bytes[i] ^ keyByte);}
            return new String(bytes,"");
        }
        catch (Exception e){
e.printStackTrace();
            return "";
        }
    }

    // static entry points used by the listener classes and the response callbacks
    public static void dispatchRefresh(WallpaperTwoActivity activity, SmartRefreshLayout layout) {
        activity.loadWallpapers(layout);
    }

    public static void dispatchSortChanged(WallpaperTwoActivity activity, MaterialButtonToggleGroup group, int i, boolean z) {
        activity.onSortChanged(group, i, z);
    }

    /**
     * The raw types let the response callbacks pass Gson results without casts; the returned list
     * is the activity's own object.
     */
    public static ArrayList getListmap(WallpaperTwoActivity activity) {
        return activity.listmap;
    }

    public static void dispatchBackClicked(WallpaperTwoActivity activity, View view) {
        activity.onBackClicked(view);
    }

    public static ArrayList getListmap1(WallpaperTwoActivity activity) {
        return activity.listmap1;
    }

    /**
     * Called by every refresh and first-load callback; it replaces the list reference rather than
     * its contents.
     */
    public static void setListmap(WallpaperTwoActivity activity, ArrayList listmap) {
        activity.listmap = listmap;
    }

    public static void dispatchLoadMore(WallpaperTwoActivity activity, RefreshLayout refreshLayout) {
        activity.onLoadMore(refreshLayout);
    }

    public static void setListmap1(WallpaperTwoActivity activity, ArrayList listmap1) {
        activity.listmap1 = listmap1;
    }

    /**
     * Each callback calls this twice per response: first with the whole response, then with its
     * nested object.
     */
    public static void setMap(WallpaperTwoActivity activity, HashMap map) {
        activity.map = map;
    }

    public static HashMap getMap(WallpaperTwoActivity activity) {
        return activity.map;
    }

}
