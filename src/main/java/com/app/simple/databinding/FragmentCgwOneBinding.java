/*
 * Wraps the fragment_cgw_one layout in a typed view binding with a LinearLayoutCompat root,
 * holding a TabLayout and a ViewPager2. inflate builds the tree and hands the root to bind. bind
 * finds tab first and then viewPager among the root's descendants. It returns a binding only when
 * both exist, and otherwise throws with the resource name of the first missing id. The references
 * are final and set once at construction.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.simple.R;
import com.google.android.material.tabs.TabLayout;

@SuppressWarnings({"NullableProblems", "unused"})
public final class FragmentCgwOneBinding implements ViewBinding {
    // Root of the tree. bind casts it to LinearLayoutCompat, so a layout with another root type
    // fails with ClassCastException.
    @NonNull
    private final LinearLayoutCompat rootView;
    @NonNull
    public final TabLayout tab;
    @NonNull
    public final ViewPager2 viewPager;

    private FragmentCgwOneBinding(@NonNull LinearLayoutCompat rootView, @NonNull TabLayout tab, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tab = tab;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCgwOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCgwOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout root itself, which bind then searches.
        // With attachToRoot true, the parent would be returned instead.
        View root = inflater.inflate(R.layout.fragment_cgw_one, parent, false);
        // Attaching needs a non-null parent, or addView throws. The one-argument inflate always
        // passes false, so it skips this step.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCgwOneBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // If tab is missing, viewPager is never looked up. id stays R.id.tab and the error names
        // tab.
        missingId: {
            id = R.id.tab;
            TabLayout tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Both views were found, so the binding is built with non-null tab and viewPager as
            // the annotations require.
            return new FragmentCgwOneBinding((LinearLayoutCompat) rootView, tab, viewPager);
        }
        // Resolves the id left by the failed lookup to its resource name, which ends the thrown
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 19).concat(missingId));
    }

    static public String stringDecrypt(String enStr, int key) {
        try {
            int len = enStr.length() / 2;
            char[] charArray = enStr.toCharArray();
            byte[] byteArray = new byte[len];
            for (int j = 0; j < len; j++) {
                byteArray[j] = (byte) (("").indexOf(charArray[j * 2]) << 4 | ("").indexOf(charArray[(j * 2) + 1]));
            }
            byteArray[0] = (byte) (byteArray[0] ^ 20);
            byte k = (byte) (key ^ 124);
            for (int i = 1; i < byteArray.length; i++) {
                byteArray[i] = (byte) (byteArray[i] ^ k ^ byteArray[i - 1]);
            }
            return new String(byteArray, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
