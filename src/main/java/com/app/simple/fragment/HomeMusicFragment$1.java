/*
 * Receives a search response, turns the JSON list it holds into rows of a HomeMusicSearchAdapter
 * on the fragment's RecyclerView, and handles a row tap by requesting that item's playback data. A
 * tap marks the row selected, shows the loading dialog, builds a URL from the row's fields and
 * enqueues a second request. That request's callback hands two row values, a piece cut from the
 * reply and the row image to the fragment's play method. If the second request fails, or its
 * handling throws a parse or null error, the dialog is closed.
 */
package com.app.simple.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.R;
import com.app.simple.adapter.HomeMusicSearchAdapter;
import com.app.simple.databinding.FragmentHomeMusicBinding;
import com.app.simple.utils.Shixin;
import com.app.simple.utils.Utils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import okhttp3.Call;
import callback.StringCallback;
import request.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Result handler for the music search request, holding the fragment and its view binding so the
 * results can be shown and played.
 */
class HomeMusicFragment$1 extends StringCallback {
  final HomeMusicFragment fragment;

  final FragmentHomeMusicBinding binding;

  public HomeMusicFragment$1(HomeMusicFragment fragment, FragmentHomeMusicBinding binding) {
    super();
    this.fragment = fragment;
    this.binding = binding;
  }

  /**
   * Rebuilds a string from pairs of characters: each pair gives one byte, with the first
   * character's position in a lookup string as the high four bits and the second's as the low
   * four. The bytes are then unchained with XOR and turned into text; any exception prints its
   * trace and yields an empty string.
   */
  public static String stringDecrypt(String encoded, int key) {
    try {
      int i = encoded.length() / 2;
      char[] chars = encoded.toCharArray();
      byte[] bytes = new byte[i];
      int j = 0;
      int k;
      for (k = 0; k < i; ++k) {
        j = "".indexOf(chars[k * 2]) << 4 | "".indexOf(chars[k * 2 + 1]);
        bytes[k] = (byte)j;
      } 
      // Every byte after the first is XORed with the previous output byte and this key-derived
      // mask, so each result depends on all before it; the first byte uses a fixed constant
      // instead.
      j = (byte)(key ^ 0x6F);
      k = (byte)(bytes[0] ^ 0x7B);
      bytes[0] = (byte)k;
      for (key = 1; key < i; ++key) {
        k = (byte)(k ^ bytes[key] ^ j);
        bytes[key] = (byte)k;
      } 
      return new String(bytes, "");
    } catch (Exception exception) {
      exception.printStackTrace();
      return "";
    } 
  }
  
  /**
   * Runs for a tapped row; map is that row's data from the list parsed in onResponse.
   */
  private void onItemClick(HomeMusicSearchAdapter adapter, View view, HashMap<String, Object> map, int position) {
    adapter.setSelection(position);
    // The dialog opened here is closed by the inner callback on error or on a caught parse or null
    // failure; the success path does not dismiss it in this callback.
    Utils.LoadingDialog(fragment.context);
    HttpRequest httpRequest = new HttpRequest();
    StringBuilder stringBuilder1 = new StringBuilder();
    stringBuilder1.append(stringDecrypt("", 61));
    StringBuilder stringBuilder2 = new StringBuilder();
    stringBuilder2.append(stringDecrypt("", 61));
    stringBuilder2.append(Utils.JieQu(fragment.context, String.valueOf(map.get(stringDecrypt("", 61))), stringDecrypt("", 61), ""));
    // The URL is a fixed prefix followed by the Shixin result of a second prefix plus a value cut
    // by Utils.JieQu from one of the row's fields.
    stringBuilder1.append((new Shixin()).shixin(stringBuilder2.toString()));
    httpRequest.url = stringBuilder1.toString();
    httpRequest.build().enqueue(new StringCallback() {
          // Decodes this callback's own obfuscated string constants.
          public String stringDecrypt(String encoded, int key) {
            try {
              int i = encoded.length() / 2;
              char[] chars = encoded.toCharArray();
              byte[] bytes = new byte[i];
              int j = 0;
              int k;
              for (k = 0; k < i; ++k) {
                j = "".indexOf(chars[k * 2]) << 4 | "".indexOf(chars[k * 2 + 1]);
                bytes[k] = (byte)j;
              } 
              j = (byte)(key ^ 0x36);
              k = (byte)(bytes[0] ^ 0x17);
              bytes[0] = (byte)k;
              for (key = 1; key < i; ++key) {
                k = (byte)(k ^ bytes[key] ^ j);
                bytes[key] = (byte)k;
              } 
              return new String(bytes, "");
            } catch (Exception exception) {
              exception.printStackTrace();
              return "";
            } 
          }
          
          @Override
          public void onError(Call call, Exception exception, int id) {
            Utils.loadDialog.dismiss();
          }
          
          @Override
          @SuppressLint({"ResourceAsColor"})
          public void onResponse(String response, int id) {
            try {
              // The image is read from the tapped row's view, so that view must still hold a child
              // with R.id.image; a key missing from map becomes the text "null" through
              // String.valueOf.
              fragment.play(String.valueOf(map.get(stringDecrypt("", 94))), String.valueOf(map.get(stringDecrypt("", 94))), Utils.JieQu(fragment.context, response, stringDecrypt("", 94), stringDecrypt("", 94)), ((AppCompatImageView)view.findViewById(R.id.image)).getDrawable());
            } catch (JsonSyntaxException jsonSyntaxException) {
              jsonSyntaxException.printStackTrace();
              Utils.loadDialog.dismiss();
            } catch (NullPointerException nullPointerException) {
              nullPointerException.printStackTrace();
              Utils.loadDialog.dismiss();
            } 
          }
        });
  }
  
  /**
   * A failed search request leaves the list as it was.
   */
  @Override
  public void onError(Call call, Exception exception, int id) {}
  
  @Override
  public void onResponse(String response, int id) {
    try {
      HashMap<String, Object> hashMap = (HashMap)GsonFactory.getSingletonGson().fromJson(response, (new TypeToken<HashMap<String, Object>>() {
          
          }).getType());
      // The wanted list is written back to JSON and parsed again to get typed maps for the
      // adapter; a body that is not valid JSON is caught below, where only the trace is printed
      // and no adapter is set.
      ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(hashMap.get(stringDecrypt("", 61))), (new TypeToken<ArrayList<HashMap<String, Object>>>() {
          
          }).getType());
      // Starting the transition before swapping the adapter animates the RecyclerView's change to
      // the new results.
      TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
      HomeMusicSearchAdapter homeMusicSearchAdapter = new HomeMusicSearchAdapter(list);
      // The adapter is passed along with each click so onItemClick can mark the selection on the
      // adapter that owns the row.
      homeMusicSearchAdapter.setOnItemClickListener((view, map, position) -> onItemClick(homeMusicSearchAdapter, view, map, position));
      binding.rv.setAdapter(homeMusicSearchAdapter);
    } catch (JsonSyntaxException jsonSyntaxException) {
      jsonSyntaxException.printStackTrace();
    } catch (NullPointerException nullPointerException) {
      nullPointerException.printStackTrace();
    } 
  }
}
