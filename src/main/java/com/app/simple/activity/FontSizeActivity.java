/*
 * Lets the user pick one of five scale values and writes the choice as a float system setting,
 * guarded by a permission checked through PermissionRequest. initActivity wires a toggle group
 * whose listener stores the picked value in fontScale. It then checks the button matching the
 * stored setting, so fontScale starts in step with it. applyFontSize and resetFontSize write
 * fontScale[0] or 1.0 only while the permission is held, and show a toast otherwise.
 * requestWriteSettings asks for the permission and hides the permission card once it is granted,
 * and the toolbar star keeps the same preferences list as FolderCleanActivity.
 */
package com.app.simple.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityFontSizeBinding;
import com.app.simple.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import permission.ActivityStarter;
import permission.PermissionGrantCallback;
import permission.PermissionIntents;
import permission.PermissionRequest;

public class FontSizeActivity extends BaseActivity<ActivityFontSizeBinding> {
    /**
     * A one-element array so the toggle lambda can change the value; it stays 1.0 when no button
     * matches the stored setting.
     */
    private final Float[] fontScale = {1.0f};

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 92));
        binding.ctl.setSubtitle(stringDecrypt("", 92));
        binding.toolbar.setNavigationOnClickListener(new MenuClickDispatcher(5, this));

        Utils.setBottomViewPadding(binding.linear, 10);

        // Hides the permission card at start when the permission is already held.
        if (PermissionRequest.isGranted(this, stringDecrypt("", 92))) {
            binding.qxCard.setVisibility(View.GONE);
        }
        // Registered before the check calls below, so checking a button there also sets fontScale
        // to that button's value.
        binding.toggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
            if (checkedId == R.id.b1 && isChecked) fontScale[0] = 0.7f;
            if (checkedId == R.id.b2 && isChecked) fontScale[0] = 0.85f;
            if (checkedId == R.id.b3 && isChecked) fontScale[0] = 1.0f;
            if (checkedId == R.id.b4 && isChecked) fontScale[0] = 1.15f;
            if (checkedId == R.id.b5 && isChecked) fontScale[0] = 1.3f;
        });
        // Uses exact float equality, so a button is checked only when the stored value is exactly
        // one of the five. For example, 1.1 checks nothing and fontScale stays 1.0.
        try {
            if (Settings.System.getFloat(getContentResolver(), stringDecrypt("", 92)) == 0.7f) {
                binding.toggle.check(R.id.b1);
            }
            if (Settings.System.getFloat(getContentResolver(), stringDecrypt("", 92)) == 0.85f) {
                binding.toggle.check(R.id.b2);
            }
            if (Settings.System.getFloat(getContentResolver(), stringDecrypt("", 92)) == 1.0f) {
                binding.toggle.check(R.id.b3);
            }
            if (Settings.System.getFloat(getContentResolver(), stringDecrypt("", 92)) == 1.15f) {
                binding.toggle.check(R.id.b4);
            }
            if (Settings.System.getFloat(getContentResolver(), stringDecrypt("", 92)) == 1.3f) {
                binding.toggle.check(R.id.b5);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        binding.qx.setOnClickListener(new SecondaryActivityClickRouter(4, this));
        binding.button1.setOnClickListener(new ActivityClickRouter(1, this));
        binding.button2.setOnClickListener(new ActivityClickListener2(6, this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem menuItem;
        // Shows the filled star when the intent's name is already in the stored JSON list, and the
        // outline star otherwise.
        if (ItemOnClick.containsName(GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 92), Context.MODE_PRIVATE).getString(stringDecrypt("", 92), stringDecrypt("", 92)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType()), getIntent().getStringExtra(stringDecrypt("", 92)))) {
            menuItem = menu.add(0, 1, 0, stringDecrypt("", 92));
            menuItem.setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            menuItem = menu.add(0, 1, 0, stringDecrypt("", 92));
            menuItem.setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case 1: {
                // The list is re-read on each tap, so the toggle reflects what is stored now.
                final ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 92), Context.MODE_PRIVATE).getString(stringDecrypt("", 92), stringDecrypt("", 92)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
                if (ItemOnClick.containsName(list, getIntent().getStringExtra(stringDecrypt("", 92)))) {
                    ItemOnClick.removeItemByName(list, getIntent().getStringExtra(stringDecrypt("", 92)));
                    item.setTitle(stringDecrypt("", 92));
                    item.setIcon(R.drawable.twotone_star_24);
                } else {
                    final HashMap<String, Object> _item = new HashMap<>();
                    _item.put(stringDecrypt("", 92), getIntent().getStringExtra(stringDecrypt("", 92)));
                    // A new entry goes to the front of the list.
                    list.add(0, _item);
                    item.setTitle(stringDecrypt("", 92));
                    item.setIcon(R.drawable.twotone_star_s_24);
                }
                // After either branch the list is written back to the same preferences file.
                androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(list, context.getSharedPreferences(stringDecrypt("", 92), Context.MODE_PRIVATE).edit(), stringDecrypt("", 92));
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    // Decodes a hex string and undoes the chained XOR applied to its bytes.
    public static String stringDecrypt(final String hex, final int key) {
        String result = "";
        try {
            int len = hex.length() / 2;
            final char[] chars = hex.toCharArray();
            final byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            // For key 92 the per-byte mask is 92 ^ 48 = 108.
            byte xorKey = (byte) (key ^ 48);
            data[0] ^= 70;
            for (int i = 1; i < len; i++) {
                // Chained the same way as in FolderCleanActivity, each byte depending on the
                // already-restored byte before it.
                data[i] ^= data[i - 1] ^ xorKey;
            }
            result = new String(data, "");
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Writes 1.0 when the permission is held and only shows a toast otherwise; the checked toggle
     * button is not changed.
     */
    public static void resetFontSize(FontSizeActivity activity, View view) {
        if (PermissionRequest.isGranted(activity, stringDecrypt("", 92))) {
            try {
                // Exceptions from the write are printed and not rethrown.
                Settings.System.putFloat(activity.getContentResolver(), stringDecrypt("", 92), 1.0f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            Toast.makeText(activity.context, stringDecrypt("", 92), Toast.LENGTH_SHORT).show();
    }

    public static void navigateBack(FontSizeActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void requestWriteSettings(FontSizeActivity activity, View view) {
        PermissionRequest request = new PermissionRequest(activity);
        request.permission(stringDecrypt("", 92));
        request.request(new PermissionGrantCallback() {
            @Override
            public void onDenied(@NonNull List<String> denied, boolean always) {
                // Only when the denial is permanent does it open a screen built from the denied
                // list, using request code 1025.
                if (always) {
                    Intent intent = PermissionIntents.create(activity, denied);
                    ActivityStarter.startForResult(new ActivityStarter.FromActivity(activity), intent, 1025);
                }
            }

            @Override
            public void onGranted(@NonNull List<String> granted, boolean all) {
                // The card is hidden with an animated layout change only when every requested
                // permission was granted.
                if (all) {
                    androidx.constraintlayout.core.LayoutTransitions.animateNextChange(activity.binding.getRoot());
                    activity.binding.qxCard.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Writes the value last chosen in the toggle group, with the same permission check and toast
     * fallback as resetFontSize.
     */
    public static void applyFontSize(FontSizeActivity activity, View view) {
        if (PermissionRequest.isGranted(activity, stringDecrypt("", 92))) {
            try {
                Settings.System.putFloat(activity.getContentResolver(), stringDecrypt("", 92), activity.fontScale[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            Toast.makeText(activity.context, stringDecrypt("", 92), Toast.LENGTH_SHORT).show();
    }
}
