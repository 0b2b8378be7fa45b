/*
 * Attaches a Glide cross-fade transition of the given length in milliseconds to a request and
 * returns the builder that transition() gives back, so the caller can go on to into().
 */
package com.app.movie.adapter;

import android.os.Bundle;

import com.bumptech.glide.RequestBuilder;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public final class CrossFadeTransitions {
    public static RequestBuilder applyTransition(int duration, boolean crossFade, RequestBuilder request) {
        // MovieItemAdapter passes 300 and true, so its posters cross-fade over 300 ms.
        return request.transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(duration).setCrossFadeEnabled(crossFade)));
    }
}
