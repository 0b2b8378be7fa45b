/*
 * Shows rows of HashMap data, each with a title, a go button and a nested two-column grid of child
 * items built from a list held inside the row. Binding makes fresh click listeners for the button
 * and the grid on every call, each capturing the current row or child list. Those listeners reach
 * back through the public static onGoClicked and onChildItemClicked, because the launch methods
 * they lead to are private. One of these opens XjListActivity with string extras from the row; the
 * other opens XjPlayerActivity with extras taken from a child list entry.
 */
package com.app.simple.hide.xiangjiao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.app.simple.activity.HomeClickRouter;
import com.app.simple.activity.ListItemListener;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemXjTwoBinding;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class XjTwoListAdapter extends BaseAdapter<HashMap<String, Object>> {
                        public XjTwoListAdapter(ArrayList<HashMap<String, Object>> lists) {
                            super(lists);
                        }

                        @Override
                        public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int i) {
                            return ItemXjTwoBinding.class;
                        }

                        @Override
                        public int getItemViewType(int i, HashMap<String, Object> item) {
                            // Every row uses view type 0, so all rows share the single
                            // ItemXjTwoBinding layout returned by onCreateView.
                            return 0;
                        }

                        @Override
                        @SuppressLint("")
                        public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> lists) {
                            ItemXjTwoBinding bind_ = (ItemXjTwoBinding) binding;
                            // Gson writes the nested value to JSON and reads it back as a new
                            // ArrayList of HashMap, whatever list or map classes it held before; a
                            // missing or null value comes back as null.
                            final ArrayList<HashMap<String, Object>> lst = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(item.get(stringDecrypt("", 38))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                            }.getType());
                            // String.valueOf turns a missing key into the text "null" rather than
                            // throwing.
                            bind_.title.setText(String.valueOf(item.get(stringDecrypt("", 38))));
                            // A new listener is made on every bind so a recycled view always
                            // refers to the row it now shows.
                            bind_.go.setOnClickListener(new HomeClickRouter(1, this, item));
                            XjOneListAdapter adapter = new XjOneListAdapter(lst);
                            // The listener gets the same lst the child adapter shows, so a clicked
                            // position indexes the right child entry.
                            adapter.setOnItemClickListener(new ListItemListener(this, lst));
                            // Two spans per row; a new layout manager is set on each bind along
                            // with the new adapter.
                            bind_.rv.setLayoutManager(new GridLayoutManager(context, 2));
                            bind_.rv.setAdapter(adapter);
                        }

                        private void openListActivity(HashMap<String, Object> _item, View _v) {
                            Intent intent = new Intent(context, XjListActivity.class);
                            // Each extra is sent as a String, so a missing value arrives as
                            // "null".
                            intent.putExtra(stringDecrypt("", 38), String.valueOf(_item.get(stringDecrypt("", 38))));
intent.putExtra(stringDecrypt("", 38), String.valueOf(_item.get(stringDecrypt("", 38))));
intent.putExtra(stringDecrypt("", 38), String.valueOf(_item.get(stringDecrypt("", 38))));
                            context.startActivity(intent);
                        }
/**
 * Reads its extras from _datalist at _position rather than from _item; a position outside the list
 * throws IndexOutOfBoundsException.
 */
private void playItem(ArrayList<HashMap<String, Object>> _datalist, View _v, HashMap<String, Object> _item, int _position) {
                            Intent intent = new Intent();
                            intent.putExtra(stringDecrypt("", 38), String.valueOf(_datalist.get(_position).get(stringDecrypt("", 38))));
intent.putExtra(stringDecrypt("", 38), String.valueOf(_datalist.get(_position).get(stringDecrypt("", 38))));
// This extra is a boolean, always false here.
intent.putExtra(stringDecrypt("", 38), false);
                            intent.setClass(context, XjPlayerActivity.class);
                            context.startActivity(intent);
                        }
// Decodes an obfuscated string constant.
public static String stringDecrypt(String str, int key) {
    // Each pair of input characters becomes one byte from their positions in a lookup string;
    // every byte after the first is then XORed with the byte before it and a mask derived from
    // key, and any exception returns an empty string.
    try {int len = str.length()/2;char[] cs = str.toCharArray();byte[] b = new byte[len];String hex = "";int x=0,y=0;byte k = (byte)(key^98);for (int i = 0; i < len; i++) {x = i*2;y = hex.indexOf(cs[x+0])<<4;b[i] = (byte)(hex.indexOf(cs[x+1])|y);}b[0] = (byte)((b[0]^0));for (int i = 1; i < b.length; i++) {b[i] = (byte)(b[i-1]^b[i]^k);}return new String(b, "");} catch (Exception e) {e.printStackTrace();return "";} }

                        /**
                         * Public static bridge into the private playItem, passing the child list,
                         * clicked view, item and position unchanged.
                         */
                        public static void onChildItemClicked(XjTwoListAdapter adapter, ArrayList list, View view, HashMap map, int i) {
                            adapter.playItem(list, view, map, i);
                        }

                        /**
                         * Public static bridge into the private openListActivity for a row's go
                         * button.
                         */
                        public static void onGoClicked(XjTwoListAdapter adapter, HashMap map, View view) {
                            adapter.openListActivity(map, view);
                        }
}
