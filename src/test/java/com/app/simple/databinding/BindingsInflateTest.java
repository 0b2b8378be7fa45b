/*
 * Finds every generated view-binding class by listing the directory that holds
 * ActivityFirstBinding's class file. It then calls each class's static inflate(LayoutInflater,
 * ViewGroup, boolean) reflectively with a themed inflater. Failures are collected rather than
 * thrown, so one run reports every broken layout. The final count check fails if the listing found
 * 100 classes or fewer.
 */
package com.app.simple.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;
import androidx.viewbinding.ViewBinding;

import com.app.simple.R;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    /** Every binding that the build holds inflates its layout and finds each view it requires. */
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Inflating under the app theme lets theme attributes used by the layouts resolve.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Only works when compiled classes sit on disk as files; a class inside a jar has no
        // directory to list.
        File dir = new File(ActivityFirstBinding.class.getResource("ActivityFirstBinding.class").toURI()).getParentFile();
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            // The class name comes from the file name, e.g. ActivityFirstBinding.class becomes
            // com.app.simple.databinding.ActivityFirstBinding.
            Class<?> type = Class.forName("com.app.simple.databinding." + name.replace(".class", ""));
            Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            try {
                // The parent supplies layout params while attachToParent is false, so nothing is
                // actually added to it.
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(context), false);
                assertNotNull(binding.getRoot());
                count++;
            } catch (Exception e) {
                // Method.invoke wraps errors in InvocationTargetException; unwrapping reports the
                // real inflation error.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failed.add(type.getSimpleName() + ": " + cause);
            }
        }
        assertEquals(String.join("\n", failed), 0, failed.size());
        assertEquals(true, count > 100);
    }
}
