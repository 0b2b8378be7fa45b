/*
 * Checks the audio extraction screen from picking a file to the output. A 64-byte file stands in
 * for the video, and the media extractor shadow gives it a video track and a numbered audio track.
 * The test returns the file from a faked content-picker result and runs the extraction until the
 * loading dialog closes. It then expects one .m4a file in the app-named external folder holding
 * exactly the audio bytes, and a snackbar that names its path.
 */
package com.app.simple.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.app.simple.R;
import com.app.simple.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ExtractAudioActivityTest {

    @Test
    public void pickedVideoIsShownAndItsAudioTrackWrittenToAFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File video = new File(app.getCacheDir(), "clip.mp4");
        // A real file gives the Uri a file path that the screen can display and the extractor
        // shadow can key its tracks on.
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64]);
        }
        Uri uri = Uri.fromFile(video);
        byte[] audio = new byte[3000];
        for (int i = 0; i < audio.length; i++) {
            // A counting pattern, wrapping at 128 in the byte cast, makes the byte-for-byte check
            // fail on any truncation, reordering or mixing in of the video track.
            audio[i] = (byte) i;
        }
        // Tracks are added in order, so the video track is index 0 and the audio track index 1;
        // the extraction has to pick the audio one.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(app, uri), MediaFormat.createVideoFormat("video/avc", 320, 240), new byte[500]);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(app, uri), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1), audio);

        ExtractAudioActivity a = Robolectric.buildActivity(ExtractAudioActivity.class,
                new Intent(app, ExtractAudioActivity.class).putExtra("", "")).setup().get();
        a.binding.card.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Delivering the picker's result with the file's Uri is what sets the chosen video.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(video.getPath(), a.binding.textview.getText().toString());

        a.binding.button1.performClick();
        // Waits until the loading dialog closes; the extraction runs off the main thread.
        MediaTestSupport.idleUntil(() -> !Utils.loadDialog.isShowing());
        File[] written = new File(Environment.getExternalStorageDirectory(), a.getString(R.string.app_name)).listFiles();
        // The output folder must hold only this one file for written[0] to be the result.
        assertEquals(1, written.length);
        assertTrue(written[0].getName().endsWith(".m4a"));
        assertArrayEquals(audio, Files.readAllBytes(written[0].toPath()));
        // Idling lets the snackbar posted after the write be shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = a.binding.getRoot().findViewById(R.id.snackbar_text);
        assertTrue(message.getText().toString().endsWith(written[0].getPath()));
    }
}
