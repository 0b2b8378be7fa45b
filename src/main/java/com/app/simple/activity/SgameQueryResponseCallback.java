/*
 * Receives the list reply requested by SgameQueryActivity, parses it into rows and installs a
 * SgameQueryAdapter whose item clicks go to an AdapterItemClickListener. showChoiceDialog offers
 * two options for a row. Confirming runs onChoiceConfirmed, which shows a loading dialog and sends
 * a request built from a field of that row. SgameQueryCopyCallbackA handles the first option and
 * SgameQueryCopyCallbackB the second. Each of the three callbacks closes Utils.loadDialog on both
 * success and error.
 */
package com.app.simple.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.adapter.SgameQueryAdapter;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ActivitySgameQueryBinding;
import com.app.simple.utils.Utils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.JsonSyntaxException;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import callback.StringCallback;
import okhttp3.Call;
import request.HttpRequest;

class SgameQueryResponseCallback extends StringCallback {

	final SgameQueryActivity activity;

    public SgameQueryResponseCallback(SgameQueryActivity activity) {
        super();
        this.activity = activity;
    }

private void onChoiceConfirmed(HashMap map, DialogInterface dialog, int which) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        // The checked position comes from the dialog's list, and -1 means nothing is checked, so
        // no request is sent. The list opens with position 0 checked, so confirming without a
        // change picks the first option.
        int selected = alertDialog.getListView().getCheckedItemPosition();
        if (selected != -1) {
            if (selected == 0) {
                Utils.LoadingDialog(activity.context);
                HttpRequest request = new HttpRequest();
                // The URL is a fixed prefix, one value from the clicked row's map and a fixed
                // suffix; a missing value is inserted as the text null.
                request.url = stringDecrypt("", 0x77) + map.get(stringDecrypt("", 0x77)) + stringDecrypt("", 0x77);
                request.build().execute(new SgameQueryCopyCallbackA(this));
            }
            if (selected == 1) {
                Utils.LoadingDialog(activity.context);
                HttpRequest request = new HttpRequest();
                request.url = stringDecrypt("", 0x77) + map.get(stringDecrypt("", 0x77)) + stringDecrypt("", 0x77);
                request.build().execute(new SgameQueryCopyCallbackB(this));
            }
        }
    }
public static String stringDecrypt(String encoded, int key) {
    try {
        int len = encoded.length() / 2;
        byte[] data = new byte[len];
        // For key 0x77, keyConst is 0x77 ^ 0x42 = 0x35.
        byte keyConst = (byte)(key ^ 0x42);

        // Each pair of characters encodes one byte (high nibble, low nibble)
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < len; i++) {
            int hi = "".indexOf(chars[i * 2]) << 4;
            int lo = "".indexOf(chars[i * 2 + 1]);
            data[i] = (byte)(hi | lo);
        }

        byte seed = 24;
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
public static void showChoiceDialog(SgameQueryResponseCallback callback, View item, HashMap map, int position) {
        CharSequence[] items = {stringDecrypt("", 0x77), stringDecrypt("", 0x77)};
        // The row's map reaches onChoiceConfirmed through the positive-button lambda; the negative
        // button has a null listener, so it only closes the dialog.
        AlertDialog choiceDialog = new MaterialAlertDialogBuilder(callback.activity.context).setPositiveButton(stringDecrypt("", 0x77), (dialog, which) -> callback.onChoiceConfirmed(map, dialog, which)).setNegativeButton(stringDecrypt("", 0x77), null).setSingleChoiceItems(items, 0, null).create();
        choiceDialog.setTitle(stringDecrypt("", 0x77));
        choiceDialog.show();
    }

	@Override public void onError(Call call, Exception e, int id) {
		Utils.loadDialog.dismiss();
	}

	@Override
	public void onResponse(String response, int id) {
		Utils.loadDialog.dismiss();
		try {
			// A body that is not a JSON array throws JsonSyntaxException, caught below, and the
			// RecyclerView keeps its previous state.
			ArrayList list = (ArrayList) GsonFactory.getSingletonGson().fromJson(response, new SgameQueryListTypeToken(this).getType());
			// The transition starts before the adapter is set, so the switch to the new rows is
			// animated.
			TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
			BaseAdapter adapter = new SgameQueryAdapter(list);
			adapter.setOnItemClickListener(new AdapterItemClickListener(1, this));
			activity.binding.rv.setAdapter(adapter);
		} catch (JsonSyntaxException | NullPointerException e) {
			e.printStackTrace();
		}
	}
}
