/*
 * Lets the user type a value, sends it appended to a fixed request URL, and shows the plain
 * response text, with buttons to clear the input and result or copy the result to the clipboard.
 * initActivity wires the toolbar and buttons to listener objects, and the public static wrappers
 * at the end let code outside the class run the private click handlers on a given activity. The
 * toolbar star keeps the intent's string extra in a JSON list in SharedPreferences, toggled the
 * same way as in HotSearchActivity. Literals pass through stringDecrypt with key argument 62.
 */
package com.app.simple.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityIdCardBinding;
import com.app.simple.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import callback.StringCallback;
import okhttp3.Call;
import request.HttpRequest;

public class IdCardActivity extends BaseActivity<ActivityIdCardBinding> {
    private void onClearClick(View view) {
        // Both the input and the previous result are emptied together, so no old answer stays
        // beside an empty field.
        androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
        binding.textInputEditText.setText("");
        binding.textview.setText("");
    }

    private void onQueryClick(View view) {
        // Empty input only shows a toast; no request is sent.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("",62), Toast.LENGTH_SHORT).show();
        } else {
            // The request object comes from LoadingDialogFactory, and only its url is set here
            // before build().execute runs it with the callback below.
            HttpRequest httpRequest = LoadingDialogFactory.createLoadingDialog(context);
            // The input text is appended unchanged after the decoded prefix, e.g. prefix followed
            // by 123.
            httpRequest.url = stringDecrypt("", 62) + binding.textInputEditText.getText();
            httpRequest.build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    // Both callbacks dismiss Utils.loadDialog first, so it closes whichever way
                    // the request ends.
                    Utils.loadDialog.dismiss();
                    androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
                    // The whole response string is shown as it arrives, without parsing.
                    binding.textview.setText(response);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    Utils.loadDialog.dismiss();
                    // On failure the exception text goes to a copyable dialog, and the earlier
                    // result text is left unchanged.
                    Utils.CopyDialog(context, "", e.toString());
                }
            });
        }
    }

    //初始化
    @Override
    public void initActivity(Bundle savedInstanceState) {
        //沉浸式
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();//沉浸式
        immersionBar.titleBar(binding.toolbar);//标题栏
        // Dark text unless uiMode is exactly 0x21, night yes combined with type normal.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));//状态栏深色
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));//导航栏深色
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 62));//标题
        binding.ctl.setSubtitle(stringDecrypt("", 62));//副标题
        binding.toolbar.setNavigationOnClickListener(new DispatchClickListener(4, this));
        Utils.setBottomViewPadding(binding.linear, 10);
        binding.button1.setOnClickListener(new ClickDispatchListener(4, this));
        binding.button2.setOnClickListener(new TertiaryActivityClickRouter(3, this));
        binding.copy.setOnClickListener(new ActivityClickListener4(2, this));
    }

    //创建菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Gson gen = GsonFactory.getSingletonGson();
        Type type = new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType();
        ArrayList<HashMap<String, Object>> list = gen.fromJson(context.getSharedPreferences(stringDecrypt("", 62), Context.MODE_PRIVATE).getString(stringDecrypt("", 62), stringDecrypt("",62)), type);
        // The star icon shows whether the intent's string extra is already in the stored list.
        if (ItemOnClick.containsName(list, getIntent().getStringExtra(stringDecrypt("", 62)))) {
            // Item id 1 is the id onOptionsItemSelected tests for.
            menu.add(0, 1, 0, stringDecrypt("", 62)).setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            menu.add(0, 1, 0, stringDecrypt("", 62)).setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    //菜单监听
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            Gson gen = GsonFactory.getSingletonGson();
            Type type = new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType();
            // Re-read at click time so the toggle works on what is stored now, not on the copy
            // seen when the menu was built.
            ArrayList<HashMap<String, Object>> list = gen.fromJson(context.getSharedPreferences(stringDecrypt("",62), Context.MODE_PRIVATE).getString(stringDecrypt("", 62), stringDecrypt("",62)), type);
            if (ItemOnClick.containsName(list, getIntent().getStringExtra(stringDecrypt("", 62)))) {
                ItemOnClick.removeItemByName(list, getIntent().getStringExtra(stringDecrypt("",62)));
                item.setTitle(stringDecrypt("",62));
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 62), getIntent().getStringExtra(stringDecrypt("",62)));
                // Inserted at index 0 so the newest entry comes first.
                list.add(0, map);
                item.setTitle(stringDecrypt("", 62));
                item.setIcon(R.drawable.twotone_star_s_24);
            }
            // Saved back through saveJsonList in both branches, with a new editor on the same
            // preferences file.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(list, context.getSharedPreferences(stringDecrypt("", 62), Context.MODE_PRIVATE).edit(), stringDecrypt("", 62));
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Same scheme as HotSearchActivity.stringDecrypt with its own constants: the key is i ^ 97, so
     * for 62 it is 0x3E ^ 0x61 = 0x5F, and byte 0 is XORed with 45. Each character pair becomes
     * one byte through the table lookup, an odd trailing character is dropped, and any exception
     * is printed with an empty string returned.
     */
    public static String stringDecrypt(String str, int i) {
        try {
            int len = str.length() / 2;//长度
            byte[] byteArray = new byte[len];//创建存放字节的数组
            char[] cc = str.toCharArray();//转换为char数组
            for (int j = 0; j < len; j++) {//每两位合为一个16进制数，分别查表，左移后或运算，得到字节
                byteArray[j] = (byte) (("".indexOf(cc[j * 2]) << 4) | "".indexOf(cc[j * 2 + 1]));
            }
            byte k = (byte) (i ^ 97);//密钥
            byteArray[0] ^= 45;//相应初始化解密代码
            for (int j = 1; j < len; j++) {
                // byteArray[j - 1] is already decoded at this point, so the chain must run forward
                // from byte 1.
                byteArray[j] ^= byteArray[j - 1] ^ k;
            }
            return new String(byteArray, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void onNavigateBack(View view) {
        onBackPressed();
    }

    private void onCopyClick(View view) {
        // getSystemService returns Object, so the result is cast to ClipboardManager.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 62));
        // Copies whatever the result view holds, even when no query has run and it is empty.
        ClipData clip = ClipData.newPlainText(stringDecrypt("",62), binding.textview.getText().toString());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, stringDecrypt("", 62), Toast.LENGTH_SHORT).show();
    }

    /**
     * This and the three wrappers below let code outside the class run a private click handler on
     * the given activity.
     */
    public static void clearInput(IdCardActivity activity, View view) {
        activity.onClearClick(view);
    }

    public static void queryIdCard(IdCardActivity activity, View view) {
        activity.onQueryClick(view);
    }

    public static void navigateBack(IdCardActivity activity, View view) {
        activity.onNavigateBack(view);
    }

    public static void copyResult(IdCardActivity activity, View view) {
        activity.onCopyClick(view);
    }
}
