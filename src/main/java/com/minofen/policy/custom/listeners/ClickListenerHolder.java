/*
 * Holds two public, mutable click listeners under the empty ClickListenerSet interface.
 */
package com.minofen.policy.custom.listeners;

import android.view.View;

public class ClickListenerHolder implements ClickListenerSet {
    public View.OnClickListener primaryClickListener;
    public View.OnClickListener secondaryClickListener;
}
