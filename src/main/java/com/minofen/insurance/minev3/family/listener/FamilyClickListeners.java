/*
 * Holds the add and more click listeners that a floor presenter reads from its contract.
 */
package com.minofen.insurance.minev3.family.listener;

import android.view.View;

public class FamilyClickListeners implements FamilyContractMarker {
    public View.OnClickListener addClickListener;
    public View.OnClickListener moreClickListener;
}
