package com.app.simple.activity;

import androidx.appcompat.widget.SearchView;

// The search listener of AppManagerActivity, named so that the filtered list's item listeners can reach it.
abstract class AppManagerActivity$2 implements SearchView.OnQueryTextListener {
    /**
     * Holds the owning activity; subclasses supply the query callbacks.
     */
    final AppManagerActivity activity;

    AppManagerActivity$2(AppManagerActivity activity) {
        this.activity = activity;
    }
}
