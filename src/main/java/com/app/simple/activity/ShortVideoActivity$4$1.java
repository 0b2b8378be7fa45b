/*
 * Plays and offers for download one link found by the ShortVideoActivity$4 route, once the
 * follow-up request for that link returns. onResponse moves the work onto the activity's UI
 * thread, because PlayVideo changes views. PlayVideo shows the player panel, starts playback and
 * wires button1 to copyLinkToClipboard and button2 to downloadVideo, all for the link captured at
 * construction. downloadVideo queues an Aria task and shows a snackbar whose action runs
 * openDownloadScreen. All literal text comes from the static stringDecrypt helper with tag 50.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.app.simple.R;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.TypeCallback;
import com.app.simple.utils.UrlUtil;
import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

class ShortVideoActivity$4$1 extends TypeCallback {
    /**
     * Outer callback, used only to reach this$1.activity for its context, its binding and
     * startActivity.
     */
    final ShortVideoActivity$4 this$1;
    /**
     * Link this request was made for; the playback and button handlers build their URLs from it,
     * not from the response.
     */
    final String val$url;

    public ShortVideoActivity$4$1(ShortVideoActivity$4 activity, String str) {
        this.this$1 = activity;
        this.val$url = str;
    }

    /**
     * Builds one byte from each pair of characters, taking the high and low nibble from each
     * character's position in a lookup alphabet. It then chains each byte after the first with the
     * previous output and a key byte derived from tag. Any exception is printed and an empty
     * string is returned instead.
     */
    public static String stringDecrypt(String text, int tag) {
        try {
            // Key byte for chaining; with tag 50 this is 50 ^ 17 = 35.
            byte tagByte = (byte) (tag ^ 0x11);
            // Integer division drops an odd trailing character, so a 7-character input yields 3
            // bytes.
            int len = text.length() / 2;
            byte[] bytes = new byte[len];

            char[] charArray = text.toCharArray();
            for (int i = 0; i < len; ++i) {
                int i2 = i * 2;
                int topIndex = "".indexOf(charArray[i2]) << 4;
                int bottomIndex = "".indexOf(charArray[i2 + 1]);
                bytes[i] = (byte)(topIndex | bottomIndex);
            }

            // The first byte is mixed only with the constant 63, not with the key byte.
            byte prevByte = (byte)(63 ^ bytes[0]);
            bytes[0] = prevByte;
            for (int i = 1; i < len; i++) {
                // Each output depends on every earlier one, so bytes must be rebuilt strictly left
                // to right.
                prevByte = (byte)(prevByte ^ bytes[i] ^ tagByte);
                bytes[i] = prevByte;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
        }
	/**
	 * Failures are ignored: the panel, the player and the buttons keep whatever state they had.
	 */
	@Override
	public void onError(final Call call, final Exception exc, final int errorCode) {
	}

	@Override
	@SuppressLint("")
	public void onResponse(final String[] response, final int responseCode) {
		((Activity) this.this$1.activity.context).runOnUiThread(new Runnable() {
			public void run() {
				ShortVideoActivity$4$1.this.PlayVideo(response, val$url);
			}
		});
	}

	/**
	 * Acts only when the first response element contains the marker text; otherwise nothing
	 * changes. An empty array throws here.
	 */
	void PlayVideo(final String[] responseArray, final String url) {
		if (responseArray[0].contains(stringDecrypt("", 50))) {
			// The transition is requested before the visibility change so the panel's appearance
			// is animated.
			androidx.constraintlayout.core.LayoutTransitions.animateNextChange((this.this$1.activity.binding).getRoot());
			(this.this$1.activity.binding).linear.setVisibility(View.VISIBLE);
			Toast.makeText(this.this$1.activity.context, stringDecrypt("", 50), Toast.LENGTH_SHORT).show();
			(this.this$1.activity.binding).videoview.setUrl(UrlUtil.getUrl(stringDecrypt("", 50) + url.replace(stringDecrypt("", 50), "")));
			(this.this$1.activity.binding).videoview.start();
			(this.this$1.activity.binding).button1.setOnClickListener(view -> copyLinkToClipboard(url, view));
			(this.this$1.activity.binding).button2.setOnClickListener(new View.OnClickListener() {
				// Every click queues a fresh download of the captured link.
				public void onClick(View v) {
					ShortVideoActivity$4$1.this.downloadVideo(url, v);
				}
			});
		}
	}

	/**
	 * Copies a URL built from a fixed prefix plus the raw link, without removing the substring
	 * that playback and download remove. Any failure, including a null service, is printed and the
	 * toast is skipped.
	 */
	void copyLinkToClipboard(final String url, final View v) {
		try {
			((ClipboardManager) v.getContext().getSystemService(stringDecrypt("", 50))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 50), UrlUtil.getUrl(stringDecrypt("", 50) + url)));
			Toast.makeText(this.this$1.activity.context, stringDecrypt("", 50), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void openDownloadScreen(final View v) {
		ActivityOptions.makeSceneTransitionAnimation((Activity) this.this$1.activity.context, v, stringDecrypt("", 50));
		// Opens the download list screen from the snackbar action.
		this.this$1.activity.startActivity(new Intent(this.this$1.activity.context, DownloadActivity.class));
	}

	private void downloadVideo(final String url, final View v) {
		// The file name ends with the current time formatted by a pattern, so clicks that format
		// to different times produce different files.
		Aria.download(this.this$1.activity.context)
                .load(UrlUtil.getUrl(stringDecrypt("", 50) + url.replace(stringDecrypt("", 50), "")))
                .ignoreCheckPermissions().ignoreFilePathOccupy()
                .setExtendField(stringDecrypt("", 50))
                .setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", 50) + this.this$1.activity.getString(R.string.app_name) + stringDecrypt("", 50) + new SimpleDateFormat(stringDecrypt("", 50))
                .format(new Date()) + stringDecrypt("", 50)).create();
		// Snackbar is anchored to the binding root so it appears over this activity's layout.
		final Snackbar snackbar = Snackbar.make((this.this$1.activity.binding).getRoot(), stringDecrypt("", 50), Snackbar.LENGTH_LONG);
		snackbar.setAction(stringDecrypt("", 50), view -> openDownloadScreen(view));
		snackbar.show();
	}
}
