package com.minofen.policy.family.view.pickerview.listener;

/**
 * Receives the index a wheel settles on.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
