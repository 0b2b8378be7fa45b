/*
 * Shows a splash screen that downloads start-up configuration, then counts down and opens
 * MainActivity. initActivity styles the system bars and requests the first entry of urls.
 * FirstActivity$2 parses the reply into the public static config and list fields, which the whole
 * process shares, and schedules timerTask on timer. After a failed request it calls switchUrl,
 * whose single-choice dialog lets the user pick another of the six server entries, quit, or follow
 * a fixed link. FirstActivity$2 reaches private state such as tries, duration and timer through
 * the static accessors at the end.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.app.simple.MainActivity;
import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityFirstBinding;
import com.app.simple.utils.RC4Util;
import com.app.simple.utils.Utils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;

import request.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class FirstActivity extends BaseActivity<ActivityFirstBinding> {
  /**
   * titles[i] is the label shown for urls[i] in the switch dialog; the constructor fills both with
   * six entries.
   */
  private String[] titles, urls;
  /**
   * Replaced as a whole by FirstActivity$2 on each successful reply, and empty until then.
   */
  public static HashMap<String, Object> config = new HashMap<>();
  /**
   * Seconds left on the skip button; the default 5 is replaced from config before the timer is
   * scheduled.
   */
  private int duration = 5;
  /**
   * One Timer per activity, cancelled by onDestroy, by the end of the countdown and by both splash
   * click handlers; a cancelled java.util.Timer cannot schedule again.
   */
  private Timer timer = new Timer();
  /**
   * These lists are refilled from config entries by FirstActivity$2 and become null when their
   * entry is missing.
   */
  public static ArrayList<HashMap<String, Object>> inform = new ArrayList<>();
  public static ArrayList<HashMap<String, Object>> movies = new ArrayList<>();
  public static ArrayList<HashMap<String, Object>> shixinVideo = new ArrayList<>();
  public static ArrayList<HashMap<String, Object>> movies_api = new ArrayList<>();
  public static ArrayList<HashMap<String, Object>> shortvideo_api = new ArrayList<>();
  public static ArrayList<HashMap<String, Object>> atlas_api = new ArrayList<>();
  public static ArrayList<HashMap<String, Object>> hotTools = new ArrayList<>();
  public static ArrayList<HashMap<String, Object>> hideTools = new ArrayList<>();
  // Counts the skip button down once a second and opens MainActivity when it runs out
  private TimerTask timerTask = new TimerTask() {
    // Same decoding as FirstActivity.stringDecrypt, but the mask is seed ^ 0x79 and the first byte
    // is XORed with 0x18. For seed 81 (0x51) the mask is 0x51 ^ 0x79 = 0x28.
    public static String stringDecrypt(String input, int seed) {
        try {
            int length = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] result = new byte[length];
            for (int i = 0; i < length; i++) {
                int index = i * 2;
                result[i] = (byte)((("".indexOf(chars[index]) << 4) | "".indexOf(chars[index + 1])));
            }
            byte mask = (byte)(seed ^ 0x79);
            byte key = (byte)(result[0] ^ 0x18);
            result[0] = key;
            for (int i = 1; i < length; i++) {
                byte value = (byte)(result[i] ^ key);
                key = (byte)(value ^ mask);
                result[i] = key;
            }
            return new String(result, "");
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return "";
        }
    }

    // Timer callbacks run on a background thread, so the view update and the navigation are posted
    // to the UI thread.
    @Override
    @SuppressLint("")
    public void run() {
      runOnUiThread(() -> {
        duration = duration - 1;
        binding.materialbutton1.setText(String.valueOf(duration).concat(stringDecrypt("", 81)));
        // Example: with duration 5 the button reads 4, 3, 2 and then 1. On that fourth tick the
        // timer stops and MainActivity opens.
        if (duration < 2) {
          timer.cancel();
          startActivity(new Intent(context, MainActivity.class));
        }
      });
    }
  };
  /**
   * Upper bound for tries; switchUrl copies this many entries from titles and urls, so it must not
   * exceed their length of six.
   */
  private int max_tries = 6;
  /**
   * Counts failed attempts and is also the index the switch dialog preselects.
   */
  private int tries = 0;

  /**
   * 初始化Activity主要方法
   */
  @Override
  public void initActivity(Bundle savedInstanceState) {
    ImmersionBar immersionBar = ImmersionBar.with(this);
    immersionBar.fitsSystemWindows(true);
    // Both system bars take the theme background colour
    immersionBar.statusBarColor(R.color.md_theme_background);
    immersionBar.navigationBarColor(R.color.md_theme_background);
    // Dark status-bar text and dark navigation icons are used unless uiMode equals exactly 33.
    immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
    immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
    immersionBar.init();
    Utils.CardViewShape(context, binding.bottom, 36, 36, 0, 0);
    // The first request always uses the first server entry; later entries come from the switch
    // dialog.
    makeHttpRequest(urls[0]);
  }

  /**
   * Shows the loading dialog that FirstActivity$2 later dismisses. The stored entry is turned into
   * the request URL by RC4Util.decryRC4 with two fixed strings, the default WebView user agent is
   * sent as a header, and FirstActivity$2 is the callback.
   */
  public void makeHttpRequest(String uri) {
    Utils.LoadingDialog(context);
    try {
      HttpRequest httpRequest = new HttpRequest();
      httpRequest.url = RC4Util.decryRC4(uri, stringDecrypt("", 124), stringDecrypt("", 124));
      httpRequest.addHeader(stringDecrypt("", 124), WebSettings.getDefaultUserAgent(context));
      httpRequest.build().execute(new FirstActivity$2(this));
    } catch (IllegalArgumentException | UnsupportedEncodingException e) {
      e.printStackTrace();
      try {
        Intent debug = new Intent(getApplicationContext(), DebugActivity.class);
        debug.putExtra(stringDecrypt("", 124), stringDecrypt("", 124));
        startActivity(debug);
      } catch (Exception e4) {
        e4.printStackTrace();
      }
    }
  }

  /**
   * getCheckedItemPosition returns -1 when nothing is checked; then no request is made, although
   * the dialog is already closed. Otherwise tries becomes the chosen index, so picking entry 5
   * leaves only one more failure before DebugActivity.
   */
  private void onPositiveClick(AlertDialog dialog, DialogInterface dialogInterface, String[] urls, View v) {
    dialog.dismiss();
    int selected = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
    if (selected != -1) {
      tries = selected;
      makeHttpRequest(urls[selected]);
    }
  }

  /**
   * finishAffinity closes this activity and any below it in the same task.
   */
  private void onNeutralClick(View v) {
    finishAffinity();
  }

  /**
   * Opens a fixed link through an implicit intent; a failure such as no matching app is only
   * printed.
   */
  private void onNegativeClick(View v) {
    try {
      Intent intent = new Intent();
      intent.setAction(stringDecrypt("", 124));
      intent.setData(Uri.parse(stringDecrypt("", 124)));
      startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * getButton returns null until the dialog is shown, so the buttons are wired here rather than in
   * switchUrl. Replacing a button's own click listener also stops the dialog from dismissing
   * itself, which is why onPositiveClick dismisses it explicitly.
   */
  private void onDialogShow(AlertDialog dialog, String[] urls, DialogInterface dialogInterface) {
    View button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    View button2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
    View button3 = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
    button.setOnClickListener(new FirstActivityDialogClickListener(dialogInterface, dialog, this, urls));
    button2.setOnClickListener(new ActivityClickRouter2(0, this));
    button3.setOnClickListener(new ButtonClickRouter(4, this));
  }

  /**
   * Same decoding as in FirstActivity$2, but the mask is seed ^ 0x3c and the first byte is XORed
   * with 0x4f. For seed 124 (0x7C) the mask is 0x7C ^ 0x3C = 0x40.
   */
  public static String stringDecrypt(String input, int seed) {
      try {
          int length = input.length() / 2;
          char[] chars = input.toCharArray();
          byte[] result = new byte[length];
          for (int i = 0; i < length; i++) {
              int index = i * 2;
              result[i] = (byte)((("".indexOf(chars[index]) << 4) | "".indexOf(chars[index + 1])));
          }
          byte mask = (byte)(seed ^ 0x3c);
          byte key = (byte)(result[0] ^ 0x4f);
          result[0] = key;
          for (int i = 1; i < length; i++) {
              byte value = (byte)(result[i] ^ key);
              key = (byte)(value ^ mask);
              result[i] = key;
          }
          return new String(result, "");
      } catch (Exception ignored) {
          ignored.printStackTrace();
          return "";
      }
  }

  /**
   * Copies the first max_tries labels and URLs, then builds a single-choice dialog with the entry
   * at index preselected. The buttons get null listeners so that they exist; the show listener
   * then receives the dialog and the URL copy.
   */
  private void switchUrl(int index) {
    String[] urlTitle = new String[max_tries];
    String[] url = new String[max_tries];
    for (int i = 0; i < max_tries; i++) {
      urlTitle[i] = titles[i];
      url[i] = urls[i];
    }

    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
    builder.setTitle(stringDecrypt("", 124));
    // Not cancellable, so back or an outside tap cannot close the dialog without one of its
    // buttons.
    builder.setCancelable(false);
    builder.setPositiveButton(stringDecrypt("", 124), null);
    builder.setNegativeButton(stringDecrypt("", 124), null);
    builder.setNeutralButton(stringDecrypt("", 124), null);
    builder.setSingleChoiceItems(urlTitle, index, null);

    AlertDialog dialog = builder.create();

    dialog.setOnShowListener(new DialogShowListener6(this, dialog, url, 1));
    dialog.show();
  }

  /**
   * Fills urls and titles in matching order. Both arrays must stay the same length and at least
   * max_tries long.
   */
  public FirstActivity() {
    String[] urlArray =
        new String[] {
          stringDecrypt("", 124),
          stringDecrypt("", 124),
          stringDecrypt("", 124),
          stringDecrypt("", 124),
          stringDecrypt("", 124),
          stringDecrypt("", 124)
        };
    String[] titleArray =
        new String[] {
             stringDecrypt("", 124),
         stringDecrypt("", 124), stringDecrypt("", 124), stringDecrypt("",
                     124), stringDecrypt("", 124),
          stringDecrypt("", 124)
        };
    titles = titleArray;
    urls = urlArray;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling here keeps a pending tick from opening MainActivity after this activity is
    // destroyed.
    timer.cancel();
  }

  /**
   * Static accessors through which FirstActivity$2 and the dialog listeners reach this activity's
   * private members.
   */
  public static void switchUrlFor(FirstActivity activity, int i1) {
    activity.switchUrl(i1);
  }

  public static void finishAffinityOnClick(FirstActivity activity, View view) {
    activity.onNeutralClick(view);
  }

  /**
   * Forwards the switch dialog's positive button to onPositiveClick with the dialog's URL copy.
   */
  public static void retryWithSelectedUrl(
      FirstActivity $this, AlertDialog alertDialog2, DialogInterface dialogInterface, String[] r2, View view) {
    $this.onPositiveClick(alertDialog2, dialogInterface, r2, view);
  }

  public static int getMaxTries(FirstActivity $this) {
    return $this.max_tries;
  }

  public static int getDuration(FirstActivity $this) {
    return $this.duration;
  }

  public static Timer getTimer(FirstActivity $this) {
    return $this.timer;
  }

  public static int getTries(FirstActivity $this) {
    return $this.tries;
  }

  public static void openUrlOnClick(FirstActivity activity, View view) {
    activity.onNegativeClick(view);
  }

  /**
   * Must run before the timer is scheduled, since each tick counts down from this value.
   */
  public static void setDuration(FirstActivity $this, int i) {
    $this.duration = i;
  }

  public static void setTries(FirstActivity $this, int i) {
    $this.tries = i;
  }

  public static TimerTask getTimerTask(FirstActivity $this) {
    return $this.timerTask;
  }

  public static void setupDialogButtons(
      DialogInterface dialogInterface, AlertDialog alertDialog, FirstActivity activity, String[] r2) {
    activity.onDialogShow(alertDialog, r2, dialogInterface);
  }
}
