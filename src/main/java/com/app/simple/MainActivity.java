/*
 * Runs the main screen: a drawer, a toolbar and a bottom bar steer a four-page ViewPager2 that
 * cannot be swiped. initActivity styles the bars and loads the shared list from preferences. It
 * builds the pages, puts an HTTP reply into the toolbar subtitle, makes storage folders or asks
 * for a permission, and shows up to two dialogs built from the static FirstActivity.config map,
 * which must be non-null by then. Drawer page items act through the bottom bar, so both stay in
 * step. Theme and switch choices are saved to preferences, then the activity restarts or is
 * recreated.
 */
package com.app.simple;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.simple.activity.DownloadActivity;
import com.app.simple.activity.FirstActivity;
import com.app.simple.activity.MovieSearchActivity;
import com.app.simple.activity.SearchToolActivity;
import com.app.simple.adapter.ViewPager2Adapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityMainBinding;
import com.app.simple.databinding.DialogEditTaskBinding;
import com.app.simple.databinding.DialogPermissionBinding;
import com.app.simple.fragment.HomeFourFragment;
import com.app.simple.fragment.HomeOne1Fragment;
import com.app.simple.fragment.HomeThreeFragment;
import com.app.simple.fragment.HomeTwoFragment;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.RC4Util;
import com.app.simple.utils.Utils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;

import callback.StringCallback;

import permission.PermissionRequest;

import request.HttpRequest;

public class MainActivity extends BaseActivity<ActivityMainBinding> {
    /**
     * Static, so other classes read the same list; initActivity replaces it with the list parsed
     * from preferences, and code that runs before that sees the empty list made here.
     */
    public static ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Filled in onCreateOptionsMenu, so it stays null until the toolbar menu has been built.
     */
    private MenuItem hideMenuItem;
    /**
     * The order of this list sets the pager positions used by onBottomNavItemSelected: index 2
     * holds HomeFourFragment and index 3 holds HomeThreeFragment.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    public static String cgw_token;

    /**
     * Relies on binding and context from BaseActivity being ready before it runs.
     */
    @SuppressLint({"ResourceAsColor", "RestrictedApi", "ResourceType", "NonConstantResourceId"})
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar text is chosen whenever the whole uiMode value differs from 33; the next
        // line applies the same test to the navigation-bar icons.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        // The settings chained above take effect only when init() applies them, so this call must
        // come after them.
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        // requireNonNull fails at once if no action bar was installed; the next line relies on it
        // being present.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, binding.drawer, binding.toolbar, R.string.app_name, R.string.app_name);
        binding.drawer.addDrawerListener(toggle);
        // Makes the drawer icon match the drawer's current open or closed state.
        toggle.syncState();

        // Parses the stored JSON into a list of maps; the third getString argument is the text
        // parsed when the key is absent.
        list = GsonFactory.getSingletonGson().fromJson(((context.getSharedPreferences(stringDecrypt("", 106), Context.MODE_PRIVATE)).getString(stringDecrypt("", 106), stringDecrypt("", 106))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());

        fragments = new ArrayList<>();
        fragments.add(new HomeOne1Fragment());
        fragments.add(new HomeTwoFragment());
        fragments.add(new HomeFourFragment());
        fragments.add(new HomeThreeFragment());
        // The cast needs context to be a FragmentActivity; the adapter gets the same list, so
        // positions match.
        ViewPager2Adapter adapter = new ViewPager2Adapter((FragmentActivity) context, fragments);
        // A limit equal to the page count keeps all four pages alive, so switching pages does not
        // rebuild them.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(adapter);
        // With swiping off, pages change only through setCurrentItem in onBottomNavItemSelected.
        binding.viewPager.setUserInputEnabled(false);
        binding.bottomNavigationView.setOnItemSelectedListener(this::onBottomNavItemSelected);

        // The switch is the action view of a drawer menu item; requireNonNull fails at once if the
        // layout has none. It starts from the stored flag, whose default is true.
        View account = binding.drawerRoot.getMenu().findItem(R.id.app_bar_switch).getActionView();
        Objects.requireNonNull(account);
        ((MaterialSwitch) account.findViewById(R.id.color)).setChecked(getSharedPreferences(stringDecrypt("", 106), Context.MODE_PRIVATE).getBoolean(stringDecrypt("", 106), true));
        // Matches the pager's first position, index 0, at start-up.
        binding.drawerRoot.setCheckedItem(R.id.one);
        binding.drawerRoot.setNavigationItemSelectedListener(this::onDrawerItemSelected);

        // The reply only sets the toolbar subtitle; on error the subtitle is a fixed prefix
        // followed by the app name.
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = stringDecrypt("", 106);
        httpRequest.build().enqueue(new StringCallback() {
            // Decodes an encoded string constant: two alphabet characters per byte, then an XOR chain keyed by the second argument.
            public static String stringDecrypt(String sSrc, int second) {
                try {
                    // length rounds down, so an odd trailing character is ignored.
                    final int length = sSrc.length() / 2;
                    final char[] hexChars = sSrc.toCharArray();
                    final byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        final int pos = i * 2;
                        // The first character's alphabet index fills the high four bits and the
                        // second fills the low four; a character missing from the alphabet gives
                        // -1, which sets every bit of the byte.
                        bytes[i] = (byte) (("".indexOf(hexChars[pos]) << 4) | "".indexOf(hexChars[pos + 1]));
                    }
                    // Static members inside an anonymous class need Java 16 or later. Its
                    // constants differ from the outer method's, so the two give different output
                    // for the same input: for 106 the key here is 0x6A ^ 0x7E = 0x14, and for 21
                    // it is 0x15 ^ 0x7E = 0x6B.
                    byte key = (byte) (second ^ 0x7e);
                    byte prev = (byte) (bytes[0] ^ 0x74);
                    bytes[0] = prev;
                    for (int i = 1; i < length; i++) {
                        // Each byte is XORed with the byte just decoded, so bytes must be handled
                        // in order from index 0, and changing one input byte changes every byte
                        // after it.
                        prev = (byte) (prev ^ bytes[i] ^ key);
                        bytes[i] = prev;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    // A failure prints the stack trace and returns the empty string, so callers
                    // get blank text and no exception.
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Inside this anonymous class the name resolves to its own stringDecrypt above,
                // not to the outer method.
                binding.ctl.setSubtitle(stringDecrypt("", 21) + getString(R.string.app_name));
            }

            @Override
            public void onResponse(String response, int id) {
                binding.ctl.setSubtitle(response);
            }
        });

        // The four folders made here must stay in step with the four made in
        // handlePermissionResult, which is where the permission dialog opened in the else branch
        // creates them after a grant.
        if (checkPermission()) {
            FileUtil.makeDir(FileUtil.getExternalStorageDir() + stringDecrypt("", 106) + getString(R.string.app_name) + stringDecrypt("", 106));
            FileUtil.makeDir(FileUtil.getExternalStorageDir() + stringDecrypt("", 106) + getString(R.string.app_name) + stringDecrypt("", 106));
            FileUtil.makeDir(FileUtil.getExternalStorageDir() + stringDecrypt("", 106) + getString(R.string.app_name) + stringDecrypt("", 106));
            FileUtil.makeDir(FileUtil.getExternalStorageDir() + stringDecrypt("", 106) + getString(R.string.app_name) + stringDecrypt("", 106));
        } else {
            getPermission();
        }

        // The dialog shows when either config value differs from its expected one. getVersionName
        // can return null, and equals(null) is false, so a missing version name always shows the
        // dialog. String.valueOf turns a missing key into the text "null".
        if (!String.valueOf(FirstActivity.config.get(stringDecrypt("", 106))).equals(stringDecrypt("", 106)) || !String.valueOf(FirstActivity.config.get(stringDecrypt("", 106))).equals(getVersionName(context))) {
            // The buttons get null listeners here because initButtonsOnShow attaches the real
            // ones; after that a click no longer dismisses the dialog by default.
            AlertDialog alertDialog = new MaterialAlertDialogBuilder(context).setTitle(String.valueOf(FirstActivity.config.get(stringDecrypt("", 106)))).setMessage(String.valueOf(FirstActivity.config.get(stringDecrypt("", 106)))).setPositiveButton(String.valueOf(FirstActivity.config.get(stringDecrypt("", 106))), null).setNegativeButton(String.valueOf(FirstActivity.config.get(stringDecrypt("", 106))), null).setNeutralButton(String.valueOf(FirstActivity.config.get(stringDecrypt("", 106))), null).create();
            // getButton returns the buttons only once the dialog is shown, so they are wired in
            // the show listener.
            alertDialog.setOnShowListener(di -> initButtonsOnShow(alertDialog, di));
            alertDialog.show();
            // When the config value equals the constant, back presses and outside taps cannot
            // close the dialog.
            alertDialog.setCancelable(
                    !(String.valueOf(FirstActivity.config.get(stringDecrypt("", 106))).equals(stringDecrypt("", 106))));
        }

        // Independent of the dialog above, so both can be shown at once, this one on top.
        if ((String.valueOf(FirstActivity.config.get(stringDecrypt("", 106))).equals(stringDecrypt("", 106)))) {
            AlertDialog alertDialog = new MaterialAlertDialogBuilder(context).setTitle(String.valueOf(FirstActivity.config.get(stringDecrypt("", 106)))).setMessage(String.valueOf(FirstActivity.config.get(stringDecrypt("", 106)))).setPositiveButton(String.valueOf(FirstActivity.config.get(stringDecrypt("", 106))), null).setNegativeButton(String.valueOf(FirstActivity.config.get(stringDecrypt("", 106))), null).create();
            alertDialog.setOnShowListener(di -> initSecondButtonsOnShow(alertDialog, di));
            alertDialog.show();
        }

        try {
            // The extra goes straight to RC4Util. Only UnsupportedEncodingException is caught, so
            // other failures leave this method.
            String url = RC4Util.decryRC4(getIntent().getStringExtra(stringDecrypt("", 106)), stringDecrypt("", 106), stringDecrypt("", 106));
            if ((url != null) && (url.length() > 0)) {
                HttpRequest holder = new HttpRequest();
                holder.url = url;
                // The header value is the WebView default user agent string for this device.
                holder.addHeader(stringDecrypt("", 106), WebSettings.getDefaultUserAgent(context));
                // Both callbacks are empty, so the reply and any error are dropped.
                holder.build().enqueue(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog with its own layout that explains the permission before asking for it.
     */
    private void getPermission() {
        DialogPermissionBinding binding = DialogPermissionBinding.inflate(LayoutInflater.from(context));
        AlertDialog dialog = new MaterialAlertDialogBuilder(context).setView(binding.getRoot()).create();
        dialog.show();
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        // Integer division runs before the multiply: 1085 px gives 1085 / 10 * 8 = 108 * 8 = 864.
        params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;
        // The window exists only after show(), so the width is set here; it is read with
        // requireNonNull just above.
        dialog.getWindow().setAttributes(params);
        binding.lottie.setAnimation(stringDecrypt("", 106));
        binding.title.setText(stringDecrypt("", 106));
        binding.subTitle.setText(stringDecrypt("", 106));
        binding.button1.setText(stringDecrypt("", 106));
        binding.button2.setText(stringDecrypt("", 106));

        // The first button only closes the dialog and makes no folders.
        binding.button1.setOnClickListener(v -> dialog.dismiss());
        binding.button2.setOnClickListener(v -> {
            PermissionRequest permissionDialog = new PermissionRequest(context);
            permissionDialog.permission(stringDecrypt("", 106));
            permissionDialog.unchecked();
            // handlePermissionResult gets the result and closes this dialog only when every
            // permission was granted.
            permissionDialog.request((permissions, allGranted) -> handlePermissionResult(dialog, permissions, allGranted));
        });
    }

    /**
     * Each button is hidden when its config text is empty; since a missing key becomes "null",
     * only a key stored with an empty value hides a button.
     */
    private void initButtonsOnShow(AlertDialog dialog, DialogInterface di) {
        Button buttonNext = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button buttonPrevious = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button buttonNeutral = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 106))))) {
            buttonNext.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 106))))) {
            buttonPrevious.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 106))))) {
            buttonNeutral.setVisibility(View.GONE);
        }
        // The positive button uses openConfigUrl; the other two repeat the same view-intent steps
        // inline.
        buttonNext.setOnClickListener(v -> openConfigUrl(dialog, v));
        buttonPrevious.setOnClickListener(v -> {
            try {
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 106));
                intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 106)))));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                dialog.dismiss();
            }
        });
        buttonNeutral.setOnClickListener(v -> {
            try {
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 106));
                intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 106)))));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends a view intent for a config URL and closes the dialog only if that fails.
     */
    void openConfigUrl(AlertDialog dialog, View v) {
            try {
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 106));
                intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 106)))));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                dialog.dismiss();
            }
    }

    /**
     * The two-button version of initButtonsOnShow, used by the second start-up dialog, which has
     * no neutral button.
     */
    private void initSecondButtonsOnShow(AlertDialog dialog, DialogInterface di) {
        Button buttonNext = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button buttonPrevious = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 106))))) {
            buttonNext.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 106))))) {
            buttonPrevious.setVisibility(View.GONE);
        }
        buttonNext.setOnClickListener(v -> {
            try {
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 106));
                intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 106)))));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                dialog.dismiss();
            }
        });
        buttonPrevious.setOnClickListener(v -> {
            try {
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 106));
                intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 106)))));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns null when the package is not found, which the version check in initActivity treats
     * as a mismatch.
     */
    private String getVersionName(@NonNull Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionName;
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = null;
        }
        return versionName;
    }

    /**
     * Checks one permission and gives the same answer PermissionRequest.isGranted gives for the
     * list.
     */
    private boolean checkPermission() {
        ArrayList permission = new ArrayList<String>();
        permission.add(stringDecrypt("", 106));
        return PermissionRequest.isGranted(MainActivity.this, permission);
    }

    /**
     * After a grant it closes the dialog, shows a toast and makes the same four folders as
     * initActivity. After a denial it only shows a toast and leaves the dialog open for another
     * try.
     */
    void handlePermissionResult(AlertDialog dialog, List permissions, boolean allGranted) {
        if (allGranted) {
            dialog.dismiss();
            Toast.makeText(context, stringDecrypt("", 106), Toast.LENGTH_SHORT).show();
            FileUtil.makeDir(FileUtil.getExternalStorageDir() + stringDecrypt("", 106) + getString(R.string.app_name) + stringDecrypt("", 106));
            FileUtil.makeDir(FileUtil.getExternalStorageDir() + stringDecrypt("", 106) + getString(R.string.app_name) + stringDecrypt("", 106));
            FileUtil.makeDir(FileUtil.getExternalStorageDir() + stringDecrypt("", 106) + getString(R.string.app_name) + stringDecrypt("", 106));
            FileUtil.makeDir(FileUtil.getExternalStorageDir() + stringDecrypt("", 106) + getString(R.string.app_name) + stringDecrypt("", 106));
        } else {
            Toast.makeText(context, stringDecrypt("", 106), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returning true makes the bottom bar show the item as selected. Mapping: search goes to 0,
     * tool to 1, find to 2, stars to 3, and each also checks the matching drawer item.
     */
    private boolean onBottomNavItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            default:
                break;

            case R.id.search:
                binding.viewPager.setCurrentItem(0);
                binding.drawerRoot.setCheckedItem(R.id.one);
                return true;
            case R.id.tool:
                binding.viewPager.setCurrentItem(1);
                binding.drawerRoot.setCheckedItem(R.id.two);
                return true;
            case R.id.stars:
                binding.viewPager.setCurrentItem(3);
                binding.drawerRoot.setCheckedItem(R.id.four);
                return true;
            case R.id.find:
                binding.viewPager.setCurrentItem(2);
                binding.drawerRoot.setCheckedItem(R.id.three);
                return true;
            // Opens page 3 only when the named file exists in the app's files folder; otherwise
            // Utils.ShiXin runs and false keeps the current bottom selection.
            case R.id.tome:
                if (FileUtil.isFile(context.getFilesDir() + stringDecrypt("", 106) + FirstActivity.config.get(stringDecrypt("", 106)))) {
                    binding.viewPager.setCurrentItem(3);
                    return true;
                } else {
                    Utils.ShiXin(context);
                    return false;
                }
        }
        // Unknown item ids reach the default case and end here with false.
        return false;
    }

    /**
     * The position comes from the list's checked item rather than which, because for a
     * positive-button click which is the BUTTON_POSITIVE constant and not a list index; -1 means
     * no item was checked, so nothing is saved.
     */
    private void onThemeSelected(CharSequence[] items, DialogInterface dialog, int which) {
        int position = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        if (position != -1) {
            getSharedPreferences(stringDecrypt("", 106), Context.MODE_PRIVATE).edit().putString(stringDecrypt("", 106), String.valueOf(items[position])).apply();
            getSharedPreferences(stringDecrypt("", 106), Context.MODE_PRIVATE).edit().putInt(stringDecrypt("", 106), position).apply();
            // Below Android 12, in an app uid, it restarts itself with a fade. Other cases, or any
            // error on that path, fall through to recreate().
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.S) && ((Process.isApplicationUid(Process.myUid())))) {
                try {
                    Bundle bundle = new Bundle();
                    this.onSaveInstanceState(bundle);
                    finish();
                    startActivity(new Intent(context, MainActivity.class), bundle);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    return;
                } catch (Throwable ignored) {
                }
            }
            recreate();
        }
    }

    /**
     * Gives other classes the activity's view binding.
     */
    public ActivityMainBinding getBinding() {
        return binding;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes this activity and the ones below it in the task that share its affinity.
        finishAffinity();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_toolbar, menu);
        // Caches the hide item after the menu is built.
        hideMenuItem = menu.findItem(R.id.hide);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.download) {
            startActivity(new Intent(context, DownloadActivity.class));
        }
        // Page 0 or 1 opens SearchToolActivity and page 2 opens MovieSearchActivity; page 3 opens
        // nothing.
        if (id == R.id.search) {
            if (binding.viewPager.getCurrentItem() == 0 || binding.viewPager.getCurrentItem() == 1) {
                startActivity(new Intent(context, SearchToolActivity.class));
            }
            if (binding.viewPager.getCurrentItem() == 2) {
                startActivity(new Intent(context, MovieSearchActivity.class));
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The page items call setSelectedItemId, which runs onBottomNavItemSelected, so the page
     * switch and drawer check happen there. They return true to keep the drawer highlight; other
     * items return false, so the highlight does not move.
     */
    public boolean onDrawerItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.group) {
            // No return follows this call, so the group item goes through the remaining checks and
            // ends with false.
            Utils.joinQQGroup(context, String.valueOf(FirstActivity.config.get(stringDecrypt("", 106))));
        }
        if (item.getItemId() == R.id.one) {
            binding.bottomNavigationView.setSelectedItemId(R.id.search);
            return true;
        }
        if (item.getItemId() == R.id.two) {
            binding.bottomNavigationView.setSelectedItemId(R.id.tool);
            return true;
        }
        if (item.getItemId() == R.id.three) {
            binding.bottomNavigationView.setSelectedItemId(R.id.find);
            return true;
        }
        if (item.getItemId() == R.id.four) {
            binding.bottomNavigationView.setSelectedItemId(R.id.stars);
            return true;
        }
        if (item.getItemId() == R.id.feed) {
            startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", 106), String.valueOf(FirstActivity.config.get(stringDecrypt("", 106)))));

            return false;
        }
        if (item.getItemId() == R.id.update) {
            Utils.CopyDialog(context, stringDecrypt("", 106), String.valueOf(FirstActivity.config.get(stringDecrypt("", 106))));
            return false;
        }
        if (item.getItemId() == R.id.net) {
            // Uses the config URL when the key is present, otherwise the fixed address.
            String url = FirstActivity.config.get(stringDecrypt("", 106)) != null ? String.valueOf(FirstActivity.config.get(stringDecrypt("", 106))) : (stringDecrypt("", 106));
            startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", 106), url));
            return false;
        }
        if (item.getItemId() == R.id.share) {
            Utils.shareApp(context);
            return false;
        }
        if (item.getItemId() == R.id.theme) {
            CharSequence[] items = {stringDecrypt("", 106), stringDecrypt("", 106), stringDecrypt("", 106), stringDecrypt("", 106), stringDecrypt("", 106)};
            // The stored index, default 0, is preselected; onThemeSelected saves the new index,
            // which is 0 to 4 for these five items.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 106), (di, which) -> onThemeSelected(items, di, which)).setNegativeButton(stringDecrypt("", 106), null).setSingleChoiceItems(items, getSharedPreferences(stringDecrypt("", 106), Context.MODE_PRIVATE).getInt(stringDecrypt("", 106), 0), null).create();
            dialog.setTitle(stringDecrypt("", 106));
            dialog.show();
            return false;
        }
        if (item.getItemId() == R.id.app_bar_switch) {
            // Flips the stored flag (default true) and sets the switch to match, then restarts by
            // the same steps as onThemeSelected.
            if (getSharedPreferences(stringDecrypt("", 106), Context.MODE_PRIVATE).getBoolean(stringDecrypt("", 106), true)) {
                getSharedPreferences(stringDecrypt("", 106), Context.MODE_PRIVATE).edit().putBoolean(stringDecrypt("", 106), false).apply();
                View account = item.getActionView();
                Objects.requireNonNull(account);
                ((MaterialSwitch) account.findViewById(R.id.color)).setChecked(false);
            } else {
                getSharedPreferences(stringDecrypt("", 106), Context.MODE_PRIVATE).edit().putBoolean(stringDecrypt("", 106), true).apply();
                View account = item.getActionView();
                Objects.requireNonNull(account);
                ((MaterialSwitch) account.findViewById(R.id.color)).setChecked(true);
            }
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.S) && ((Process.isApplicationUid(Process.myUid())))) {
                try {
                    Bundle bundle = new Bundle();
                    this.onSaveInstanceState(bundle);
                    finish();
                    startActivity(new Intent(context, MainActivity.class), bundle);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    return false;
                } catch (Throwable ignored) {
                }
            }
            recreate();
        }
        return false;
    }

    // Decodes an encoded string constant: two alphabet characters per byte, then an XOR chain keyed by the second argument.
    public static String stringDecrypt(String sSrc, int second) {
        try {
            final int length = sSrc.length() / 2;
            final char[] hexChars = sSrc.toCharArray();
            final byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                final int pos = i * 2;
                bytes[i] = (byte) (("".indexOf(hexChars[pos]) << 4) | "".indexOf(hexChars[pos + 1]));
            }
            // For 106 the key is 0x6A ^ 0x77 = 0x1D.
            byte key = (byte) (second ^ 0x77);
            // The first byte is XORed only with the fixed 2, not with the key; each later byte
            // uses the key and the byte before it.
            byte prev = (byte) (bytes[0] ^ 2);
            bytes[0] = prev;
            for (int i = 1; i < length; i++) {
                prev = (byte) (prev ^ bytes[i] ^ key);
                bytes[i] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Holder of the access-code dialog (DialogEditTaskBinding); its confirm button checks the code as Utils.ShiXin's dialog does.
    static final class EditTaskHandler {
        /**
         * The activity passed to Utils.onShiXinConfirmClick when the confirm button is clicked.
         */
        final MainActivity activity;

        EditTaskHandler(MainActivity activity) {
            this.activity = activity;
        }

        /**
         * Static, so it takes the handler as an argument and forwards the binding, dialog and
         * clicked view together with the handler's activity.
         */
        static void onEditTaskClick(EditTaskHandler handler, DialogEditTaskBinding binding, AlertDialog dialog, View view) {
            Utils.onShiXinConfirmClick(binding, handler.activity, dialog, view);
        }
    }
}
