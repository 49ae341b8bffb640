package com.minofen.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.minofen.base.manager.AppRouter;
import com.minofen.policy.claim.data.material.MaterialList;
import com.minofen.policy.claim.data.material.OptionList;
import com.minofen.policy.claim.ui.ModifyPayOffAccountActivity;
import com.minofen.policy.claim.ui.SelectPaymentMethodActivity;
import com.minofen.policy.material.ui.ClaimApplyFormHelper;
import com.minofen.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Screens of policy that open another for a result get it back in the form they read. */
@RunWith(RobolectricTestRunner.class)
public class ScreenResultsTest {

    private final List<String> opened = new ArrayList<>();

    @Before
    public void routeOnlyRecords() {
        // the route's last step only records the address of the screen opened
        List<AppRouter.Interceptor2> steps = new ArrayList<>();
        steps.add((chain, context, uri, bundle, reqCode) -> opened.add(uri));
        AppRouter.initialize(ApplicationProvider.getApplicationContext(), steps);
        Screens.startFresco();
    }

    @After
    public void forgetTheForm() {
        ClaimApplyFormHelper.reset();
    }

    /** The bank that the payment-method picker hands back fills the claim form's payment row and field. */
    @Test
    public void thePickedPaymentMethodFillsTheClaimFormsPaymentRow() {
        // the pay-off account form joins the helper to itself, as the claim forms do
        Robolectric.buildActivity(ModifyPayOffAccountActivity.class).setup().get();
        View row = LayoutInflater.from(ApplicationProvider.getApplicationContext()).inflate(R.layout.input_select_bank_item, null);
        MaterialList payment = new MaterialList();
        payment.fieldKey = "payBank";
        ClaimApplyFormHelper.openPaymentMethodPicker(row, payment);
        assertEquals("zaapp://zai.select.payment.method", opened.get(opened.size() - 1));

        SelectPaymentMethodActivity picker = Robolectric.buildActivity(SelectPaymentMethodActivity.class).setup().get();
        RecyclerView banks = picker.findViewById(R.id.bankList);
        RecyclerView.ViewHolder holder = banks.getAdapter().createViewHolder(banks, banks.getAdapter().getItemViewType(1));
        banks.getAdapter().bindViewHolder(holder, 1);
        holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("中国工商银行", ((TextView) row.findViewById(R.id.input_text)).getText().toString());
        assertEquals("ICBC", ClaimApplyFormHelper.getFieldValue("payBank"));
    }

    /** A payment method chosen before is the one checked when the claim form opens the picker again. */
    @Test
    public void theReopenedPaymentPickerChecksTheMethodChosenBefore() {
        Robolectric.buildActivity(ModifyPayOffAccountActivity.class).setup().get();
        List<Bundle> sent = new ArrayList<>();
        List<AppRouter.Interceptor2> steps = new ArrayList<>();
        steps.add((chain, context, uri, bundle, reqCode) -> sent.add(bundle));
        AppRouter.initialize(ApplicationProvider.getApplicationContext(), steps);
        OptionList chosen = new OptionList();
        chosen.optionKey = "ICBC";
        chosen.optionShow = "中国工商银行";
        ClaimApplyFormHelper.showPaymentOption(chosen);
        View row = LayoutInflater.from(ApplicationProvider.getApplicationContext()).inflate(R.layout.input_select_bank_item, null);
        ClaimApplyFormHelper.openPaymentMethodPicker(row, new MaterialList());

        Intent reopen = new Intent();
        if (sent.get(0) != null) {
            reopen.putExtras(sent.get(0));
        }
        SelectPaymentMethodActivity picker = Robolectric.buildActivity(SelectPaymentMethodActivity.class, reopen).setup().get();
        RecyclerView banks = picker.findViewById(R.id.bankList);
        RecyclerView.ViewHolder holder = banks.getAdapter().createViewHolder(banks, banks.getAdapter().getItemViewType(1));
        banks.getAdapter().bindViewHolder(holder, 1);
        assertTrue(((RadioButton) holder.itemView.findViewById(R.id.checkbox)).isChecked());
    }
}
