package com.minofen.base.views.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.R;
import com.minofen.policy.family.ui.FamilyInsuranceNoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LeavePageDialogTest {

    @Test
    public void leavingAFormAsksFirstAndOnlyConfirmingClosesThePage() {
        FamilyInsuranceNoticeActivity activity =
                Robolectric.buildActivity(FamilyInsuranceNoticeActivity.class).setup().get();

        LeavePageDialog.showLeaveConfirm(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("离开页面将丢失已填信息,您确定要离开?",
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // The listener leaves the content empty, so it is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.content).getVisibility());

        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        LeavePageDialog.showLeaveConfirm(activity);
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.confirm).performClick();
        assertTrue(activity.isFinishing());
    }
}
