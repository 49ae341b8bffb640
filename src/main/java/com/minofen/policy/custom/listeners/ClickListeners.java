/*
 * Holds two public View click listeners for callers to assign and read.
 */
package com.minofen.policy.custom.listeners;

import android.view.View;

public class ClickListeners implements ClickListenerHost {

    public View.OnClickListener firstClickListener;
    public View.OnClickListener secondClickListener;
}
