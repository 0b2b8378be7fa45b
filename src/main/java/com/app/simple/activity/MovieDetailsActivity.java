/*
 * Shows a movie's details taken from intent extras: a cover image, name, HTML description,
 * remarks, date and a list of play entries. One extra string is split into pieces, each piece
 * becomes a two-field map through Utils.JieQu, and the maps feed a MovieButtonAdapter. Tapping an
 * entry opens a dialog whose buttons start PlayerActivity, fire an intent for another app, or hand
 * off to DialogMapClickListener3; copyLink, reached through onCopyLinkClick, dismisses a dialog
 * and copies one map value. Adapter and dialog listeners reach the private handlers through the
 * static entry points, and texts and keys come from stringDecrypt.
 */
package com.app.simple.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.movie.adapter.CrossFadeTransitions;
import com.app.simple.R;
import com.app.simple.adapter.MovieButtonAdapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ActivityMovieDetailsBinding;
import com.app.simple.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class MovieDetailsActivity extends BaseActivity<ActivityMovieDetailsBinding> {
    
    /**
     * Filled once in initActivity with one map per piece of the split extra; the adapter is given
     * this same list.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    
    
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.toolbar.setTitle(stringDecrypt("", 97));
        setSupportActionBar(binding.toolbar);
        // requireNonNull fails at once if setSupportActionBar left no action bar, before the up
        // button is enabled.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new ViewClickListener2(4, this));
        Utils.setBottomViewPadding(binding.rv, 15);
        // A cache this large keeps practically every row view once created, so rows scrolled back
        // into view are not rebound.
        binding.rv.setItemViewCacheSize(9999);
        // Hides the header layout once the app bar has scrolled 60 pixels or more and shows it
        // again below that; the AutoTransition aimed at the layout animates each switch.
        binding.appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            TransitionManager.beginDelayedTransition(binding.appbar, new AutoTransition().addTarget(binding.layout));
            binding.layout.setVisibility(Math.abs(verticalOffset) >= 60 ? View.INVISIBLE : View.VISIBLE);
        });
        // Integer.MIN_VALUE for both sizes is Glide's original-size value, so the image loads at
        // full resolution before center cropping; the launcher icon shows while loading.
        CrossFadeTransitions.applyTransition(300, true, Glide.with(context).load(getIntent().getStringExtra(stringDecrypt("", 97))).centerCrop().placeholder(R.mipmap.ic_launcher).override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(binding.image);
        binding.name.setText(getIntent().getStringExtra(stringDecrypt("", 97)));
        // A substring given by stringDecrypt is removed before the description is parsed as HTML
        // in compact mode.
        binding.content.setText(HtmlCompat.fromHtml(getIntent().getStringExtra(stringDecrypt("", 97)).replace(stringDecrypt("", 97), ""), HtmlCompat.FROM_HTML_MODE_COMPACT));
        binding.remarks.setText(getIntent().getStringExtra(stringDecrypt("", 97)));
        binding.pubdate.setText(getIntent().getStringExtra(stringDecrypt("", 97)));
        // Each piece from the split becomes one row: Utils.JieQu is called twice on it with
        // different bounds to fill the map's two fields.
        for (String s : getIntent().getStringExtra(stringDecrypt("", 97)).split(stringDecrypt("", 97))) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 97), Utils.JieQu(context, s, "", stringDecrypt("", 97)));
            map.put(stringDecrypt("", 97), Utils.JieQu(context, s, stringDecrypt("", 97), ""));
            listmap.add(map);
        }
        // Animates the list as the adapter is attached.
        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
        BaseAdapter adapter = new MovieButtonAdapter(listmap);
        adapter.setOnItemClickListener(new ItemClickListener(4, this));
        binding.rv.setAdapter(adapter);
    }
    
    
    private void goBack(final View _v) {
        onBackPressed();
    }
    
    
    /**
     * The buttons are created with null listeners and the real ones are attached in onShow, since
     * getButton returns the buttons only once the dialog is shown; listeners set this way also
     * keep a tap from closing the dialog by itself.
     */
    private void showOptionsDialog(View view, final HashMap _data, final int _position) {
        // AlertDialog 실행용기 생성
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
             .setNeutralButton(stringDecrypt("", 97), null)
             .setNegativeButton(stringDecrypt("", 97), null)
             .setPositiveButton(stringDecrypt("", 97), null)
             .create();
        
        dialog.setTitle(stringDecrypt("", 97));
        dialog.setMessage(String.valueOf(_data.get(stringDecrypt("", 97))));
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button btn1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button btn2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                Button btn3 = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                
                // Play dismisses the dialog first, then opens PlayerActivity with two values from
                // the row map and a boolean extra set to false.
                btn1.setOnClickListener(v -> {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra(stringDecrypt("", 97), String.valueOf(_data.get(stringDecrypt("", 97))));
                    intent.putExtra(stringDecrypt("", 97), String.valueOf(_data.get(stringDecrypt("", 97))));
                    intent.putExtra(stringDecrypt("", 97), false);
                    intent.setClass(context, PlayerActivity.class);
                    startActivity(intent);
                });
                // Builds an intent with an action, the row's value parsed as a URI and a MIME
                // type; if starting it throws, for instance when no app can handle it, the error
                // is printed and the dialog stays open.
                btn2.setOnClickListener(v -> {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(stringDecrypt("", 97));
                        intent.setDataAndType(Uri.parse(String.valueOf(_data.get(stringDecrypt("", 97)))), stringDecrypt("", 97));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                btn3.setOnClickListener(new DialogMapClickListener3(MovieDetailsActivity.this, dialog, _data, 1));
            }
        });
        dialog.show();
    }
    
    
    /**
     * Dismisses the dialog, copies one value from the row map to the clipboard as plain text, and
     * shows a toast.
     */
    private void copyLink(final AlertDialog dialog, final HashMap _data, final View _v) {
        dialog.dismiss();
        final ClipboardManager clipboard = (ClipboardManager)context.getSystemService(stringDecrypt("", 97));
        final android.content.ClipData clip = android.content.ClipData.newPlainText(stringDecrypt("", 97), String.valueOf(_data.get(stringDecrypt("", 97))));
        clipboard.setPrimaryClip(clip);
        android.widget.Toast.makeText(context, stringDecrypt("", 97), Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Same decoding as MorseActivity's with its own constants: the first byte is XORed with 123,
     * and k1 is key ^ 104, so for key 97 k1 is 9. Each later byte is XORed with the previous
     * decoded byte and k1. Character pairs map to bytes through their positions in gb, which also
     * names the charset; any exception yields an empty string.
     */
    public static String stringDecrypt(String data, int key) {
        try {
            final String gb = "";
            
            int len = data.length() / 2;
            char[] charArray = data.toCharArray();
            byte[] byteArray = new byte[len];
            
            for (int i = 0; i < len; i++) {
                byteArray[i] = (byte) (gb.indexOf(charArray[i << 1]) << 4 | gb.indexOf(charArray[(i << 1) + 1]));
            }
            
            byte k1 = (byte) (key ^ 104);
            byte prev = (byte) (123 ^ byteArray[0]);
            byteArray[0] = prev;
            
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ byteArray[i] ^ k1);
                byteArray[i] = prev;
            }
            return new String(byteArray, gb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    
    // Entry points used by the click listener classes
    public static void onNavigationClick(MovieDetailsActivity activity, View view) {
        activity.goBack(view);
    }
    
    public static void onItemClick(MovieDetailsActivity activity, View view, HashMap map, int i) {
        activity.showOptionsDialog(view, map, i);
    }
    
    public static void onCopyLinkClick(MovieDetailsActivity activity, AlertDialog dialog, HashMap map, View view) {
        activity.copyLink(dialog, map, view);
    }
}
