/*
 * Maps the activity_cgw layout, a toolbar in an app bar, a ViewPager2 and a bottom navigation bar,
 * onto typed fields. The inflate overloads create the tree and call bind, which requires each of
 * the four children to be present before constructing the binding. The first missing one ends bind
 * with a NullPointerException naming its resource. stringDecrypt supplies the opening of that
 * message.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.simple.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Fields are final and non-null, set once by bind through the private constructor.
 */
public final class ActivityCgwBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final BottomNavigationView bottomNavigationView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityCgwBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull BottomNavigationView bottomNavigationView, @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.bottomNavigationView = bottomNavigationView;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCgwBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCgwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cgw, parent, false);
        // Attaching is done with addView after inflation rather than by the inflater, and the same
        // root is then passed to bind either way.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCgwBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by resource name.
        int id;
        // The labeled block lets every failed lookup share one throw; id is assigned before each
        // search, so the error names the child that stopped the sequence.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.bottomNavigationView;
            BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Runs only if appbar, bottomNavigationView, toolbar and viewPager were all found.
            return new ActivityCgwBinding((CoordinatorLayout) rootView, appbar, bottomNavigationView,
                    toolbar, viewPager);
        }
        // The name comes from the root's resources, in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 81).concat(missingId));
    }

    public static String stringDecrypt(String encryptedText, int key) {
        try {
            // 解码HEX为字节数组
            byte[] data = new byte[encryptedText.length() / 2];
            char[] chars = encryptedText.toCharArray();
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | 
                                "".indexOf(chars[i * 2 + 1]));
            }
            
            // 提取密钥
            byte keyByte = (byte) ((key ^ (17 * 2)) & 0xFF);
            
            // XOR解密
            byte prev = (byte) 50;
            // Key 81 gives keyByte (81 ^ 34) & 0xFF = 115 and the seed is 50. The first byte is
            // XORed with 50, and each following byte with the previous output and 115.
            data[0] = (byte) (data[0] ^ prev);
            for (int i = 1; i < data.length; i++) {
                prev = (byte) (prev ^ data[i] ^ keyByte);
                data[i] = prev;
            }
            
            // 返回明文
            return new String(data, "");
        } catch (Exception e) {
            // Any decoding error is printed and turned into an empty result.
            e.printStackTrace();
            return "";
        }
    }
}
