/*
 * Screen where the user pastes a short-video link, picks a parsing source and plays or downloads
 * the result. initActivity sets up the bars, the player, the controller and the listeners, and
 * selects the first entry of FirstActivity.shortvideo_api as the source. submitVideoUrl reads the
 * selected entry's name, parameter JSON and header JSON, then calls getVideoUrl, which sends
 * either an HttpRequest answered by ShortVideoActivity$4 or an IconRequest answered by
 * ShortVideoActivity$5. The options menu switches source and toggles a favourite stored as a JSON
 * list in SharedPreferences. The api and position fields must change together so a request uses
 * one entry's data.
 */
package com.app.simple.activity;

import android.view.View;
import android.content.DialogInterface;
import androidx.core.view.WindowInsetsCompat;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityShortVideoBinding;
import com.app.simple.utils.UrlUtil;
import com.app.simple.utils.Utils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import request.HttpRequest;
import request.IconRequest;

import component.BatteryView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import component.VodControlView2;

import xyz.doikki.videocontroller.StandardVideoController;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class ShortVideoActivity extends BaseActivity<ActivityShortVideoBinding> {
	/**
	 * Base URL of the selected source. It stays null if the source list is empty, and then
	 * submitVideoUrl does nothing.
	 */
	private String api;
	/**
	 * Player controller; built once in initActivity with the overlay components.
	 */
	private StandardVideoController controller;
	/**
	 * Index into FirstActivity.shortvideo_api of the selected source. It starts at 0 to match the
	 * entry read in initActivity and is the preselected item in the source dialog.
	 */
	private int position = 0;
	/**
	 * Same pair-to-byte and chained XOR scheme as the callbacks; tag 53 gives key 53 ^ 22 = 35,
	 * and the first byte is mixed with 26.
	 */
	public static String stringDecrypt(String text, int tag) {
        try {
            byte tagByte = (byte) (tag ^ 0x16);
            int len = text.length() / 2;
            byte[] bytes = new byte[len];

            char[] charArray = text.toCharArray();
            for (int i = 0; i < len; ++i) {
                int i2 = i * 2;
                int topIndex = "".indexOf(charArray[i2]) << 4;
                int bottomIndex = "".indexOf(charArray[i2 + 1]);
                bytes[i] = (byte)(topIndex | bottomIndex);
            }

            byte prevByte = (byte)(26 ^ bytes[0]);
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
	/**
	 * Runs only when Utils.isVPNConnected is false; otherwise the tap has no effect and no message
	 * is shown. The old video is released and the shared loading dialog shown before sending, and
	 * the response callbacks close that dialog.
	 */
	private void getVideoUrl(String APIUrl, String APIName, HashMap<String, String> params, HashMap<String, String> headers, String URL) {
		if (!Utils.isVPNConnected(context)) {
			binding.videoview.release();
			Utils.LoadingDialog(context);

			if (APIName.equals(stringDecrypt("", 53))) {
				HttpRequest httpRequest = new HttpRequest();
				httpRequest.params = params;
				httpRequest.headers = headers;
				// This route appends the processed input URL to the source's base URL.
				httpRequest.url = androidx.constraintlayout.core.StringBuilderOutline.startWith(APIUrl).append(UrlUtil.getUrl(URL)).toString();
				httpRequest.build().enqueue(new ShortVideoActivity$4(this));
			}

			if (APIName.equals(stringDecrypt("", 53))) {
				IconRequest iconRequest = new IconRequest();
				iconRequest.params = params;
				iconRequest.headers = headers;
				// This route sends to the base URL alone and relies on params and headers to carry
				// the input.
				iconRequest.url = APIUrl;
				iconRequest.build().enqueue(new ShortVideoActivity$5(this));
			}

		}
	}
	@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			int id = item.getItemId();
			// Item 0 is the source-list button added in onCreateOptionsMenu.
			if (id == 0) {
				// Dialog labels are each source's name field, in list order, so the index matches
				// position.
				String[] items = new String[FirstActivity.shortvideo_api.size()];
				for (int i = 0; i < FirstActivity.shortvideo_api.size(); i++) {
					items[i] = String.valueOf(FirstActivity.shortvideo_api.get(i).get(stringDecrypt("", 53)));
				}
				// The choice listener is null, so the pick is read from the list view only when
				// the positive button is pressed.
				AlertDialog dialog = new MaterialAlertDialogBuilder(context)
						.setPositiveButton(stringDecrypt("", 53), (_dialog, _which) -> onSourceSelected(_dialog, _which))
						.setNegativeButton(stringDecrypt("", 53), null)
						.setSingleChoiceItems(items, position, null)
						.create();
				dialog.setTitle(stringDecrypt("", 53));
				dialog.show();
			}

			// Item 1 toggles whether the intent's name is in the stored favourites list.
			if (id == 1) {
				// The stored JSON list is parsed into maps, toggled in memory and then written
				// back.
				ArrayList<HashMap<String, Object>> _detailsMap = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 53), Activity.MODE_PRIVATE)
                    .getString(stringDecrypt("", 53), stringDecrypt("", 53)), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());

				if (ItemOnClick.containsName(_detailsMap, getIntent().getStringExtra(stringDecrypt("", 53)))) {
					ItemOnClick.removeItemByName(_detailsMap, getIntent().getStringExtra(stringDecrypt("", 53)));
					item.setTitle(stringDecrypt("", 53));
					item.setIcon(R.drawable.twotone_star_24);
				} else {
					HashMap<String, Object> favorite = new HashMap<>();
					favorite.put(stringDecrypt("", 53), getIntent().getStringExtra(stringDecrypt("", 53)));
					// Inserted at index 0 so the newest favourite comes first.
					_detailsMap.add(0, favorite);
					item.setTitle(stringDecrypt("", 53));
					item.setIcon(R.drawable.twotone_star_s_24);
				}
				
				// Persists the whole list under the same preferences file and key it was read
				// from.
				androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(_detailsMap, context.getSharedPreferences(stringDecrypt("", 53), Activity.MODE_PRIVATE).edit(), stringDecrypt("", 53));
			}

			// The superclass still receives the item, so unhandled ids such as home keep their
			// default handling.
			return super.onOptionsItemSelected(item);
		}

		void onSourceSelected(DialogInterface _dialog, int _which) {
							// Returns -1 when nothing is checked, and then the current source is
							// kept.
							int checkedPosition = ((AlertDialog) _dialog).getListView().getCheckedItemPosition();
							if (checkedPosition != -1) {
								// Both fields are set together so the next submit reads the base
								// URL and the params from the same entry.
								api = String.valueOf(FirstActivity.shortvideo_api.get(checkedPosition).get(stringDecrypt("", 53)));
								position = checkedPosition;
								Toast.makeText(this, stringDecrypt("", 53), Toast.LENGTH_SHORT).show();
							}
		}

	@SuppressLint("RestrictedApi")
	@Override
	public void initActivity(Bundle _savedInstanceState) {
		ImmersionBar immersionBarHelper = ImmersionBar.with(this);
		immersionBarHelper.transparentStatusBar();
		immersionBarHelper.titleBar(binding.toolbar);
		// 33 is UI_MODE_NIGHT_YES (0x20) plus UI_MODE_TYPE_NORMAL (0x01). Only that exact value
		// gets light icons; a night mode with any other type bits still gets dark ones.
		immersionBarHelper.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBarHelper.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBarHelper.init();

		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 53));
		binding.ctl.setSubtitle(stringDecrypt("", 53));
		binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
		// Pads the bottom panel so it clears the navigation area.
		Utils.setBottomViewPadding(binding.linear, 10);

		// The FAB's margins are recomputed whenever window insets are applied.
		com.google.android.material.internal.ViewUtils.doOnApplyWindowInsets(binding.fab, (v, insets, initialState) -> adjustFabMargins(v, insets, initialState));

		// The player is backed by ExoPlayer, and the controller is attached after all its
		// components are added.
		binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
		controller = new StandardVideoController(this);
		controller.addControlComponent(new TitleView(this));
		controller.addControlComponent(new GestureView(this));
		controller.addControlComponent(new ErrorView(this));
		controller.addControlComponent(new PrepareView(this));
		controller.addControlComponent(new BatteryView(this));
		controller.addControlComponent(new VodControlView2(this));
		binding.videoview.setVideoController(controller);

		try {
			// An empty source list throws here; the exception is caught and api stays null.
			api = String.valueOf(FirstActivity.shortvideo_api.get(0).get(stringDecrypt("", 53)));
		} catch (IndexOutOfBoundsException err) {
			err.printStackTrace();
		}

		binding.textInputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				// Typing clears the error set by an empty submit.
				binding.textInputLayout.setErrorEnabled(false);
			}

			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {}

			@Override
			public void afterTextChanged(Editable _param1) {}
		});

		// The FAB submits the current input with the selected source.
		binding.fab.setOnClickListener(view -> submitVideoUrl(view));

		// The end icon replaces the input with the clipboard text.
		binding.textInputLayout.setEndIconOnClickListener(view -> pasteFromClipboard(view));
	}

	void pasteFromClipboard(View view) {
			binding.textInputEditText.setText(Utils.paste(context));
	}

	void submitVideoUrl(View view) {
			// Without a selected source nothing happens, not even an error message.
			if (api == null) return;
			if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
				// The params are the entry's JSON parsed to a string map. The headers come from
				// the entry's header JSON with a placeholder replaced by the processed input URL
				// before parsing. The raw input is passed as the last argument.
				getVideoUrl(api,
						String.valueOf(FirstActivity.shortvideo_api.get(position).get(stringDecrypt("", 53))), 
						GsonFactory.getSingletonGson().fromJson(String.valueOf(FirstActivity.shortvideo_api.get(position).get(stringDecrypt("", 53))), new TypeToken<HashMap<String, String>>() {}.getType()), 
						GsonFactory.getSingletonGson().fromJson(String.valueOf(FirstActivity.shortvideo_api.get(position).get(stringDecrypt("", 53))).replace(stringDecrypt("", 53), UrlUtil.getUrl(String.valueOf(binding.textInputEditText.getText()))), new TypeToken<HashMap<String, String>>() {}.getType()), 
						String.valueOf(binding.textInputEditText.getText())); 

			} else {
				// An empty input shows the field error instead of sending anything.
				binding.textInputLayout.setErrorEnabled(true);
				binding.textInputLayout.setError(stringDecrypt("", 53));
			}
	}

	WindowInsetsCompat adjustFabMargins(View v, WindowInsetsCompat insets, com.google.android.material.internal.ViewUtils.RelativePadding initialState) {
			CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams();
			// Uses 20 dp on the left, top and right. The bottom adds the system window inset, so
			// with a 48 px nav bar the bottom margin is 48 plus 20 dp in pixels.
			lp.setMargins(
					(int) com.google.android.material.internal.ViewUtils.dpToPx(context, 20),
					(int) com.google.android.material.internal.ViewUtils.dpToPx(context, 20),
					(int) com.google.android.material.internal.ViewUtils.dpToPx(context, 20),
					insets.getSystemWindowInsetBottom() + (int) com.google.android.material.internal.ViewUtils.dpToPx(context, 20)
			);
			// The insets are returned unconsumed so other views still receive them.
			return insets;
	}
	
	@Override
	@SuppressLint("SourceLockedOrientationActivity")
	public void onBackPressed() {
		// Outside full screen, back finishes with the shared-element transition. In full screen it
		// forces portrait and leaves full screen instead of closing.
		if (!binding.videoview.isFullScreen()) {
			supportFinishAfterTransition(); 
		} else {
			Activity activity = PlayerUtils.scanForActivity(context);
			if (activity != null && binding.videoview.isFullScreen()) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				binding.videoview.stopFullScreen();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Ids 0 and 1 here are the ids onOptionsItemSelected dispatches on.
		menu.add(Menu.NONE, 0, Menu.NONE, stringDecrypt("", 53)).setIcon(R.drawable.twotone_format_list_numbered_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		// The initial star icon reflects whether the intent's name is already in the stored
		// favourites.
		if (ItemOnClick.containsName(GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 53), Activity.MODE_PRIVATE)
                    .getString(stringDecrypt("", 53), stringDecrypt("", 53)), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()), getIntent().getStringExtra(stringDecrypt("", 53)))) {
			menu.add(Menu.NONE, 1, Menu.NONE, stringDecrypt("", 53)).setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		} else {
			menu.add(Menu.NONE, 1, Menu.NONE, stringDecrypt("", 53)).setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the player after the activity is torn down.
		binding.videoview.release();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pausing the activity pauses playback, and onResume resumes it.
		binding.videoview.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		binding.videoview.resume();
	}
}
