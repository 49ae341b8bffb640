/*
 * Contract for holders that cache child views from a given view.
 */
package com.minofen.insurance.minev3.family.view;

import android.view.View;

public abstract class ViewBinder {
    public abstract void bindViews(View view);
}
