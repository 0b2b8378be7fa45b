package com.app.simple.activity;

import android.view.View;

import com.app.simple.base.BaseAdapter;

import java.util.HashMap;

// Opens the avatars of the chosen category.
public final class AvatarCategoryClickListener implements BaseAdapter.OnItemClickListener {
    public final int kind;
    public final AvatarOneActivity$1 callback;

    public AvatarCategoryClickListener(int kind, AvatarOneActivity$1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onClick(View view, Object item, int position) {
        callback.openDetail(view, (HashMap) item, position);
    }
}
