/*
 * Wraps the dialog_vxat_apk layout in a typed view binding. Either inflate method builds the view
 * tree from the layout resource and passes its root to bind. bind looks up the required children
 * by id and returns a binding that holds them, or throws when one is absent. The three view
 * references are final and set once by the private constructor, so callers obtain instances only
 * through inflate or bind.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

@SuppressWarnings({"NullableProblems", "unused"})
public final class DialogVxatApkBinding implements ViewBinding {
    // Root of the tree. bind casts the passed view to MaterialCardView, so a layout whose root is
    // another type fails with ClassCastException.
    @NonNull
    private final MaterialCardView rootView;
    @NonNull
    public final AppCompatTextView subTitle;
    @NonNull
    public final ChipGroup switchGroup;

    private DialogVxatApkBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatTextView subTitle, @NonNull ChipGroup switchGroup) {
        this.rootView = rootView;
        this.subTitle = subTitle;
        this.switchGroup = switchGroup;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVxatApkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVxatApkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the call returns the layout's own root instead of
        // the parent. That root is what bind expects, and attaching is done below as a separate
        // step.
        View root = inflater.inflate(R.layout.dialog_vxat_apk, parent, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException. The
        // one-argument inflate passes null and false, so it never reaches addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVxatApkBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the id that
        // was not found. For example, if subTitle is found but switch_group is not, id is
        // R.id.switch_group when the block exits.
        missingId: {
            id = R.id.subTitle;
            AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.switch_group;
            ChipGroup switchGroup = ViewBindings.findChildViewById(rootView, id);
            if (switchGroup == null) {
                break missingId;
            }

            // Reached only when both lookups return non-null. findChildViewById searches below the
            // root, so the root itself never matches either id.
            return new DialogVxatApkBinding((MaterialCardView) rootView, subTitle, switchGroup);
        }
        // getResourceName turns the id left by the failed lookup into its full resource name,
        // which ends the message of the thrown NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 34).concat(missingId));
    }

    static public String stringDecrypt(String enStr, int key) {
        try {
            int len = enStr.length() / 2;
            char[] charArray = enStr.toCharArray();
            byte[] byteArray = new byte[len];
            for (int j = 0; j < len; j++) {
                byteArray[j] = (byte) (("").indexOf(charArray[j * 2]) << 4 | ("").indexOf(charArray[(j * 2) + 1]));
            }
            byteArray[0] = (byte) (byteArray[0] ^ 21);
            byte k = (byte) (key ^ 126);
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
