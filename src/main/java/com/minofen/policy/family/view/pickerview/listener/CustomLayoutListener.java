package com.minofen.policy.family.view.pickerview.listener;

import android.view.View;

/**
 * Receives the picker's own layout, inflated into the picker, so that the caller can set up its
 * views.
 */
public interface CustomLayoutListener {
    void onCustomLayout(View v);
}
