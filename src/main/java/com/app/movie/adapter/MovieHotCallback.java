/*
 * Receives the text body of the request started by MovieHotAdapter and parses it as a JSON object.
 * It pulls one entry out as a list of maps and shows it in the row's inner RecyclerView through a
 * new MovieItemAdapter. Item clicks go to SearchLaunchClickListener, which reads this callback's
 * adapter field to obtain a context. Errors are dropped, leaving the inner list unchanged.
 */
package com.app.movie.adapter;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemMovieHotBinding;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public final class MovieHotCallback extends callback.StringCallback {
    /**
     * Read by SearchLaunchClickListener to get a context when an item is tapped.
     */
    public final MovieHotAdapter adapter;
    public final ItemMovieHotBinding hotBinding;
    
    public MovieHotCallback(MovieHotAdapter adapter, ItemMovieHotBinding hotBinding) {
        this.adapter = adapter;
        this.hotBinding = hotBinding;
    }
    
    @Override
    public final void onError(Call call, Exception error, int id) {
        // Failed requests are ignored.
    }
    
    @Override
    public final void onResponse(String object, int id) {
        final String response = object;
        
        // Parses with the shared Gson instance. MapType supplies the generic Type that Gson needs
        // for a map target.
        HashMap<String, Object> root = GsonFactory.getSingletonGson().fromJson(response, new MapType().getType());
        
        // The entry is written back to JSON and parsed again, so Gson's generic nested objects
        // become a typed list of HashMaps that MovieItemAdapter accepts.
        ArrayList<HashMap<String, Object>> data = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(root.get(stringDecrypt(""))), new ListType().getType());
        
        final ItemMovieHotBinding holder = this.hotBinding;
        
        // The delayed transition must start before the adapter is swapped, so AutoTransition can
        // animate the layout change the new adapter causes.
        TransitionManager.beginDelayedTransition(holder.rv, new AutoTransition());
        
        // A fresh adapter per response replaces whatever the inner list held.
        BaseAdapter search = new MovieItemAdapter(data);
        search.setOnItemClickListener(new SearchLaunchClickListener(this));
        holder.rv.setAdapter(search);
    }
    
    /**
     * Uses the same pair-to-byte scheme as the adapters' decoders, but takes no key argument.
     * Later bytes use the fixed key byte 96, and the first byte is XORed with 21.
     * SearchLaunchClickListener also calls it to build its extra.
     */
    public static String stringDecrypt(String str) {
        try {
            int hexStrLen = str.length();
            int byteArrLen = hexStrLen / 2;
            String hexNumList = "";
            char[] hexStrToCharArr = str.toCharArray();
            byte[] byteArr = new byte[byteArrLen];
            for (int i = 0; i < byteArrLen; i++) {
                int hexFirstNum = hexNumList.indexOf(hexStrToCharArr[i * 2]) << 4;
                int hexSecondNum = hexNumList.indexOf(hexStrToCharArr[i * 2 + 1]);
                int finalHexNum = hexFirstNum | hexSecondNum;
                byteArr[i] = (byte) finalHexNum;
            }
            byte secretKeyByte = (byte) 96;
            byteArr[0] ^= 21;
            for (int j = 1; j < byteArr.length; j++) {
                byteArr[j] ^= byteArr[j - 1] ^ secretKeyByte;
            }
            return new String(byteArr, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }
}
