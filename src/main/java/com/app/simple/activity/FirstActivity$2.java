/*
 * Handles the reply to the start-up request sent by FirstActivity.makeHttpRequest. If the body
 * contains a marker, the payload is first unwrapped from three nested JSON object levels. The
 * payload is then passed through QQ1602965165.shixin and parsed into FirstActivity.config. Each
 * list entry of config is then re-read into the activity's shared static fields before the splash
 * image, texts and countdown are set up. A parse failure and a transport error take the same path:
 * the activity's try counter goes up, and either the server-choice dialog opens at that index or,
 * once max_tries is reached, DebugActivity opens. Both click handlers cancel the activity's
 * countdown timer before leaving the screen.
 */
package com.app.simple.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.MainActivity;
import com.app.simple.utils.QQ1602965165;
import com.app.simple.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.gson.factory.GsonFactory;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import callback.StringCallback;

class FirstActivity$2 extends StringCallback {
  final FirstActivity firstActivity;

  public FirstActivity$2(FirstActivity firstActivity) {
    super();
    this.firstActivity = firstActivity;
  }

  @Override
  public void onResponse(String strobj, int id) {
    try {
      // The loading dialog from makeHttpRequest is closed first, so it disappears whatever the
      // parse outcome.
      Utils.loadDialog.dismiss();
      HashMap<String, Object> decrypt;
      // When the marker text is present, the payload sits three JSON objects deep; otherwise the
      // whole trimmed body is the payload.
      if (strobj.contains(stringDecrypt("", 93))) {
        HashMap<String, Object> data =
            GsonFactory.getSingletonGson().fromJson(strobj, new FirstActivity$2$1(this).getType());
        // Each level is serialised back to JSON and re-parsed because Gson gives nested objects as
        // untyped values. A missing key yields null, Gson turns "null" back into null, and the
        // next get throws NullPointerException, which the catch below counts as a failed try.
        HashMap<String, Object> contract =
            GsonFactory.getSingletonGson()
                .fromJson(
                    GsonFactory.getSingletonGson().toJson(data.get(stringDecrypt("", 93))),
                    new FirstActivity$2$2(this).getType());
        HashMap<String, Object> content =
            GsonFactory.getSingletonGson()
                .fromJson(
                    GsonFactory.getSingletonGson().toJson(contract.get(stringDecrypt("", 93))),
                    new FirstActivity$2$3(this).getType());
        // String.valueOf turns a missing value into the text "null" instead of failing here.
        String contents =
            String.valueOf(content.get(stringDecrypt("", 93)))
                .trim();
        // Whatever shixin returns must be a JSON object; anything else raises JsonSyntaxException
        // and counts as a failed try.
        decrypt =
            GsonFactory.getSingletonGson()
                .fromJson(
                    QQ1602965165.shixin(contents, stringDecrypt("", 93), stringDecrypt("", 93)),
                    new FirstActivity$2$4(this).getType());
      } else {

        decrypt =
            GsonFactory.getSingletonGson()
                .fromJson(
                    QQ1602965165.shixin(strobj.trim(), stringDecrypt("", 93), stringDecrypt("", 93)),
                    new FirstActivity$2$5(this).getType());
      }
      // config is replaced on every successful reply and must be set before the list fields below,
      // which are all read from it.
      FirstActivity.config = decrypt;
      // Each list is read by serialising one config entry and parsing it as a list of maps. An
      // absent entry leaves the field null rather than empty. An entry that is not a JSON array
      // throws JsonSyntaxException.
      FirstActivity.inform =
          new Gson()
              .fromJson(
                  new Gson().toJson(FirstActivity.config.get(stringDecrypt("", 93))),
                  new FirstActivity$2$6(this).getType());
      FirstActivity.hotTools =
          GsonFactory.getSingletonGson()
              .fromJson(
                  GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(stringDecrypt("", 93))),
                  new FirstActivity$2$7(this).getType());
      FirstActivity.hideTools =
          GsonFactory.getSingletonGson()
              .fromJson(
                  GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(stringDecrypt("", 93))),
                  new FirstActivity$2$8(this).getType());
      
      FirstActivity.shortvideo_api =
          GsonFactory.getSingletonGson()
              .fromJson(
                  GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(stringDecrypt("", 93))),
                  new FirstActivity$2$9(this).getType());
          
      FirstActivity.atlas_api =
              GsonFactory.getSingletonGson()
                  .fromJson(
                      GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(stringDecrypt("", 93))),
                      new FirstActivity$2$10(this).getType());

          FirstActivity.movies =
              GsonFactory.getSingletonGson()
                  .fromJson(
                      GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(stringDecrypt("", 93))),
                      new FirstActivity$2$11(this).getType());
          FirstActivity.movies_api =
              GsonFactory.getSingletonGson()
                  .fromJson(
                      GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(stringDecrypt("", 93))),
                      new FirstActivity$2$12(this).getType());
          FirstActivity.shixinVideo =
              GsonFactory.getSingletonGson()
                  .fromJson(
                      GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(stringDecrypt("", 93))),
                      new FirstActivity$2$13(this).getType());


      // The transition is started before any view changes, so the image and text updates below
      // animate over 400 ms.
      TransitionManager.beginDelayedTransition(
          firstActivity.binding.getRoot(), new AutoTransition().setDuration(400));
      // Glide loads the configured image with a 300 ms cross-fade. A missing entry reaches Glide
      // as the text "null".
      Glide.with(firstActivity.context)
          .load(String.valueOf(FirstActivity.config.get(stringDecrypt("", 93))))
          .centerCrop()
          .priority(Priority.IMMEDIATE)
          .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true)))
          .into(firstActivity.binding.image);
      // Tapping the image stops the countdown and opens the configured link.
      firstActivity.binding.image.setOnClickListener(view -> cancelTimerAndOpenUrl(this, view));
      firstActivity.binding.name.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 93))));
      firstActivity.binding.date.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 93))));
      // The countdown length comes from config. Text that is not an integer throws
      // NumberFormatException after the views above are already filled in.
      FirstActivity.setDuration(
          firstActivity, Integer.parseInt(String.valueOf(FirstActivity.config.get(stringDecrypt("", 93)))));
      // The shared timerTask first fires after one second and then every second, lowering duration
      // each time.
      FirstActivity.getTimer(firstActivity).schedule(FirstActivity.getTimerTask(firstActivity), 1000, 1000);
      // The button skips the rest of the countdown and goes straight to MainActivity.
      firstActivity.binding.materialbutton1.setOnClickListener(view -> cancelTimerAndOpenMain(this, view));
    } catch (NumberFormatException
        | JsonSyntaxException
        | NullPointerException
        | UnsupportedEncodingException e2) {
      e2.printStackTrace();
      Utils.loadDialog.dismiss();
      // Example: with max_tries 6, failures one to five each open the server dialog with the entry
      // at index tries preselected, so the first retry offers urls[1]; the sixth failure opens
      // DebugActivity instead.
      FirstActivity.setTries(firstActivity, FirstActivity.getTries(firstActivity) + 1);
      if (FirstActivity.getTries(firstActivity) >= FirstActivity.getMaxTries(firstActivity)) {
        try {
          Intent debug = new Intent(firstActivity.getApplicationContext(), DebugActivity.class);
          debug.putExtra(stringDecrypt("", 93), stringDecrypt("", 93));
          firstActivity.startActivity(debug);
        } catch (Exception e5) {
          e5.printStackTrace();
        }
      } else {
        FirstActivity.switchUrlFor(firstActivity, FirstActivity.getTries(firstActivity));
      }
    }
  }

  /**
   * Builds one byte from each pair of input characters: the positions of the two characters in a
   * lookup string give the high and low four bits, and an odd trailing character is ignored. The
   * first byte is XORed with 0x54. Each later output byte is its input byte XORed with the
   * previous output byte and with mask. For seed 93 the mask is 0x5D ^ 0x41 = 0x1C, so inputs
   * 0x10, 0x20 give 0x44, then 0x20 ^ 0x44 ^ 0x1C = 0x78. Any exception is printed and yields an
   * empty string.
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
            byte mask = (byte)(seed ^ 0x41);
            byte key = (byte)(result[0] ^ 0x54);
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
   * The countdown is cancelled first so it cannot open MainActivity while the link opens. If
   * parsing the URI or starting the intent fails, the error is only printed and the countdown
   * stays stopped.
   */
  private void openUrlAndCancelTimer(View v) {
    try {
      FirstActivity.getTimer(firstActivity).cancel();
      Uri uri = Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 93))));
      Intent intent = new Intent();
      intent.setAction(stringDecrypt("", 93));
      intent.setData(uri);
      firstActivity.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void openMainAndCancelTimer(View v) {
    FirstActivity.getTimer(firstActivity).cancel();
    firstActivity.startActivity(new Intent(firstActivity.context, MainActivity.class));
  }

  /**
   * Static bridges that let the click lambdas in onResponse reach the private handlers.
   */
  public static void cancelTimerAndOpenUrl(FirstActivity$2 $this, View view) {
    $this.openUrlAndCancelTimer(view);
  }

  public static void cancelTimerAndOpenMain(FirstActivity$2 $this, View view) {
    $this.openMainAndCancelTimer(view);
  }

  /**
   * Transport errors follow the same counting rule as parse failures in onResponse.
   */
  @Override
  public void onError(Call call, Exception e, int id) {
    Utils.loadDialog.dismiss();
    FirstActivity.setTries(firstActivity, FirstActivity.getTries(firstActivity) + 1);
    if (FirstActivity.getTries(firstActivity) >= FirstActivity.getMaxTries(firstActivity)) {
      try {
        Intent debug = new Intent(firstActivity.getApplicationContext(), DebugActivity.class);
        debug.putExtra(stringDecrypt("", 93), stringDecrypt("", 93));
        firstActivity.startActivity(debug);
      } catch (Exception e3) {
        e3.printStackTrace();
      }
    } else {
      FirstActivity.switchUrlFor(firstActivity, FirstActivity.getTries(firstActivity));
    }
  }
}
