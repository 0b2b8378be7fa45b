/*
 * Lists sniffed video entries, in the same way as the image list, and offers a dialog to open,
 * download or copy each entry's address. Entry maps pass through addImages into SniffVideoAdapter,
 * which is backed by listmap. Item taps are sent to a SniffVideoItemClickListener holding this
 * fragment and its binding. In the dialog, the positive button goes through a
 * VideoDialogClickListener, which can reach the private browser action through the static
 * openBrowser. All keys and texts are decoded by stringDecrypt using key 32.
 */
package com.app.simple.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.app.simple.BrowserActivity;
import com.app.simple.R;
import com.app.simple.VideoSnackbarListener;
import com.app.simple.activity.DownloadActivity;
import com.app.simple.adapter.SniffVideoAdapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentSniffVideoBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SniffVideoFragment extends BaseFragment<FragmentSniffVideoBinding> {
	private SniffVideoAdapter adapter;
	/**
	 * The adapter is built on this list, so both refer to the same rows.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * The dialog is dismissed before BrowserActivity starts, and the address taken from the map is
	 * passed as an extra.
	 */
	private void openBrowserFromDialog(AlertDialog dialog, HashMap map, View view) {
		dialog.dismiss();
		startActivity(new Intent(context, BrowserActivity.class).putExtra(
		stringDecrypt("", 32),
		String.valueOf(map.get(stringDecrypt("", 32)))));
	}
	
	/**
	 * Calling this before onInitView has created the adapter throws a NullPointerException.
	 */
	public void addImages(HashMap<String, Object> map) {
		adapter.addData(map);
	}
	
	public void removeDataAll() {
		adapter.removeDataAll();
	}
	
	@SuppressLint("SimpleDateFormat")
	@Override
	public void onInitView(Bundle bundle, FragmentSniffVideoBinding binding, FragmentActivity activity) {
		// A cache size of 9999 keeps nearly every off-screen row instead of recycling it.
		binding.rv.setItemViewCacheSize(9999);
		Utils.setBottomViewPadding(binding.rv, 10);
		
		adapter = new SniffVideoAdapter(listmap);
		adapter.setOnItemClickListener(new SniffVideoItemClickListener(2,this, binding));
		
		binding.rv.setAdapter(adapter);
		
		
	}
	
	@Override
	public void lazyLoad() {
		
	}
	
	private void startDownloadActivity(View view) {
		startActivity(new Intent(context, DownloadActivity.class));
	}
	
	/**
	 * The extend field stores a fixed decoded string rather than the item's own value. The file
	 * path joins the storage directory, the app name and the current time formatted by
	 * SimpleDateFormat, so the name changes with each download.
	 */
	private void downloadFile(AlertDialog dialog, HashMap map, FragmentSniffVideoBinding binding, View view) {
		dialog.dismiss();
		Aria.download(context)
				.load(String.valueOf(map.get(stringDecrypt("", 32))))
				.ignoreCheckPermissions()
				.ignoreFilePathOccupy()
				.setExtendField(stringDecrypt("", 32))
				.setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", 32) + getString(R.string.app_name) + stringDecrypt("", 32) + new SimpleDateFormat(stringDecrypt("", 32)).format(new Date()) + stringDecrypt("", 32))
				.create();
		// The Snackbar action is given to a VideoSnackbarListener built with this fragment, which
		// can open the download screen through openDownloadActivity.
		Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 32), Snackbar.LENGTH_LONG);
		snackbar.setAction(stringDecrypt("", 32), new VideoSnackbarListener(2,this));
		snackbar.show();
	}
	
	private void copyLink(AlertDialog dialog, HashMap map, View view) {
		dialog.dismiss();
		// The cast relies on the decoded service name pointing to the clipboard.
		ClipboardManager cm = (ClipboardManager) context.getSystemService(stringDecrypt("", 32));
		cm.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 32), String.valueOf(map.get(stringDecrypt("", 32)))));
		Toast.makeText(context, stringDecrypt("", 32), Toast.LENGTH_SHORT).show();
	}
	/**
	 * Buttons can only be fetched after show. Attaching a click listener to a button directly
	 * replaces the dialog's auto-dismiss, so each handler dismisses the dialog itself.
	 */
	private void showButtonListeners(AlertDialog dialog, HashMap map, FragmentSniffVideoBinding binding, DialogInterface di) {
		View ButtonOpenBrowser = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		View ButtonDownloadFile = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		View ButtonCopyLink = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
		
		ButtonOpenBrowser.setOnClickListener(new VideoDialogClickListener(this, dialog, map, 1));
		ButtonDownloadFile.setOnClickListener(v -> downloadFile(dialog, map, binding, v));
		ButtonCopyLink.setOnClickListener(v -> copyLink(dialog, map, v));
	}
	/**
	 * Null listeners here only create the three buttons, and their handlers are attached when the
	 * dialog is shown.
	 */
	private void showOptions(FragmentSniffVideoBinding binding, View view, HashMap map, int pos) {
		MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context)
		.setNeutralButton(stringDecrypt("", 32), null)
		.setNegativeButton(stringDecrypt("", 32), null)
		.setPositiveButton(stringDecrypt("", 32), null);
		AlertDialog dialog = builder.create();
		dialog.setTitle(URLUtil.guessFileName(String.valueOf(map.get(stringDecrypt("", 32))), null, null));
		dialog.setMessage(String.valueOf(map.get(stringDecrypt("", 32))));
		dialog.setOnShowListener(di -> showButtonListeners(dialog, map, binding, di));
		dialog.show();
	}
	
	// Decodes a hex-encoded string, chaining each byte with the previous one and the key
	public static String stringDecrypt(String str, int key) {
		try {
			byte[] bytes;
			byte[] buffer;
			// Two hex digits make one byte: the first digit is shifted into the high four bits and
			// joined with the second.
			int length = str.length() / 2;
			char[] data = str.toCharArray();
			buffer = new byte[length];
			
			for (int i = 0; i < length; i++) {
				int index = i * 2;
				int data_1 = "".indexOf(data[index]) << 4;
				int data_2 = "".indexOf(data[index + 1]);
				buffer[i] = (byte) (data_1 | data_2);
			}
			bytes = buffer;
			
			// With key 32, k = 0x20 ^ 0x48 = 0x68, which is 104. The first byte is XORed only with
			// 16.
			byte k = (byte) (key ^ 72);
			byte b = (byte) (buffer[0] ^ 16);
			buffer[0] = b;
			// Each output byte is raw ^ previous output ^ 104, so decoding has to go from left to
			// right.
			for (int i = 1; i < buffer.length; i++) {
				b = (byte) (buffer[i] ^ b ^ k);
				buffer[i] = b;
			}
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	/**
	 * These static bridges let listener objects holding this fragment call its private methods.
	 */
	public static void openBrowser(SniffVideoFragment sniffVideoFragment, final AlertDialog dialog, final HashMap map, final View view) {
		sniffVideoFragment.openBrowserFromDialog(dialog, map, view);
	}
	public static void openDownloadActivity(SniffVideoFragment sniffVideoFragment, View v){
		sniffVideoFragment.startDownloadActivity(v);
	}
	public static void showOptionsDialog(SniffVideoFragment sniffVideoFragment, FragmentSniffVideoBinding binding, View v, HashMap map, int i){
		sniffVideoFragment.showOptions(binding, v, map, i);
	}
}
