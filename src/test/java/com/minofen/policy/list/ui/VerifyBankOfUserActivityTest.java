package com.minofen.policy.list.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.policy.R;
import com.minofen.user.bankcard.data.PolicyBankCardInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerifyBankOfUserActivityTest {

    /**
     * The add-card screen passes the holder on only once the card list's holder query has
     * returned; without it the verify screen still opens, with the holder fields left empty.
     */
    @Test
    public void aCardWithoutItsHolderOpensWithEmptyHolderFields() {
        PolicyBankCardInfo card = new PolicyBankCardInfo();
        card.bankName = "招商银行";
        card.bankCardNo = "6225880112345678";
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VerifyBankOfUserActivity.class);
        intent.putExtra("policyNo", "P2020000003");
        intent.putExtra("policyBankCard", card);
        VerifyBankOfUserActivity activity = Robolectric.buildActivity(VerifyBankOfUserActivity.class, intent).setup().get();

        activity.findViewById(R.id.p_v_band_card_submit).performClick();

        assertEquals("", ((EditText) activity.findViewById(R.id.p_v_band_card_tv_phone_name)).getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.p_v_id_card_no_value)).getText().toString());
    }
}
