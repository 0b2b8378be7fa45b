/*
 * Handles the reply to submitParseRequest: it dismisses the loading dialog, checks the body for a
 * marker, cuts a section out with Utils.JieQu twice and splits it into item URLs. For each item it
 * starts a thread that enqueues an HttpRequest whose ShortVideoTestActivity$2$1 callback adds
 * matching results to the activity's adapter. The RecyclerView gets its layout manager and adapter
 * before any item request starts, so late results still show up. A missing marker or any exception
 * ends in a toast.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.simple.utils.UrlUtil;
import com.app.simple.utils.Utils;

import callback.StringCallback;
import okhttp3.Call;
import request.HttpRequest;

class ShortVideoTestActivity$2 extends StringCallback {
    final ShortVideoTestActivity activity;
    public ShortVideoTestActivity$2(ShortVideoTestActivity activity) {
        this.activity = activity;
    }
    private static final int DECRYPT_KEY = 4;

    public static String stringDecrypt(String str, int key) {
        try {
            String strKey = "";
            int dataLen = str.length() / 2;
            char[] data = str.toCharArray();
            byte[] result = new byte[dataLen];
            for (int i = 0; i < dataLen; i++) {
                result[i] = (byte) (strKey.indexOf(data[i*2]) << 4 |
                        strKey.indexOf(data[i*2 + 1]));
            }
            // With DECRYPT_KEY 4, preKey is 4 ^ 0xc = 0x08, so each later byte is previous output
            // ^ input ^ 0x08.
            byte preKey = (byte) (key ^ 0xc);
            byte preTemp = (byte) (result[0] ^ 0x66);
            result[0] = preTemp;
            for (int i = 1; i < dataLen; i++) {
                preTemp = (byte) (preTemp ^ result[i] ^ preKey);
                result[i] = preTemp;
            }
            return new String(result, strKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 拆分返回的列表，逐条发起请求
    @SuppressLint("SimpleDateFormat")
    @Override
    public void onResponse(String response, int response_) {
        // Dismissed first so the dialog closes on every path, including the toast branches below.
        Utils.loadDialog.dismiss();
        try {
            if (response.contains(stringDecrypt("", DECRYPT_KEY))) {
                (activity.binding.rv).setLayoutManager(new LinearLayoutManager(activity.context));
                (activity.binding.rv).setAdapter(ShortVideoTestActivity.getAdapter(activity));
                // First cut narrows the body to one section; the second cut then takes the text
                // after a start marker, up to the end because the end marker argument is empty.
                String data = Utils.JieQu(activity.context, response, stringDecrypt("", DECRYPT_KEY), stringDecrypt("", DECRYPT_KEY));
                String content = Utils.JieQu(activity.context, data, stringDecrypt("", DECRYPT_KEY), "");
                String[] content_ = content.split(stringDecrypt("", DECRYPT_KEY));
                // One new thread per split part, with no limit, so a reply with 20 parts starts 20
                // threads and 20 requests that finish in any order.
                for (String url : content_) {
                    new Thread(() -> {
                        HttpRequest httpRequest = new HttpRequest();
                        // The request address is a fixed prefix plus the item with one substring
                        // removed, passed through UrlUtil.getUrl; ShortVideoTestActivity$2$1
                        // rebuilds the same address for the map it stores.
                        httpRequest.url = UrlUtil.getUrl(stringDecrypt("", DECRYPT_KEY) + url.replace(stringDecrypt("", DECRYPT_KEY),""));
                        httpRequest.build().enqueue(new ShortVideoTestActivity$2$1(ShortVideoTestActivity$2.this, url));
                    }).start();
                }
            } else {
                // 错误提示用户
                Toast.makeText(activity.context, stringDecrypt("", DECRYPT_KEY), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // The exception is printed, and the same toast as the no-marker branch is shown.
            e.printStackTrace();
            // 错误提示用户
            Toast.makeText(activity.context, stringDecrypt("", DECRYPT_KEY), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Call call, Exception e, int code) {
        // On network failure only the dialog is closed; no message is shown.
        Utils.loadDialog.dismiss();
    }

}
