/*
 * Lists the events recorded for a given month and day. At start it loads today's events; the
 * floating button opens a date picker, and the chosen day triggers the same request. load sends
 * month and day as parameters, and the reply goes to a HistoryCallback (HistoryActivity$1 for the
 * first load). The callback dismisses the loading dialog, turns the JSON into a list for
 * HistoryAdapter and copies an event to the clipboard when it is tapped. The star menu adds or
 * removes this screen's name in a JSON list in shared preferences.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.R;
import com.app.simple.adapter.HistoryAdapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityHistoryBinding;
import com.app.simple.utils.Utils;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.internal.ViewUtils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

import callback.StringCallback;
import okhttp3.Call;
import request.HttpRequest;

public class HistoryActivity extends BaseActivity<ActivityHistoryBinding> {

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
        binding.ctl.setTitle(stringDecrypt("", 91));
        binding.ctl.setSubtitle(stringDecrypt("", 91));
        binding.toolbar.setNavigationOnClickListener(new MultiActivityClickRouter(5, this));
        Utils.setBottomViewPadding(binding.rv, 10);
        // Each time insets are applied, the button gets a 20dp margin on every side plus the
        // bottom system inset below. For example, a 48px inset at density 2 gives a bottom margin
        // of 48 + 40 = 88px.
        ViewUtils.doOnApplyWindowInsets(binding.fab, (view, insets, initialPadding) -> {
            int margin = (int) ViewUtils.dpToPx(context, 20);
            ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams()).setMargins(margin, margin, margin, insets.getSystemWindowInsetBottom() + margin);
            return insets;
        });
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        binding.fab.setOnClickListener(new ClickDispatchListener(3, this));

        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the + 1. A date in March reads as 2 and is sent
        // as 3.
        load(today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH), new HistoryActivity$1(this));
    }

    // Asks for the events that happened on this month and day.
    private void load(int month, int day, StringCallback callback) {
        // The url and both params must be set before build().execute. The callback passed in
        // receives the reply.
        HttpRequest request = LoadingDialogFactory.createLoadingDialog(context);
        request.url = stringDecrypt("", 91);
        request.addParams(stringDecrypt("", 91), String.valueOf(month));
        request.addParams(stringDecrypt("", 91), String.valueOf(day));
        request.build().execute(callback);
    }

    private void openDatePicker(View view) {
        MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker()
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                .build();
        picker.addOnPositiveButtonClickListener(selection -> {
            // The picker hands back midnight UTC of the chosen day; read its fields as local time.
            Calendar day = Calendar.getInstance();
            // In a UTC-5 zone, midnight UTC reads as 19:00 on the day before. Subtracting the -5h
            // offset adds five hours, so the local fields show 00:00 of the chosen day.
            day.setTimeInMillis(selection - TimeZone.getDefault().getOffset(selection));
            load(day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), new HistoryCallback(this));
        });
        picker.show(getSupportFragmentManager(), stringDecrypt("", 91));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is matched in onOptionsItemSelected. The icon reflects whether this screen's
        // name is in the starred list when the menu is built.
        menu.add(0, 1, 0, stringDecrypt("", 91))
                .setIcon(ItemOnClick.containsName(starList(), getIntent().getStringExtra(stringDecrypt("", 91))) ? R.drawable.twotone_star_s_24 : R.drawable.twotone_star_24)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // The list is read, changed and saved whole on each tap. New stars go to index 0, so
            // the stored JSON is the only state.
            ArrayList<HashMap<String, Object>> list = starList();
            String name = getIntent().getStringExtra(stringDecrypt("", 91));
            if (ItemOnClick.containsName(list, name)) {
                ItemOnClick.removeItemByName(list, name);
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 91), name);
                list.add(0, map);
                item.setIcon(R.drawable.twotone_star_s_24);
            }
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(list, context.getSharedPreferences(stringDecrypt("", 91), Context.MODE_PRIVATE).edit(), stringDecrypt("", 91));
        }
        return super.onOptionsItemSelected(item);
    }

    // The starred tools, kept as JSON in the preferences.
    private ArrayList<HashMap<String, Object>> starList() {
        ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 91), Context.MODE_PRIVATE).getString(stringDecrypt("", 91), stringDecrypt("", 91)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // A null result from Gson becomes an empty list, so the add and remove calls above never
        // see null.
        return list == null ? new ArrayList<>() : list;
    }

    public static void onBackClick(HistoryActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void openDatePicker(HistoryActivity activity, View view) {
        activity.openDatePicker(view);
    }

    // Reply for one day: lists its events; a tap copies an event.
    public static class HistoryCallback extends StringCallback {
        /**
         * The screen whose dialog, list and clipboard this reply updates.
         */
        final HistoryActivity activity;

        HistoryCallback(HistoryActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Failures close the loading dialog and show the exception text in a copy dialog.
            Utils.loadDialog.dismiss();
            Utils.CopyDialog(activity.context, stringDecrypt("", 92), String.valueOf(e));
        }

        @Override
        public void onResponse(String response, int id) {
            Utils.loadDialog.dismiss();
            try {
                HashMap<String, Object> reply = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                // The events sit under one key of the top-level object. That value is turned back
                // into JSON and parsed again to get typed maps. A missing key gives null, which
                // becomes an empty list, so the screen is cleared.
                ArrayList<HashMap<String, Object>> events = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(reply.get(stringDecrypt("", 92))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
                if (events == null) {
                    events = new ArrayList<>();
                }
                // The transition is started before the new adapter is set, so the change of list
                // is animated.
                TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
                HistoryAdapter adapter = new HistoryAdapter(events);
                adapter.setOnItemClickListener(new ItemClickRouter(0, this));
                activity.binding.rv.setAdapter(adapter);
            } catch (RuntimeException e) {
                e.printStackTrace();
                Toast.makeText(activity.context, stringDecrypt("", 92), Toast.LENGTH_SHORT).show();
            }
        }

        private void copy(View view, HashMap<String, Object> item, int position) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip joins two fields of the event with a separator string. A missing field
            // appears as the text "null", because of string concatenation.
            clipboard.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 92), item.get(stringDecrypt("", 92)) + stringDecrypt("", 92) + item.get(stringDecrypt("", 92))));
            Toast.makeText(activity.context, stringDecrypt("", 92), Toast.LENGTH_SHORT).show();
        }

        /**
         * Static entry used by ItemClickRouter to reach the private copy method.
         */
        public static void copyItem(HistoryCallback callback, View view, HashMap<String, Object> item, int position) {
            callback.copy(view, item, position);
        }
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
            // The key is seed ^ 0x37, so the same decoder gives different keys per call site: 91
            // gives 0x6c and 92 gives 0x6b. The first byte is XORed with 0x2b, and each later byte
            // with the previous decoded byte and the key.
            byte key = (byte) (seed ^ 0x37);
            bytes[0] ^= 0x2b;
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
