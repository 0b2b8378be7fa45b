/*
 * Shows a searchable two-column grid of tool entries. initActivity styles the bars and toolbar and
 * splits one decoded string into names. It turns each name into an uppercase pinyin map entry,
 * sorts the entries and groups them into letter buckets, then binds the sorted list to the
 * RecyclerView. On each edit a text watcher either filters that list by substring or restores it
 * in full. A click passes one value of the clicked entry to ItemOnClick.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.adapter.SearchToolAdapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivitySearchToolBinding;
import com.app.simple.utils.CharacterParser;
import com.app.simple.utils.PinyinComparator;
import com.app.simple.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class SearchToolActivity extends BaseActivity<ActivitySearchToolBinding> {
	
	private ArrayList<HashMap<String, Object>> arrayList;
	private SearchToolAdapter adapter;
	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
	private ArrayList<String> list = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> data = new ArrayList<>();
	/**
	 * One bucket per title; the 26 slots line up by index with titles, and initActivity fills
	 * every slot before use.
	 */
	private ArrayList<HashMap<String, Object>>[] datas = new ArrayList[26];
	
	/**
	 * Labels matched against each entry's first-letter value; a match at index i sends the entry
	 * to datas[i].
	 */
	String[] titles = {
			stringDecrypt("",99),stringDecrypt("",99),stringDecrypt("",99),stringDecrypt("",99),stringDecrypt("",99),stringDecrypt("",99),
			stringDecrypt("",99),stringDecrypt("",99),stringDecrypt("",99),stringDecrypt("",99),stringDecrypt("",99),stringDecrypt("",99),
			stringDecrypt("",99),stringDecrypt("",99),stringDecrypt("",99),stringDecrypt("",99),stringDecrypt("",99),stringDecrypt("",99),
			stringDecrypt("",99),stringDecrypt("",99),stringDecrypt("",99),stringDecrypt("",99),stringDecrypt("",99),stringDecrypt("",99),
			stringDecrypt("",99),stringDecrypt("",99)
	};
	
	void navigateBack(View v) {
		onBackPressed();
	}

	/**
	 * Forwards the string form of one field of the clicked entry map, with the activity context.
	 */
	void openItem(View view, HashMap<String, Object> _data, int _position) {
		ItemOnClick.item(context,String.valueOf(_data.get(stringDecrypt("",99))));
	}


	// Decodes an obfuscated string: hex digit pairs to bytes, then a chained XOR keyed by the second argument
	public static String stringDecrypt(String str, int key) {
		try {
			// Two input characters make one output byte; an odd trailing character is ignored.
			int l = str.length() / 2;
			char[] enData = str.toCharArray();
			byte[] deData = new byte[l];
			for (int i = 0; i < l; i++) {
				// The first character's index in the lookup string gives the high four bits, the
				// second's the low four bits.
				deData[i] = (byte) ("".indexOf(enData[i * 2]) << 4 | "".indexOf(enData[i * 2 + 1]));
			}
			byte rand = (byte) (key ^ 113);
			deData[0] = (byte) (deData[0] ^ 74);
			// Each byte is XORed with the already decoded byte before it and the key-derived
			// value, so bytes must be decoded strictly from first to last.
			for (int i = 1; i < l; i++) deData[i] = (byte) (deData[i] ^ deData[i - 1] ^ rand);
			return new String(deData, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public void filter(String text){
		arrayList = new ArrayList<>();
		// The sizes match only when every name became an entry, so a build that stopped partway
		// leaves the grid unfiltered.
		if (listmap1.size() == list.size()){
			for (int i = 0; i < listmap1.size(); i++) {
				// The match is a case-insensitive substring test on one field, and the result
				// keeps the sorted order.
				if (String.valueOf(listmap1.get(i).get(stringDecrypt("",99))).toLowerCase().contains(text.toLowerCase())) {
					arrayList.add(listmap1.get(i));
				}
			}
			adapter.refreshData(arrayList);
		}
	}
	
	@Override
	@SuppressLint("SimpleDateFormat")
	public void initActivity(Bundle mBundle) {
		
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		// Dark status-bar and navigation icons are used unless the whole uiMode value equals 33
		// exactly.
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("",99));
		binding.ctl.setSubtitle(stringDecrypt("", 99));
		binding.toolbar.setNavigationOnClickListener(this::navigateBack);
		Utils.setBottomViewPadding(binding.rv,10);
		
		// The very large cache keeps bound item views rather than rebinding them during scrolling.
		binding.rv.setItemViewCacheSize(9999);
		for(int i = 0 ; i < titles.length ; i++) {
			datas[i] = new ArrayList<>();
		}
		
		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparator();
		try {
			list.clear();
			listmap.clear();
			// The whole name list comes from one decoded string split on a decoded separator.
			list = new ArrayList<>(Arrays.asList(stringDecrypt("",99).split(stringDecrypt("",99))));
			for (int i = 0; i < list.size(); i++) {
				String pinyinString = characterParser.getSelling(list.get(i)).toUpperCase();
				HashMap<String, Object> _Map_Bean = new HashMap<>();
				// The first character of the uppercase spelling is the letter used later to pick a
				// bucket.
				_Map_Bean.put(stringDecrypt("",99), pinyinString.substring(0, 1));
				_Map_Bean.put(stringDecrypt("",99), pinyinString);
				_Map_Bean.put(stringDecrypt("",99),list.get(i));
				listmap1.add(_Map_Bean);
			}

			// Sorting comes before bucketing, so each bucket keeps comparator order.
			listmap1.sort(pinyinComparator);
			for (HashMap<String, Object> item : listmap1) {
				HashMap<String, Object> map = new HashMap<>();
				map.put(stringDecrypt("",99), String.valueOf(item.get(stringDecrypt("",99))));
				String key = String.valueOf(item.get(stringDecrypt("",99)));
				// A letter that matches no title leaves the entry out of every bucket, but it
				// stays in listmap1 and the grid.
				for (int ii = 0; ii < titles.length; ii++) {
					if (key.equals(titles[ii])) {
						datas[ii].add(map);
						break;
					}
				}
			}

			// Only non-empty buckets are added to data, in title order.
			for (int i = 0; i < titles.length; i++) {
				if (datas[i].size() != 0) {
					HashMap<String, Object> map = new HashMap<>();
					map.put(stringDecrypt("",99), titles[i]);
					map.put(stringDecrypt("",99), datas[i]);
					data.add(map);
				}
			}

			arrayList = listmap1;
			TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
			// The adapter starts with listmap1 itself; filter later hands it separate lists.
			adapter = new SearchToolAdapter(listmap1);
			adapter.setOnItemClickListener(this::openItem);
			GridLayoutManager gridLayoutManager = new GridLayoutManager(context,2);
			binding.rv.setLayoutManager(gridLayoutManager);
			binding.rv.setAdapter(adapter);
		} catch (Exception e) {
			// Any failure here is printed and the watcher below is still attached.
			e.printStackTrace();
		}

		binding.textInputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 这里的 s 表示改变之后的整个字符串
				// 这里的 before 表示被替换的旧串的长度，如果是新增 就是0
				// 这里的 count 表示新串的长度（新增的长度）
				if (!TextUtils.isEmpty(s)) {
					filter(String.valueOf(s));
				} else {
					// An empty query shows the full sorted list again instead of filtering.
					adapter.refreshData(listmap1);
				}
			}
			
			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
		
	}
}
