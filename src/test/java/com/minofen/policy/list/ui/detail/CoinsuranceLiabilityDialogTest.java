package com.minofen.policy.list.ui.detail;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.minofen.policy.list.data.PolicyCoinsuranceItem;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoinsuranceLiabilityDialogTest {

    /** The dialog made on a screen lists each co-insurer it is given with its share. */
    @Test
    public void theDialogListsTheCoinsurersItIsGiven() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PolicyCoinsuranceItem item = new PolicyCoinsuranceItem();
        item.coinsuranceName = "Insurer A";
        item.coinsurancePortion = "30";

        new CoinsuranceLiabilityDialog(activity, Collections.singletonList(item)).show();

        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        List<String> shown = Screens.shownTexts(window);
        assertTrue(shown.toString(), shown.contains("Insurer A") && shown.contains("30%"));
    }
}
