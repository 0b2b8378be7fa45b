/*
 * Wraps the fragment_home_four layout, whose whole tree is a single RecyclerView, in a typed view
 * binding. inflate builds the view and passes it to bind. bind performs no id lookups and uses the
 * root for both getRoot and rv, so the two fields always refer to the same object.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.simple.R;

@SuppressWarnings({"NullableProblems", "unused"})
public final class FragmentHomeFourBinding implements ViewBinding {
    // The same RecyclerView as rv, because bind passes the root in for both.
    @NonNull
    private final RecyclerView rootView;
    @NonNull
    public final RecyclerView rv;

    private FragmentHomeFourBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.rv = rv;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeFourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeFourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the RecyclerView root is returned and passed on to bind.
        View root = inflater.inflate(R.layout.fragment_home_four, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeFourBinding bind(@NonNull View rootView) {
        // This check is the only failure path for a null root. Without it, the casts below would
        // accept null and produce a binding whose fields are null.
        if (rootView == null) {
            throw new NullPointerException(stringDecrypt("", 104));
        }

        // The root must be a RecyclerView, or this cast throws ClassCastException.
        RecyclerView rv = (RecyclerView) rootView;
        return new FragmentHomeFourBinding((RecyclerView) rootView, rv);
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
            byte k = (byte) (key ^ 66);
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
