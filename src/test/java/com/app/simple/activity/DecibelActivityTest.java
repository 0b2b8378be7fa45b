/*
 * Checks the sound level meter's whole permission-to-reading path. A fake audio source always
 * returns a square wave of amplitude 1000. The activity asks for the microphone through a dialog.
 * The test grants the permission and delivers the result, then runs main-thread tasks until the
 * meter view shows about 60 dB.
 */
package com.app.simple.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DecibelActivityTest {

    @Test
    public void grantedMicrophoneSamplesShowTheirLevel() {
        Application app = RuntimeEnvironment.getApplication();
        // A tone of amplitude 1000: 20*log10(1000) = 60 dB
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Alternating +1000 and -1000 keeps the amplitude at 1000 in every buffer,
                // whatever its length or offset.
                for (int i = 0; i < size; i++) {
                    data[offset + i] = (short) (i % 2 == 0 ? 1000 : -1000);
                }
                // Returning the full size reports each read as complete, so the activity never
                // sees a short read.
                return size;
            }
        });
        // The source is installed before the activity is built, so any recorder it creates reads
        // from it.
        DecibelActivity a = Robolectric.buildActivity(DecibelActivity.class,
                new Intent(app, DecibelActivity.class).putExtra("", "")).setup().get();

        // No microphone yet: the screen explains, and its grant button asks for it
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's positive button is what triggers the RECORD_AUDIO request.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        // Robolectric does not answer permission requests itself: the permission is granted in the
        // shadow, and the result callback is called by hand with the recorded request code.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        // Run the main thread's tasks until the first 200 ms sampling has moved the needle
        for (int i = 0; i < 100 && a.binding.compassServant.getDecibel() == 0f; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(60f, a.binding.compassServant.getDecibel(), 0.01f);
    }
}
