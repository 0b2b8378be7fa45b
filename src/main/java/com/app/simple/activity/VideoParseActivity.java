/*
 * Lets the user enter or paste a link, sends it with the selected endpoint to VideoParser, and
 * plays what the VideoParseActivity$2 callback returns. initActivity builds the toolbar and the
 * player controller, including a VodControlView whose speed and proportion buttons open right-side
 * drawers. It also fills the list from FirstActivity.movies. The endpoint lives in api and its
 * index in position; both start from entry 0 of FirstActivity.movies_api and change only through
 * the options-menu chooser. speed and proportion keep the labels of the current choices, so a
 * drawer highlights them each time it opens. Another menu item toggles an intent extra in a JSON
 * list stored in SharedPreferences. Pause, resume and destroy are forwarded to the player, and
 * destroy also clears the shared parser.
 */
package com.app.simple.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.R;
import com.app.simple.adapter.VideoParseAdapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.base.BaseAdapter;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityVideoParsseBinding;
import com.app.simple.utils.Utils;
import com.app.simple.widget.VodControlView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;
import java.util.HashMap;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import filter.VideoFilter;
import parser.VideoParser;
import xyz.doikki.videocontroller.StandardVideoController;
import popup.PopupPosition;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class VideoParseActivity extends BaseActivity<ActivityVideoParsseBinding> {
	
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Built once in initActivity and attached to the video view; later code reaches it only
	 * through the view.
	 */
	private StandardVideoController controller;
	/**
	 * Endpoint passed as apiUrl to getVideoUrl; it is replaced only when the chooser's positive
	 * button is pressed with an item checked.
	 */
	private String api;
	/**
	 * Index in FirstActivity.movies_api of the current endpoint, used as the chooser's preselected
	 * item; it starts at 0 to match the value read into api.
	 */
	private int position = 0;
	
	/**
	 * Labels of the last chosen speed and scale. The drawers compare them with each option's label
	 * to colour the current one; they are per instance, so a new activity starts from these
	 * initial values.
	 */
	private String speed = stringDecrypt("", 51), proportion = stringDecrypt("", 51);
	
	/**
	 * Wires every view at start-up. The read of FirstActivity.movies_api.get(0) requires that list
	 * to be non-empty before this screen opens, otherwise get(0) throws.
	 */
	@Override
	public void initActivity(Bundle _savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		// Dark status-bar text and navigation icons are used unless uiMode equals exactly night
		// plus normal type, so night mode with any other type bits still counts as not night here.
		immersionBar.statusBarDarkFont(!(getResources().getConfiguration().uiMode == (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL)));
		immersionBar.navigationBarDarkIcon(!(getResources().getConfiguration().uiMode == (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL)));
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 51));
		binding.ctl.setSubtitle(stringDecrypt("", 51));
		binding.toolbar.setNavigationOnClickListener(view -> onBackClick(this, view));
		Utils.setBottomViewPadding(binding.linear, 0);
		// The factory is set before any URL is given, so every later setUrl and start on this view
		// goes through ExoPlayer.
		binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
		controller = new StandardVideoController(this);
		controller.addControlComponent(new CompleteView(this));
		controller.addControlComponent(new ErrorView(this));
		controller.addControlComponent(new TitleView(this));
		controller.addControlComponent(new PrepareView(this));
		controller.addControlComponent(new GestureView(this));
		VodControlView vodControlView = new VodControlView(this);
		// The speed and proportion buttons sit inside the custom control bar, so their listeners
		// are set before the bar is handed to the controller.
		vodControlView.findViewById(R.id.speed).setOnClickListener(view -> showSpeedDrawer(this, view));
		vodControlView.findViewById(R.id.proportion).setOnClickListener(view -> showProportionDrawer(this, view));
		controller.addControlComponent(vodControlView);
		binding.videoview.setVideoController(controller);
		// Uses the same key as the chooser, which keeps api consistent with position 0 until
		// another endpoint is picked.
		api = String.valueOf(FirstActivity.movies_api.get(0).get(stringDecrypt("", 51)));
		binding.textInputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				// Typing clears the error that doParse shows for empty input.
				binding.textInputLayout.setErrorEnabled(false);
			}
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		binding.fab.setOnClickListener(view -> onParseClick(this, view));
		binding.textInputLayout.setEndIconOnClickListener(view -> onPasteClick(this, view));
		// The transition begins before the adapter is set, so the list's first population is
		// animated.
		TransitionManager.beginDelayedTransition(binding.moviesRv, new AutoTransition());
		BaseAdapter<HashMap<String, Object>> moviesAdapter = new VideoParseAdapter(FirstActivity.movies);
		// A tap on a row opens the browser screen with a value taken from that row's map.
		moviesAdapter.setOnItemClickListener((view, data, itemPosition) -> onVideoItemClick(this, view, data, itemPosition));
		binding.moviesRv.setAdapter(moviesAdapter);
	}
	
	
	private void getVideoUrl(String apiUrl, String videoUrl) {
		// The loading dialog shown here is dismissed by the callback on both success and failure,
		// so every path after start ends with it closed.
		Utils.LoadingDialog(context);
		// The current video is released before a new parse, so an old stream does not keep playing
		// while the dialog is up.
		binding.videoview.release();
		Toast.makeText(context, stringDecrypt("", 51), Toast.LENGTH_SHORT).show();
		Activity activity = (Activity) context;
		// The parser is shared while this screen lives; it is created with its first parse
		if (VideoParser.instance == null) {
			VideoParser.instance = new VideoParser(activity);
		}
		VideoParser parser = VideoParser.instance;
		// These fields are reassigned on every call, so a reused instance always runs with 50 *
		// 1000 and 15 * 1000 as its limits and with a fresh callback and filter.
		parser.timeout = 50 * 1000L;
		parser.idleTimeout = 15 * 1000L;
		// userAgent is static on VideoParser and takes the platform's default WebView user agent
		// for this context.
		VideoParser.userAgent = WebSettings.getDefaultUserAgent(context);
		parser.callback = new VideoParseActivity$2(VideoParseActivity.this);
		parser.filter = new VideoFilter();
		// The target is built from apiUrl and videoUrl by concat; start comes last so it sees
		// every field set above.
		parser.url = androidx.concurrent.futures.SongTimeLabelFormatter.concat(apiUrl, videoUrl);
		parser.start();
	}
	
	private void doBackClick(View _view) {
		onBackPressed();
	}
	
	/**
	 * A new popup is built on each tap, so its onCreate recomputes the highlight from the current
	 * speed. It opens from the right and allows for the status and navigation bars.
	 */
	private void doShowSpeedDrawer(View _view) {
		PopupInfo popupInfo = new PopupInfo();
		popupInfo.popupPosition = PopupPosition.Right;
		popupInfo.hasStatusBar = true;
		
		popupInfo.hasNavigationBar = true;
		
		BasePopupView popupView = new CustomDrawerPopupView(this.context);
		popupView.popupInfo = popupInfo;
		popupView.show();
		
	}
	/**
	 * Drawer with five speed cards. Each card sets the player rate, stores its label through
	 * setSpeed and recolours all five labels, giving the chosen one its own colour.
	 */
	public class CustomDrawerPopupView extends DrawerPopupView {
		public CustomDrawerPopupView(@NonNull Context context) {
			super(context);
		}
		
		@Override
		public int getImplLayoutId() {
			return R.layout.popup_speed;
		}
		
		@Override
		public void onCreate() {
			super.onCreate();
			TextView textview1 = findViewById(R.id.textview1);
			TextView textview2 = findViewById(R.id.textview2);
			TextView textview3 = findViewById(R.id.textview3);
			TextView textview4 = findViewById(R.id.textview4);
			TextView textview5 = findViewById(R.id.textview5);
			
			// Only a text view whose label equals the stored speed gets the colour here; the rest
			// keep the colour from the layout.
			if (getSpeed(VideoParseActivity.this).equals(stringDecrypt("", 51))) {
				textview1.setTextColor(Color.parseColor(stringDecrypt("", 51)));
			}
			if (getSpeed(VideoParseActivity.this).equals(stringDecrypt("", 51))) {
				textview2.setTextColor(Color.parseColor(stringDecrypt("", 51)));
			}
			if (getSpeed(VideoParseActivity.this).equals(stringDecrypt("", 51))) {
				textview3.setTextColor(Color.parseColor(stringDecrypt("", 51)));
			}
			if (getSpeed(VideoParseActivity.this).equals(stringDecrypt("", 51))) {
				textview4.setTextColor(Color.parseColor(stringDecrypt("", 51)));
			}
			if (getSpeed(VideoParseActivity.this).equals(stringDecrypt("", 51))) {
				textview5.setTextColor(Color.parseColor(stringDecrypt("", 51)));
			}
			findViewById(R.id.cardview1).setOnClickListener(v -> {
				// Cards one to five map to rates 0.75, 1, 1.25, 1.5 and 2; the rate goes to the
				// player first, then the label is recorded.
				binding.videoview.setSpeed(0.75f);
				setSpeed(VideoParseActivity.this, stringDecrypt("", 51));
				textview1.setTextColor(Color.parseColor(stringDecrypt("", 51)));
				textview2.setTextColor(Color.parseColor(stringDecrypt("", 51)));
				textview3.setTextColor(Color.parseColor(stringDecrypt("", 51)));
				textview4.setTextColor(Color.parseColor(stringDecrypt("", 51)));
				textview5.setTextColor(Color.parseColor(stringDecrypt("", 51)));
			});
			
			findViewById(R.id.cardview2).setOnClickListener(v -> {
				binding.videoview.setSpeed(1f);
				setSpeed(VideoParseActivity.this, stringDecrypt("", 51));
				textview2.setTextColor(Color.parseColor(stringDecrypt("", 51)));
				textview1.setTextColor(Color.parseColor(stringDecrypt("", 51)));
				textview3.setTextColor(Color.parseColor(stringDecrypt("", 51)));
				textview4.setTextColor(Color.parseColor(stringDecrypt("", 51)));
				textview5.setTextColor(Color.parseColor(stringDecrypt("", 51)));
			});
			
			findViewById(R.id.cardview3).setOnClickListener(v -> {
				binding.videoview.setSpeed(1.25f);
				setSpeed(VideoParseActivity.this, stringDecrypt("", 51));
				textview3.setTextColor(Color.parseColor(stringDecrypt("", 51)));
				textview2.setTextColor(Color.parseColor(stringDecrypt("", 51)));
				textview1.setTextColor(Color.parseColor(stringDecrypt("", 51)));
				textview4.setTextColor(Color.parseColor(stringDecrypt("", 51)));
				textview5.setTextColor(Color.parseColor(stringDecrypt("", 51)));
			});
			
			findViewById(R.id.cardview4).setOnClickListener(v -> {
				binding.videoview.setSpeed(1.5f);
				setSpeed(VideoParseActivity.this, stringDecrypt("", 51));
				textview4.setTextColor(Color.parseColor(stringDecrypt("", 51)));
				textview2.setTextColor(Color.parseColor(stringDecrypt("", 51)));
				textview3.setTextColor(Color.parseColor(stringDecrypt("", 51)));
				textview1.setTextColor(Color.parseColor(stringDecrypt("", 51)));
				textview5.setTextColor(Color.parseColor(stringDecrypt("", 51)));
			});
			
			// The fifth card runs the same steps through applySpeed2x.
			findViewById(R.id.cardview5).setOnClickListener(v -> applySpeed2x(textview1, textview2, textview3, textview4, textview5, v));
		}

		/**
		 * Sets rate 2, records its label in speed, then colours textview5 before the other four;
		 * the view argument is not read.
		 */
		void applySpeed2x(TextView textview1, TextView textview2, TextView textview3, TextView textview4, TextView textview5, View v) {
				binding.videoview.setSpeed(2f);
				setSpeed(VideoParseActivity.this, stringDecrypt("", 51));
				textview5.setTextColor(Color.parseColor(stringDecrypt("", 51)));
				textview2.setTextColor(Color.parseColor(stringDecrypt("", 51)));
				textview3.setTextColor(Color.parseColor(stringDecrypt("", 51)));
				textview4.setTextColor(Color.parseColor(stringDecrypt("", 51)));
				textview1.setTextColor(Color.parseColor(stringDecrypt("", 51)));
		}
		
		// Decodes an obfuscated hex string with this class's key
		public static String stringDecrypt(String ciphertext, int secretKey) {
			// Uses the same byte chaining as the outer class but its own constants, so any string
			// passed here must be encoded with this class's key; on any exception it logs and
			// returns an empty string.
			try {
			int L = ciphertext.length()/2;
			byte[] byteArray = new byte[L];
			char[] charArray = ciphertext.toCharArray();
			for (int count = 0; count < L; count++) {
			byteArray[count] = (byte)(("".indexOf(charArray[2*count])<<4)|"".indexOf(charArray[2*count+1]));
			}
			// The key byte is the low eight bits of secretKey ^ 0x7b; for example, 51 gives 51 ^
			// 123 = 72.
			byte secretKeyByteSeq = (byte)(secretKey^0x7b);
			byteArray[0]^=(byte)0x50;
			for (int count = 1; count < L; count++) {
			byteArray[count] = (byte)(byteArray[count]^byteArray[count-1]^secretKeyByteSeq);
			}
			return new String(byteArray,"");
			}
			catch (Exception e) {
			e.printStackTrace();
			return "";
			}
		}
	}
	
	
	/**
	 * Builds a fresh proportion drawer on each tap, with the same placement as the speed drawer.
	 */
	private void doShowProportionDrawer(View _view) {
		PopupInfo popupInfo = new PopupInfo();
		popupInfo.popupPosition = PopupPosition.Right;
		popupInfo.hasStatusBar = true;
		
		popupInfo.hasNavigationBar = true;
		
		BasePopupView popupView = new CustomDrawerPopupView1(this.context);
		popupView.popupInfo = popupInfo;
		popupView.show();
		
	}
	
	/**
	 * Drawer with five scale cards that map to setScreenScaleType values 0, 1, 4, 3 and 5 for
	 * cards one to five. Each card stores its label through setProportion and recolours the five
	 * labels.
	 */
	public class CustomDrawerPopupView1 extends DrawerPopupView{
		
		public CustomDrawerPopupView1(@NonNull Context context) {
			super(context);
		}
		
		@Override
		public int getImplLayoutId() {
			return R.layout.popup_proportion;
		}
		
		@Override
		public void onCreate() {
			super.onCreate();
			TextView textview1 = findViewById(R.id.textview1);
			TextView textview2 = findViewById(R.id.textview2);
			TextView textview3 = findViewById(R.id.textview3);
			TextView textview4 = findViewById(R.id.textview4);
			TextView textview5 = findViewById(R.id.textview5);
			
			// The current choice is found by comparing labels, so the stored proportion string
			// must match one of these five for any label to be coloured.
			if (getProportion(VideoParseActivity.this).equals(stringDecrypt("", 124))) {
				textview1.setTextColor(Color.parseColor(stringDecrypt("", 124)));
			}
			if (getProportion(VideoParseActivity.this).equals(stringDecrypt("", 124))) {
				textview2.setTextColor(Color.parseColor(stringDecrypt("", 124)));
			}
			if (getProportion(VideoParseActivity.this).equals(stringDecrypt("", 124))) {
				textview3.setTextColor(Color.parseColor(stringDecrypt("", 124)));
			}
			if (getProportion(VideoParseActivity.this).equals(stringDecrypt("", 124))) {
				textview4.setTextColor(Color.parseColor(stringDecrypt("", 124)));
			}
			if (getProportion(VideoParseActivity.this).equals(stringDecrypt("", 124))) {
				textview5.setTextColor(Color.parseColor(stringDecrypt("", 124)));
			}
			findViewById(R.id.cardview1).setOnClickListener(v -> {
				// The first card applies scale type 0 directly inside its listener.
				binding.videoview.setScreenScaleType(0);
				setProportion(VideoParseActivity.this, stringDecrypt("", 124));
				textview1.setTextColor(Color.parseColor(stringDecrypt("", 124)));
				textview2.setTextColor(Color.parseColor(stringDecrypt("", 124)));
				textview3.setTextColor(Color.parseColor(stringDecrypt("", 124)));
				textview4.setTextColor(Color.parseColor(stringDecrypt("", 124)));
				textview5.setTextColor(Color.parseColor(stringDecrypt("", 124)));
			});
			
			findViewById(R.id.cardview2).setOnClickListener(v -> {
				// The arguments are reordered so the tapped card's text view comes first; each
				// Impl method gives its first parameter the chosen colour and the other four the
				// remaining colour.
				applyScale16To9(this, textview2, textview1, textview3, textview4, textview5, v);
			});
			
			findViewById(R.id.cardview3).setOnClickListener(v -> {
				applyScaleOriginal(this, textview3, textview2, textview1, textview4, textview5, v);
			});
			
			findViewById(R.id.cardview4).setOnClickListener(v -> {
				applyScaleMatchParent(this, textview4, textview2, textview3, textview1, textview5, v);
			});
			
			findViewById(R.id.cardview5).setOnClickListener(v -> {
				applyScaleCenterCrop(this, textview5, textview2, textview3, textview4, textview1, v);
			});
		}
		
		/**
		 * Forwards to the private Impl method on the given drawer, which applies scale type 1.
		 */
		public static void applyScale16To9(CustomDrawerPopupView1 _this, TextView textview1, TextView textview2, TextView textview3, TextView textview4, TextView textview5, View v_) {
			_this.applyScale16To9Impl(textview1, textview2, textview3, textview4, textview5, v_);
		}
		private void applyScale16To9Impl(TextView textview1, TextView textview2, TextView textview3, TextView textview4, TextView textview5, View v_) {
			binding.videoview.setScreenScaleType(1);
			setProportion(VideoParseActivity.this, stringDecrypt("", 124));
			textview1.setTextColor(Color.parseColor(stringDecrypt("", 124)));
			textview2.setTextColor(Color.parseColor(stringDecrypt("", 124)));
			textview3.setTextColor(Color.parseColor(stringDecrypt("", 124)));
			textview4.setTextColor(Color.parseColor(stringDecrypt("", 124)));
			textview5.setTextColor(Color.parseColor(stringDecrypt("", 124)));
		}
		
		/**
		 * Forwards to the Impl method, which applies scale type 4 for the third card.
		 */
		public static void applyScaleOriginal(CustomDrawerPopupView1 _this, TextView textview1, TextView textview2, TextView textview3, TextView textview4, TextView textview5, View v_) {
			_this.applyScaleOriginalImpl(textview1, textview2, textview3, textview4, textview5, v_);
		}
		private void applyScaleOriginalImpl(TextView textview1, TextView textview2, TextView textview3, TextView textview4, TextView textview5, View v_) {
			binding.videoview.setScreenScaleType(4);
			setProportion(VideoParseActivity.this, stringDecrypt("", 124));
			textview1.setTextColor(Color.parseColor(stringDecrypt("", 124)));
			textview2.setTextColor(Color.parseColor(stringDecrypt("", 124)));
			textview3.setTextColor(Color.parseColor(stringDecrypt("", 124)));
			textview4.setTextColor(Color.parseColor(stringDecrypt("", 124)));
			textview5.setTextColor(Color.parseColor(stringDecrypt("", 124)));
		}
		
		/**
		 * Forwards to the Impl method, which applies scale type 3 for the fourth card.
		 */
		public static void applyScaleMatchParent(CustomDrawerPopupView1 _this, TextView textview1, TextView textview2, TextView textview3, TextView textview4, TextView textview5, View v_) {
			_this.applyScaleMatchParentImpl(textview1, textview2, textview3, textview4, textview5, v_);
		}
		private void applyScaleMatchParentImpl(TextView textview1, TextView textview2, TextView textview3, TextView textview4, TextView textview5, View v_) {
			binding.videoview.setScreenScaleType(3);
			setProportion(VideoParseActivity.this, stringDecrypt("", 124));
			textview1.setTextColor(Color.parseColor(stringDecrypt("", 124)));
			textview2.setTextColor(Color.parseColor(stringDecrypt("", 124)));
			textview3.setTextColor(Color.parseColor(stringDecrypt("", 124)));
			textview4.setTextColor(Color.parseColor(stringDecrypt("", 124)));
			textview5.setTextColor(Color.parseColor(stringDecrypt("", 124)));
		}
		
		/**
		 * Forwards to the Impl method, which applies scale type 5 for the fifth card.
		 */
		public static void applyScaleCenterCrop(CustomDrawerPopupView1 _this, TextView textview1, TextView textview2, TextView textview3, TextView textview4, TextView textview5, View v_) {
			_this.applyScaleCenterCropImpl(textview1, textview2, textview3, textview4, textview5, v_);
		}
		private void applyScaleCenterCropImpl(TextView textview1, TextView textview2, TextView textview3, TextView textview4, TextView textview5, View v_) {
			binding.videoview.setScreenScaleType(5);
			setProportion(VideoParseActivity.this, stringDecrypt("", 124));
			textview1.setTextColor(Color.parseColor(stringDecrypt("", 124)));
			textview2.setTextColor(Color.parseColor(stringDecrypt("", 124)));
			textview3.setTextColor(Color.parseColor(stringDecrypt("", 124)));
			textview4.setTextColor(Color.parseColor(stringDecrypt("", 124)));
			textview5.setTextColor(Color.parseColor(stringDecrypt("", 124)));
		}
		
		// Decodes an obfuscated hex string with this class's key
		public static String stringDecrypt(String ciphertext, int secretKey) {
			// Same chaining scheme with this class's constants: key byte secretKey ^ 0x78 and
			// first byte XORed with 0x70. Any exception is logged and yields an empty string.
			try {
			int L = ciphertext.length()/2;
			byte[] byteArray = new byte[L];
			char[] charArray = ciphertext.toCharArray();
			for (int count = 0; count < L; count++) {
			byteArray[count] = (byte)(("".indexOf(charArray[2*count])<<4)|"".indexOf(charArray[2*count+1]));
			}
			byte secretKeyByteSeq = (byte)(secretKey^0x78);
			byteArray[0]^=(byte)0x70;
			for (int count = 1; count < L; count++) {
			byteArray[count] = (byte)(byteArray[count]^byteArray[count-1]^secretKeyByteSeq);
			}
			return new String(byteArray,"");
			}
			catch (Exception e) {
			e.printStackTrace();
			return "";
			}
		}
		
	}
	
	/**
	 * Item ids come from onCreateOptionsMenu: 0 opens the endpoint chooser and 1 toggles the saved
	 * entry; both then fall through to super.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem _item) {
		int _id = _item.getItemId();
		
		if (_id == 0) {
			// Labels are read with the same key as api, so a checked index in the dialog equals
			// the matching index in movies_api.
			String[] area = new String[FirstActivity.movies_api.size()];
			for (int i = 0; i < FirstActivity.movies_api.size(); i++) {
				area[i] = String.valueOf(FirstActivity.movies_api.get(i).get(stringDecrypt("", 51)));
			}
			AlertDialog area_dialog =
					new MaterialAlertDialogBuilder(context)
							.setPositiveButton(stringDecrypt("", 51), (di, whichButton) -> {
								ListView positive_list = ((AlertDialog) di).getListView();
								// getCheckedItemPosition returns -1 when nothing is checked, and
								// then api and position stay unchanged.
								int pos = positive_list.getCheckedItemPosition();
								if (pos != -1) {
									api = String.valueOf(FirstActivity.movies_api.get(pos).get(stringDecrypt("", 51)));
									position = pos;
									Toast.makeText(context, stringDecrypt("", 51), Toast.LENGTH_SHORT).show();
								}
							})
							.setNegativeButton(stringDecrypt("", 51), null)
							.setSingleChoiceItems(area, position, null)
							.create();
			area_dialog.setTitle(stringDecrypt("", 51));
			area_dialog.show();
		}
		if (_id == 1) {
			ArrayList<HashMap<String, Object>> movies_temp;
			// The list is loaded fresh on each tap, changed, and written back to the same
			// preferences file, so no copy is kept between taps.
			SharedPreferences movies = context.getSharedPreferences(stringDecrypt("", 51), Activity.MODE_PRIVATE);
			movies_temp = GsonFactory.getSingletonGson().fromJson(movies.getString(stringDecrypt("", 51), stringDecrypt("", 51)), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			
			// If the extra is already in the list, it is removed and the outline star is shown;
			// otherwise a one-entry map is inserted at index 0, so the newest entry comes first.
			if (ItemOnClick.containsName(movies_temp, getIntent().getStringExtra(stringDecrypt("", 51)))) {
				ItemOnClick.removeItemByName(movies_temp, getIntent().getStringExtra(stringDecrypt("", 51)));
				_item.setTitle(stringDecrypt("", 51));
				_item.setIcon(R.drawable.twotone_star_24);
			}
			else {
				HashMap<String, Object> _item_temp = new HashMap<>();
				_item_temp.put(stringDecrypt("", 51), getIntent().getStringExtra(stringDecrypt("", 51)));
				movies_temp.add(0, _item_temp);
				_item.setTitle(stringDecrypt("", 51));
				_item.setIcon(R.drawable.twotone_star_s_24);
			}
			// Writes the updated list back under the same file and key it was read from.
			androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(movies_temp, context.getSharedPreferences(stringDecrypt("", 51), Activity.MODE_PRIVATE).edit(), stringDecrypt("", 51));
		}
		return super.onOptionsItemSelected(_item);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem item;
		ArrayList<HashMap<String, Object>> movies_temp;
		SharedPreferences movies = context.getSharedPreferences(stringDecrypt("", 51), Activity.MODE_PRIVATE);
		movies_temp = GsonFactory.getSingletonGson().fromJson(movies.getString(stringDecrypt("", 51), stringDecrypt("", 51)), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		if (ItemOnClick.containsName(movies_temp, getIntent().getStringExtra(stringDecrypt("", 51)))) {	
			item = menu.add(0, 1, 0, stringDecrypt("", 51));
			item.setIcon(R.drawable.twotone_star_s_24);
		}
		else {
			item = menu.add(0, 1, 0, stringDecrypt("", 51));
			item.setIcon(R.drawable.twotone_star_24);
		}
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		item = menu.add(0, 0, 0, stringDecrypt("", 51));
		item.setIcon(R.drawable.twotone_format_list_numbered_24);
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}
	
	
	@Override
	public void onBackPressed() {
		// Outside full screen, back finishes the activity with its transition; in full screen it
		// resets the requested orientation and leaves full screen instead of finishing.
		if (!binding.videoview.isFullScreen()) {
			supportFinishAfterTransition();
		}
		else {
			Activity activity = PlayerUtils.scanForActivity(context);
			if (activity != null && binding.videoview.isFullScreen()) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				binding.videoview.stopFullScreen();
			}
		}
	}
	
	@Override
	public void onDestroy() {
		// Clearing the shared instance makes the next getVideoUrl create a new VideoParser for a
		// live activity rather than reusing one that holds this destroyed one.
		super.onDestroy();
		binding.videoview.release();
		VideoParser.instance = null;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The player is paused and resumed with the activity, so playback stops while the screen
		// is hidden.
		binding.videoview.pause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		binding.videoview.resume();
	}
	
	private void doParse(View _view) {
		// Only non-empty text starts a parse; empty text shows an error on the input layout, which
		// the next keystroke clears.
		if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
			getVideoUrl(api, String.valueOf(binding.textInputEditText.getText()));
		}
		else {
			binding.textInputLayout.setErrorEnabled(true);
			binding.textInputLayout.setError(stringDecrypt("", 51));
		}
	}
	
	private void doPaste(View _view) {
		// Replaces the field's text with whatever Utils.paste returns, which then runs the same
		// error-clearing watcher as typing.
		binding.textInputEditText.setText(Utils.paste(context));
	}
	
	private void doVideoItemClick(View _view, HashMap<String, Object> _data, int _position) {
		// The extra's key and the map key both come from stringDecrypt; the value is converted
		// with String.valueOf before it is passed on.
		startActivity(new Intent(context, VideoParseBrowserActivity.class).putExtra(stringDecrypt("", 51), String.valueOf(_data.get(stringDecrypt("", 51)))));
	}
	
	
	/**
	 * The static forwarders below call private instance methods on the given activity; listeners
	 * and drawers reach its members through them.
	 */
	public static void showSpeedDrawer(final VideoParseActivity _activity, final View _view) {
		_activity.doShowSpeedDrawer(_view);
	}
	
	public static void showProportionDrawer(final VideoParseActivity _activity, final View _view) {
		_activity.doShowProportionDrawer(_view);
	}
	
	public static void onVideoItemClick(final VideoParseActivity _activity, final View _view, final HashMap<String, Object> _data, final int _position) {
		_activity.doVideoItemClick(_view, _data,_position);
	}
	
	public static void onParseClick(final VideoParseActivity _activity, final View _view) {
		_activity.doParse(_view);
	}
	
	/**
	 * The drawers read and write speed and proportion only through these four accessors.
	 */
	public static String getSpeed(final VideoParseActivity _activity) {
		return _activity.speed;
	}
	
	public static void onBackClick(final VideoParseActivity _activity, final View _view) {
		_activity.doBackClick(_view);
	}
	
	public static void setProportion(final VideoParseActivity _activity, final String _variableValue) {
		_activity.proportion = _variableValue;
	}
	
	public static void setSpeed(final VideoParseActivity _activity, final String _variableValue) {
		_activity.speed = _variableValue;
	}
	
	public static String getProportion(final VideoParseActivity _activity) {
		return _activity.proportion;
	}
	
	public static void onPasteClick(final VideoParseActivity _activity, final View _view) {
		_activity.doPaste(_view);
	}
	
	// Decodes an obfuscated hex string with this class's key
	public static String stringDecrypt(String ciphertext, int secretKey) {
		// Outer class variant of the chaining scheme: key byte secretKey ^ 0x29 and first byte
		// XORed with 0x32. Any exception is logged and yields an empty string.
		try {
		int L = ciphertext.length()/2;
		byte[] byteArray = new byte[L];
		char[] charArray = ciphertext.toCharArray();
		for (int count = 0; count < L; count++) {
		byteArray[count] = (byte)(("".indexOf(charArray[2*count])<<4)|"".indexOf(charArray[2*count+1]));
		}
		byte secretKeyByteSeq = (byte)(secretKey^0x29);
		byteArray[0]^=(byte)0x32;
		for (int count = 1; count < L; count++) {
		byteArray[count] = (byte)(byteArray[count]^byteArray[count-1]^secretKeyByteSeq);
		}
		return new String(byteArray,"");
		}
		catch (Exception e) {
		e.printStackTrace();
		return "";
		}
	}
	
}
