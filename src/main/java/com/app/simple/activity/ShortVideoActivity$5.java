/*
 * First-stage callback for the IconRequest route of ShortVideoActivity.getVideoUrl. It dismisses
 * the loading dialog and, if the body contains a marker, extracts a section with Utils.JieQu and
 * splits it into links. Each link gets a background thread that requests that link's page, with
 * the reply handled by ShortVideoActivity$5$1. A missing marker or any exception hides the player
 * panel and shows a toast. Network errors only close the dialog.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.utils.UrlUtil;
import com.app.simple.utils.Utils;

import callback.StringCallback;
import okhttp3.Call;
import request.HttpRequest;

class ShortVideoActivity$5 extends StringCallback {
	/**
	 * Activity whose binding and context both branches use; handed to each ShortVideoActivity$5$1.
	 */
	final ShortVideoActivity activity;
	/**
	 * Pair-to-byte conversion followed by XOR chaining, with key tag ^ 0x27 (71 gives 96) and a
	 * first byte mixed with 34.
	 */
	public static String stringDecrypt(String text, int tag) {
        try {
            byte tagByte = (byte) (tag ^ 0x27);
            int len = text.length() / 2;
            byte[] bytes = new byte[len];

            char[] charArray = text.toCharArray();
            for (int i = 0; i < len; ++i) {
                int i2 = i * 2;
                int topIndex = "".indexOf(charArray[i2]) << 4;
                int bottomIndex = "".indexOf(charArray[i2 + 1]);
                bytes[i] = (byte)(topIndex | bottomIndex);
            }

            byte prevByte = (byte)(34 ^ bytes[0]);
            bytes[0] = prevByte;
            for (int i = 1; i < len; i++) {
                prevByte = (byte)(prevByte ^ bytes[i] ^ tagByte);
                bytes[i] = prevByte;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
        }
	public ShortVideoActivity$5(final ShortVideoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	@SuppressLint("SimpleDateFormat")
	public void onResponse(final String response, final int responseCode) {
		// Closing the dialog first keeps it from staying up regardless of which branch follows.
		Utils.loadDialog.dismiss();
		try {
			if (response.contains(stringDecrypt("", 71))) {
				// One thread and one request per extracted link; replies can arrive in any order.
				for (final String url : Utils.JieQu(this.activity.context, response, stringDecrypt("", 71), "").split(stringDecrypt("", 71))) {
					new Thread(() -> requestVideoPage(url)).start();
				}
			} else {
				TransitionManager.beginDelayedTransition((this.activity.binding).getRoot(), new AutoTransition());
				(this.activity.binding).linear.setVisibility(View.INVISIBLE);
				Toast.makeText(this.activity.context, stringDecrypt("", 71), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// A null response, a JieQu failure or a split failure land here and reset the UI like
			// the missing-marker branch.
			e.printStackTrace();
			androidx.constraintlayout.core.LayoutTransitions.animateNextChange((this.activity.binding).getRoot());
			(this.activity.binding).linear.setVisibility(View.INVISIBLE);
			Toast.makeText(this.activity.context, stringDecrypt("", 71), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Strips one substring from the link, prefixes the result and enqueues the request, with the
	 * follow-up callback capturing the original link.
	 */
	private void requestVideoPage(final String url) {
		final HttpRequest request = new HttpRequest();
		request.url = UrlUtil.getUrl(stringDecrypt("", 71) + url.replace(stringDecrypt("", 71), ""));
		request.build().enqueue(new ShortVideoActivity$5$1(this, url));
	}

	@Override
	public void onError(final Call call, final Exception exc, final int errorCode) {
		// Dismisses the dialog only; visible UI state is untouched.
		Utils.loadDialog.dismiss();
	}
}
