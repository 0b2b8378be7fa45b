/*
 * Fills a RecyclerView with the rows held in FirstActivity.inform when lazyLoad runs; onInitView
 * does nothing. Tapping a row starts BrowserActivity with two extras copied from that row's
 * fields, and any failure while building the list is printed instead of thrown.
 */
package com.app.simple.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.BrowserActivity;
import com.app.simple.activity.FirstActivity;
import com.app.simple.adapter.InformListAdapter;
import com.app.simple.base.BaseAdapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentHomeFourBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFourFragment extends BaseFragment<FragmentHomeFourBinding> {

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeFourBinding viewBinding, FragmentActivity activity) {

    }

    @Override
    public void lazyLoad() {
        try {
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            // Reads the shared static list of FirstActivity, so it shows whatever that list holds
            // at the time of the call.
            BaseAdapter<HashMap<String, Object>> adapter = new InformListAdapter(FirstActivity.inform);
            adapter.setOnItemClickListener((View v, HashMap<String, Object> _data, int _position) -> openBrowser(v, _data, _position));
            binding.rv.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<Fragment> fragments = new ArrayList<>();

    private List<String> titles = new ArrayList<>();

    void openBrowser(View v, HashMap<String, Object> _data, int _position) {
        Intent intent = new Intent(v.getContext(), BrowserActivity.class);
        // String.valueOf turns a missing field into the text "null", so a row without that key
        // still starts the activity.
        intent.putExtra(stringDecrypt("", 89), String.valueOf(_data.get(stringDecrypt("", 89))));
        intent.putExtra(stringDecrypt("", 89), String.valueOf(_data.get(stringDecrypt("", 89))));
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Uses the same decoding scheme as the other fragment, reading characters with charAt and
     * using its own constants.
     */
    public static String stringDecrypt(String data, int key) {
        try {
            byte[] result = new byte[data.length() / 2];
            for (int i = 0, len = result.length; i < len; i++) {
                result[i] = (byte) (("".indexOf(data.charAt(2 * i)) << 4) | "".indexOf(data.charAt(2 * i + 1)));
            }
            byte b = (byte) (key ^ 0xa);
            result[0] = (byte) (61 ^ result[0]);
            for (int i = 1, len = result.length; i < len; i++) {
                result[i] = (byte) (result[i - 1] ^ result[i] ^ b);
            }
            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
