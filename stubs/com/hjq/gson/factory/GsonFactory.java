// Stand-in for GsonFactory (not served here): one shared Gson; untyped JSON numbers keep their written form.
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

public final class GsonFactory {
    /**
     * Registers no type-mismatch adapters in this stub; GsonFactory's own Gson tolerates JSON
     * values of the wrong type instead of throwing.
     */
    private static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER)
            .create();

    public static Gson getSingletonGson() {
        return GSON;
    }
}
