/*
 * Wraps the fragment_avatar layout in a typed view binding whose root is a FrameLayout. inflate
 * creates the tree from the layout resource and passes its root to bind. bind finds the rv list
 * and the srl refresh layout among the root's descendants. If both are present it returns a
 * binding holding them; otherwise it throws naming the missing id. The fields are final and set
 * only by the private constructor.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@SuppressWarnings({"NullableProblems", "unused"})
public final class FragmentAvatarBinding implements ViewBinding {
    // Holds the root passed to bind, cast to FrameLayout. Any other root type fails at that cast.
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final SmartRefreshLayout srl;

    private FragmentAvatarBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rv, @NonNull SmartRefreshLayout srl) {
        this.rootView = rootView;
        this.rv = rv;
        this.srl = srl;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout root comes back because attachToRoot is false. bind needs that root, not the
        // parent.
        View root = inflater.inflate(R.layout.fragment_avatar, parent, false);
        // Attaching to a null parent throws NullPointerException, so callers passing true must
        // supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAvatarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labelled block exits early on the first missing view, leaving id set to that view's
        // id for the error below.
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

            // The root cast happens only here, after both lookups succeed. A missing child is
            // therefore reported before a wrong root type would be.
            return new FragmentAvatarBinding((FrameLayout) rootView, rv, srl);
        }
        // The resource name of the missing id is appended to the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 30).concat(missingId));
    }

    static public String stringDecrypt(String enStr, int key) {
        try {
            int len = enStr.length() / 2;
            char[] charArray = enStr.toCharArray();
            byte[] byteArray = new byte[len];
            for (int j = 0; j < len; j++) {
                byteArray[j] = (byte) (("").indexOf(charArray[j * 2]) << 4 | ("").indexOf(charArray[(j * 2) + 1]));
            }
            byteArray[0] = (byte) (byteArray[0] ^ 18);
            byte k = (byte) (key ^ 54);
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
