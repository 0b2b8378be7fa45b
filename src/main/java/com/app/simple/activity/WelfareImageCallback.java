/*
 * Receives the text response of BuyerWelfareActivity's image request, parses it as a JSON object,
 * and loads the picture named by one of its fields into the activity's image view with Glide. The
 * success path and the error path both start by dismissing the shared loading dialog.
 */
package com.app.simple.activity;

import android.graphics.Bitmap;

import com.app.simple.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.HashMap;

import callback.StringCallback;
import com.bumptech.glide.load.DecodeFormat;
import okhttp3.Call;

class WelfareImageCallback extends StringCallback {
    final BuyerWelfareActivity activity;

    /**
     * Glide decodes the value taken from the map as a Bitmap. The subclassed target ignores a null
     * result; otherwise it animates the root's next layout change and sets the bitmap on the UI
     * thread.
     */
    void loadImage(HashMap<String, Object> map) {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(activity.context)
                .asBitmap()
                .load(map.get(stringDecrypt("", 0x71)))
                .format(DecodeFormat.DEFAULT);
        requestBuilder.into(new BuyerWelfareActivity$1$2(activity.binding.img) {
            void setImage(Bitmap bitmap) {
                activity.binding.img.setImageBitmap(bitmap);
            }

            @Override
            public void setResource(Bitmap bitmap) {
                if (bitmap != null) {
                    androidx.constraintlayout.core.LayoutTransitions.animateNextChange(activity.binding.getRoot());
                    activity.runOnUiThread(() -> setImage(bitmap));
                }
            }
        });

    }

    public WelfareImageCallback(BuyerWelfareActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Same decoding scheme: with secretKey 0x71 the key is 0x71 ^ 0x62 = 0x13, and the first byte
     * is XORed with 0x74.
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
            byte key = (byte) (secretKey ^ 0x62);
            bytes[0] = (byte) (bytes[0] ^ 0x74);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Utils.loadDialog.dismiss();
    }

    @Override
    public void onResponse(String response, int id) {
        Utils.loadDialog.dismiss();
        try {
            // Malformed JSON and null failures are printed and the image stays unchanged; the
            // dialog is already closed by then.
            HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
            }.getType());

            // The parsed map is handed to the UI thread, where loadImage starts the request for
            // the activity's view.
            activity.runOnUiThread(() -> loadImage(map));
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }
}
