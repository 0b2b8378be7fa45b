/*
 * Asks the user for one runtime permission, then opens a system screen aimed at
 * CameraWallpaperService, with the same favorites star as BuyerWelfareActivity. The prompt card
 * qxCard is visible only while the permission is missing. initActivity hides it if the permission
 * is already granted, and the grant callback hides it with an animation. The wallpaper button
 * checks the permission again at tap time instead of relying on the card's state.
 */
package com.app.simple.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityCameraWallBinding;
import com.app.simple.service.CameraWallpaperService;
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

public class CameraWallActivity extends BaseActivity<ActivityCameraWallBinding> {

    void onPermissionClick(View v){
        PermissionRequest permissionRequest = new PermissionRequest(this);
        permissionRequest.permission(stringDecrypt("", 88));
        permissionRequest.request(new PermissionGrantCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                // all is true only when every requested permission was granted, and only then does
                // the card collapse; LayoutTransitions animates the change.
                if (all) {
                    androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
                    binding.qxCard.setVisibility(View.GONE);
                }
            }


            @Override
            public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                // Once the user has chosen not to be asked again, the system dialog no longer
                // appears, so PermissionIntents builds an intent for the denied permissions and it
                // is started for result with code 1025. A plain denial does nothing, which leaves
                // the card in place for another try.
                if (doNotAskAgain) {
                    Intent intent = PermissionIntents.create(CameraWallActivity.this, permissions);
                    ActivityStarter.startForResult(new ActivityStarter.FromActivity(CameraWallActivity.this),
                            intent,
                            1025);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) { // 检查菜单项目ID
            ArrayList<HashMap<String, Object>> listItems = GsonFactory.getSingletonGson().fromJson(
                    context.getSharedPreferences(stringDecrypt("", 88), Context.MODE_PRIVATE).getString(stringDecrypt("", 88), stringDecrypt("", 88)),
                    new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType()
            );
            // Same favorites toggle as in BuyerWelfareActivity: a listed name is removed and shown
            // as an outline star, otherwise it is inserted at index 0 with the filled star. The
            // list is then saved back.
            if (ItemOnClick.containsName(listItems, getIntent().getStringExtra(stringDecrypt("", 88)))) {
                ItemOnClick.removeItemByName(listItems, getIntent().getStringExtra(stringDecrypt("", 88)));
                item.setTitle(stringDecrypt("", 88));
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> itemAdd = new HashMap<>();
                itemAdd.put(stringDecrypt("", 88), getIntent().getStringExtra(stringDecrypt("", 88)));
                listItems.add(0, itemAdd);
                item.setTitle(stringDecrypt("", 88));
                item.setIcon(R.drawable.twotone_star_s_24);
            }
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(
                    listItems,
                    context.getSharedPreferences(stringDecrypt("", 88), Context.MODE_PRIVATE).edit(),
                    stringDecrypt("", 88)
            );
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses onBackPressed rather than finish, so the activity's normal back handling applies.
     */
    void onBackClick(View v){
        onBackPressed();
    }

    void onWallpaperClick(View v){
        // If the permission is missing, a toast is shown and nothing is started.
        if (PermissionRequest.isGranted(this, stringDecrypt("", 88))) {
            try {
                Intent intent = new Intent(stringDecrypt("", 88));
                // The ComponentName extra names this app's CameraWallpaperService as the target of
                // the opened screen.
                intent.putExtra(stringDecrypt("", 88), new ComponentName(context, CameraWallpaperService.class));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, stringDecrypt("", 88), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same pair-to-byte decoding and left-to-right XOR chain as in BuyerWelfareActivity, with
     * different constants. With secretKey 88 (0x58) the key is 0x58 ^ 0x4E = 0x16 and the first
     * byte is XORed with 0x4E. For example, 0x10, 0x20 decode to 0x5E, then 0x20 ^ 0x5E ^ 0x16 =
     * 0x68. Failures, including input under two characters, return the empty string.
     */
    public static String stringDecrypt(String input, int secretKey) {
        try {
            int len = input.length() / 2;
            char[] charArray = input.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "".indexOf(charArray[i * 2]) << 4;
                int low = "".indexOf(charArray[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }
            byte key = (byte) (secretKey ^ 0x4E);
            bytes[0] = (byte) (bytes[0] ^ 0x4E);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "");
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Only uiMode 33, night mode with the normal UI type, gets light bar icons.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 88));
        binding.ctl.setSubtitle(stringDecrypt("", 88));
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        Utils.setBottomViewPadding(binding.linear, 10);
        // Checked on every creation, so a permission granted outside this screen means the card
        // starts hidden.
        if (PermissionRequest.isGranted(this, stringDecrypt("", 88))) {
            binding.qxCard.setVisibility(View.GONE);
        }
        binding.qx.setOnClickListener(this::onPermissionClick);
        binding.button1.setOnClickListener(this::onWallpaperClick);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reads the stored favorites to pick the star's initial icon. Id 1 matches the check in
        // onOptionsItemSelected, and SHOW_AS_ACTION_ALWAYS keeps the star on the toolbar rather
        // than in the overflow menu.
        ArrayList<HashMap<String, Object>> listItems = GsonFactory.getSingletonGson().fromJson(
                context.getSharedPreferences(stringDecrypt("", 88), Context.MODE_PRIVATE).getString(stringDecrypt("", 88), stringDecrypt("", 88)),
                new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType()
        );
        if (ItemOnClick.containsName(listItems, getIntent().getStringExtra(stringDecrypt("", 88)))) {
            menu.add(0, 1, 0, stringDecrypt("", 88))
                    .setIcon(R.drawable.twotone_star_s_24)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            menu.add(0, 1, 0, stringDecrypt("", 88))
                    .setIcon(R.drawable.twotone_star_24)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }
}
