package com.minofen.policy.list.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.minofen.policy.R;

import com.minofen.testing.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ElectronicInvoiceActivityTest {

    @Test
    public void leavingACompanyInvoiceWithTheNameTypedAsksFirst() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ElectronicInvoiceActivity.class);
        intent.putExtra("params", "{\"policyNo\":\"P1\",\"policyId\":1,\"policyType\":1}");
        ElectronicInvoiceActivity activity = Robolectric.buildActivity(ElectronicInvoiceActivity.class, intent).setup().get();

        activity.findViewById(R.id.invoice_title_company_tx).performClick();
        RecyclerView list = activity.findViewById(R.id.edit_info_recycler);
        Screens.layOutOnScreen(list);
        // the rows' dividers take their place below the labels after the layout pass
        shadowOf(Looper.getMainLooper()).idle();
        Screens.layOutOnScreen(list);

        ((EditText) list.getChildAt(0).findViewById(R.id.edit_info_edittext)).setText("某某科技有限公司");
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
    }

    @Test
    public void leavingAnEmptyCompanyInvoiceClosesTheScreen() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ElectronicInvoiceActivity.class);
        intent.putExtra("params", "{\"policyNo\":\"P1\",\"policyId\":1,\"policyType\":1}");
        ElectronicInvoiceActivity activity = Robolectric.buildActivity(ElectronicInvoiceActivity.class, intent).setup().get();

        activity.findViewById(R.id.invoice_title_company_tx).performClick();
        RecyclerView list = activity.findViewById(R.id.edit_info_recycler);
        Screens.layOutOnScreen(list);
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
    }
}
