/*
 * Lists installed apps in a two-column grid and offers actions for each app from a dialog.
 * initActivity starts loadAppInfos on a background thread, which fills the user and system lists,
 * sorts them by name and then returns to the UI thread to show the user list. The options menu
 * switches between the two lists, re-sorts them, filters them through the search view, and toggles
 * a starred entry kept as JSON in SharedPreferences. Every list click ends in checked, which
 * builds the action dialog. The export and share actions copy the APK file on their own threads.
 */
package com.app.simple.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.R;
import com.app.simple.adapter.AppManagerAdapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityAppManagerBinding;
import com.app.simple.utils.Utils;
import com.app.simple.utils.appmanager.AppInfo;
import com.app.simple.utils.appmanager.AppUtil;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

public class AppManagerActivity extends BaseActivity<ActivityAppManagerBinding> {
	
	/**
	 * The "Old" fields keep the full lists as loaded, and the plain fields hold what the adapter
	 * currently shows. A search replaces the plain fields with filtered lists. Right after
	 * loading, each pair points to the same list object, so sorting one also sorts the other.
	 */
	private ArrayList<AppInfo> userAppInfos, systemAppInfos, systemAppInfosOld, userAppInfosOld;
	private MenuItem firstMenuItem, searchItem;
	private SearchView mSearchView;
	private AppManagerAdapter apkAdapter;
	/**
	 * Press counters for the AppUtil sort helpers. Each counter is incremented after every press,
	 * so successive presses pass in 1, 2, 3 and so on; AppUtil decides what the value means.
	 */
	private int sortByName = 1, sortByAPKSize = 1;
	
	
	/**
	 * Handles the list toggle, the two sorts and the star item with id 1 that onCreateOptionsMenu
	 * adds. The branches are separate ifs on the item id, and the superclass is always called at
	 * the end.
	 */
	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.showApp) {
			// The toggle item's title serves as the state. When it matches the stored text, the
			// system list is shown and the title is swapped; otherwise the user list is shown.
			// Restoring from the Old field drops any search filter.
			if (String.valueOf(item.getTitle()).equals(stringDecrypt("", 38))) {
				systemAppInfos = systemAppInfosOld;
				apkAdapter = new AppManagerAdapter(systemAppInfos);
				apkAdapter.setOnItemClickListener(this::onUserItemClick);
				// beginDelayedTransition must run before the layout manager and adapter change, so
				// that AutoTransition captures the starting state and animates the swap.
				TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
				binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
				binding.rv.setAdapter(apkAdapter);
				item.setTitle(stringDecrypt("", 38));
			} else {
				userAppInfos = userAppInfosOld;
				apkAdapter = new AppManagerAdapter(userAppInfos);
				apkAdapter.setOnItemClickListener(this::onSearchItemClick);
				TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
				binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
				binding.rv.setAdapter(apkAdapter);
				item.setTitle(stringDecrypt("", 38));
			}
		}
		if (id == R.id.sortByName) {
			// Sorts both lists in place through AppUtil, then rebuilds the adapter for whichever
			// list the toggle title says is showing. firstMenuItem is assigned in
			// onCreateOptionsMenu, so the menu must exist before this runs.
			AppUtil.sortByName(sortByName,userAppInfos,systemAppInfos);
			sortByName++;
			if (firstMenuItem.getTitle().toString().equals(stringDecrypt("", 38))) {
				// The assignment inside the constructor call resets the visible list to the full
				// list, so sorting by name clears a search filter. Sorting by size below keeps the
				// current list instead.
				apkAdapter = new AppManagerAdapter(userAppInfos = userAppInfosOld);
			} else if (firstMenuItem.getTitle().toString().equals(stringDecrypt("", 38))) {
				apkAdapter = new AppManagerAdapter(systemAppInfos = systemAppInfosOld);
			}
			apkAdapter.setOnItemClickListener(this::onAppItemClick);
			TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
			binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
			binding.rv.setAdapter(apkAdapter);
		}
		if (id == R.id.sortByAPKSize) {
			AppUtil.sortByAPKSize(sortByAPKSize,userAppInfos,systemAppInfos);
			sortByAPKSize++;
			if (firstMenuItem.getTitle().toString().equals(stringDecrypt("", 38))) {
				apkAdapter = new AppManagerAdapter(userAppInfos);
			} else if (firstMenuItem.getTitle().toString().equals(stringDecrypt("", 38))) {
				apkAdapter = new AppManagerAdapter(systemAppInfos);
			}
			apkAdapter.setOnItemClickListener(this::onSortedItemClick);
			TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
			binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
			binding.rv.setAdapter(apkAdapter);
		}
		// Id 1 is the star item added in onCreateOptionsMenu. If the name passed in the launching
		// intent is already stored, it is removed and the outline star is shown. Otherwise a
		// one-entry map is added and the filled star is shown. The whole list is then written back
		// through ListPrefsOutline.saveJsonList.
		if (id == 1) {
			SharedPreferences sp = context.getSharedPreferences(stringDecrypt("", 38), MODE_PRIVATE);
			// The stored JSON is parsed into a list of maps, and the second getString argument is
			// the default used when nothing has been saved yet.
			ArrayList<HashMap<String, Object>> listdata = GsonFactory.getSingletonGson().fromJson(sp.getString(stringDecrypt("", 38), stringDecrypt("", 38)), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
			
			if (ItemOnClick.containsName(listdata, this.getIntent().getStringExtra(stringDecrypt("", 38)))) {
				ItemOnClick.removeItemByName(listdata, this.getIntent().getStringExtra(stringDecrypt("", 38)));
				item.setTitle(stringDecrypt("", 38));
				item.setIcon(R.drawable.twotone_star_24);
			} else {
				HashMap<String, Object> items = new HashMap<>();
				items.put(stringDecrypt("", 38), this.getIntent().getStringExtra(stringDecrypt("", 38)));
				// Inserting at index 0 puts the newest starred entry first.
				listdata.add(0, items);
				item.setTitle(stringDecrypt("", 38));
				item.setIcon(R.drawable.twotone_star_s_24);
			}
			androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(listdata, context.getSharedPreferences(stringDecrypt("", 38), Context.MODE_PRIVATE).edit(), stringDecrypt("", 38));
		}
		return super.onOptionsItemSelected(item);
	}
	
	void checked(@NonNull AppInfo appInfo, int i) {
		// Six option labels, whose order matches switch cases 0 to 5 below.
		String[] tt = new String[]{stringDecrypt("", 38), stringDecrypt("", 38), stringDecrypt("", 38), stringDecrypt("", 38), stringDecrypt("", 38), stringDecrypt("", 38)};
		AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
				.setPositiveButton(stringDecrypt("", 38), (dialogInterface, i1) -> {
					// getCheckedItemPosition returns -1 when no row is checked, and that case does
					// nothing.
					int p = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
					switch (p) {
						case -1: {
							break;
						}
						case 0: {
							// getLaunchIntentForPackage returns null for packages without a
							// launcher entry, and in that case a toast is shown instead of
							// starting an activity.
							if (getPackageManager().getLaunchIntentForPackage(appInfo.getPackageName()) != null) {
								startActivity(getPackageManager().getLaunchIntentForPackage(appInfo.getPackageName()));
							} else {
								Toast.makeText(context, stringDecrypt("", 38), Toast.LENGTH_SHORT).show();
							}
							// Open
							break;
						}
						case 1: {
							// Builds a URI by appending the package name to a fixed prefix, then
							// starts an activity for it under a fixed action.
							Uri packageUri = Uri.parse(stringDecrypt("", 38) + appInfo.getPackageName());
							startActivity(new Intent(stringDecrypt("", 38), packageUri));
							break;
						}
						case 2: {
							String packageName = appInfo.getPackageName();
							Intent intent = new Intent();
							intent.setAction(stringDecrypt("", 38));
							// Uri.fromParts keeps the package name as the scheme-specific part
							// without parsing it, and the intent carries that URI as its data
							// under a fixed action.
							Uri uri = Uri.fromParts(stringDecrypt("", 38), packageName, null);
							intent.setData(uri);
							startActivity(intent);
							break;
						}
						case 3: {
							// Export
							Utils.LoadingDialog(context);
							new Thread(() -> {
								try {
									// The target folder sits under the external storage root and
									// includes the app_name string resource. mkdirs creates any
									// missing parent folders.
									String path = Environment.getExternalStorageDirectory().getAbsolutePath() + stringDecrypt("", 38) + getString(R.string.app_name) + stringDecrypt("", 38);
									if (!new File(path).exists()) {
										new File(path).mkdirs();
									}
									long startTime = System.currentTimeMillis();
									File sourceApk = new File(appInfo.getApplicationInfo().sourceDir);
									BufferedInputStream bis = new BufferedInputStream(new FileInputStream(sourceApk));
									// The output name joins the app name and version name with
									// fixed text. Because FileOutputStream truncates an existing
									// file, exporting the same version again overwrites the
									// earlier copy.
									BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(path + appInfo.getAppName() + stringDecrypt("", 38) + appInfo.getVersionName() + stringDecrypt("", 38)));
									byte[] buffer = new byte[1024];
									int len;
									// read returns -1 at end of stream, which ends the loop. Each
									// chunk holds at most 1024 bytes, and only len bytes are
									// written, so a short final chunk is copied exactly.
									while ((len = bis.read(buffer)) > 0) {
										bos.write(buffer, 0, len);
									}
									bos.close();
									bis.close();
									long endTime = System.currentTimeMillis();
									long zipSize = sourceApk.length();
									// The Snackbar touches views, so it is built on the UI thread.
									// Its message shows the folder after Utils.JieQu is applied
									// with the storage root, followed by the file name.
									runOnUiThread(() -> {
										Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 38) + Utils.JieQu(context, path, Environment.getExternalStorageDirectory().getAbsolutePath(), "") + appInfo.getAppName() + stringDecrypt("", 38) + appInfo.getVersionName() + stringDecrypt("", 38), Snackbar.LENGTH_LONG);
										snackbar.setAction(stringDecrypt("", 38), view -> {
										});
										snackbar.show();
									});
								} catch (IOException e) {
									e.printStackTrace();
								}
								Utils.loadDialog.dismiss();
							}).start();
							break;
						}
						case 4: {
							// Share APK
							new Thread(new Runnable() {
								// This nested stringDecrypt shadows the activity's method, so
								// every call inside this Runnable uses these constants. All of
								// those calls pass key 73, which gives k = 73 ^ 38 = 111, and the
								// first byte is XOR-ed with 52.
								public static String stringDecrypt(String str, int key) {
									try {
										int length = str.length() / 2;
										char[] hexChars = str.toCharArray();
										byte[] result = new byte[length];
										for (int j = 0; j < length; j++) {
											result[j] = (byte) ((byte) (("").indexOf(hexChars[j * 2]) << 4) | (byte) ("").indexOf(hexChars[j * 2 + 1]));
										}
										byte k = (byte) (key ^ 38);
										result[0] = (byte) (result[0] ^ 52);
										for (int i = 1; i < length; i++) {
											result[i] = (byte) (result[i] ^ result[i - 1] ^ k);
										}
										return new String(result, "");
									} catch (Exception eu) {
										eu.printStackTrace();
									}
									return "";
								}
								
								@Override
								public void run() {
									try {
										// 先将应用的 APK 拷贝到缓存目录里面
										File sourceApk = new File(appInfo.getApplicationInfo().sourceDir);
										BufferedInputStream bis = new BufferedInputStream(new FileInputStream(sourceApk));
										BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(new File(getExternalCacheDir(), appInfo.getAppName() + stringDecrypt("", 73) + appInfo.getVersionName() + stringDecrypt("", 73))));
										byte[] buffer = new byte[1024];
										int len;
										while ((len = bis.read(buffer)) > 0) {
											bos.write(buffer, 0, len);
										}
										bos.close();
										bis.close();
										// 然后通过系统的分享功能来进行分享文件
										// APP 文件路径
										Uri apkUri;
										// From Android N on, file URIs passed to other apps raise
										// FileUriExposedException. So a FileProvider content URI
										// is used, with an authority built from this package name,
										// while older versions get a plain file URI.
										if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
											apkUri = FileProvider.getUriForFile(AppManagerActivity.this.context, AppManagerActivity.this.context.getPackageName() + stringDecrypt("", 73), new File(getExternalCacheDir(), appInfo.getAppName() + stringDecrypt("", 73) + appInfo.getVersionName() + stringDecrypt("", 73)));
										} else {
											apkUri = Uri.fromFile(new File(getExternalCacheDir(), appInfo.getAppName() + stringDecrypt("", 73) + appInfo.getVersionName() + stringDecrypt("", 73)));
										}
										Intent intent = new Intent(stringDecrypt("", 73));
										intent.putExtra(stringDecrypt("", 73), apkUri);
										intent.setType(stringDecrypt("", 73));
										// setFlags replaces all flags, so it must come before
										// addFlags. FLAG_GRANT_READ_URI_PERMISSION lets the
										// receiving app read the content URI.
										intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
										startActivity(Intent.createChooser(intent, stringDecrypt("", 73)));
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}).start();
							break;
						}
						case 5: {
							// Copy package name
							String packageName = appInfo.getPackageName();
							// The result is cast to ClipboardManager, so the service name passed
							// here must be the clipboard service or the cast fails.
							ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(stringDecrypt("", 38));
							ClipData PkName = ClipData.newPlainText(stringDecrypt("", 38), packageName);
							clipboardManager.setPrimaryClip(PkName);
							Toast.makeText(context, stringDecrypt("", 38), Toast.LENGTH_SHORT).show();
							break;
						}
						default:
							break;
					}
				})
				.setNegativeButton(stringDecrypt("", 38), null)
				.setSingleChoiceItems(tt, 3, null)
				.create();
		alertDialog.setTitle(appInfo.getAppName());
		alertDialog.show();
	}
	
	/**
	 * Sets up the transparent status bar, the toolbar and the list's padding and view cache. It
	 * then shows the loading dialog and runs loadAppInfos on a new thread; the list fields stay
	 * null until that thread finishes.
	 */
	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar ih = ImmersionBar.with(this);
		ih.transparentStatusBar();
		ih.titleBar(binding.toolbar);
		// A uiMode of 33 is UI_MODE_TYPE_NORMAL (1) plus UI_MODE_NIGHT_YES (32). Any other value,
		// including night mode combined with a different type bit, gets dark status and navigation
		// icons.
		ih.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		ih.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		ih.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 38));
		binding.ctl.setSubtitle(stringDecrypt("", 38));
		binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
		Utils.setBottomViewPadding(binding.rv, 10);
		// A cache of 9999 keeps bound item views off-screen instead of recycling them, trading
		// memory for fewer rebinds while scrolling.
		binding.rv.setItemViewCacheSize(9999);
		
		Utils.LoadingDialog(context);
		new Thread(this::loadAppInfos).start();
	}
	
	
	/**
	 * Inflates the menu and adds the star item, whose icon shows whether the intent's name is
	 * already stored. It keeps references to the toggle and search items and installs the search
	 * listener.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_app_manager, menu);
		SharedPreferences sp = context.getSharedPreferences(stringDecrypt("", 38), MODE_PRIVATE);
		ArrayList<HashMap<String, Object>> listdata = GsonFactory.getSingletonGson().fromJson(sp.getString(stringDecrypt("", 38), stringDecrypt("", 38)), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
		if (ItemOnClick.containsName(listdata, this.getIntent().getStringExtra(stringDecrypt("", 38)))) {
			// The arguments to menu.add are group 0, item id 1, order 0 and a title. The id 1 is
			// what onOptionsItemSelected checks for.
			menu.add(0, 1, 0, stringDecrypt("", 38)).setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		} else {
			menu.add(0, 1, 0, stringDecrypt("", 38)).setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		
		firstMenuItem = menu.findItem(R.id.showApp);
		searchItem = menu.findItem(R.id.action_search);
		mSearchView = (SearchView) searchItem.getActionView();
		mSearchView.setQueryHint(stringDecrypt("", 38));
		mSearchView.setIconified(true);
		// Caps the expanded search field at 180 dp, which Utils.dp2px converts to pixels.
		mSearchView.setMaxWidth(Utils.dp2px(context, 180));
		
		mSearchView.setOnQueryTextListener(new AppManagerActivity$2(this) {
			// This nested stringDecrypt shadows the activity's one inside the listener. With key
			// 73, k = 73 ^ 73 = 0, so after the first byte is XOR-ed with 103, each later byte is
			// XOR-ed only with the decoded byte before it.
			public static String stringDecrypt(String str, int key) {
				try {
					int length = str.length() / 2;
					char[] hexChars = str.toCharArray();
					byte[] result = new byte[length];
					for (int j = 0; j < length; j++) {
						result[j] = (byte) ((byte) (("").indexOf(hexChars[j * 2]) << 4) | (byte) ("").indexOf(hexChars[j * 2 + 1]));
					}
					byte k = (byte) (key ^ 73);
					result[0] = (byte) (result[0] ^ 103);
					for (int i = 1; i < length; i++) {
						result[i] = (byte) (result[i] ^ result[i - 1] ^ k);
					}
					return new String(result, "");
				} catch (Exception eu) {
					eu.printStackTrace();
				}
				return "";
			}
			
			@Override
			public boolean onQueryTextSubmit(String query) {
				// Returning true marks the submit as handled, since filtering already happens on
				// every text change.
				return true;
			}
			
			// Runs on each keystroke, and the toggle title picks the user or system list. A
			// non-empty query filters the full Old list by case-insensitive substring of the app
			// name; for example, "cam" matches both "Camera" and "WebCam". An empty query restores
			// the full list. Any exception is printed and swallowed.
			@Override
			public boolean onQueryTextChange(String newText) {
				try {
					if (String.valueOf(firstMenuItem.getTitle()).equals(stringDecrypt("", 73))) {
						if (!TextUtils.isEmpty(newText)) {
							userAppInfos = userAppInfosOld;
							ArrayList<AppInfo> datas = new ArrayList<AppInfo>();
							long s = System.currentTimeMillis();
							for (int i = 0; i < userAppInfos.size(); i++) {
								// 模糊搜索 # 输入的与取到的数据在小写情况下对比，有符合的就添加到datas里面
								if (userAppInfos.get(i).getAppName().toLowerCase().contains(newText.toLowerCase())) {
									// 将符合的放到datas
									datas.add(userAppInfos.get(i));
								}
							}
							long e = System.currentTimeMillis();
							// Only the visible field is replaced, and the next keystroke filters
							// from userAppInfosOld again. As a result, deleting characters widens
							// the matches instead of searching inside the last result.
							userAppInfos = datas;
							apkAdapter = new AppManagerAdapter(userAppInfos);
							apkAdapter.setOnItemClickListener((view, appInfo, position) -> checked(appInfo, position));
							TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
							binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
							binding.rv.setAdapter(apkAdapter);
						} else {
							userAppInfos = userAppInfosOld;
							apkAdapter = new AppManagerAdapter(userAppInfos);
							apkAdapter.setOnItemClickListener((view, appInfo, position) -> checked(appInfo, position));
							TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
							binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
							binding.rv.setAdapter(apkAdapter);
						}
					} else {
						if (!TextUtils.isEmpty(newText)) {
							systemAppInfos = systemAppInfosOld;
							ArrayList<AppInfo> datas = new ArrayList<AppInfo>();
							for (int i = 0; i < systemAppInfos.size(); i++) {
								// 模糊搜索 # 输入的与取到的数据在小写情况下对比，有符合的就添加到datas里面
								if (systemAppInfos.get(i).getAppName().toLowerCase().contains(newText.toLowerCase())) {
									// 将符合的放到datas
									datas.add(systemAppInfos.get(i));
								}
							}
							systemAppInfos = datas;
							apkAdapter = new AppManagerAdapter(systemAppInfos);
							apkAdapter.setOnItemClickListener((view, appInfo, position) -> checked(appInfo, position));
							TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
							binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
							binding.rv.setAdapter(apkAdapter);
						} else {
							systemAppInfos = systemAppInfosOld;
							apkAdapter = new AppManagerAdapter(systemAppInfos);
							apkAdapter.setOnItemClickListener((view, appInfo, position) -> checked(appInfo, position));
							TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
							binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
							binding.rv.setAdapter(apkAdapter);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			}
		});
		return super.onCreateOptionsMenu(menu);
	}
	
	
	void onNavigationClick(View view) {
		onBackPressed();
	}
	
	/**
	 * A Collator for Locale.CHINA orders names by that locale's collation rules rather than by raw
	 * char values.
	 */
	static int compareByAppName(AppInfo item1, AppInfo item2) {
		return Collator.getInstance(Locale.CHINA).compare(item1.getAppName(), item2.getAppName());
	}
	
	/**
	 * Forwards the click from the first list shown after loading to checked.
	 */
	private void onInitItemClick(View view, AppInfo appInfo, int position) {
		checked(appInfo, position);
	}
	
	/**
	 * Runs on the UI thread once loading has finished. It dismisses the dialog shown in
	 * initActivity and shows the user list, with its click wired to checked.
	 */
	void showUserAppList() {
		Utils.loadDialog.dismiss();
		TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
		apkAdapter = new AppManagerAdapter(userAppInfos);
		apkAdapter.setOnItemClickListener(this::onInitItemClick);
		binding.rv.setAdapter(apkAdapter);
	}
	
	/**
	 * Runs on a worker thread and fills the lists through AppUtil.getAppInfo with 1 and 2. The Old
	 * fields are assigned before sorting, but because they reference the same lists, they end up
	 * sorted too. The view update is posted with runOnUiThread because views may only be changed
	 * on the main thread.
	 */
	void loadAppInfos() {
		userAppInfos = AppUtil.getAppInfo(1, context);
		systemAppInfos = AppUtil.getAppInfo(2, context);
		userAppInfosOld = userAppInfos;
		systemAppInfosOld = systemAppInfos;
		// 调用我们自定义规则的排序方法,可以按照应用程序的名字排序
		Collections.sort(userAppInfos, (userAppInfo0, userAppInfo1) -> Collator.getInstance(Locale.CHINA).compare(userAppInfo0.getAppName(), userAppInfo1.getAppName()));
		Collections.sort(systemAppInfos, AppManagerActivity::compareByAppName);
		runOnUiThread(this::showUserAppList);
	}
	
	
	/**
	 * Click forwarder used after switching to the system list, passing the item to checked.
	 */
	void onUserItemClick(View view, AppInfo appInfo, int position) {
		checked(appInfo, position);
	}
	
	/**
	 * Click forwarder used after switching back to the user list, passing the item to checked.
	 */
	void onSearchItemClick(View view, AppInfo appInfo, int position) {
		checked(appInfo, position);
	}
	
	/**
	 * Click forwarder used after sorting by name, passing the item to checked.
	 */
	void onAppItemClick(View view, AppInfo appInfo, int position) {
		checked(appInfo, position);
	}
	
	/**
	 * Click forwarder used after sorting by APK size, passing the item to checked.
	 */
	void onSortedItemClick(View view, AppInfo appInfo, int position) {
		checked(appInfo, position);
	}
	
	/**
	 * Turns a string of character pairs into text. Each pair becomes one byte: the high nibble is
	 * the first character's index in a table string, and the low nibble is the second's; an odd
	 * last character is ignored. Then k = key ^ 65, so key 38 gives 103. The first byte is XOR-ed
	 * with 56, and each later byte with k and the already decoded byte before it, so the bytes
	 * must be decoded in order. Any exception is printed, and an empty string is returned.
	 */
	public static String stringDecrypt(String str, int key) {
		try {
			int length = str.length() / 2;
			char[] hexChars = str.toCharArray();
			byte[] result = new byte[length];
			for (int j = 0; j < length; j++) {
				result[j] = (byte) ((byte) (("").indexOf(hexChars[j * 2]) << 4) | (byte) ("").indexOf(hexChars[j * 2 + 1]));
			}
			byte k = (byte) (key ^ 65);
			result[0] = (byte) (result[0] ^ 56);
			for (int i = 1; i < length; i++) {
				result[i] = (byte) (result[i] ^ result[i - 1] ^ k);
			}
			return new String(result, "");
		} catch (Exception eu) {
			eu.printStackTrace();
		}
		return "";
	}
}
