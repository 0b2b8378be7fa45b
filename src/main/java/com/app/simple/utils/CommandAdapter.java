package com.app.simple.utils;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.internal.u635u631u641u62c_2;
import com.google.android.material.sidesheet.SideSheetBehavior;

import player.ThreeItemClickListener;
import com.app.simple.utils.PlayerConstants;
import com.app.simple.utils.TimelineHolder;

import callback.Consumer;

public final class CommandAdapter implements u635u631u641u62c_2.ufeafufeb5u62aufedd_2, Consumer.ConsumerCallback, AccessibilityViewCommand {
    public final Object target;
    public final int position;

    public CommandAdapter(final int position, final Object target) {
        this.target = target;
        this.position = position;
    }

    @Override
    public final void invoke(final Object o) {
        // value unused
        int timelineEvent = PlayerConstants.timelineEvent;
        ((ThreeItemClickListener.TimelineCallback)o).onTimelineChanged(((TimelineHolder)this.target).items, this.position);
    }

    @Override
    public final boolean perform(final View view, final CommandArguments arguments) {
        return SideSheetBehavior.ﻝبـق((SideSheetBehavior) this.target, this.position, view, arguments);
    }

    @Override
    public final WindowInsetsCompat ﺯﺵتﻝ(final View view, final WindowInsetsCompat windowInsetsCompat, final u635u631u641u62c_2.u628ufe99u630u646_2 padding) {
        return Utils.applyBottomPadding((View)this.target, this.position, view, windowInsetsCompat, padding);
    }
}
