/*
 * Opens the copy dialog with the full device-info text, as the app's device-info entry does, and
 * checks that the message lists the model and SDK level as "NAME: value" lines and ends with the
 * screen density.
 */
package com.app.simple.utils;

import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.app.simple.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoUtilsTest {

    @Test
    public void copyDialogShowsTheDeviceProperties() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The app theme is set before the dialog is built, since an appcompat AlertDialog needs an
        // AppCompat theme.
        activity.setTheme(R.style.AppTheme);
        // As ItemOnClick's device-info entry does
        Utils.CopyDialog(activity, "", DeviceInfoUtils.getDeviceAllInfo(activity));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(text, text.contains("MODEL: " + Build.MODEL + "\n"));
        assertTrue(text, text.contains("SDK_INT: " + Build.VERSION.SDK_INT + "\n"));
        int dpi = activity.getResources().getDisplayMetrics().densityDpi;
        // Each property ends with a newline except the last, densityDpi, so the text must end
        // exactly with it.
        assertTrue(text, text.endsWith("densityDpi: " + dpi));
    }
}
