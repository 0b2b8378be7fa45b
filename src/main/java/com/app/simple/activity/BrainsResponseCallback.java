/*
 * Receives the HTTP reply for BrainsActivity and shows parts of it in the activity's text fields.
 * Both outcomes dismiss the shared loading dialog. A success posts a StringTaskRunnable to the UI
 * thread, and the static helpers let that runnable and the click listener reach the private
 * display methods. displayResponse fills the first field, clears the second, and binds button2 to
 * fill the second field from the same response.
 */
package com.app.simple.activity;

import android.view.View;

import com.app.simple.utils.Gb2312StringCallback;
import com.app.simple.utils.Utils;

import okhttp3.Call;

class BrainsResponseCallback extends Gb2312StringCallback {
    /**
     * The activity whose binding and context both display methods write to.
     */
    final BrainsActivity activity;

    public BrainsResponseCallback(BrainsActivity brainsActivity) {
        super();
        this.activity = brainsActivity;
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String stringDecrypt(final String str, int key) {
        String decryptedString = "";
        try {
            int j1;
            char[] cs = str.toCharArray();
            byte[] source = new byte[cs.length / 2];
            int i, j;
            for (i = 0; i < source.length; i++) {
                j = i * 2;
                j1 = ("".indexOf(cs[j]) << 4) | "".indexOf(cs[j + 1]);
                source[i] = (byte) j1;
            }
            byte[] decrypt = source;
            // With key 95 the fold gives 95 ^ 16 = 79; here the first byte is unmasked with 107.
            key = (byte) (key ^ 16);
            decrypt[0] = (byte) (decrypt[0] ^ 107);
            for (int i4 = 1; i4 < decrypt.length; i4++) {
                decrypt[i4] = (byte) (((byte) (decrypt[i4] ^ decrypt[i4 - 1])) ^ key);
            }
            decryptedString = new String(decrypt, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedString;
    }

    public static void showDecodedText(BrainsResponseCallback gb1, String text) {
        gb1.displayResponse(text);
    }

    public static void showDecodedTextOnClick(BrainsResponseCallback gb1, String text, View view) {
        gb1.displaySecondText(text, view);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        Utils.loadDialog.dismiss();
    }

    @Override
    public void onResponse(String str, int i) {
        Utils.loadDialog.dismiss();
        try {
            // View changes must run on the UI thread, so the text is handed to a runnable there
            // instead of being applied here.
            this.activity.runOnUiThread(new StringTaskRunnable(this, str, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void displayResponse(String response) {
        // The first field gets the text that Utils.JieQu cuts from the response using two decoded
        // strings; the second field is cleared so a previous answer does not stay visible.
        this.activity.binding.textInputEditText1.setText(Utils.JieQu(this.activity.context, response, stringDecrypt("", 95), stringDecrypt("", 95)));
        this.activity.binding.textInputEditText2.setText("");
        // The listener holds the whole response, so pressing button2 later fills the second field
        // without another request.
        this.activity.binding.button2.setOnClickListener(new ObjectClickListener(0, this, response));
    }

    private void displaySecondText(String response, View view) {
        // Uses the same decoded strings and Utils.JieQu as displayResponse.
        this.activity.binding.textInputEditText2.setText(Utils.JieQu(this.activity.context, response, stringDecrypt("", 95), stringDecrypt("", 95)));
    }
}
