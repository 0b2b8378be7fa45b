/*
 * Lets the user pick a video with the system content picker and copies its audio track into a new
 * .m4a file. showSelectedFile stores the picked Uri in videoUri and shows its path. onViewClick
 * needs that Uri: it makes a folder named after the app, opens a loading dialog and starts a
 * worker thread. extractAudio runs extract on that thread and posts the returned message to
 * showSnackbar on the main thread. Listener, callback and runnable classes reach the activity
 * through the static methods.
 */
package com.app.simple.activity;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityExtractAudioBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ExtractAudioActivity extends BaseActivity<ActivityExtractAudioBinding> {

    /**
     * Null until a file is picked. onViewClick checks it before starting, and extract reads it as
     * the data source.
     */
    private Uri videoUri;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar helper = ImmersionBar.with(this);
        helper.transparentStatusBar();
        helper.titleBar(binding.toolbar);
        helper.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        helper.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        helper.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 44));
        binding.ctl.setSubtitle(stringDecrypt("", 44));
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener3(4, this));
        Utils.setBottomViewPadding(binding.linear, 10);
        // The launcher is registered here during setup and then handed to the card's listener.
        // onPickClicked later calls launch on it.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityCallbackListener2(0, this));
        binding.textview.setText(stringDecrypt("", 44));
        binding.card.setOnClickListener(new ActivityClickListener2(5, launcher));
        binding.button1.setText(stringDecrypt("", 44));
        binding.button1.setOnClickListener(new ActivityClickListener(5, this));
    }

    // Copies the video's first audio track, as is, into an MPEG-4 audio file; returns the message to show
    private String extract(String outPath) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(context, videoUri, null);
            int track = -1;
            MediaFormat format = null;
            // The loop stops at the first track whose MIME type starts with "audio/", so format
            // then holds that track's format. When no track matches, track stays -1 and the method
            // returns early.
            for (int i = 0; i < extractor.getTrackCount() && track < 0; i++) {
                format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    track = i;
                }
            }
            if (track < 0) {
                return stringDecrypt("", 44);
            }
            extractor.selectTrack(track);
            // The muxer needs addTrack before start, and writeSampleData only after start. That is
            // why the steps run in this order.
            muxer = new MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int outTrack = muxer.addTrack(format);
            muxer.start();
            // The buffer size comes from the track's maximum input size when one is given, else
            // 512 * 1024 = 524288 bytes. Each sample is read into it from offset 0, replacing the
            // previous one.
            ByteBuffer buffer = ByteBuffer.allocate(format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                    ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 512 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int size;
            // readSampleData returns a negative value once no samples remain, which ends the loop.
            // Each sample keeps its own timestamp and flags, so the audio is copied without
            // re-encoding.
            while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
                info.set(0, size, extractor.getSampleTime(), extractor.getSampleFlags());
                muxer.writeSampleData(outTrack, buffer, info);
                extractor.advance();
            }
            // stop completes the output file. The media scanner is then told about the path so the
            // new file shows up in media apps.
            muxer.stop();
            MediaScannerConnection.scanFile(context, new String[]{outPath}, null, null);
            return stringDecrypt("", 44) + outPath;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            new File(outPath).delete();
            return stringDecrypt("", 44);
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (RuntimeException ignored) {
                }
            }
        }
    }

    public static void goBack(ExtractAudioActivity activity, View view) {
        activity.onBackPressed();
    }

    // The extract button: runs the extraction off the main thread into a new file
    public static void onViewClick(ExtractAudioActivity activity, View view) {
        if (activity.videoUri == null) {
            Snackbar.make(activity.binding.getRoot(), stringDecrypt("", 44), Snackbar.LENGTH_SHORT).show();
            return;
        }
        File dir = new File(FileUtil.getExternalStorageDir(), activity.getString(R.string.app_name));
        FileUtil.makeDir(dir.getPath());
        // A millisecond timestamp in the name gives each run its own output file.
        String outPath = new File(dir, stringDecrypt("", 44) + System.currentTimeMillis() + ".m4a").getPath();
        Utils.LoadingDialog(activity.context);
        // Extraction is blocking work, so it runs off the main thread. The loading dialog opened
        // just before stays up until showSnackbar dismisses it.
        new Thread(new ActivityRunnable2(1, activity, outPath)).start();
    }

    public static void onPickClicked(ActivityResultLauncher launcher, View view) {
        launcher.launch(stringDecrypt("", 44));
    }

    public static void showSelectedFile(ExtractAudioActivity activity, Uri uri) {
        if (uri == null) {
            return;
        }
        activity.videoUri = uri;
        // When FileUtil can't turn the Uri into a file path, the Uri text is shown instead.
        String path = FileUtil.convertUriToFilePath(activity.context, uri);
        activity.binding.textview.setText(path != null ? path : uri.toString());
    }

    // Runs on the worker thread started by onViewClick
    public static void extractAudio(ExtractAudioActivity activity, String outPath) {
        String message = activity.extract(outPath);
        // Views may only be touched on the main thread, so the message is posted back with
        // runOnUiThread.
        activity.runOnUiThread(new ArgTaskRunnable(0, activity, message));
    }

    // Back on the main thread after the extraction
    public static void showSnackbar(ExtractAudioActivity activity, String message) {
        Utils.loadDialog.dismiss();
        Snackbar.make(activity.binding.getRoot(), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Decodes in the same way as the other screens' stringDecrypt. Character pairs become bytes,
     * the first byte is XORed with 0x37, and each later byte is XORed with the previous decoded
     * byte and with (length ^ 0x0e) & 0xff. Here length acts only as a key seed: 44 gives 0x2c ^
     * 0x0e = 0x22. Any exception yields an empty string.
     */
    public static String stringDecrypt(String key,int length){try{byte data[];int iLen=key.length()/2;char[] iBuf=key.toCharArray();data=new byte[iLen];for(int i=0;i<iLen;i++){data[i]=(byte)("".indexOf(iBuf[i*2])<<4|"".indexOf(iBuf[i*2+1]));}int q=(length^0x0e)&0xff;int p=data[0]^0x37;data[0]=(byte)p;for(int i=1;i<iLen;i++){p=data[i]^p^q;data[i]=(byte)p;}return new String(data,"");}catch(Exception e){e.printStackTrace();}return"";}
}
