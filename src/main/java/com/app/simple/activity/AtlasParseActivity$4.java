/*
 * Handles the text response of the HttpRequest that AtlasParseActivity.getImages sends, and turns
 * it into image links shown in a two-column grid. onResponse appends one map per link to the
 * activity's list and binds an AtlasParseAdapter to it. Tapping an item opens showLinkDialog,
 * whose buttons lead to openInBrowser, downloadLink or copyLink. The down button queues every
 * listed link through downloadAll. Both callbacks dismiss the loading dialog that getImages shows,
 * so it closes on success and on failure.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.BrowserActivity;
import com.app.simple.R;
import com.app.simple.adapter.AtlasParseAdapter;
import com.app.simple.base.BaseAdapter;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.UrlUtil;
import com.app.simple.utils.Utils;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import callback.StringCallback;
import okhttp3.Call;

class AtlasParseActivity$4 extends StringCallback {
	/**
	 * Positive-button action. String.valueOf turns a missing link into the text "null" rather than
	 * throwing.
	 */
	void openInBrowser(AlertDialog dialog, HashMap<String, Object> map, View _view) {
		dialog.dismiss();
		activity.startActivity(new Intent(activity.context, BrowserActivity.class).putExtra(stringDecrypt("", 40), String.valueOf(map.get(stringDecrypt("", 40)))));
	}

	void openDownloadPage(View _view) {
		activity.startActivity(new Intent(activity.context, DownloadActivity.class));
	}

	/**
	 * Negative-button action: creates one Aria task for this item's link.
	 */
	void downloadLink(AlertDialog dialog, HashMap<String, Object> map, View _view) {
		dialog.dismiss();
		// The path joins the external storage directory, the app name and the current time as
		// formatted by SimpleDateFormat at the moment of the tap. ignoreCheckPermissions and
		// ignoreFilePathOccupy make Aria skip those checks before create().
		Aria.download(activity.context).load(String.valueOf(map.get(stringDecrypt("", 40)))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(map.get(stringDecrypt("", 40)) + stringDecrypt("", 40)).setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", 40) + activity.getString(R.string.app_name) + stringDecrypt("", 40) + new SimpleDateFormat(stringDecrypt("", 40)).format(new Date()) + stringDecrypt("", 40)).create();
		Snackbar snackbar = Snackbar.make(activity.binding.getRoot(), stringDecrypt("", 40), Snackbar.LENGTH_LONG);
		snackbar.setAction(stringDecrypt("", 40), view -> openDownloadPage(view));
		snackbar.show();
	}

	/**
	 * Neutral-button action: puts the link on the clipboard as plain text, then confirms with a
	 * toast.
	 */
	void copyLink(AlertDialog dialog, HashMap<String, Object> map, View _view) {
		dialog.dismiss();
		((ClipboardManager) activity.context.getSystemService(stringDecrypt("", 40))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 40), String.valueOf(map.get(stringDecrypt("", 40)))));
		Toast.makeText(activity.context, stringDecrypt("", 40), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Keeps the activity so these callbacks, which run after the request returns, can reach its
	 * context, its binding and the list from getListmap.
	 */
	public AtlasParseActivity$4(AtlasParseActivity activity) {
		this.activity = activity;
	}

	final AtlasParseActivity activity;

	@Override
	public void onError(Call call, Exception e, int id) {
		// A failed request only closes the loading dialog. No message is shown, and the list stays
		// as getImages left it, which is cleared.
		Utils.loadDialog.dismiss();
	}

	@Override
	@SuppressLint("SimpleDateFormat")
	public void onResponse(String body, int id) {
		Utils.loadDialog.dismiss();
		try {
			// A body without the marker counts as a failed parse. A null body throws here and
			// reaches the catch, with the same toast and hidden fab.
			if (body.contains(stringDecrypt("", 40))) {
				// Each segment of the split text has a decoded fragment removed, gets a decoded
				// prefix and is normalised by UrlUtil.getUrl.
				for (String segment : Utils.JieQu(activity.context, body, stringDecrypt("", 40), "").split(stringDecrypt("", 40))) {
					HashMap<String, Object> map = new HashMap<>();
					map.put(stringDecrypt("", 40), UrlUtil.getUrl(stringDecrypt("", 40) + segment.replace(stringDecrypt("", 40), "")));
					// Entries are appended, but getImages cleared the list before sending, so it
					// holds only this response's links.
					AtlasParseActivity.getListmap(activity).add(map);
				}
				// Called before the adapter and layout manager change, so that change to rv is
				// animated.
				TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
				BaseAdapter<HashMap<String, Object>> adapter = new AtlasParseAdapter(AtlasParseActivity.getListmap(activity));
				adapter.setOnItemClickListener((itemView, map, position) -> showLinkDialog(itemView, map, position));
				// The cache matches the list size, so every created item view is kept. For
				// example, 12 links keep 12 views instead of rebinding them on scroll.
				activity.binding.rv.setItemViewCacheSize(AtlasParseActivity.getListmap(activity).size());
				StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
				// GAP_HANDLING_NONE stops the grid from shifting items between its two columns to
				// close gaps.
				layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
				activity.binding.rv.setLayoutManager(layoutManager);
				activity.binding.rv.setItemAnimator(new DefaultItemAnimator());
				activity.binding.rv.setAdapter(adapter);
				activity.binding.down.setVisibility(View.VISIBLE);
				activity.binding.down.setOnClickListener(view -> downloadAll(view));
			} else {
				Toast.makeText(activity.context, stringDecrypt("", 40), Toast.LENGTH_SHORT).show();
				// Hiding fab removes the button that calls startParse.
				activity.binding.fab.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity.context, stringDecrypt("", 40), Toast.LENGTH_SHORT).show();
			activity.binding.fab.setVisibility(View.GONE);
		}
	}

	// Decodes a hex-encoded string whose bytes are XOR-chained with the key.
	public static String stringDecrypt(String inputHex, int key) {
	    try {
	        // Integer division takes two hex characters per byte and ignores an odd trailing one.
	        // For example, 7 characters give 3 bytes.
	        int outputLength = inputHex.length() / 2;
	        char[] inputChars = inputHex.toCharArray();
	        byte[] outputBytes = new byte[outputLength];
	
	        for (int i = 0; i < outputLength; i++) {
	            int loc = i * 2;
	            int high = "".indexOf(inputChars[loc]) << 4;
	            outputBytes[i] = (byte) ("".indexOf(inputChars[loc + 1]) | high);
	        }
	
	        // With key 40 (0x28) this is 0x28 ^ 0x31 = 0x19.
	        byte k = (byte) (key ^ 0x31);
	        
	        outputBytes[0] = (byte) (outputBytes[0] ^ 0x22);
	        // Each byte is XORed with the already decoded byte before it and with k, so changing
	        // one input byte alters every byte after it.
	        for (int i = 1; i < outputLength; i++) {
	            outputBytes[i] = (byte) (outputBytes[i] ^ outputBytes[i - 1] ^ k);
	        }
	
	        return new String(outputBytes, "");
	    } catch (Exception e) {
        	// Any failure above is printed and becomes an empty result instead of being thrown.
        	e.printStackTrace();
    		return "";
        }
	}

	/**
	 * Runs from the show listener because getButton returns the buttons only after show().
	 * Replacing their click listeners also stops automatic dismissal, which is why each action
	 * calls dismiss itself.
	 */
	void bindDialogButtons(AlertDialog dialog, HashMap<String, Object> map, DialogInterface dialogInterface) {
		Button b = (dialog).getButton(AlertDialog.BUTTON_POSITIVE);
		Button c = (dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
		Button d = (dialog).getButton(AlertDialog.BUTTON_NEUTRAL);
		b.setOnClickListener(view -> openInBrowser(dialog, map, view));
		c.setOnClickListener(view -> downloadLink(dialog, map, view));
		d.setOnClickListener(view -> copyLink(dialog, map, view));
	}

	void showLinkDialog(View _view, HashMap<String, Object> map, int _position) {
		// The buttons get null listeners here and their real handlers in bindDialogButtons.
		AlertDialog dialog = new MaterialAlertDialogBuilder(activity.context).setNeutralButton(stringDecrypt("", 40), (DialogInterface.OnClickListener) null).setNegativeButton(stringDecrypt("", 40), (DialogInterface.OnClickListener) null).setPositiveButton(stringDecrypt("", 40), (DialogInterface.OnClickListener) null).create();
		dialog.setTitle(stringDecrypt("", 40));
		dialog.setMessage(String.valueOf(map.get(stringDecrypt("", 40))));
		dialog.setOnShowListener(dialogInterface -> bindDialogButtons(dialog, map, dialogInterface));
		dialog.show();
	}

	void openDownloads(View _v) {
		activity.startActivity(new Intent(activity.context, DownloadActivity.class));
	}

	/**
	 * Queues one Aria task per list entry, in list order.
	 */
	void downloadAll(View _view) {
		for (int i = 0; i < AtlasParseActivity.getListmap(activity).size(); i++) {
			// The index i follows the formatted time, so links queued in one pass get distinct
			// paths. For example, entries 0, 1 and 2 end in 0, 1 and 2 before the suffix.
			Aria.download(activity.context).load(String.valueOf(((HashMap) AtlasParseActivity.getListmap(activity).get(i)).get(stringDecrypt("", 40)))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(((HashMap) AtlasParseActivity.getListmap(activity).get(i)).get(stringDecrypt("", 40)))).setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", 40) + activity.getString(R.string.app_name) + stringDecrypt("", 40) + new SimpleDateFormat(stringDecrypt("", 40)).format(new Date()) + i + stringDecrypt("", 40)).create();
		}
		Snackbar snackbar = Snackbar.make(activity.binding.getRoot(), stringDecrypt("", 40), Snackbar.LENGTH_LONG);
		// Anchored so the snackbar is placed above fab, not over it.
		snackbar.setAnchorView(activity.binding.fab);
		snackbar.setAction(stringDecrypt("", 40), view -> openDownloads(view));
		snackbar.show();
	}
}
