/*
 * Lets the user pick an image and read the colour of the pixel under a finger. A touch or drag
 * maps the view point through the inverted image matrix to a bitmap pixel, stores its colour, and
 * shows it as a swatch, as #AARRGGBB hex, as alpha,red,green,blue numbers and as coordinates.
 * After each load, the pixel under the view's centre is sampled. handleColorClick and onColorClick
 * copy the hex or the numeric form of the stored colour to the clipboard. A star menu item toggles
 * this page's name in a JSON list in shared preferences.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityPictureColorBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class PictureColorActivity extends BaseActivity<ActivityPictureColorBinding> {// 图片取色

    /**
     * TypeToken keeps the type arguments, so Gson builds a HashMap for each list element instead
     * of its default map type.
     */
    private static final Type STAR_TYPE = TypeToken.getParameterized(ArrayList.class, TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType()).getType();
    /**
     * Stays null until an image loads; both pickColor and copy check it.
     */
    private Bitmap bitmap = null;
    /**
     * The last sampled colour, read by the two copy entry points. It stays TRANSPARENT until a
     * pixel has been sampled.
     */
    private int color = Color.TRANSPARENT;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 29));
        binding.ctl.setSubtitle(stringDecrypt("", 29));
        binding.toolbar.setNavigationOnClickListener(new ViewClickListener(8, this));
        Utils.setBottomViewPadding(binding.bottom, 10);
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ItemResultListener(0, this));
        binding.button1.setOnClickListener(new ActivityClickDispatcher(4, launcher));
        binding.mTVc.setOnClickListener(new MenuClickListener(9, this));
        binding.mTVr.setOnClickListener(new ActivityClickListener4(6, this));
        // Returning true for every event keeps the gesture going to this view. DOWN and MOVE both
        // sample, so dragging updates live; UP and other actions are consumed without sampling.
        binding.mImageView1.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                // This keeps a scrolling parent from taking over the drag.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                pickColor(event.getX(), event.getY());
            }
            return true;
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, stringDecrypt("", 29)).setIcon(ItemOnClick.containsName(starList(), getIntent().getStringExtra(stringDecrypt("", 29))) ? R.drawable.twotone_star_s_24 : R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            ArrayList<HashMap<String, Object>> list = starList();
            String name = getIntent().getStringExtra(stringDecrypt("", 29));
            // This is a toggle: a present name is removed, otherwise a new one-entry map goes to
            // the front of the list; the whole list is then saved back.
            if (ItemOnClick.containsName(list, name)) {
                ItemOnClick.removeItemByName(list, name);
                item.setTitle(stringDecrypt("", 29)).setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 29), name);
                list.add(0, map);
                item.setTitle(stringDecrypt("", 29)).setIcon(R.drawable.twotone_star_s_24);
            }
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(list, getSharedPreferences(stringDecrypt("", 29), MODE_PRIVATE).edit(), stringDecrypt("", 29));
        }
        return super.onOptionsItemSelected(item);
    }

    private ArrayList<HashMap<String, Object>> starList() {
        // The list is parsed again on each call, so the menu icon and the toggle read the stored
        // state.
        return GsonFactory.getSingletonGson().fromJson(getSharedPreferences(stringDecrypt("", 29), MODE_PRIVATE).getString(stringDecrypt("", 29), stringDecrypt("", 29)), STAR_TYPE);
    }

    private void loadImage(Uri uri) {
        if (uri == null) {
            return;
        }
        bitmap = FileUtil.decodeSampleBitmapFromPath(FileUtil.convertUriToFilePath(context, uri), 2048, 2048);
        if (bitmap == null) {
            Toast.makeText(context, stringDecrypt("", 29), Toast.LENGTH_SHORT).show();
            return;
        }
        androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
        binding.card.setVisibility(View.VISIBLE);
        binding.mImageView1.setImageBitmap(bitmap);
        // Posted rather than called directly, so it runs after the pending layout and the view's
        // width and height are current.
        binding.mImageView1.post(() -> pickColor(binding.mImageView1.getWidth() / 2f, binding.mImageView1.getHeight() / 2f));
    }

    // 把触摸点换算到图片像素上，取该像素的颜色
    private void pickColor(float viewX, float viewY) {
        if (bitmap == null) {
            return;
        }
        Matrix inverse = new Matrix();
        // The image matrix maps bitmap pixels into the content area, so its inverse maps a touch
        // back. Padding is removed first because the matrix starts at the content edge. Example:
        // scale 0.5 and a left padding of 16, with a touch at x = 516, gives 500 / 0.5 = pixel
        // 1000.
        binding.mImageView1.getImageMatrix().invert(inverse);
        float[] point = {viewX - binding.mImageView1.getPaddingLeft(), viewY - binding.mImageView1.getPaddingTop()};
        inverse.mapPoints(point);
        // Clamping makes a touch in the empty border or past the image pick the nearest edge
        // pixel, so getPixel never gets an index out of range.
        int x = Math.max(0, Math.min(bitmap.getWidth() - 1, (int) point[0]));
        int y = Math.max(0, Math.min(bitmap.getHeight() - 1, (int) point[1]));
        color = bitmap.getPixel(x, y);
        binding.imageColor.setBackgroundColor(color);
        binding.mTVc.setText(hex(color));
        binding.mTVr.setText(rgb(color));
        binding.mTVx.setText(x + stringDecrypt("", 29) + y);
    }

    static String hex(int color) {
        // Example: opaque red 0xFFFF0000 gives #FFFF0000. %X prints a negative int as its unsigned
        // bits, so no masking is needed, and Locale.ROOT keeps the digits ASCII.
        return String.format(Locale.ROOT, "#%08X", color);
    }

    static String rgb(int color) {
        // Alpha comes first, so opaque red gives 255,255,0,0.
        return Color.alpha(color) + "," + Color.red(color) + "," + Color.green(color) + "," + Color.blue(color);
    }

    private void copy(String text) {
        // With no image loaded the colour still holds its initial transparent value, so copying is
        // refused.
        if (bitmap == null) {
            Toast.makeText(context, stringDecrypt("", 29), Toast.LENGTH_SHORT).show();
            return;
        }
        ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 29), text));
        Toast.makeText(context, stringDecrypt("", 29) + text, Toast.LENGTH_SHORT).show();
    }

    public static void launchPicker(ActivityResultLauncher<String> launcher, View view) {
        launcher.launch(stringDecrypt("", 29));
    }

    public static void onImagePicked(PictureColorActivity activity, Uri uri) {
        activity.loadImage(uri);
    }

    public static void onViewClicked(PictureColorActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void handleColorClick(PictureColorActivity activity, View view) {
        // Each copy formats the stored colour at click time, so it matches the last sample even if
        // the text views were changed in between.
        activity.copy(hex(activity.color));
    }

    public static void onColorClick(PictureColorActivity activity, View view) {
        activity.copy(rgb(activity.color));
    }

    /**
     * Each pair of characters becomes a byte from two 4-bit positions in a lookup string. The
     * first byte is XORed with a constant, and each later byte with the previous output and a mask
     * made from key. Any exception is printed and gives an empty string.
     */
    public static String stringDecrypt(String text, int key) {
        try {
            int len = text.length() / 2;
            byte[] data = new byte[len];
            char[] tc = text.toCharArray();
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("".indexOf(tc[i * 2]) << 4) | "".indexOf(tc[i * 2 + 1]));
            }
            byte mask = (byte) (key ^ 0x44);
            byte pre = (byte) (data[0] ^ 0x23);
            data[0] = pre;
            for (int i = 1; i < len; i++) {
                pre = (byte) (pre ^ data[i] ^ mask);
                data[i] = pre;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
