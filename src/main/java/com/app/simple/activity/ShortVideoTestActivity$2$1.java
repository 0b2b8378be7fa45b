/*
 * Handles the result of one per-item request started by ShortVideoTestActivity$2. The result is
 * posted to the UI thread, and if the first response string passes a substring test, a three-entry
 * map is added to the activity's shared ParseAdapter. The map is built from the item URL and both
 * response strings; failed requests add nothing.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.app.simple.utils.TypeCallback;
import com.app.simple.utils.UrlUtil;

import java.util.HashMap;

import okhttp3.Call;

class ShortVideoTestActivity$2$1 extends TypeCallback {
    /**
     * Item URL this request was made for, reused below to rebuild the address stored in the result
     * map.
     */
    final String url;
    final ShortVideoTestActivity$2 outer;
    public ShortVideoTestActivity$2$1(ShortVideoTestActivity$2 parent, String string) {
        this.outer = parent;
        this.url = string;
    }

    /**
     * The adapter update must run on the main thread, so the work is posted there through the
     * activity's context cast to Activity.
     */
    @SuppressLint("")
    @Override
    public void onResponse(String[] response, int response_) {
        ((Activity) outer.activity.context).runOnUiThread(() -> onParsedResult(response, url));
    }
    private static final int DECRYPT_KEY = 41;

    /**
     * Reads the input two characters at a time, takes each character's position in strKey as one
     * nibble (first high, second low), undoes a chained XOR and builds a String; any exception is
     * printed and an empty string is returned instead.
     */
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
            // With DECRYPT_KEY 41 (0x29), preKey is 0x29 ^ 0x5d = 0x74; every byte after the first
            // becomes previous output ^ its input ^ 0x74.
            byte preKey = (byte) (key ^ 0x5d);
            byte preTemp = (byte) (result[0] ^ 0x72);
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

    /**
     * Errors are ignored, so a failed item simply never appears in the list.
     */
    @Override
    public void onError(Call call, Exception e, int code) {

    }

    // 符合条件的结果加入列表
    void onParsedResult(String[] response, String url) {
        // An empty or null first string ends here; response[1] is read only after the substring
        // test passes, so a passing response needs at least two elements.
        if (!TextUtils.isEmpty(response[0])) {
            // Any one of the three substrings is enough for the item to be listed.
            if (response[0].contains(stringDecrypt("", DECRYPT_KEY)) || response[0].contains(stringDecrypt("", DECRYPT_KEY))
                    || response[0].contains(stringDecrypt("", DECRYPT_KEY))) {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", DECRYPT_KEY), UrlUtil.getUrl(stringDecrypt("", DECRYPT_KEY) + url.replace(stringDecrypt("", DECRYPT_KEY),"")));
                map.put(stringDecrypt("", DECRYPT_KEY), response[0]);
                map.put(stringDecrypt("", DECRYPT_KEY), response[1]);
                // Appends to the same adapter that ShortVideoTestActivity$2 attached to the
                // RecyclerView before starting the requests.
                ShortVideoTestActivity.getAdapter(outer.activity).addData(map);
            }
        }
    }
}
