/*
 * Receives the outcome of a VideoParser run started by VideoParseActivity and updates that
 * activity's screen through its binding. On success it dismisses the shared loading dialog,
 * reveals the result layout, plays the parsed URL in the video view and binds two buttons to that
 * same result. One button puts the URL on the clipboard; the other starts an activity with the URL
 * as intent data. On failure it only dismisses the dialog and shows a toast, and the failure code
 * is not read.
 */
package com.app.simple.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.app.simple.utils.Utils;

import parser.ParseResult;
import parser.VideoParser;

class VideoParseActivity$2 implements VideoParser.Callback {
	/**
	 * Activity whose binding and context every callback touches; it is set once by the
	 * constructor.
	 */
	final VideoParseActivity activity;
	
	@Override
	public void onSuccess(ParseResult result) {
		Utils.loadDialog.dismiss();
		androidx.constraintlayout.core.LayoutTransitions.animateNextChange(activity.binding.getRoot());
		activity.binding.layout.setVisibility(View.VISIBLE);
		
		Toast.makeText(activity.context, stringDecrypt("", 16), Toast.LENGTH_SHORT).show();
		activity.binding.videoview.setUrl(result.getUrl());
		activity.binding.videoview.start();
		
		// Listeners are replaced on each success, so both buttons always act on the most recent
		// result.
		activity.binding.button1.setOnClickListener(view -> copyPlayUrl(this, result, view));
		activity.binding.button2.setOnClickListener(view -> openInBrowser(this, result, view));
	}
	
	@Override
	public void onFailed(int code) {
		Utils.loadDialog.dismiss();
		Toast.makeText(activity.context, stringDecrypt("", 16), Toast.LENGTH_SHORT).show();
	}
	
	public VideoParseActivity$2(VideoParseActivity activity) {
		this.activity = activity;
	}
	
	private void doCopyPlayUrl(ParseResult _result, View _v) {
		try {
			// Any exception here, including one from a null service at setPrimaryClip, is caught
			// and only logged, so the confirmation toast is then skipped.
			ClipboardManager clipboard = (ClipboardManager) _v.getContext().getSystemService(stringDecrypt("", 16));
			ClipData clip;
			clip = ClipData.newPlainText(stringDecrypt("", 16), _result.getUrl());
			clipboard.setPrimaryClip(clip);
			Toast.makeText(activity.context, stringDecrypt("", 16), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void doOpenInBrowser(ParseResult _result, View _v) {
		try {
			Intent intent = new Intent();
			// The action string comes from stringDecrypt; the URL from the result becomes the
			// intent data.
			intent.setAction(stringDecrypt("", 16));
			intent.setData(Uri.parse(_result.getUrl()));
			// A failure to start, such as when no activity handles the intent, is caught and
			// logged instead of ending the app.
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public static void openInBrowser(VideoParseActivity$2 _reference, ParseResult _result, View _v) {
		_reference.doOpenInBrowser(_result, _v);
	}
	
	// Decodes an obfuscated hex string with this class's key
	public static String stringDecrypt(String ciphertext, int secretKey) {
		// Each pair of characters gives one byte through two index lookups. The first byte is
		// XORed with a fixed value, and each later byte with the already processed previous byte
		// and a key byte, so results chain from left to right. Any exception is logged and yields
		// an empty string.
		try {
			int L = ciphertext.length() / 2;
			byte[] byteArray = new byte[L];
			char[] charArray = ciphertext.toCharArray();
			for (int count = 0; count < L; count++) {
				byteArray[count] = (byte) (("".indexOf(charArray[2 * count]) << 4) | "".indexOf(charArray[2 * count + 1]));
			}
			// Only the low eight bits of secretKey ^ 0xb survive the cast; for example, a
			// secretKey of 16 gives 16 ^ 11 = 27.
			byte secretKeyByteSeq = (byte) (secretKey ^ 0xb);
			byteArray[0] ^= 0x22;
			for (int count = 1; count < L; count++) {
				byteArray[count] = (byte) (byteArray[count] ^ byteArray[count - 1] ^ secretKeyByteSeq);
			}
			return new String(byteArray, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	
	public static void copyPlayUrl(VideoParseActivity$2 _reference, ParseResult _result, View _v) {
		_reference.doCopyPlayUrl(_result, _v);
	}
	
}
