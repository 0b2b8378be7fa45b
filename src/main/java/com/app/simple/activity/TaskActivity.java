/*
 * Shows a task screen built from entries in the static FirstActivity.config map: a title, a
 * subtitle, a header image, a list of items and a link. The user can confirm the task by typing a
 * value that must match a config entry. initActivity sets up the bars and toolbar and then calls
 * initData, which fills the views and wires the buttons. installApp checks the typed text and
 * whether an app named by the config is installed; if both pass, it writes a file under the app's
 * files directory and closes the screen.
 */
package com.app.simple.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.app.simple.adapter.TaskAdapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ActivityTaskBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class TaskActivity extends BaseActivity<ActivityTaskBinding> {

    /**
     * Holds the item list shown by the RecyclerView. It is replaced in initData, and the adapter
     * gets the new instance.
     */
    private ArrayList<HashMap<String, Object>> lists = new ArrayList<>();

    //初始化数据到控件
    private void initData() {
        try {
            // Round-trips the config entry through Gson toJson and fromJson to turn the untyped
            // value into a typed list of maps.
            lists = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(stringDecrypt("", 69))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            binding.ctl.setTitle(String.valueOf(FirstActivity.config.get(stringDecrypt("", 69))));
            binding.ctl.setSubtitle(String.valueOf(FirstActivity.config.get(stringDecrypt("", 69))));
            // Loads the header image from a config URL, center-cropped, at original size
            // (Integer.MIN_VALUE is the size Glide treats as original), with a 300 ms cross-fade.
            Glide.with(context).load(String.valueOf(FirstActivity.config.get(stringDecrypt("", 69)))).
                    centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true))).into(binding.img);
            binding.button.setOnClickListener(view -> handleOpenClick(this, view));
//          #recycler视图初始化
            binding.rv.setItemViewCacheSize(9999);
            BaseAdapter<HashMap<String, Object>> adapter = new TaskAdapter(lists);
            adapter.setOnItemClickListener((view, data, position) -> onItemClick(view, data, position));
            binding.rv.setAdapter(adapter);
            binding.button1.setOnClickListener(view -> handleInstallClick(this, view));
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void openUrl(View view) {
        try {
            // Builds an Intent with a decoded action and the config URL as its data. A parse error
            // or a failure to start the activity is only printed.
            Uri uri = Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 69))));
            Intent it = new Intent();
            it.setAction(stringDecrypt("", 69));
            it.setData(uri);
            startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void handleItemClick(View view, HashMap data, int position) {
    }

    /**
     * Same hex-pair and chained-XOR decoding as in SpecialTextActivity, but with key0 XOR 0x72 and
     * a first-byte constant of 0x63. For key0 69 the key is 0x45 ^ 0x72 = 0x37.
     */
    public static String stringDecrypt(String ciphertext,int key0) {
        try {
            byte key = (byte) key0;
            key=(byte) (key^0x72);
            int len = ciphertext.length()/2;
            //密文转字符数组
            char[] c = ciphertext.toCharArray();
            //创建新数组存储解码数据
            byte[] ret2 =new byte[len];
            //存储解码时的字符和对应的16进制的 . 在16进制中的位置
            int p0, p1;
            //数据解码
            for(int i = 0; i < len; i++){
                //获取高四位
                p0 =
                        "".indexOf(c[i * 2 + 0])<< 4;
                //与低四位进行拼接
                p1 =
                        "".indexOf(c[i * 2 + 1]);
                //结合高低四位转为一个字节
                ret2[i] = (byte)(p0 | p1);
            }
            byte xor = key;
            byte first;
            ret2[0] ^= 0x63;
            first = ret2[0];
            for(int i = 1; i < len; i++){
                ret2[i] ^= first^xor;  //使用前面的明文first异或，变为解密后的明文，更新first为真正明文
                first = ret2[i];
            }
            //返回字符串
            return new String(ret2, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Checks run in order: empty input, then input that differs from the config value, then
     * whether the configured package is installed. Each failing check shows its own toast and
     * leaves the screen open.
     */
    private void installApp(View view) {
        if (TextUtils.isEmpty(binding.searchEdit.getText())) {
            Toast.makeText(context, stringDecrypt("", 69), Toast.LENGTH_SHORT).show();
        } else if (!String.valueOf(binding.searchEdit.getText()).equals(String.valueOf(FirstActivity.config.get(stringDecrypt("", 69))))) {
            Toast.makeText(context, stringDecrypt("", 69), Toast.LENGTH_SHORT).show();
        } else {
            if (Utils.isAppInstalled(this.context, String.valueOf(FirstActivity.config.get(stringDecrypt("", 69))))) {
                // The path joins the files directory, a decoded segment and a config value, and
                // the file is written with empty content. The screen finishes only after this
                // write and the toast.
                FileUtil.writeFile(getFilesDir() + stringDecrypt("", 69) + FirstActivity.config.get(stringDecrypt("", 69)), "");
                Toast.makeText(this.context, stringDecrypt("", 69), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(context, stringDecrypt("", 69), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void handleInstallClick(TaskActivity tac, View view) {
        tac.installApp(view);
    }

    public static void onItemClick(View view, HashMap data, int position) {
        handleItemClick(view, data, position);
    }

    public static void handleBackClick(TaskActivity mt, View view) {
        mt.goBack(view);
    }

    public static void handleOpenClick(TaskActivity mt, View view) {
        mt.openUrl(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar inmmersionBar = ImmersionBar.with(this);
        inmmersionBar.transparentStatusBar();
        inmmersionBar.titleBar(binding.toolbar);
        inmmersionBar.statusBarDarkFont(this.getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        inmmersionBar.navigationBarDarkIcon(this.getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        inmmersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 69));
        binding.ctl.setSubtitle(stringDecrypt("", 69));
        binding.toolbar.setNavigationOnClickListener(view -> handleBackClick(this, view));
        Utils.setBottomViewPadding(binding.linear, 10);
        // initData runs last, so the title and subtitle it reads from config replace the decoded
        // ones set just above.
        initData();
    }
}
