/*
 * Binds map-backed rows for a home screen. Each row shows a title, a subtitle, an icon, a count
 * and a wrapping group of chips built by splitting one text value, and the last row uses a
 * separate bottom layout. Both onCreateView and onBindView pick that layout by comparing against
 * getDataSize() - 1. Tapping a chip calls ItemOnClick.item. Long-pressing a chip opens a dialog
 * whose confirm button adds the chip text to a JSON list in shared preferences, unless
 * ItemOnClick.containsName already finds it there. Each row's expanded state is a boolean in
 * shared preferences, toggled by tapping the card and animated across the fragment root.
 */
package com.app.simple.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.graphics.drawable.ListPrefsOutline;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.viewbinding.ViewBinding;

import com.app.simple.R;
import com.app.simple.base.BaseAdapter;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.DialogPermissionBinding;
import com.app.simple.databinding.FragmentHomeTwoBinding;
import com.app.simple.databinding.ItemHomeTwoBinding;
import com.app.simple.databinding.ItemHomeTwoBottomBinding;
import com.google.android.material.chip.Chip;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class HomeTwoAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * Its root is the scene root for every expand/collapse transition, so the rows around the one
     * that changes also re-animate.
     */
    FragmentHomeTwoBinding fragmentHomeTwoBinding;

    public HomeTwoAdapter(FragmentHomeTwoBinding fragmentHomeTwoBinding, ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
        this.fragmentHomeTwoBinding = fragmentHomeTwoBinding;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int viewType) {
        // The view type equals the position, so only the last row gets the bottom binding. For
        // example, with 5 items the types are 0 to 4, and only type 4 matches 5 - 1.
        if (viewType == getDataSize() - 1) {
            return ItemHomeTwoBottomBinding.class;
        }
        return ItemHomeTwoBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Returning the position gives every row its own view type, so a row's layout is never
        // recycled into another position.
        return position;
    }

    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int viewType, int position, ArrayList<HashMap<String, Object>> itemList) {
        // This uses the same test as onCreateView, which keeps the cast below consistent with the
        // binding that was created for this position.
        if (position == getDataSize() - 1) {
            ItemHomeTwoBottomBinding bottomBinding = (ItemHomeTwoBottomBinding) viewBinding;
            bottomBinding.title.setText(String.valueOf(item.get(stringDecrypt("", 125))));
            bottomBinding.subTitle.setText(String.valueOf(item.get(stringDecrypt("", 125))));
            bottomBinding.icon.setImageDrawable((Drawable) item.get(stringDecrypt("", 125)));
            // The count is the number of pieces the split yields. A value that splits into three
            // pieces shows 3 followed by a suffix, and a value with no separator counts as 1.
            bottomBinding.text.setText(String.valueOf(item.get(stringDecrypt("", 125))).split(stringDecrypt("", 125)).length + stringDecrypt("", 125));

            // A recycled row still holds chips from its previous bind, so they are cleared before
            // the new ones are added.
            bottomBinding.group.removeAllViews();
            for (String items : String.valueOf(item.get(stringDecrypt("", 125))).split(stringDecrypt("", 125))) {
                // This cast requires context to be an Activity; any other Context throws
                // ClassCastException here.
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                // The chip is inflated with the group as parent but not attached, so it gets the
                // group's layout params; it is added explicitly once its listeners are set.
                Chip chip = (Chip) inflater.inflate(R.layout.item_chip,bottomBinding.group, false);

                chip.setText(items);
                // The chip's text is read when the tap happens, not when the row is bound.
                chip.setOnClickListener(v -> ItemOnClick.item(context, String.valueOf(chip.getText())));
                chip.setOnLongClickListener(v -> {
                    Log.e(stringDecrypt("", 125),stringDecrypt("", 125));
                    DialogPermissionBinding dialogBinding = DialogPermissionBinding.inflate(LayoutInflater.from(context));

                    AlertDialog Dialog = new MaterialAlertDialogBuilder(context)
                            .setView(dialogBinding.getRoot())
                            .create();

                    // The dialog is shown before its window attributes are changed. requireNonNull
                    // throws if the dialog has no window.
                    Dialog.show();

                    WindowManager.LayoutParams window = Objects.requireNonNull(Dialog.getWindow()).getAttributes();
                    // Integer division sets the dialog to roughly 80% of the screen width. A 1080
                    // px screen gives 108 * 8 = 864, and 1085 px gives the same 864.
                    window.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;
                    Dialog.getWindow().setAttributes(window);

                    dialogBinding.lottie.setAnimation(stringDecrypt("", 125));
                    dialogBinding.title.setText(stringDecrypt("", 125));
                    dialogBinding.subTitle.setText(stringDecrypt("", 125) + chip.getText() + stringDecrypt("", 125));

                    dialogBinding.button1.setText(stringDecrypt("", 125));
                    dialogBinding.button2.setText(stringDecrypt("", 125));

                    dialogBinding.button1.setOnClickListener(v1 -> Dialog.dismiss());
                    // Confirming goes to onCreateDialogChipClick, which matches the inline handler
                    // used for regular rows.
                    dialogBinding.button2.setOnClickListener(v1 -> onCreateDialogChipClick(Dialog, chip, v1));
                    // Returning true consumes the long press, so the chip's tap listener does not
                    // fire as well.
                    return true;
                });
                bottomBinding.group.addView(chip);
            }

            // The default of true makes a row with no stored flag start expanded. Writing the
            // value back stores that default on first bind, so later reads and toggles use an
            // existing key.
            if (context.getSharedPreferences(stringDecrypt("", 125), Context.MODE_PRIVATE).getBoolean(String.valueOf(item.get(stringDecrypt("", 125))), true)) {
                bottomBinding.groupCard.setVisibility(View.VISIBLE);
                bottomBinding.text.setVisibility(View.VISIBLE);
                bottomBinding.img.setVisibility(View.GONE);
                context.getSharedPreferences(stringDecrypt("", 125), Context.MODE_PRIVATE).edit().putBoolean(String.valueOf(item.get(stringDecrypt("", 125))), true).apply();
            } else {
                bottomBinding.groupCard.setVisibility(View.GONE);
                bottomBinding.text.setVisibility(View.GONE);
                bottomBinding.img.setVisibility(View.VISIBLE);
                context.getSharedPreferences(stringDecrypt("", 125), Context.MODE_PRIVATE).edit().putBoolean(String.valueOf(item.get(stringDecrypt("", 125))), false).apply();
            }

            // beginDelayedTransition must run before the visibility changes so that AutoTransition
            // captures the before and after layouts. The new state is saved under the row's key so
            // the next bind restores it.
            bottomBinding.cardview.setOnClickListener(v -> {
                TransitionManager.beginDelayedTransition(fragmentHomeTwoBinding.getRoot(), new AutoTransition());
                if (bottomBinding.groupCard.getVisibility() == View.VISIBLE) {
                    bottomBinding.groupCard.setVisibility(View.GONE);
                    bottomBinding.text.setVisibility(View.GONE);
                    bottomBinding.img.setVisibility(View.VISIBLE);
                    context.getSharedPreferences(stringDecrypt("", 125), Context.MODE_PRIVATE).edit().putBoolean(String.valueOf(item.get(stringDecrypt("", 125))), false).apply();
                } else {
                    bottomBinding.groupCard.setVisibility(View.VISIBLE);
                    bottomBinding.text.setVisibility(View.VISIBLE);
                    bottomBinding.img.setVisibility(View.GONE);
                    context.getSharedPreferences(stringDecrypt("", 125), Context.MODE_PRIVATE).edit().putBoolean(String.valueOf(item.get(stringDecrypt("", 125))), true).apply();
                }
            });
        } else {
            // Regular rows repeat the bottom row's binding. They differ in the long-press confirm
            // handler, which is inline here, and the card tap, which goes to onBindViewClick.
            ItemHomeTwoBinding binding = (ItemHomeTwoBinding) viewBinding;
            binding.title.setText(String.valueOf(item.get(stringDecrypt("", 125))));
            binding.subTitle.setText(String.valueOf(item.get(stringDecrypt("", 125))));
            binding.icon.setImageDrawable((Drawable) item.get(stringDecrypt("", 125)));
            binding.text.setText(String.valueOf(item.get(stringDecrypt("", 125))).split(stringDecrypt("", 125)).length + stringDecrypt("", 125));

            binding.group.removeAllViews();
            for (String items : String.valueOf(item.get(stringDecrypt("", 125))).split(stringDecrypt("", 125))) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                Chip chip = (Chip) inflater.inflate(R.layout.item_chip,binding.group, false);

                chip.setText(items);
                chip.setOnClickListener(v -> ItemOnClick.item(context, String.valueOf(chip.getText())));
                chip.setOnLongClickListener(v -> {
                    DialogPermissionBinding dialogBinding = DialogPermissionBinding.inflate(LayoutInflater.from(context));

                    Dialog Dialog = new MaterialAlertDialogBuilder(context)
                            .setView(dialogBinding.getRoot())
                            .create();

                    Dialog.show();

                    WindowManager.LayoutParams window = Objects.requireNonNull(Dialog.getWindow()).getAttributes();
                    window.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;
                    Dialog.getWindow().setAttributes(window);

                    dialogBinding.lottie.setAnimation(stringDecrypt("", 125));
                    dialogBinding.title.setText(stringDecrypt("", 125));
                    dialogBinding.subTitle.setText(stringDecrypt("", 125) + chip.getText() + stringDecrypt("", 125));

                    dialogBinding.button1.setText(stringDecrypt("", 125));
                    dialogBinding.button2.setText(stringDecrypt("", 125));

                    dialogBinding.button1.setOnClickListener(v1 -> Dialog.dismiss());
                    // This follows the same steps as onCreateDialogChipClick: dismiss the dialog,
                    // load the list, add the chip text if it is absent, then save.
                    dialogBinding.button2.setOnClickListener(v1 -> {
                        Dialog.dismiss();
                        ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 125), Context.MODE_PRIVATE).getString(stringDecrypt("", 125), stringDecrypt("", 125)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                        if (ItemOnClick.containsName(list, String.valueOf(chip.getText()))) {
                            Toast.makeText(context, stringDecrypt("", 125), Toast.LENGTH_SHORT).show();
                        } else {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(stringDecrypt("", 125), String.valueOf(chip.getText()));
                            list.add(0, map);
                            Toast.makeText(context, stringDecrypt("", 125), Toast.LENGTH_SHORT).show();
                        }
                        // The list is written back in both branches, so a duplicate tap rewrites
                        // the unchanged list.
                        ListPrefsOutline.saveJsonList(list, context.getSharedPreferences(stringDecrypt("", 125), Context.MODE_PRIVATE).edit(), stringDecrypt("", 125));
                    });
                    return true;
                });
                binding.group.addView(chip);
            }

            if (context.getSharedPreferences(stringDecrypt("", 125), Context.MODE_PRIVATE).getBoolean(String.valueOf(item.get(stringDecrypt("", 125))), true)) {
                binding.groupCard.setVisibility(View.VISIBLE);
                binding.text.setVisibility(View.VISIBLE);
                binding.img.setVisibility(View.GONE);
                context.getSharedPreferences(stringDecrypt("", 125), Context.MODE_PRIVATE).edit().putBoolean(String.valueOf(item.get(stringDecrypt("", 125))), true).apply();
            } else {
                binding.groupCard.setVisibility(View.GONE);
                binding.text.setVisibility(View.GONE);
                binding.img.setVisibility(View.VISIBLE);
                context.getSharedPreferences(stringDecrypt("", 125), Context.MODE_PRIVATE).edit().putBoolean(String.valueOf(item.get(stringDecrypt("", 125))), false).apply();
            }

            // Unlike the bottom row, the toggle for regular rows is a method, and it reads the
            // card state at tap time.
            binding.cardview.setOnClickListener(v -> onBindViewClick(binding, item, v));
        }
    }

    /**
     * Toggles a regular row between expanded (chip group and count visible, image hidden) and
     * collapsed (the reverse), then saves the new state as the row's boolean preference.
     */
    void onBindViewClick(ItemHomeTwoBinding binding, HashMap<String, Object> item, View v) {
                TransitionManager.beginDelayedTransition(fragmentHomeTwoBinding.getRoot(), new AutoTransition());
                if (binding.groupCard.getVisibility() == View.VISIBLE) {
                    binding.groupCard.setVisibility(View.GONE);
                    binding.text.setVisibility(View.GONE);
                    binding.img.setVisibility(View.VISIBLE);
                    context.getSharedPreferences(stringDecrypt("", 125), Context.MODE_PRIVATE).edit().putBoolean(String.valueOf(item.get(stringDecrypt("", 125))), false).apply();
                } else {
                    binding.groupCard.setVisibility(View.VISIBLE);
                    binding.text.setVisibility(View.VISIBLE);
                    binding.img.setVisibility(View.GONE);
                    context.getSharedPreferences(stringDecrypt("", 125), Context.MODE_PRIVATE).edit().putBoolean(String.valueOf(item.get(stringDecrypt("", 125))), true).apply();
                }
    }

    /**
     * Handles dialog confirmation for the bottom row. It parses the stored JSON into a list of
     * maps, inserts the chip text as a new single-entry map unless containsName finds it, shows
     * one of two toasts and saves the list again through ListPrefsOutline.saveJsonList.
     */
    void onCreateDialogChipClick(AlertDialog Dialog, Chip chip, View v1) {
                        Dialog.dismiss();
                        // The anonymous TypeToken subclass keeps the generic type
                        // ArrayList<HashMap<String, Object>> so that Gson builds that type instead
                        // of a raw list.
                        ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 125), Context.MODE_PRIVATE).getString(stringDecrypt("", 125), stringDecrypt("", 125)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                        if (ItemOnClick.containsName(list, String.valueOf(chip.getText()))) {
                            Toast.makeText(context, stringDecrypt("", 125), Toast.LENGTH_SHORT).show();
                        } else {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(stringDecrypt("", 125), String.valueOf(chip.getText()));
                            // Inserting at index 0 places the newest entry first, ahead of older
                            // entries.
                            list.add(0, map);
                            Toast.makeText(context, stringDecrypt("", 125), Toast.LENGTH_SHORT).show();
                        }
                        ListPrefsOutline.saveJsonList(list, context.getSharedPreferences(stringDecrypt("", 125), Context.MODE_PRIVATE).edit(), stringDecrypt("", 125));
    }

    /**
     * 按密钥解密字符串
     *
     * @param data 需要解密的数据
     * @param key  密钥
     * @return 解密后的内容
     */
    public static String stringDecrypt(String data, int key) {
        try {
            // Every two input characters become one byte, and an odd trailing character is
            // ignored.
            int length = data.length() / 2;
            char[] hexChars = data.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                // Each character's index in the lookup string gives a nibble. The first character
                // of a pair is the high nibble and the second is the low one.
                bytes[i] = (byte) (((("".indexOf(hexChars[pos])) << 4) | ("".indexOf(hexChars[pos + 1]))));
            }
            // Every byte after the first is XORed with this seed and with the previously decoded
            // byte, so each output depends on the one before it. With key 125 the seed is 0x7D ^
            // 0x13 = 0x6E. Input bytes 0x01 and 0x02 decode to 0x01 ^ 0x60 = 0x61, then 0x02 ^
            // 0x61 ^ 0x6E = 0x0D.
            byte baseSeed = (byte) (key ^ 0x13);
            byte previousByte = (byte) (bytes[0] ^ 0x60);
            bytes[0] = previousByte;
            for (int j = 1; j < length; j++) {
                int result = bytes[j] ^ previousByte ^ baseSeed;
                bytes[j] = (byte) (result);
                previousByte = (byte) (result);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure, such as input too short to have a first byte or an unusable charset
            // name, is logged and yields an empty string.
            e.printStackTrace();
            return "";
        }
    }
}
