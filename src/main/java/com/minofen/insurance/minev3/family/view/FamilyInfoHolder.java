/*
 * Base type for holders that cache a layout's child views through bindViews.
 */
package com.minofen.insurance.minev3.family.view;

import android.view.View;

public abstract class FamilyInfoHolder {
    public abstract void bindViews(View view);
}
