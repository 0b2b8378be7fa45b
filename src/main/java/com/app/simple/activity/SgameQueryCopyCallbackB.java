/*
 * Handles the reply for the second option of the row choice dialog. It closes the loading dialog
 * and extracts one nested JSON object, then shows it in Utils.CopyDialog. The dialog uses one
 * field as its title and a labelled text built from seven fields. stringDecrypt uses the shared
 * scheme with its own seed and key mask.
 */
package com.app.simple.activity;

import com.app.simple.utils.Utils;
import com.google.gson.JsonSyntaxException;
import com.hjq.gson.factory.GsonFactory;

import java.util.HashMap;

import callback.StringCallback;
import okhttp3.Call;

class SgameQueryCopyCallbackB extends StringCallback {

	final SgameQueryResponseCallback parent;

    public SgameQueryCopyCallbackB(SgameQueryResponseCallback parent) {
        super();
        this.parent = parent;
    }
public static String stringDecrypt(String encoded, int key) {
    try {
        int len = encoded.length() / 2;
        byte[] data = new byte[len];
        // For key 66, keyConst is 0x42 ^ 0x53 = 0x11.
        byte keyConst = (byte)(key ^ 0x53);

        // Each pair of characters encodes one byte (high nibble, low nibble)
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < len; i++) {
            int hi = "".indexOf(chars[i * 2]) << 4;
            int lo = "".indexOf(chars[i * 2 + 1]);
            data[i] = (byte)(hi | lo);
        }

        byte seed = 85;
        data[0] ^= seed;

        // Rolling XOR against the previous decoded byte
        for (int i = 1; i < len; i++) {
            data[i] ^= data[i - 1] ^ keyConst;
        }

        return new String(data, "");
    } catch (Exception e) {
        e.printStackTrace();
        return "";
    }
}

	@Override public void onError(Call call, Exception e, int id) {
		// An error only closes the loading dialog and shows nothing further.
		Utils.loadDialog.dismiss();
	}

	@Override
	public void onResponse(String response, int id) {
		Utils.loadDialog.dismiss();
		try {
			HashMap<String, Object> Map = GsonFactory.getSingletonGson().fromJson(response, new SgameQueryMapTypeB1(this).getType());
			// A round trip through toJson and fromJson turns the generic nested value into a
			// HashMap. A missing entry yields a null map, whose get throws the
			// NullPointerException handled below.
			HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(Map.get(stringDecrypt("", 66))), new SgameQueryMapTypeB2(this).getType());
			// A missing field is concatenated as the text null rather than raising an error.
			Utils.CopyDialog(parent.activity.context, String.valueOf(map.get(stringDecrypt("", 66))),
					stringDecrypt("", 66)
					+ map.get(stringDecrypt("", 66)) + stringDecrypt("", 66)
					+ map.get(stringDecrypt("", 66)) + stringDecrypt("", 66)
					+ map.get(stringDecrypt("", 66)) + stringDecrypt("", 66)
					+ map.get(stringDecrypt("", 66)) + stringDecrypt("", 66)
					+ map.get(stringDecrypt("", 66)) + stringDecrypt("", 66)
					+ map.get(stringDecrypt("", 66)) + stringDecrypt("", 66)
					+ map.get(stringDecrypt("", 66)) + stringDecrypt("", 66));
		}catch (JsonSyntaxException | NullPointerException e){
			e.printStackTrace();
		}
	}
}
