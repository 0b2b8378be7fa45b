/*
 * Lists the apps in one shared cloud-disk folder whose url and name arrive as Intent extras.
 * Pull-to-refresh, started once automatically, calls load. load fetches the folder through
 * LanzouUrlActivity.post and fills AppListAdapter from one field of the JSON reply. onSaveClick
 * appends the folder to the JSON list stored under LanzouActivity's preference names, skipping a
 * url that is already stored. Static bridges expose the private handlers to outside listener
 * classes.
 */
package com.app.simple.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.adapter.AppListAdapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityLanzouAppBinding;
import com.app.simple.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import callback.StringCallback;
import okhttp3.Call;

// The apps of one shared cloud-disk folder; the folder can be saved to the folders LanzouActivity shows.
public class LanzouAppActivity extends BaseActivity<ActivityLanzouAppBinding> {
    private String url;
    private String name;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        url = getIntent().getStringExtra(stringDecrypt("", 29));
        name = getIntent().getStringExtra(stringDecrypt("", 29));
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(name);
        binding.ctl.setSubtitle(url);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Utils.setBottomViewPadding(binding.rv, 10);
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        // Only refresh is used. autoRefresh(0) below starts the first load at once through this
        // same listener.
        binding.srl.setEnableLoadMore(false);
        binding.srl.setOnRefreshListener(refreshLayout -> load());
        binding.fab.setOnClickListener(new ClickDispatchListener(5, this));
        binding.srl.autoRefresh(0);
    }

    private void load() {
        // An empty password is passed, so the folder is fetched and its form is posted the same
        // way as for a single share link.
        LanzouUrlActivity.post(context, url, "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                binding.srl.finishRefresh(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // The refresh is marked successful before parsing, so a reply that fails to parse
                // still ends the spinner as a success.
                binding.srl.finishRefresh(true);
                try {
                    HashMap<String, Object> reply = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // The field is serialized back to JSON and parsed again because Gson first
                    // builds a nested array with its own list and map types; the round trip yields
                    // the typed list the adapter takes.
                    ArrayList<HashMap<String, Object>> apps = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(reply.get(stringDecrypt("", 29))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    // A missing field gives null and therefore an empty list. A null reply makes
                    // reply.get throw NullPointerException, which is caught below and leaves the
                    // RecyclerView unchanged.
                    AppListAdapter adapter = new AppListAdapter(apps == null ? new ArrayList<>() : apps);
                    adapter.setOnItemClickListener(new ItemClickDispatcher(3, LanzouAppActivity.this));
                    binding.rv.setAdapter(adapter);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Opens the app's own page, on the folder's host.
    private void onAppClick(View view, HashMap<String, Object> map, int position) {
        Intent intent = new Intent(context, AppDetailsActivity.class);
        // The extra key is decoded by AppDetailsActivity.stringDecrypt with seed 18. The value
        // joins a prefix, the piece Utils.JieQu returns for url, a separator and the row's field.
        intent.putExtra(AppDetailsActivity.stringDecrypt("", 18), stringDecrypt("", 29) + Utils.JieQu(context, url, stringDecrypt("", 29), stringDecrypt("", 29)) + stringDecrypt("", 29) + map.get(stringDecrypt("", 29)));
        startActivity(intent);
    }

    // Adds this folder to the saved folders (the list LanzouActivity keeps), once.
    private void onSaveClick(View view) {
        SharedPreferences share = getSharedPreferences(LanzouActivity.stringDecrypt("", 54), Context.MODE_PRIVATE);
        // The preference name and keys come from LanzouActivity.stringDecrypt with seed 54, not
        // this class's seed. A null parse result becomes an empty list.
        ArrayList<HashMap<String, Object>> folders = GsonFactory.getSingletonGson().fromJson(share.getString(LanzouActivity.stringDecrypt("", 54), LanzouActivity.stringDecrypt("", 54)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        if (folders == null) {
            folders = new ArrayList<>();
        }
        for (HashMap<String, Object> folder : folders) {
            // Objects.equals is null-safe. A folder whose stored url matches ends the method with
            // a toast, and nothing is written.
            if (Objects.equals(folder.get(LanzouActivity.stringDecrypt("", 54)), url)) {
                Toast.makeText(context, stringDecrypt("", 29), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        HashMap<String, Object> folder = new HashMap<>();
        folder.put(LanzouActivity.stringDecrypt("", 54), name);
        folder.put(LanzouActivity.stringDecrypt("", 54), url);
        // New folders go at the end of the list, and apply() commits the edit asynchronously.
        folders.add(folder);
        share.edit().putString(LanzouActivity.stringDecrypt("", 54), GsonFactory.getSingletonGson().toJson(folders)).apply();
        Toast.makeText(context, stringDecrypt("", 29), Toast.LENGTH_SHORT).show();
    }

    /**
     * These static bridges let listener objects outside the class call the private handlers.
     */
    public static void onAppClick(LanzouAppActivity activity, View view, HashMap<String, Object> map, int position) {
        activity.onAppClick(view, map, position);
    }

    public static void onSaveClick(LanzouAppActivity activity, View view) {
        activity.onSaveClick(view);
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
            // This uses the same pair-to-byte and XOR chain with its own constants: seed 29 gives
            // key 0x1d ^ 0x1c = 0x01, and the first byte is XORed with 0x58.
            byte key = (byte) (seed ^ 0x1c);
            bytes[0] ^= 0x58;
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Failures, including input under two characters, are printed and return an empty
            // string.
            e.printStackTrace();
            return "";
        }
    }
}
