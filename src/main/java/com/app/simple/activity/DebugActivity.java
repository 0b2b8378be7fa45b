/*
 * Displays a string taken from the launching intent and offers a floating button that opens a URI
 * built from three decoded strings. initActivity styles the bars and shows the text. When that
 * text contains a given decoded substring, it immediately starts an activity for a decoded action
 * and URI. A window-insets listener keeps the button above the system bars, and leaving with back
 * closes the task's activities through finishAffinity.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityDebugBinding;
import com.app.simple.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Objects;

public class DebugActivity extends BaseActivity<ActivityDebugBinding> {

	@SuppressLint("RestrictedApi")
	@Override
	public void initActivity(Bundle savedInstanceState) {
		//沉浸式状态栏
		ImmersionBar ibh = ImmersionBar.with(this);
		ibh.transparentStatusBar();
		ibh.titleBar(binding.toolbar);
		ibh.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		ibh.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		ibh.init();
		setSupportActionBar(binding.toolbar);
		// Like every stringDecrypt call in this class, the title and subtitle are decoded with key
		// 43.
		binding.ctl.setTitle(stringDecrypt("", 43));
		binding.ctl.setSubtitle(stringDecrypt("", 43));
		binding.toolbar.setNavigationOnClickListener(v -> {
			onBackPressed();
		});
		//设置底部视图边距
		Utils.setBottomViewPadding(binding.linear, 10);
		// Material's doOnApplyWindowInsets calls onInsetsApply whenever insets are dispatched, so
		// the button margin follows the navigation bar height.
		com.google.android.material.internal.ViewUtils.doOnApplyWindowInsets(binding.fab, (v, windowInsetsCompat, relativePadding) -> onInsetsApply(v, windowInsetsCompat, relativePadding));

		binding.text.setText(getIntent().getStringExtra(stringDecrypt("", 43)));
		// requireNonNull throws if the intent lacks this extra, so the activity must be started
		// with it.
		if (Objects.requireNonNull(getIntent().getStringExtra(stringDecrypt("", 43))).contains(stringDecrypt("", 43))) {
			// Starting the external activity is wrapped so that a missing handler only logs the
			// exception instead of ending this screen.
			try {
				Intent intent = new Intent();
				intent.setAction(stringDecrypt("", 43));
				intent.setData(Uri.parse(stringDecrypt("", 43)));
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		binding.fab.setOnClickListener(v -> {
			//打开链接
			onOpenLinkClick(v);
		});

	}

	private void onOpenLinkClick(View view) {
		// The URI is three decoded parts joined in order, and the intent action is decoded as
		// well.
		Intent intent = new Intent(stringDecrypt("", 43), Uri.parse(stringDecrypt("", 43).concat(stringDecrypt("", 43).concat(stringDecrypt("", 43)))));
		startActivity(intent);
	}

	/**
	 * Same hex-pair and chained-XOR decoding as in DayReadActivity, but the mask is key ^ 0x1C
	 * (0x37 for key 43) and the first byte is XORed with 0x7B.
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
			final byte mask = (byte) (key ^ 0x1c);
			byte previous = (byte) (bytes[0] ^ 0x7b);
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
	 * 当悬浮按钮被点击时调用
	 */
	public static void forwardOpenLink(DebugActivity activity, View v) {
		activity.onOpenLinkClick(v);
	}

	/**
	 * 处理窗口插入应用程序的逻辑。
	 *
	 * @param view                 应用插图的视图。
	 * @param windowInsetsCompat   当前的窗口插图。
	 * @param relativePadding      要应用于视图的相对填充。
	 * @return 修改后的窗口插图。
	 */
	WindowInsetsCompat onInsetsApply(View view, WindowInsetsCompat windowInsetsCompat, com.google.android.material.internal.ViewUtils.RelativePadding relativePadding) {
		CoordinatorLayout.LayoutParams mlp = (CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams();
		// Left, top and right margins are 20dp. The bottom margin adds the system window bottom
		// inset so the button clears the navigation bar. The insets are returned unchanged.
		mlp.setMargins((int) com.google.android.material.internal.ViewUtils.dpToPx(context, 20), (int) com.google.android.material.internal.ViewUtils.dpToPx(context, 20), (int) com.google.android.material.internal.ViewUtils.dpToPx(context, 20), windowInsetsCompat.getSystemWindowInsetBottom() + (int) com.google.android.material.internal.ViewUtils.dpToPx(context, 20));
		return windowInsetsCompat;
	}

	/**
	 * 当工具栏返回按钮被点击时调用
	 */
	public static void forwardBackClick(DebugActivity activity, View v) {
		// Static entry point that forwards to the private onBackClick.
		activity.onBackClick(v);
	}


	/**
	 * 处理返回按钮被点击时的逻辑。
	 * @param view 被点击的视图。
	 */
	private void onBackClick(View view) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the normal back handling, finishAffinity also finishes the activities below this
		// one that share its affinity.
		finishAffinity();
	}
}
