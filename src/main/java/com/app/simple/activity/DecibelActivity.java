package com.app.simple.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityDecibelBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import permission.PermissionRequest;

public class DecibelActivity extends BaseActivity<ActivityDecibelBinding> {

    private static final int SAMPLE_RATE = 44100;
    private static final long SAMPLE_INTERVAL_MS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable sampler = this::sample;
    private AudioRecord audioRecord;
    private short[] buffer;
    // The microphone is granted: measure whenever the screen is in front
    private boolean measuring;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar helper = ImmersionBar.with(this);
        helper.transparentStatusBar();
        helper.titleBar(binding.toolbar);
        helper.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        helper.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        helper.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 61));
        binding.ctl.setSubtitle(stringDecrypt("", 61));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.compassServant.setServantListener(new BundleConfigListener(0));
        if (PermissionRequest.isGranted(this, Manifest.permission.RECORD_AUDIO)) {
            measuring = true;
        } else {
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setTitle(stringDecrypt("", 61))
                    .setMessage(stringDecrypt("", 61))
                    .setPositiveButton(stringDecrypt("", 61), null)
                    .setNegativeButton(stringDecrypt("", 61), null)
                    .create();
            dialog.setOnShowListener(new DialogShowListener2(this, dialog, 0));
            dialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (measuring) {
            startRecord();
        }
    }

    @Override
    protected void onPause() {
        stopRecord();
        super.onPause();
    }

    @SuppressLint("MissingPermission")
    private void startRecord() {
        if (audioRecord != null) {
            return;
        }
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        int size = Math.max(minSize, SAMPLE_RATE / 5);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size * 2);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            Toast.makeText(context, stringDecrypt("", 61), Toast.LENGTH_SHORT).show();
            return;
        }
        audioRecord = record;
        buffer = new short[size];
        audioRecord.startRecording();
        handler.postDelayed(sampler, SAMPLE_INTERVAL_MS);
    }

    private void stopRecord() {
        handler.removeCallbacks(sampler);
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
    }

    // Sound level of the samples recorded since the last call: 20*log10 of their RMS amplitude (0 to about 90 dB)
    private void sample() {
        int read = audioRecord.read(buffer, 0, buffer.length, AudioRecord.READ_NON_BLOCKING);
        if (read > 0) {
            double sum = 0;
            for (int i = 0; i < read; i++) {
                sum += (double) buffer[i] * buffer[i];
            }
            double rms = Math.sqrt(sum / read);
            binding.compassServant.setDecibel(rms > 1 ? (float) (20 * Math.log10(rms)) : 0f);
        }
        handler.postDelayed(sampler, SAMPLE_INTERVAL_MS);
    }

    public static void onDialogShow(DecibelActivity activity, AlertDialog dialog, DialogInterface shown) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ActivityDialogClickListener(1, activity, dialog));
    }

    // The dialog's grant button: ask for the microphone
    public static void onDialogButtonClick(DecibelActivity activity, AlertDialog dialog, View view) {
        dialog.dismiss();
        new PermissionRequest(activity).permission(Manifest.permission.RECORD_AUDIO).request(new ActivityCallbackListener2(0, activity));
    }

    public static void onPermissionResult(DecibelActivity activity, ArrayList list, boolean allGranted) {
        if (allGranted) {
            activity.measuring = true;
            activity.startRecord();
        }
    }

    // The dial's needle needs nothing from the screen when it starts moving
    public static void doNothing() {
    }

    public static String stringDecrypt(String key,int length){try{byte data[];int iLen=key.length()/2;char[] iBuf=key.toCharArray();data=new byte[iLen];for(int i=0;i<iLen;i++){data[i]=(byte)("".indexOf(iBuf[i*2])<<4|"".indexOf(iBuf[i*2+1]));}int q=(length^0x27)&0xff;int p=data[0]^0x61;data[0]=(byte)p;for(int i=1;i<iLen;i++){p=data[i]^p^q;data[i]=(byte)p;}return new String(data,"");}catch(Exception e){e.printStackTrace();}return"";}
}
