/*
 * Builds a tabbed browser of playlist categories. On the first lazy load it requests a tag list,
 * creates one PlayListFragment per tag and pages them in a ViewPager2 that a vertical button list
 * drives. Gson parses the response into nested maps. The entries of the second group supply both
 * each page's argument and the button data, so a button's position equals its page's position.
 * decodeTagKey and stringDecrypt rebuild the request strings and JSON key strings at run time.
 */
package com.app.music.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.movie.adapter.MovieButtonAdapter;
import com.app.simple.adapter.ViewPager2Adapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentPlaylistAllBinding;
import com.app.simple.utils.Utils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import callback.StringCallback;
import okhttp3.Call;
import request.HttpRequest;

public class PlayListAllFragment extends BaseFragment<FragmentPlaylistAllBinding> {

    /**
     * Pages kept in the same order as the tag entries; each successful response appends to this
     * list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> strings = new ArrayList<>();

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPlaylistAllBinding binding, FragmentActivity mActivity) {

    }

    @Override
    public void lazyLoad() {

        getRcmTagList();
    }

    public void getRcmTagList() {
        // Shown here and dismissed first thing in both onResponse and onError, so it closes before
        // any parsing can fail.
        Utils.LoadingDialog(context);
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 60);
        request.addHeader(stringDecrypt("", 60), WebSettings.getDefaultUserAgent(requireContext()));

        request.build().enqueue(new StringCallback() {

            @SuppressLint("SimpleDateFormat")
            @Override
            public final void onResponse(String o, int id) {
                String response = o;
                Utils.loadDialog.dismiss();
                HashMap<String, Object> listmap;
                ArrayList<HashMap<String, Object>> listmap1;
                try {
                    listmap = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    listmap1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(listmap.get(decodeTagKey(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    // Index 1 picks the second group of the top-level list. Its nested list holds
                    // the tags used for both the pages and the buttons.
                    listmap1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson((listmap1.get(1)).get(decodeTagKey(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    for (int i = 0; i < listmap1.size(); i++) {
                        Bundle bundle = new Bundle();
                        bundle.putString(decodeTagKey(""), String.valueOf(listmap1.get(i).get(decodeTagKey(""))));
                        PlayListFragment playListFragment = new PlayListFragment();
                        playListFragment.setArguments(bundle);
                        fragments.add(playListFragment);
                        strings.add(String.valueOf(listmap1.get(i).get(decodeTagKey(""))));
                    }
                    ViewPager2Adapter pagerAdapter = new ViewPager2Adapter(requireActivity(), fragments);
                    // Keeps up to three pages on each side of the current one alive, so switching
                    // to a nearby tab does not recreate its list.
                    binding.viewPager.setOffscreenPageLimit(3);
                    binding.viewPager.setAdapter(pagerAdapter);
                    // Swiping is turned off, so pages change only through the button list.
                    binding.viewPager.setUserInputEnabled(false);

                    MovieButtonAdapter movieButtonAdapter = new MovieButtonAdapter(listmap1);
                    // Highlights the tapped button and shows the page at the same index. This
                    // works because the buttons and the fragments both come from listmap1 in the
                    // same order.
                    movieButtonAdapter.setOnItemClickListener((view, item, position) -> {
                        movieButtonAdapter.setSelection(position);
                        binding.viewPager.setCurrentItem(position);
                    });
                    // Matches the pager's starting page, 0.
                    movieButtonAdapter.setSelection(0);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

                    TransitionManager.beginDelayedTransition(binding.flRv, new AutoTransition());
                    binding.flRv.setLayoutManager(linearLayoutManager);
                    binding.flRv.setAdapter(movieButtonAdapter);

                } catch (JsonSyntaxException | NullPointerException j) {
                    j.printStackTrace();
                }
            }

            @Override
            public final void onError(Call call, Exception e, int id) {
                Utils.loadDialog.dismiss();
            }
        });
    }

    /**
     * Turns each pair of characters into one byte: the first character's position in the local key
     * string gives the high nibble and the second gives the low nibble. It then undoes a chained
     * XOR. Byte 0 is XORed with 0x36, and each later byte with the already-decoded previous byte
     * and 0x1C. An odd trailing character is ignored because len rounds down. Any exception, such
     * as input under two characters where bytes[0] does not exist, returns an empty string.
     */
    public static String decodeTagKey(String tagKey) {
        try {
            int len = tagKey.length() / 2;
            char[] chars = tagKey.toCharArray();
            String key = "";
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ((key.indexOf(chars[pos]) << 4) | key.indexOf(chars[pos + 1]));
            }
            byte k = 0x1C;
            bytes[0] ^= 0x36;
            for (int i = 1; i < len; i++) {
                bytes[i] ^= bytes[i - 1] ^ k;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uses the same pair-to-byte and chained-XOR scheme as decodeTagKey, but the chain key comes
     * from the caller. kb is key ^ 0x28, so the value 60 used in this class gives 0x3C ^ 0x28 =
     * 0x14. Byte 0 is XORed with 0x1D.
     */
    public static String stringDecrypt(String data, int key) {
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            String k = "";
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ((k.indexOf(chars[pos]) << 4) | k.indexOf(chars[pos + 1]));
            }
            byte kb = (byte) (key ^ 0x28);
            bytes[0] ^= 0x1D;
            for (int i = 1; i < len; i++) {
                bytes[i] ^= bytes[i - 1] ^ kb;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
