/*
 * Base for fragments whose view is the ViewBinding class given as the subclass's type argument,
 * found and inflated in onCreateView with BaseActivity's helpers. onViewCreated clears loaded and
 * calls onInitView. The loaded flag then lets lazyLoad run at most once per created view, either
 * from onViewCreated or from a later onResume.
 */
package com.app.simple.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    public VB binding;
    public FragmentActivity context;
    // Set by a subclass in onInitView to have lazyLoad() wait until the fragment is first shown; otherwise it runs right after onInitView.
    public boolean isLazyLoad;
    private boolean loaded;

    public abstract void onInitView(Bundle savedInstanceState, VB binding, FragmentActivity activity);

    public abstract void lazyLoad();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = requireActivity();
        // container is passed so the root gets its layout params; the fragment manager adds the
        // returned root itself.
        binding = BaseActivity.inflate(BaseActivity.bindingClass(getClass(), BaseFragment.class), inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset for each new view, so a view recreated from the back stack loads again.
        loaded = false;
        onInitView(savedInstanceState, binding, context);
        if (!isLazyLoad) {
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }
}
