/*
 * Wraps the fragment_app_list layout in a typed view binding with a CoordinatorLayout root.
 * inflate builds the tree and hands its root to bind. bind finds the rv list and the srl refresh
 * layout among the root's descendants, then either returns a binding or throws naming the first id
 * it could not find. All three references are final and fixed at construction, so a binding always
 * refers to one inflated tree.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@SuppressWarnings({"NullableProblems", "unused"})
public final class FragmentAppListBinding implements ViewBinding {
    // Root of the tree. bind casts the given view to CoordinatorLayout, so a root of another type
    // fails with ClassCastException.
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final SmartRefreshLayout srl;

    private FragmentAppListBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView rv, @NonNull SmartRefreshLayout srl) {
        this.rootView = rootView;
        this.rv = rv;
        this.srl = srl;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAppListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the returned view is the layout root, not the parent.
        // Attaching, when asked for, happens afterwards.
        View root = inflater.inflate(R.layout.fragment_app_list, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // rv is looked up before srl. If both are absent, the error names rv, because the first
        // failure breaks out with id set to R.id.rv.
        missingId: {
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.srl;
            SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
            if (srl == null) {
                break missingId;
            }

            // Only reached after both children were found, so the constructor never receives a
            // null view from this path.
            return new FragmentAppListBinding((CoordinatorLayout) rootView, rv, srl);
        }
        // Converts the id of the failed lookup into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 23).concat(missingId));
    }

    static public String stringDecrypt(String enStr, int key) {
        try {
            int len = enStr.length() / 2;
            char[] charArray = enStr.toCharArray();
            byte[] byteArray = new byte[len];
            for (int j = 0; j < len; j++) {
                byteArray[j] = (byte) (("").indexOf(charArray[j * 2]) << 4 | ("").indexOf(charArray[(j * 2) + 1]));
            }
            byteArray[0] = (byte) (byteArray[0] ^ 97);
            byte k = (byte) (key ^ 125);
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
