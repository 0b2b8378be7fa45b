/*
 * Binds AppInfo items to ItemAppManagerBinding rows, showing the app name, icon, version name and
 * the size of the file at the application's sourceDir. The size text takes one of two forms
 * depending on file length. Its format pattern and suffixes come from stringDecrypt with seed 24,
 * which decodes a hex string and reverses a chained XOR keyed by the seed.
 */
package com.app.simple.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemAppManagerBinding;
import com.app.simple.utils.appmanager.AppInfo;

import java.io.File;
import java.util.ArrayList;

public class AppManagerAdapter extends BaseAdapter<AppInfo> {

    @Override
    public int getItemViewType(int _position, AppInfo _data) {
        return 0;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindView(ViewBinding _binding, AppInfo _data, int _position, int _itemCount, ArrayList<AppInfo> _dataList) {
        // 获得控件
        ItemAppManagerBinding binding = (ItemAppManagerBinding) _binding;
        //设置名称
        binding.name.setText(_data.getAppName());
        //设置图标
        binding.imgIcon.setImageDrawable(_data.getAppIcon());
        //设置大小
        File file = new File(_data.getApplicationInfo().sourceDir);
        // The threshold divides by 1000, but both shown values divide by 1024. For 5,000,000
        // bytes, 5000 > 1024, so the pattern formats 5000000 / 1048576 ≈ 4.77. For 500,000 bytes
        // the test gives 500, so the text is 500000 / 1024 = 488 by integer division. A missing
        // file has length 0 and shows 0.
        String size = file.length() / 1000 > 1024 ? String.format(stringDecrypt("", 24),file.length() / (1024.0D * 1024.0D)) + stringDecrypt("", 24) : file.length() / 1024 + stringDecrypt("", 24);
        binding.size.setText(size);
        //设置版本号
        binding.versionName.setText(_data.getVersionName());
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup _parent, int _viewType) {
        return ItemAppManagerBinding.class;
    }

    public AppManagerAdapter(ArrayList<AppInfo> _data) {
        super(_data);
    }
    public static String stringDecrypt(String encryptedText, int seed) {
        try {
            int hexLength = encryptedText.length();

            // 16进制转字节数组
            byte[] bytes = new byte[hexLength / 2];
            char[] hexChars = encryptedText.toCharArray();

            for (int i = 0; i < bytes.length; i++) {
                int high = "".indexOf(hexChars[i * 2]) << 4;
                int low = "".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }

            // 生成密钥（基于种子）
            byte key = (byte) (47 ^ seed);

            // 异或解密：首字节用37异或，后续字节与前一字节异或后再与密钥异或
            byte lastByte = (byte) (37 ^ bytes[0]);
            bytes[0] = lastByte;

            for (int i = 1; i < bytes.length; i++) {
                lastByte = (byte) (lastByte ^ bytes[i] ^ key);
                bytes[i] = lastByte;
            }

            // 转换为字符串
            return new String(bytes,"");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
