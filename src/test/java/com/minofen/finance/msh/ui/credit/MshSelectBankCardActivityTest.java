package com.minofen.finance.msh.ui.credit;

import static com.minofen.testing.Screens.idleWhile;
import static com.minofen.testing.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.utils.PrefsUtil;
import com.minofen.finance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class MshSelectBankCardActivityTest {

    /** With the password set and the basic info missing, a bound card leads on to the msh basic-info screen, which saves to the msh credit endpoint. */
    @Test
    public void aBoundCardOpensTheBasicInfoStep() throws Exception {
        PrefsUtil.putString("msh_credit_info", "{\"passwordSetted\":\"true\",\"userBaseInfo\":\"false\",\"zhimaAuthorized\":\"false\"}");
        MshSelectBankCardActivity select = Robolectric.buildActivity(MshSelectBankCardActivity.class).setup().get();
        RecyclerView cards = select.findViewById(R.id.bank_card_list);
        idleWhile(() -> cards.getAdapter().getItemCount() == 0);
        ((CheckBox) select.findViewById(R.id.cb_agree_proxy)).setChecked(true);
        select.findViewById(R.id.btn_next).performClick();

        Intent next = nextStarted(select);
        assertEquals(MshUserBasicInfoFillActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(LocalBackend.start().requests().contains("POST za-clare/app/consume/credit/sync/bankCard"));
        MshUserBasicInfoFillActivity info = Robolectric.buildActivity(MshUserBasicInfoFillActivity.class, next).setup().get();
        assertTrue(info.findViewById(R.id.address_district_group).isShown());
    }
}
