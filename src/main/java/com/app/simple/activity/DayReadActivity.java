/*
 * Shows one day's reading fetched over HTTP and lets the user refresh it or toggle it in a
 * favourites list. initActivity styles the bars and toolbar, then calls get(), which requests a
 * page and fills the collapsing toolbar title, subtitle and body text from pieces cut out of the
 * response. The options menu holds a refresh item (id 0) that calls get() again and a star item
 * (id 1) whose state comes from a JSON list in SharedPreferences, matched against the intent's
 * name extra. The request URL, header name, preference keys and menu titles are all produced by
 * stringDecrypt at each use.
 */
package com.app.simple.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;

import androidx.core.text.HtmlCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityDayReadBinding;
import com.app.simple.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import callback.StringCallback;
import request.HttpRequest;
import okhttp3.Call;

public class DayReadActivity extends BaseActivity<ActivityDayReadBinding> {

	private void get() {
		// The request is made only when Utils.isVPNConnected reports false; otherwise get() does
		// nothing.
		if (!Utils.isVPNConnected(context)) {
			HttpRequest hr = RequestFactory.get(context);
			hr.url = stringDecrypt("", 99);
			// The header value is the system WebView's default user agent.
			hr.addHeader(stringDecrypt("", 99), WebSettings.getDefaultUserAgent(context));
			hr.build().execute(new StringCallback() {
									 // 回调内的字符串使用自己的密钥解密
									 public static String stringDecrypt(String encryptedText, int key) {
										 try {
											 final char[] hex = encryptedText.toCharArray();
											 final byte[] bytes = new byte[encryptedText.length() / 2];

											 // 将十六进制字符串转换为字节数组
											 for (int i = 0; i < bytes.length; i++) {
												 // Each pair of characters becomes one byte: the
												 // first character's position in the lookup string
												 // gives the high nibble and the second's gives the
												 // low nibble.
												 int first = "".indexOf(hex[2 * i]) << 4;
												 int second = "".indexOf(hex[2 * i + 1]);
												 bytes[i] = (byte) (first | second);
											 }

											 // 解密
											 final byte mask = (byte) (key ^ 0x68);
											 // Chained XOR, where each decoded byte depends on the
											 // one before it. For key 99 the mask is 0x63 ^ 0x68 =
											 // 0x0B, so decoded[0] = raw[0] ^ 2 and decoded[i] =
											 // decoded[i-1] ^ raw[i] ^ 0x0B.
											 byte previous = (byte) (bytes[0] ^ 2);
											 bytes[0] = previous;
											 for (int i = 1; i < bytes.length; i++) {
												 previous = (byte) (previous ^ bytes[i] ^ mask);
												 bytes[i] = previous;
											 }

											 return new String(bytes, "");
										 } catch (Exception e) {
											 e.printStackTrace();
											 return "";
										 }
									 }

									 @Override
									 public void onError(Call call, Exception e, int id) {
										 // The shared loading dialog is dismissed on failure as
										 // well as on success, so it never stays on screen.
										 Utils.loadDialog.dismiss();
									 }

									 @Override
									 public void onResponse(String response, int id) {
										 Utils.loadDialog.dismiss();
										 try{
											 // Starting the delayed transition before the views
											 // change lets AutoTransition animate the new title,
											 // subtitle and text.
											 TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
											 // tu4 is the part of the response cut out by
											 // Utils.JieQu; the title, subtitle and body below are
											 // each cut from tu4 in turn.
											 String tu4 = Utils.JieQu(context,response,stringDecrypt("", 114),stringDecrypt("", 114));
											 binding.ctl.setTitle(Utils.JieQu(context,tu4,stringDecrypt("", 114),stringDecrypt("", 114)));
											 binding.ctl.setSubtitle(stringDecrypt("", 114)+Utils.JieQu(context,tu4,stringDecrypt("", 114),stringDecrypt("", 114)));
											 // Flag 63 is HtmlCompat.FROM_HTML_MODE_COMPACT, so
											 // block elements are separated by single line breaks.
											 binding.linear.setText(HtmlCompat.fromHtml(Utils.JieQu(context,tu4,stringDecrypt("", 114),""), 63));
											 // Once the new content is in place, scrolling to the
											 // top and expanding the app bar start the reader at
											 // the beginning.
											 binding.nsv.smoothScrollTo(0, 0);
											 binding.appbar.setExpanded(true);
										 }catch (Exception e){
											 e.printStackTrace();
										 }
									 }
								 }
			);
		}
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		//沉浸式状态栏
		ImmersionBar ibh = ImmersionBar.with(this);
		ibh.transparentStatusBar();
		ibh.titleBar(binding.toolbar);
		// uiMode 33 is UI_MODE_TYPE_NORMAL combined with UI_MODE_NIGHT_YES; in every other
		// configuration dark status-bar text and dark navigation icons are used.
		ibh.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		ibh.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		ibh.init();
		setSupportActionBar(binding.toolbar);
		// Titles start empty and are filled in when the response arrives.
		binding.ctl.setTitle("");
		binding.ctl.setSubtitle("");
		binding.toolbar.setNavigationOnClickListener(v -> {
			onBackPressed();
		});
		//设置底部视图边距
		Utils.setBottomViewPadding(binding.linear, 20);
		get();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 检查项目是否存在于 SharedPreferences 中
		SharedPreferences sp = context.getSharedPreferences(stringDecrypt("", 99), Context.MODE_PRIVATE);
		// The saved favourites are parsed from JSON into a list of maps; the second getString
		// argument is the fallback used when the key is absent.
		ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(sp.getString(stringDecrypt("", 99), stringDecrypt("", 99)), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		// The star is drawn filled when the current item's name extra is already in the list, and
		// outlined otherwise.
		if (ItemOnClick.containsName(list, getIntent().getStringExtra(stringDecrypt("", 99)))) {
			menu.add(0, 1, 0, stringDecrypt("", 99)).setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		} else {
			menu.add(0, 1, 0, stringDecrypt("", 99)).setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		menu.add(0, 0, 0, stringDecrypt("", 99)).setIcon(R.drawable.twotone_refresh_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 0) {
			get();
		}
		if (item.getItemId() == 1) {
			// 如果项目已存在于 SharedPreferences 中，删除它
			SharedPreferences sp = context.getSharedPreferences(stringDecrypt("", 99), Context.MODE_PRIVATE);
			ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(sp.getString(stringDecrypt("", 99), stringDecrypt("", 99)), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			// Toggles membership: an existing entry is removed; otherwise a new map holding the
			// name is inserted at index 0 so the newest favourite comes first. The title and icon
			// change to match.
			if (ItemOnClick.containsName(list, getIntent().getStringExtra(stringDecrypt("", 99)))) {
				ItemOnClick.removeItemByName(list, getIntent().getStringExtra(stringDecrypt("", 99)));
				item.setTitle(stringDecrypt("", 99));
				item.setIcon(R.drawable.twotone_star_24);
			} else {
				// 如果项目不存在于 SharedPreferences 中，添加它
				HashMap<String, Object> ItemShoucangMap = new HashMap<>();
				ItemShoucangMap.put(stringDecrypt("", 99), getIntent().getStringExtra(stringDecrypt("", 99)));
				list.add(0, ItemShoucangMap);
				item.setTitle(stringDecrypt("", 99));
				item.setIcon(R.drawable.twotone_star_s_24);
			}
			// The changed list is written back under the preference key, so the next
			// onCreateOptionsMenu sees the new state.
			androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(list, context.getSharedPreferences(stringDecrypt("", 99), Context.MODE_PRIVATE).edit(), stringDecrypt("", 99));
		}
		return super.onOptionsItemSelected(item);
	}

	private void onNavigationClick(View v) {
		onBackPressed();
	}

	/**
	 * Same decoding as the callback's version, with mask key ^ 0x39 and first-byte constant 5; for
	 * key 99 the mask is 0x5A.
	 */
	public static String stringDecrypt(String encryptedText, int key) {
		try {
			final char[] hex = encryptedText.toCharArray();
			final byte[] bytes = new byte[encryptedText.length() / 2];

			// 将十六进制字符串转换为字节数组
			for (int i = 0; i < bytes.length; i++) {
				int first = "".indexOf(hex[2 * i]) << 4;
				int second = "".indexOf(hex[2 * i + 1]);
				bytes[i] = (byte) (first | second);
			}

			// 解密
			final byte mask = (byte) (key ^ 0x39);
			byte previous = (byte) (bytes[0] ^ 5);
			bytes[0] = previous;
			for (int i = 1; i < bytes.length; i++) {
				previous = (byte) (previous ^ bytes[i] ^ mask);
				bytes[i] = previous;
			}

			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 点击工具栏返回图标时调用
	 */
	public static void forwardNavigationClick(DayReadActivity activity, View v) {
		// Static entry point that forwards to the private onNavigationClick, which goes back.
		activity.onNavigationClick(v);
	}
}
