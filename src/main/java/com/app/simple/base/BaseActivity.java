/*
 * Base for activities whose content view comes from the ViewBinding class named as the subclass's
 * type argument. onCreate finds that class through the generic superclass, calls its static
 * inflate and sets the root as the content view. Only then does it run initActivity, so binding
 * and context are ready there. BaseFragment and BaseAdapter reuse the two static helpers.
 */
package com.app.simple.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    public VB binding;
    public Context context;

    public abstract void initActivity(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        binding = inflate(bindingClass(getClass(), BaseActivity.class), getLayoutInflater(), null);
        setContentView(binding.getRoot());
        initActivity(savedInstanceState);
    }

    // The ViewBinding class given as type argument to `base` by the class `cls` (or one of its superclasses).
    static Class<?> bindingClass(Class<?> cls, Class<?> base) {
        // Walks up to the direct subclass of base; e.g. for Main extends Middle extends
        // BaseActivity<ActivityApkBinding> it stops at Middle and reads ActivityApkBinding from
        // Middle's generic superclass.
        while (cls != null && cls.getSuperclass() != base) {
            cls = cls.getSuperclass();
        }
        Type type = cls == null ? null : cls.getGenericSuperclass();
        // Reached when base is not in the chain, or when it is extended without a type argument.
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException(base.getSimpleName() + " needs a ViewBinding type argument");
        }
        return (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
    }

    // Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean), never attaching to the parent.
    @SuppressWarnings("unchecked")
    static <B extends ViewBinding> B inflate(Class<?> bindingClass, LayoutInflater inflater, ViewGroup parent) {
        try {
            return (B) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
