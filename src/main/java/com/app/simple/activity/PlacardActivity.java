/*
 * Shows a screen where the user types text, loads the matching image, saves or shares it, and
 * marks the current item as a favourite. initActivity wires the toolbar, buttons and input field
 * to handlers. Loading goes through Glide into the image view, and a Utils loading dialog stays up
 * until the bitmap arrives or fails. Saving writes the shown bitmap to storage, has the media
 * scanner index it, broadcasts the new uri and reports the path on the UI thread. The star menu
 * item reads and rewrites a JSON list of maps in shared preferences, matched by a name taken from
 * the launching intent.
 */
package com.app.simple.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityPlacardBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class PlacardActivity extends BaseActivity<ActivityPlacardBinding> {


  @Override
  public void initActivity(Bundle savedInstance) {
    // The status bar becomes transparent and the toolbar is padded below it; the earlier calls
    // only configure the helper, and init applies them.
    ImmersionBar immersionBarHelper = ImmersionBar.with(this);
    immersionBarHelper.transparentStatusBar();
    immersionBarHelper.titleBar(binding.toolbar);
    // 33 = night mode combined with the normal UI type
    immersionBarHelper.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
    immersionBarHelper.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
    immersionBarHelper.init();


    // Making the toolbar the action bar lets onCreateOptionsMenu place the star item on it.
    setSupportActionBar(binding.toolbar);

    binding.ctl.setTitle(stringDecrypt("", 94));
    binding.ctl.setSubtitle(stringDecrypt("", 94));


    binding.toolbar.setNavigationOnClickListener(new ActivityClickRouter2(8, this));


    Utils.setBottomViewPadding(binding.linear, 10);

    binding.button1.setOnClickListener(new ButtonClickRouter(7, this));
    binding.button2.setOnClickListener(new ViewClickListener2(8, this));


    binding.textInputEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clears any error on the input layout as soon as the text changes.
        binding.textInputLayout.setErrorEnabled(false);
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  private void onNavigateBack(View v) {
    onBackPressed();
  }

  private void onLoadImage(View v) {
    // Empty input stops here with a toast, before any dialog is opened.
    if (TextUtils.isEmpty(binding.textInputEditText.getText())) {

      Toast.makeText(context, stringDecrypt("", 94), Toast.LENGTH_SHORT).show();
      return;
    }
    // The dialog opened here is held in Utils.loadDialog, and the target below closes it on
    // success or failure.
    Utils.LoadingDialog(context);

    // The request URL is a fixed prefix followed by the typed text.
    RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap()
        .load(stringDecrypt("", 94) + binding.textInputEditText.getText());

    requestBuilder.into(new BitmapImageViewTarget(binding.img) {
      @Override
      public void setResource(Bitmap resource) {
        // A non-null bitmap closes the dialog and replaces the image.
        if (resource != null) {
          Utils.loadDialog.dismiss();

          binding.img.setImageBitmap(resource);
        }
      }

      @Override
      public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        Utils.loadDialog.dismiss();
      }
    });

  }

  private void onSaveImage() {
    // The drawable must be a BitmapDrawable when this runs, which is the condition onShareImage
    // checks. The folder name includes the app name, and the file name includes the current time
    // formatted by SimpleDateFormat. SaveImage returns the saved path or null; on null only the
    // dialog is closed.
    String save = Utils.SaveImage(context, ((BitmapDrawable) binding.img.getDrawable()).getBitmap(), stringDecrypt("", 94) + getString(R.string.app_name) + stringDecrypt("", 94), stringDecrypt("", 94) + new SimpleDateFormat(stringDecrypt("", 94)).format(new Date()) + stringDecrypt("", 94));
    if (save != null) {
      // The scanner callback gets the indexed uri and rebroadcasts it. It can run off the main
      // thread, so the toast is posted through runOnUiThread.
      MediaScannerConnection.scanFile(context, new String[]{save}, null, (path, uri) -> {

        Intent intent = new Intent(stringDecrypt("", 94));
        intent.setData(uri);
        context.sendBroadcast(intent);
        Utils.loadDialog.dismiss();
        runOnUiThread(new DelayedTaskRunnable(1, this, save));
      });
    } else {
      Utils.loadDialog.dismiss();
    }
  }

  private void onShareImage(View v) {
    if (!(binding.img.getDrawable() instanceof BitmapDrawable)) {
      Toast.makeText(context, stringDecrypt("", 94), Toast.LENGTH_SHORT).show();
      return;
    }
    Utils.LoadingDialog(context);
    // The dialog is left open here, and the new thread is given this activity to carry on the
    // work.
    new Thread(new DispatchRunnable(1, this)).start();

  }

  private void onShowResultToast(String save) {
    // The saved path goes through Utils.JieQu with the external storage directory before it is
    // shown.
    Toast.makeText(context, stringDecrypt("", 94) + Utils.JieQu(context, save, FileUtil.getExternalStorageDir(), ""), Toast.LENGTH_SHORT).show();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The favourites list is parsed fresh from preferences each time the menu is built. A filled
    // star means the intent's name is already in the list, an outlined star means it is not.
    if (ItemOnClick.containsName(GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 94), Context.MODE_PRIVATE).getString(stringDecrypt("", 94), stringDecrypt("", 94)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
    }.getType()), getIntent().getStringExtra(stringDecrypt("", 94)))) {
      menu.add(Menu.NONE, 1, Menu.NONE, stringDecrypt("", 94)).setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    } else {
      menu.add(Menu.NONE, 1, Menu.NONE, stringDecrypt("", 94)).setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

    }


    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Menu.NONE is 0, so this matches the item added with id 1.
    if (item.getItemId() == Menu.NONE + 1) {
      ArrayList arrayList = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 94), Context.MODE_PRIVATE).getString(stringDecrypt("", 94), stringDecrypt("", 94)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
      }.getType());

      // If the name is present it is removed and the outline star is shown. Otherwise a one-entry
      // map goes in at index 0, so the newest favourite comes first.
      if (ItemOnClick.containsName(arrayList, getIntent().getStringExtra(stringDecrypt("", 94)))) {
        ItemOnClick.removeItemByName(arrayList, getIntent().getStringExtra(stringDecrypt("", 94)));
        item.setTitle(stringDecrypt("", 94));
        item.setIcon(R.drawable.twotone_star_24);
      } else {
        HashMap hashMap = new HashMap<>();
        hashMap.put(stringDecrypt("", 94), getIntent().getStringExtra(stringDecrypt("", 94)));
        arrayList.add(0, hashMap);
        item.setTitle(stringDecrypt("", 94));
        item.setIcon(R.drawable.twotone_star_s_24);
      }
      // The changed list is written back as JSON through a preferences editor.
      androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(arrayList, context.getSharedPreferences(stringDecrypt("", 94), Context.MODE_PRIVATE).edit(), stringDecrypt("", 94));
    }

    return super.onOptionsItemSelected(item);
  }

  // Decodes a hex string, then XOR-chains each byte with the previously decoded byte and a seed-derived key
  public static String stringDecrypt(String data, int seed) {
    try {
      // Two characters make one byte, so an odd trailing character is dropped; the lookup indices
      // of each pair become the high and low nibble.
      int len = data.length() / 2;
      char[] chars = data.toCharArray();
      byte[] bytes = new byte[len];
      for (int i = 0; i < len; i++) {
        bytes[i] = (byte) ((("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1])) & 0xFF);
      }

      // For seed 94 the key is 0x5E ^ 0x74 = 0x2A. Each later byte is XORed with the key and the
      // previous output byte. For example, bytes 0x50 and 0x10 give 0x50 ^ 0x47 = 0x17, then 0x10
      // ^ 0x17 ^ 0x2A = 0x2D.
      byte k = (byte) (seed ^ 0x74);
      byte last = (byte) (bytes[0] ^ 0x47);
      bytes[0] = (byte) (last & 0xFF);
      for (int i = 1; i < len; i++) {
        byte cur = bytes[i];
        byte decrypted = (byte) (cur ^ last ^ k);
        bytes[i] = (byte) (decrypted & 0xFF);
        last = decrypted;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * These static methods forward to the private handlers, so code that holds only an activity
   * reference can reach them.
   */
  public static void invokeSaveImage(PlacardActivity activity) {
    activity.onSaveImage();
  }

  public static void invokeLoadImage(PlacardActivity activity, View view) {
    activity.onLoadImage(view);
  }

  public static void invokeShareImage(PlacardActivity activity, View view) {
    activity.onShareImage(view);
  }

  public static void invokeShowResultToast(PlacardActivity activity, String save) {
    activity.onShowResultToast(save);
  }

  public static void invokeNavigateBack(PlacardActivity activity, View view) {
    activity.onNavigateBack(view);
  }
}
