/*
 * Runs a service that shows a floating view and keeps writing the current time into it. onCreate
 * creates the view, writes one time string, then posts a Runnable that updates the view and posts
 * itself again every delaytime milliseconds. getTime builds that string from hour, minute, second
 * and millisecond fields, prefixing small values and joining them with a separator. onDestroy
 * cancels the pending Runnable before removing the view, and binding is not offered because onBind
 * returns null.
 */
package com.app.simple.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import androidx.concurrent.futures.StartAndAppendOutline;

import com.app.simple.widget.FloatBallView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class FloatingTimeService extends Service {

    /**
     * Delay in milliseconds between updates; at 10 the view is refreshed about 100 times a second.
     */
    int delaytime = 10;
    /**
     * Created with no Looper argument, so it runs on the thread that builds the service, the main
     * thread, where view updates can be made.
     */
    private final Handler handler = new Handler();

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat timeFormater = new SimpleDateFormat(stringDecrypt("", 3));

    private final Runnable task = new Runnable() {

        @Override
        public void run() {

            FloatBallView.getInstance(FloatingTimeService.this).updatatest(getTime());
            // Posting itself again keeps the loop going until onDestroy removes it.
            handler.postDelayed(this, delaytime);

        }

    };

    public String getTime() {
        Calendar cal = Calendar.getInstance();
        // TimeZone.getTimeZone falls back to GMT when the decoded id is not recognised.
        cal.setTimeZone(TimeZone.getTimeZone(stringDecrypt("", 3)));

        String hour = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
        // A value below 10 gets the decoded string prepended; for 7 the result is that string
        // followed by "7", while 10 and above stay as they are.
        if (cal.get(Calendar.HOUR_OF_DAY) < 10) {
            hour = stringDecrypt("", 3) + hour;
        }

        String minute = String.valueOf(cal.get(Calendar.MINUTE));
        if (cal.get(Calendar.MINUTE) < 10) {
            minute = stringDecrypt("", 3) + minute;
        }

        String second = String.valueOf(cal.get(Calendar.SECOND));
        if (cal.get(Calendar.SECOND) < 10) {
            second = stringDecrypt("", 3) + second;
        }

        String milliSecond = String.valueOf(cal.get(Calendar.MILLISECOND));
        // Both branches prepend the same string once, so 5 and 50 each get one prefix and 100 to
        // 999 stay unchanged.
        if (cal.get(Calendar.MILLISECOND) < 10) {
            milliSecond = StartAndAppendOutline.appendBoth(new StringBuilder(), stringDecrypt("", 3), milliSecond);
        } else if (cal.get(Calendar.MILLISECOND) < 100) {
            milliSecond = StartAndAppendOutline.appendBoth(new StringBuilder(), stringDecrypt("", 3), milliSecond);
        }

        // The four fields are joined in order with the same decoded separator between each pair.
        return androidx.constraintlayout.core.StringBuilderOutline.startWith(hour).append(stringDecrypt("", 3)).append(minute).append(stringDecrypt("", 3)).append(second).append(stringDecrypt("", 3)).append(milliSecond).toString();
    }

    private void createFloatView() {
        FloatBallView.getInstance(this).createFloatView();
        // Writes an initial time at once so the view is not empty until the first delayed tick.
        FloatBallView.getInstance(this).updatatest(getTime());
    }

    private void removeFloatView() {
        FloatBallView.getInstance(this).removeFloatView();
    }

    // Decodes an obfuscated string constant.
    public static String stringDecrypt(String str, int key) {
        // Each pair of input characters becomes one byte from their positions in a lookup string;
        // the first byte is XORed with a fixed value and every later byte with the byte before it
        // and a mask derived from key, and any exception returns an empty string.
        try {int len = str.length()/2;char[] cs = str.toCharArray();byte[] b = new byte[len];String hex = "";int x=0,y=0;byte k = (byte)(key^25);for (int i = 0; i < len; i++) {x = i*2;y = hex.indexOf(cs[x+0])<<4;b[i] = (byte)(hex.indexOf(cs[x+1])|y);}b[0] = (byte)((b[0]^114));for (int i = 1; i < b.length; i++) {b[i] = (byte)(b[i-1]^b[i]^k);}return new String(b, "");} catch (Exception e) {e.printStackTrace();return "";} }

                @Override
                public IBinder onBind(Intent arg0) {
                    return null;
                }

                @Override
                public void onCreate() {
                    super.onCreate();
                    createFloatView();
                    // The first repeated update runs after delaytime, following the one written in
                    // createFloatView.
                    handler.postDelayed(task, delaytime);
                }

                @Override
                public void onDestroy() {
                    // Cancelling the loop first stops any further update from reaching the view
                    // once it is removed.
                    handler.removeCallbacks(task);
                    removeFloatView();
                    super.onDestroy();
                }

            }
