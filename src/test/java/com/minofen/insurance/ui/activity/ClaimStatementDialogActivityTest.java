package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ClaimStatementDialogActivityTest {

    @Test
    public void showsTheStatementWithoutItsMarkupAndCloses() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ClaimStatementDialogActivity.class)
                .putExtra(ClaimStatementDialogActivity.STATEMENT_KEY, "<b>Claims</b> are paid in 3 days");
        ActivityController<ClaimStatementDialogActivity> controller =
                Robolectric.buildActivity(ClaimStatementDialogActivity.class, intent).setup();
        ClaimStatementDialogActivity activity = controller.get();

        TextView statement = activity.findViewById(R.id.tv_claim_statement);
        assertEquals("Claims are paid in 3 days", statement.getText().toString());

        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }
}
