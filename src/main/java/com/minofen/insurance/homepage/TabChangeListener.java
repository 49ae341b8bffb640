/*
 * Receives notice when a main tab is selected or unselected.
 */
package com.minofen.insurance.homepage;

import com.minofen.insurance.ui.activity.MainActivity;

public interface TabChangeListener {
    void onTabSelected(MainActivity.Tab tab);

    void onTabUnselected(MainActivity.Tab tab);
}
