/*
 * Runs the app's main screen: three fragments in a ViewPager2 with swiping turned off, switched
 * from a bottom navigation bar and a navigation drawer that keep each other's selection in step.
 * initActivity styles the system bars, builds the pages and starts an HTTP request whose JSON
 * reply fills the shared static task map and may add a fourth page with its own menu item. It then
 * creates storage directories or asks for permission, and may show a notice dialog built from
 * FirstActivity.config. That config map is read directly with no null check. Listener classes
 * reach the private handlers through the public static bridge methods at the end.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.simple.BrowserActivity;
import com.app.simple.MainActivity;
import com.app.simple.R;
import com.app.simple.adapter.ViewPager2Adapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityHomeBinding;
import com.app.simple.fragment.HomeOneFragment;
import com.app.simple.fragment.HomeThreeFragment;
import com.app.simple.fragment.HomeTwoFragment;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;

import permission.PermissionRequest;

import request.HttpRequest;

import callback.StringCallback;

public class HomeActivity extends BaseActivity<ActivityHomeBinding> {

    /**
     * Static and shared: the response handler replaces it and handleBottomNavItem reads it to
     * rebuild a file path. Before any reply it is empty, so task.get returns null and the
     * concatenated path ends in the text "null".
     */
    public static HashMap<String, Object> task = new HashMap<>();
    /**
     * Held both here and by ViewPager2Adapter. initActivity fills it with three pages and the
     * response handler may append a fourth to the same list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * The result decides, in initActivity, between creating directories at once and showing the
     * permission explanation dialog first.
     */
    private boolean checkPermission() {
        ArrayList<String> list = new ArrayList<>();
        list.add(stringDecrypt("", 102));
        return PermissionRequest.isGranted(HomeActivity.this, list);
    }

    /**
     * Dismisses the explanation dialog first and then requests the permission built by the same
     * stringDecrypt call that checkPermission tests. A MultiActionListener with code 3 is handed
     * over to receive the outcome.
     */
    private void grantStoragePermission(AlertDialog dialog, View view) {
        dialog.dismiss();
        PermissionRequest permissionRequest = new PermissionRequest(context);
        permissionRequest.permission(stringDecrypt("", 102));
        permissionRequest.request(new MultiActionListener(3, HomeActivity.this));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(HomeActivity.this);
        immersionBar.transparentStatusBar();
        // The whole uiMode field is compared with 33, so dark status-bar text and navigation icons
        // are used whenever the value differs from exactly 33, type bits included.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // A fresh list is made here, and the adapter and the later append in onResponse both work
        // on this same instance.
        fragments = new ArrayList<>();
        fragments.add(new HomeOneFragment());
        fragments.add(new HomeTwoFragment());
        fragments.add(new HomeThreeFragment());
        ViewPager2Adapter adapter = new ViewPager2Adapter((FragmentActivity) context, fragments);
        // With the limit equal to the page count, all three pages stay attached while hidden.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(adapter);
        // With swiping off, pages change only through the setCurrentItem calls in
        // handleBottomNavItem.
        binding.viewPager.setUserInputEnabled(false);
        binding.bottomNavigationView.setOnItemSelectedListener(new ItemResultListener(2, HomeActivity.this));
        HttpRequest http = new HttpRequest();
        http.url = stringDecrypt("", 102);
        // onError is empty, so a failed request leaves the screen with its three pages and task
        // unchanged.
        http.build().execute(new StringCallback() {
            // Decodes pairs of characters into bytes and XOR-chains them with a key derived from the second argument.
            public static String stringDecrypt(String str, int examNum) {
                // Inside this callback, calls to stringDecrypt resolve to this nested method and
                // not the activity's. It uses different constants, 0x3b as the key base and 0x3f
                // as the first-byte mask, so equal arguments give different text in the two
                // places. Each pair of characters makes one byte: the first supplies the high
                // nibble and the second the low one. Any exception returns an empty string.
                try {
                    int len = str.length() / 2;
                    char[] chars = str.toCharArray();
                    byte[] bytes = new byte[len];
                    for (int i = 0; i < len; i++) {
                        byte byte0 = (byte) ("".indexOf(chars[i * 2]) << 4);
                        bytes[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | byte0);
                    }
                    // The key is 0x3b XOR examNum. For example, 102 (0x66) gives 0x5d and 122
                    // (0x7a) gives 0x41.
                    byte bKey = (byte) (0x3b ^ examNum);
                    byte temp = (byte) (bytes[0] ^ 0x3f);
                    bytes[0] = temp;
                    // Each output byte is the previous output XOR the current input XOR the key,
                    // so one wrong input byte changes every byte after it.
                    for (int i = 1; i < len; i++) {
                        temp = (byte) (temp ^ bytes[i] ^ bKey);
                        bytes[i] = temp;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Walks three nested levels. Each child object is turned back into JSON and
                    // parsed again as a map, and the innermost value is parsed from its string
                    // form. If a level is missing, the next get hits a null map and throws
                    // NullPointerException, which the catch below swallows together with malformed
                    // JSON.
                    final HashMap<String, Object> root = GsonFactory.getSingletonGson().fromJson(response,
                        new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                    final HashMap<String, Object> root2 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(root.get(stringDecrypt("", 122))),
                        new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                    final HashMap<String, Object> root3 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(root2.get(stringDecrypt("", 122))),
                        new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                    task = GsonFactory.getSingletonGson().fromJson(String.valueOf(root3.get(stringDecrypt("", 122))), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // The extra page is offered only if this file already exists under the app's
                    // private files directory.
                    String link = context.getFilesDir().getPath() + stringDecrypt("", 122) + task.get(stringDecrypt("", 122));
                    if (FileUtil.isFile(link)) {
                        fragments.add(new HomeThreeFragment());
                        if (binding.viewPager.getAdapter() != null) {
                            // Position 3 is the index of the page just appended.
                            Objects.requireNonNull(binding.viewPager.getAdapter()).notifyItemChanged(3);
                        }
                        // This id is the one matched by the runtime case in handleBottomNavItem,
                        // which opens page index 3.
                        binding.bottomNavigationView.getMenu().add(0, 1602965165, 0, stringDecrypt("", 122)).setIcon(R.drawable.twotone_diamond_24);
                    }
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
        // The first drawer entry is checked to match page 0, which the pager shows first.
        binding.drawerRoot.setCheckedItem(R.id.one);
        binding.drawerRoot.setNavigationItemSelectedListener(new MenuAndItemListener(2, HomeActivity.this));
        // With permission, four directories are created under external storage, each path built
        // around app_name. Without it, getPermission explains the request before it is made.
        if (checkPermission()) {
            FileUtil.makeDir(FileUtil.getExternalStorageDir() + stringDecrypt("", 102) + getString(R.string.app_name) + stringDecrypt("", 102));
            FileUtil.makeDir(FileUtil.getExternalStorageDir() + stringDecrypt("", 102) + getString(R.string.app_name) + stringDecrypt("", 102));
            FileUtil.makeDir(FileUtil.getExternalStorageDir() + stringDecrypt("", 102) + getString(R.string.app_name) + stringDecrypt("", 102));
            FileUtil.makeDir(FileUtil.getExternalStorageDir() + stringDecrypt("", 102) + getString(R.string.app_name) + stringDecrypt("", 102));
        } else {
            getPermission();
        }
        // The dialog shows when either comparison fails. A null version name never equals the
        // config string, so it also makes the dialog appear.
        if (!String.valueOf(FirstActivity.config.get(stringDecrypt("", 102))).equals(stringDecrypt("", 102)) || !String.valueOf(FirstActivity.config.get(stringDecrypt("", 102))).equals(getVersionName(context))) {
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setTitle(String.valueOf(FirstActivity.config.get(stringDecrypt("", 102)))).setMessage(String.valueOf(FirstActivity.config.get(stringDecrypt("", 102)))).setPositiveButton(String.valueOf(FirstActivity.config.get(stringDecrypt("", 102))), null).setNegativeButton(String.valueOf(FirstActivity.config.get(stringDecrypt("", 102))), null).setNeutralButton(String.valueOf(FirstActivity.config.get(stringDecrypt("", 102))), null).create();
            dialog.setOnShowListener(dialogInterface -> {
                View button1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                View button2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                View button3 = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                // A button is hidden only when its config value is empty. String.valueOf turns a
                // missing key into the text "null", which is not empty, so that button stays
                // visible.
                if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 102))))) {
                    button1.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 102))))) {
                    button2.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 102))))) {
                    button3.setVisibility(View.GONE);
                }
                // Setting a button's own OnClickListener after show replaces the dialog's built-in
                // dismiss-on-click, so these handlers decide for themselves whether the dialog
                // closes.
                button1.setOnClickListener(new HomeClickRouter(0, HomeActivity.this, dialog));
                button2.setOnClickListener(new MusicClickListener(0, HomeActivity.this, dialog));
                // Opens a URI taken from config with a configured intent action. If no activity
                // accepts it, the exception is caught and the dialog closes. On success the dialog
                // stays open.
                button3.setOnClickListener(v -> {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(stringDecrypt("", 102));
                        intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 102)))));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        dialog.dismiss();
                    }
                });
            });
            dialog.show();
            // Called after show, this makes back-press and outside-touch dismissal depend on a
            // config value.
            dialog.setCancelable(!String.valueOf(FirstActivity.config.get(stringDecrypt("", 102))).equals(stringDecrypt("", 102)));
        }
    }

    private void getPermission() {
        // The buttons are given null listeners here, and their real handlers are attached once the
        // dialog is shown.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 102), null).setNegativeButton(stringDecrypt("", 102), null).create();
        dialog.setTitle(stringDecrypt("", 102));
        dialog.setMessage(stringDecrypt("", 102));
        dialog.setOnShowListener(new DialogShowListener2(HomeActivity.this, dialog, 1));
        dialog.show();
    }

    /**
     * Returns this package's installed versionName, or null if the lookup throws
     * NameNotFoundException.
     */
    private String getVersionName(@NonNull Context context) {
        PackageManager pm = context.getPackageManager();
        String versionName;
        try {
            versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = null;
        }
        return versionName;
    }

    /**
     * getButton returns null until the dialog has been shown, so this must run from an on-show
     * callback such as the one configureDialogButtons serves.
     */
    private void setupDialogButtons(AlertDialog dialog, DialogInterface dialogInterface) {
        View button1 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        View button2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        button1.setOnClickListener(new ActivityDialogClickListener(2, HomeActivity.this, dialog));
        button2.setOnClickListener(new ActivityClickRouter(2, dialog));
    }

    /**
     * Runs once the permission request ends. If granted, it repeats the four makeDir calls from
     * initActivity so the directories exist even when permission arrives later. If denied, it only
     * shows a toast.
     */
    private void handlePermissionResult(List list, boolean granted) {
        if (granted) {
            Toast.makeText(context, stringDecrypt("", 102), Toast.LENGTH_SHORT).show();
            FileUtil.makeDir(FileUtil.getExternalStorageDir() + stringDecrypt("", 102) + getString(R.string.app_name) + stringDecrypt("", 102));
            FileUtil.makeDir(FileUtil.getExternalStorageDir() + stringDecrypt("", 102) + getString(R.string.app_name) + stringDecrypt("", 102));
            FileUtil.makeDir(FileUtil.getExternalStorageDir() + stringDecrypt("", 102) + getString(R.string.app_name) + stringDecrypt("", 102));
            FileUtil.makeDir(FileUtil.getExternalStorageDir() + stringDecrypt("", 102) + getString(R.string.app_name) + stringDecrypt("", 102));
        } else {
            Toast.makeText(context, stringDecrypt("", 102), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static so that closeDialog can use it without an activity instance.
     */
    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Maps the three fixed items to pages 0 to 2 and checks the matching drawer entry. Returning
     * true lets the bottom bar mark the item selected, and false leaves the current selection in
     * place.
     */
    private boolean handleBottomNavItem(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.search:
                binding.viewPager.setCurrentItem(0);
                binding.drawerRoot.setCheckedItem(R.id.one);
                return true;
            case R.id.tool:
                binding.viewPager.setCurrentItem(1);
                binding.drawerRoot.setCheckedItem(R.id.two);
                return true;
            case R.id.about:
                binding.viewPager.setCurrentItem(2);
                binding.drawerRoot.setCheckedItem(R.id.three);
                return true;
            case 1602965165:
                // Menu item added at runtime once the downloaded task file exists
                String link = context.getFilesDir().getPath() + stringDecrypt("", 102) + task.get(stringDecrypt("", 102));
                // The file is checked again at click time. If it is missing, Utils.ShiXin is
                // called and false keeps both the page and the selection where they were.
                if (FileUtil.isFile(link)) {
                    binding.viewPager.setCurrentItem(3);
                    return true;
                } else {
                    Utils.ShiXin(context);
                    return false;
                }
            default:
                break;
        }
        return false;
    }

    /**
     * Drawer entries one to three only select the matching bottom item. setSelectedItemId fires
     * the bottom listener, so page switching stays inside handleBottomNavItem. The group check is
     * a separate if, so that entry falls through the chain and returns false.
     */
    private boolean handleDrawerItem(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.group) {
            Utils.joinQQGroup(context, String.valueOf(FirstActivity.config.get(stringDecrypt("", 102))));
        }
        if (item.getItemId() == R.id.one) {
            binding.bottomNavigationView.setSelectedItemId(R.id.search);
            return true;
        } else if (item.getItemId() == R.id.two) {
            binding.bottomNavigationView.setSelectedItemId(R.id.tool);
            return true;
        } else if (item.getItemId() == R.id.three) {
            binding.bottomNavigationView.setSelectedItemId(R.id.about);
            return true;
        } else if (item.getItemId() == R.id.feed) {
            // Every branch other than one to three returns false, so those drawer entries run an
            // action without becoming the checked item.
            startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", 102), stringDecrypt("", 102)));
            return false;
        } else if (item.getItemId() == R.id.update) {
            Utils.CopyDialog(context, stringDecrypt("", 102), String.valueOf(FirstActivity.config.get(stringDecrypt("", 102))));
            return false;
        } else if (item.getItemId() == R.id.share) {
            Utils.shareApp(context);
            return false;
        } else if (item.getItemId() == R.id.theme) {
            // The stored int index preselects the current choice, defaulting to 0. The positive
            // button saves both the chosen label and its index.
            CharSequence[] theme = {stringDecrypt("", 102), stringDecrypt("", 102), stringDecrypt("", 102), stringDecrypt("", 102), stringDecrypt("", 102)};
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 102), (dialog1, which) -> {
                        int id1 = ((AlertDialog) dialog1).getListView().getCheckedItemPosition();
                        // -1 means no row is checked, and then nothing is saved or restarted.
                        if (id1 != -1) {
                            getSharedPreferences(stringDecrypt("", 102), Context.MODE_PRIVATE).edit().putString(stringDecrypt("", 102), String.valueOf(theme[id1])).apply();
                            getSharedPreferences(stringDecrypt("", 102), Context.MODE_PRIVATE).edit().putInt(stringDecrypt("", 102), id1).apply();
                            // Below Android 12, and for an application uid, the screen restarts by
                            // finishing and launching MainActivity with a fade. In every other
                            // case, and on any Throwable from that path, recreate() applies the
                            // theme instead.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                                if (android.os.Process.isApplicationUid(android.os.Process.myUid())) {
                                    try {
                                        Bundle bundle = new Bundle();
                                        onSaveInstanceState(bundle);
                                        finish();
                                        startActivity(new Intent(context, MainActivity.class), bundle);
                                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                    } catch (Throwable ignored) {
                                        {
                                            recreate();
                                        }
                                    }
                                } else {
                                    recreate();
                                }
                            } else {
                                recreate();
                            }
                        }
                    }).setNegativeButton(stringDecrypt("", 102), null)
                    .setSingleChoiceItems(theme, getSharedPreferences(stringDecrypt("", 102), Context.MODE_PRIVATE).getInt(stringDecrypt("", 102), 0), null).create();
            dialog.setTitle(stringDecrypt("", 102));
            dialog.show();
        }
        return false;
    }

    /**
     * Same flow as the neutral button in initActivity: it opens a config URI and closes the dialog
     * only when launching throws.
     */
    private void launchConfigUri(AlertDialog dialog, View view) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 102));
            intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 102)))));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    /**
     * Works exactly like launchConfigUri, but the target is built from its own stringDecrypt
     * calls.
     */
    private void launchFeedbackUri(AlertDialog dialog, View view) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 102));
            intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 102)))));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    /**
     * Exposes the view binding so code outside this class can reach its views.
     */
    public ActivityHomeBinding getBinding() {
        return binding;
    }

    /**
     * Back press closes this activity and every activity below it in the task. super is never
     * called, which the suppression covers.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    // Decodes pairs of characters into bytes and XOR-chains them with a key derived from the second argument.
    public static String stringDecrypt(String str, int examNum) {
        // Same pair-to-byte steps and chaining as the nested version, but with key base 0x4b and
        // first-byte mask 0x48. For example, examNum 102 (0x66) gives a key of 0x2d. Any exception
        // returns an empty string.
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                byte byte0 = (byte) ("".indexOf(chars[i * 2]) << 4);
                bytes[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | byte0);
            }
            byte bKey = (byte) (0x4b ^ examNum);
            byte temp = (byte) (bytes[0] ^ 0x48);
            bytes[0] = temp;
            for (int i = 1; i < len; i++) {
                temp = (byte) (temp ^ bytes[i] ^ bKey);
                bytes[i] = temp;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the live page list itself, so callers see the fourth page once it is appended.
     */
    public static ArrayList getFragments(HomeActivity instance) {
        return instance.fragments;
    }

    /**
     * Static bridges to the private handlers, each taking the activity explicitly so listener
     * classes can call them with the instance they hold.
     */
    public static void configureDialogButtons(HomeActivity instance, AlertDialog dialog, DialogInterface dialogInterface) {
        instance.setupDialogButtons(dialog, dialogInterface);
    }

    public static void closeDialog(AlertDialog dialog, View view) {
        dismissDialog(dialog, view);
    }

    public static void openConfigUri(HomeActivity instance, AlertDialog dialog, View view) {
        instance.launchConfigUri(dialog, view);
    }

    public static void requestPermissionFromDialog(HomeActivity instance, AlertDialog dialog, View view) {
        instance.grantStoragePermission(dialog, view);
    }

    public static void openFeedbackUri(HomeActivity instance, AlertDialog dialog, View view) {
        instance.launchFeedbackUri(dialog, view);
    }

    /**
     * The list argument is passed on as given, and only the granted flag decides which branch
     * runs.
     */
    public static void onStoragePermissionResult(HomeActivity instance, ArrayList list, boolean granted) {
        instance.handlePermissionResult(list, granted);
    }

    /**
     * Returns the handler's result unchanged, so the bottom bar's selection follows the true or
     * false it gives.
     */
    public static boolean onBottomNavItemSelected(HomeActivity instance, @NonNull MenuItem item) {
        return instance.handleBottomNavItem(item);
    }

    public static boolean onDrawerItemSelected(HomeActivity instance, @NonNull MenuItem item) {
        return instance.handleDrawerItem(item);
    }
}
