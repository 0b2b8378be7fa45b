/*
 * Shows a two-column grid of saved entries, read from SharedPreferences as a JSON list of
 * string-keyed maps, and deletes entries on confirmation. lazyLoad builds the grid and registers a
 * pull-to-refresh that rebuilds it from storage. The static helpers reach the view through the
 * `innerThis` fragment's binding, adapter and context. They therefore assume onInitView and
 * lazyLoad have already run. Deletion removes the same index from the stored list and from the
 * adapter, then writes the list back.
 */
package com.app.simple.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.music.adapter.DispatchClickListener;
import com.app.simple.adapter.StarButtonAdapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.DialogPermissionBinding;
import com.app.simple.databinding.FragmentHomeThreeBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class HomeThreeFragment extends BaseFragment<FragmentHomeThreeBinding> {

    /**
     * Set in onInitView. Read by lazyLoad and by the static helpers through `innerThis`.
     */
    private FragmentHomeThreeBinding binding;
    /**
     * Replaced by each pull-to-refresh, so deletions call removeData on whichever adapter was
     * built last.
     */
    private StarButtonAdapter adapter;

    @Override
    @SuppressLint("RestrictedApi")
    public void onInitView(Bundle savedInstanceState, FragmentHomeThreeBinding binding, FragmentActivity activity) {
        this.binding = binding;
        isLazyLoad = true;
    }

    @Override
    public void lazyLoad() {
        // Lets RecyclerView keep up to 999 offscreen item views cached instead of rebinding them.
        binding.rv.setItemViewCacheSize(999);
        // The refresh indicator is finished at once, then the adapter is rebuilt from storage.
        // This path registers different click and long-click listeners from the initial load
        // below.
        binding.srl.setOnRefreshListener(refreshLayout -> {
            binding.srl.finishRefresh(true);
            // Gson uses the TypeToken to produce an ArrayList of HashMap<String, Object>. The
            // third getString argument is what gets parsed when the key is absent.
            adapter = new StarButtonAdapter((ArrayList<HashMap<String, Object>>)
                    GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 126), Context.MODE_PRIVATE).getString(stringDecrypt("", 126), stringDecrypt("", 126)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType()));
            adapter.setOnItemClickListener(new StarItemClickListener(1, HomeThreeFragment.this));
            adapter.setOnLongItemClickListener(new WallHomeItemClickListener(1, HomeThreeFragment.this));
            // A span count of 2 gives two columns.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            // The transition is started before the layout manager and adapter are swapped, so the
            // change is animated.
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            binding.rv.setLayoutManager(gridLayoutManager);
            binding.rv.setAdapter(adapter);
        });
        adapter = new StarButtonAdapter((ArrayList<HashMap<String, Object>>)
                GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 126), Context.MODE_PRIVATE).getString(stringDecrypt("", 126), stringDecrypt("", 126)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType()));
        adapter.setOnItemClickListener((view, data, position) -> {
            // String.valueOf turns a missing field into the text "null" rather than throwing.
            ItemOnClick.item(context, String.valueOf(data.get(stringDecrypt("", 126))));
        });
        adapter.setOnLongItemClickListener(new FavouriteLongClickListener(2, this));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
        binding.rv.setLayoutManager(gridLayoutManager);
        binding.rv.setAdapter(adapter);

    }

    /**
     * Static form of the tap handler above, taking the fragment explicitly.
     */
    public static void openItem(HomeThreeFragment innerThis, View view, HashMap data, int position) {
        ItemOnClick.item(innerThis.context, String.valueOf(data.get(stringDecrypt("", 126))));
    }

    /**
     * Confirmation dialog: the first button only closes it, and the second deletes the entry at
     * `position`.
     */
    public static void showPermissionDialog(HomeThreeFragment innerThis, View view, HashMap data, int position) {
        DialogPermissionBinding dialogPermissionBinding = DialogPermissionBinding.inflate(LayoutInflater.from(innerThis.context));
        AlertDialog dialog = new MaterialAlertDialogBuilder(innerThis.context).setView(dialogPermissionBinding.getRoot()).create();
        // Window attributes are changed after show(), once the dialog window has been set up.
        dialog.show();
        WindowManager.LayoutParams lp = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        // Dividing before multiplying drops the remainder. For example, 1080 px gives 108 * 8 =
        // 864, and 1085 px also gives 864.
        lp.width = innerThis.context.getResources().getDisplayMetrics().widthPixels / 10 * 8; //设置宽度
        dialog.getWindow().setAttributes(lp);
        dialogPermissionBinding.lottie.setAnimation(stringDecrypt("", 126));
        dialogPermissionBinding.title.setText(stringDecrypt("", 126));
        // String concatenation prints a missing field as "null".
        dialogPermissionBinding.subTitle.setText(stringDecrypt("", 126) + data.get(stringDecrypt("", 126)) + stringDecrypt("", 126));
        dialogPermissionBinding.button1.setText(stringDecrypt("", 126));
        dialogPermissionBinding.button2.setText(stringDecrypt("", 126));
        dialogPermissionBinding.button1.setOnClickListener(v -> dialog.dismiss());
        dialogPermissionBinding.button2.setOnClickListener(v -> {
            dialog.dismiss();
            TransitionManager.beginDelayedTransition(innerThis.binding.getRoot(), new AutoTransition());
            // The list is re-read from storage, so `position` must index the same entry in storage
            // as in the adapter.
            ArrayList<HashMap<String, Object>> objects = GsonFactory.getSingletonGson().fromJson(innerThis.context.getSharedPreferences(stringDecrypt("", 126), Context.MODE_PRIVATE).getString(stringDecrypt("", 126), stringDecrypt("", 126)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            // remove(int) removes by index and throws IndexOutOfBoundsException if `position` is
            // past the stored list's end.
            objects.remove(position);
            innerThis.adapter.removeData(position);
            // The shortened list is handed to saveJsonList with a fresh editor.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(objects, innerThis.context.getSharedPreferences(stringDecrypt("", 126), Context.MODE_PRIVATE).edit(), stringDecrypt("", 126));
            Toast.makeText(innerThis.context, stringDecrypt("", 126), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Same dialog layout as showPermissionDialog, but the button actions are delegated to listener
     * objects given the dialog and position.
     */
    public static void showItemDialog(HomeThreeFragment innerThis, View view, HashMap data, int position) {
        DialogPermissionBinding dialogPermissionBinding = DialogPermissionBinding.inflate(LayoutInflater.from(innerThis.context));
        AlertDialog dialog = new MaterialAlertDialogBuilder(innerThis.context).setView(dialogPermissionBinding.getRoot()).create();
        dialog.show();
        WindowManager.LayoutParams lp = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        lp.width = innerThis.context.getResources().getDisplayMetrics().widthPixels / 10 * 8; //设置宽度
        dialog.getWindow().setAttributes(lp);
        dialogPermissionBinding.lottie.setAnimation(stringDecrypt("", 126));
        dialogPermissionBinding.title.setText(stringDecrypt("", 126));
        dialogPermissionBinding.subTitle.setText(stringDecrypt("", 126) + data.get(stringDecrypt("", 126)) + stringDecrypt("", 126));
        dialogPermissionBinding.button1.setText(stringDecrypt("", 126));
        dialogPermissionBinding.button2.setText(stringDecrypt("", 126));
        dialogPermissionBinding.button1.setOnClickListener(new WallDialogClickListener(dialog, 1));
        dialogPermissionBinding.button2.setOnClickListener(new DispatchClickListener(position, 1, innerThis, dialog));
    }

    public static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Same deletion sequence as the confirm button in showPermissionDialog: close the dialog,
     * start the animation, re-read, remove by index from both, save, then show a toast.
     */
    public static void removeItem(HomeThreeFragment innerThis, AlertDialog dialog, int position, View view) {
        dialog.dismiss();
        // Started before removeData so the item removal animates.
        TransitionManager.beginDelayedTransition(innerThis.binding.getRoot(), new AutoTransition());
        ArrayList<HashMap<String, Object>> objects = GsonFactory.getSingletonGson().fromJson(innerThis.context.getSharedPreferences(stringDecrypt("", 126), Context.MODE_PRIVATE).getString(stringDecrypt("", 126), stringDecrypt("", 126)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        objects.remove(position);
        innerThis.adapter.removeData(position);
        androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(objects, innerThis.context.getSharedPreferences(stringDecrypt("", 126), Context.MODE_PRIVATE).edit(), stringDecrypt("", 126));
        Toast.makeText(innerThis.context, stringDecrypt("", 126), Toast.LENGTH_SHORT).show();
    }

    // Decodes a hex-encoded, XOR-chained string
    public static String stringDecrypt(String encrypted, int key) {
        // Any exception, such as an unknown charset name or too-short input, is printed and
        // execution falls through to the return after the catch.
        try {
            // Two hex characters per byte; an odd trailing character is ignored. For example, 7
            // characters give 3 bytes.
            int size = encrypted.length() / 2;
            String hexStr = encrypted;
            char[] hexArray = hexStr.toCharArray();
            byte[] bArray = new byte[size];
            for (int i = 0; i < size; i++) {

                // The first character's index in the lookup string becomes the high nibble and the
                // second's the low one. Indices 4 and 10 give 0x4A.
                bArray[i] = (byte) (("".indexOf(hexArray[2 * i]) << 4) | "".indexOf(hexArray[2 * i + 1]));
            }
            // For key 126 (0x7E), 0x7E ^ 0x61 gives sKey 0x1F.
            byte sKey = (byte) (key ^ 0x61);
            // Only the first byte uses this fixed mask; every later byte is chained below.
            bArray[0] ^= 0x32;
            for (int i = 1; i < bArray.length; i++) {
                // Each byte mixes in the already-decoded previous byte, so the loop must run
                // upward. For example, previous 0x41, sKey 0x1F and raw 0x00 give 0x5E.
                bArray[i] ^= bArray[i - 1] ^ sKey;
            }
            // The decoded bytes are turned into text using the named charset.
            return new String(bArray, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
