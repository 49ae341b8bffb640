package com.minofen.insurance.family.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.minofen.insurance.ui.activity.ZAActivityBase;
import com.minofen.insurance.util.p_2;

/**
 * Shows the family-protection home fragment after a p_2.c call.
 */
public class FamilyGuideActivity extends ZAActivityBase {
    protected void onCreate(Bundle bundle) {
        // Receives this activity and a null View, before showFragment and super.onCreate.
        p_2.c((Activity) this, (View) null);
        // Also precedes super.onCreate, keeping base creation last.
        showFragment("FAMILYPROTECTION_HOME", 0);
        super.onCreate(bundle);
    }
}
