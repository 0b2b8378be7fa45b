/*
 * Lists entries that each hold a link, and offers actions on each one through a dialog. Entries
 * come in from outside through addImages and are cleared through removeDataAll; both delegate to
 * the adapter created in onInitView, so they need that method to have run first. Tapping an entry
 * opens a dialog that can open the link in BrowserActivity, queue an Aria download into a
 * timestamped file under external storage, or copy the link to the clipboard. A MediaPlayer, a
 * slider and a once-a-second progress runnable are also kept, with slider updates gated by
 * updateProgress.
 */
package com.app.simple.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.app.simple.BrowserActivity;
import com.app.simple.R;
import com.app.simple.activity.DownloadActivity;
import com.app.simple.adapter.SniffAudioAdapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentSniffAudioBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.slider.Slider;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SniffAudioFragment extends BaseFragment<FragmentSniffAudioBinding> {

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private Slider seekBar;
    private MediaPlayer mediaPlayer;

    private SniffAudioAdapter adapter;
    private boolean updateProgress = true;
    /**
     * Bound to the looper of the thread that constructs the fragment.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * Reschedules itself every 1000 ms whether or not playback is running, so it keeps running
     * until its callbacks are removed from the handler.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                long currentPosition = mediaPlayer.getCurrentPosition();


                // When updateProgress is false the position is read but the slider is left alone;
                // the millisecond position is cast to int.
                if (updateProgress) {
                    seekBar.setValue((int) currentPosition);

                }
            }
            handler.postDelayed(this, 1000);
        }
    };
    @Override
    public void lazyLoad() {

    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onInitView(Bundle bundle, FragmentSniffAudioBinding binding, FragmentActivity fragmentActivity) {
        binding.rv.setItemViewCacheSize(9999);

        // Adds 10 of bottom padding to the list through the project's Utils helper.
        Utils.setBottomViewPadding(binding.rv, 10);
        // One MediaPlayer is created per view initialisation.
        mediaPlayer = new MediaPlayer();
        adapter = new SniffAudioAdapter(listmap);
        adapter.setOnItemClickListener((view, map, position) -> buildItemDialog(binding, view, map, position));
        binding.rv.setAdapter(adapter);
    }

    /**
     * Appends one entry map through the adapter; before onInitView the adapter field is null and
     * this throws NullPointerException.
     */
    public void addImages(HashMap<String, Object> list){
        adapter.addData(list);
    }

    public void removeDataAll() {
        adapter.removeDataAll();
    }

    /**
     * Treats duration as milliseconds since the epoch, so any hour fields in the pattern follow
     * the default time zone.
     */
    private String formatTime(int duration) {
        Date date = new Date(duration);
        SimpleDateFormat format = new SimpleDateFormat(stringDecrypt("", 108));
        return format.format(date);
    }

    void startDownloadActivity(View view) {
        startActivity(new Intent(context, DownloadActivity.class));
    }

    /**
     * Builds the action dialog for one tapped entry; the view and position parameters are not read
     * here.
     */
    @SuppressLint("SimpleDateFormat")
    void buildItemDialog(final FragmentSniffAudioBinding binding, final View view, final HashMap listMap, int position) {
        // Buttons get null listeners here, and real ones are attached in onShow so each handler
        // can dismiss the dialog itself.
        final AlertDialog sniffItemDialog = new MaterialAlertDialogBuilder(context)
                .setNeutralButton(stringDecrypt("", 108), null)
                .setNegativeButton(stringDecrypt("", 108), null)
                .setPositiveButton(stringDecrypt("", 108), null)
                .create();
        // The title is guessed from the link alone, since no content disposition or MIME type is
        // passed.
        sniffItemDialog.setTitle(URLUtil.guessFileName(String.valueOf(listMap.get(stringDecrypt("", 108))), null, null));
        sniffItemDialog.setMessage(String.valueOf(listMap.get(stringDecrypt("", 108))));
        sniffItemDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // getButton returns the buttons only once the dialog is showing, which is why they
                // are looked up in onShow.
                Button positiveButton = sniffItemDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negativeButton = sniffItemDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                Button neutralButton = sniffItemDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sniffItemDialog.dismiss();
                        startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", 108), String.valueOf(listMap.get(stringDecrypt("", 108)))));
                    }
                });
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sniffItemDialog.dismiss();
                        // Queues the download while skipping Aria's permission and path-in-use
                        // checks; the path joins the storage dir, app name and a timestamp
                        // formatted at click time, so each click gets a new name whenever the
                        // formatted time differs.
                        Aria.download(context)
                                .load(String.valueOf(listMap.get(stringDecrypt("", 108))))
                                .ignoreCheckPermissions()
                                .ignoreFilePathOccupy()
                                .setExtendField(stringDecrypt("", 108))
                                .setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", 108) + getString(R.string.app_name) + stringDecrypt("", 108) + new SimpleDateFormat(stringDecrypt("", 108)).format(new Date()) + stringDecrypt("", 108))
                                .create();
                        // The snackbar's action opens DownloadActivity through
                        // startDownloadActivity.
                        Snackbar.make(binding.getRoot(), stringDecrypt("", 108), Snackbar.LENGTH_LONG)
                                .setAction(stringDecrypt("", 108), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startDownloadActivity(v);
                                    }
                                })
                                .show();
                    }
                });
                neutralButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        copyToClipboard(sniffItemDialog, listMap, v);
                    }
                });
            }
        });
        sniffItemDialog.show();
    }

    /**
     * Dismisses the dialog, puts the entry's link on the clipboard as plain text and confirms with
     * a short toast.
     */
    void copyToClipboard(AlertDialog sniffItemDialog, HashMap listMap, View view) {
        sniffItemDialog.dismiss();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 108));
        ClipData clip = ClipData.newPlainText(stringDecrypt("", 108), String.valueOf(listMap.get(stringDecrypt("", 108))));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, stringDecrypt("", 108), Toast.LENGTH_SHORT).show();
    }

    // Decodes a hex-encoded string that is XOR-chained with the given key.
    public static String stringDecrypt(String str, int key) {
        try {
            int len = str.length()/2;
            char[] chars = str.toCharArray();
            byte[] bys = new byte[len];
            for(int i=0;i<len;i++) {
                bys[i] = (byte)("".indexOf(chars[2*i])<<4|"".indexOf(chars[2*i+1]));
            }
            // With key 108 (0x6c) the chaining byte is 0x6c ^ 0x53 = 0x3f; the first byte is XORed
            // with 57.
            byte k = (byte) (key^0x53);
            bys[0] = (byte) (bys[0]^57);
            for (int i = 1; i < len; i++) {
                // Each byte is XORed with the chaining byte and with the byte decoded just before
                // it.
                bys[i] = (byte) (k^bys[i]^bys[i-1]);
            }
            return new String(bys, "");

        } catch (Exception e) {
            // On any exception the trace is printed and an empty string is returned.
            e.printStackTrace();
        }
        return "";
    }
}
