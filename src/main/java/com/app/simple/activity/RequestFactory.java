/*
 * Shows the Utils loading dialog and returns a fresh HttpRequest; newRequest makes the same call.
 */
package com.app.simple.activity;

import android.content.Context;

import com.app.simple.utils.Utils;

import request.HttpRequest;

public final class RequestFactory {

    public static HttpRequest get(Context context) {
        Utils.LoadingDialog(context);
        return new HttpRequest();
    }

    public static HttpRequest newRequest(Context context) {
        return get(context);
    }
}
