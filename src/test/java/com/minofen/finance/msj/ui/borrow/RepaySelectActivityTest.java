package com.minofen.finance.msj.ui.borrow;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.minofen.finance.R;
import com.minofen.finance.msj.component.BillListView;
import com.minofen.finance.msj.data.MsjRepayListRepayEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RepaySelectActivityTest {

    /** Unticking the only stage with a service fee brings the fee shown back to 0.00. */
    @Test
    public void unselectingTheStageWithAFeeShowsNoFee() {
        MsjRepayListRepayEntity entity = new Gson().fromJson("{\"billList\":["
                + "{\"stageNo\":\"1\",\"repayAmount\":\"105.00\",\"baseAmount\":\"100.00\",\"charge\":\"5.00\"},"
                + "{\"stageNo\":\"2\",\"repayAmount\":\"100.00\",\"baseAmount\":\"100.00\"}]}", MsjRepayListRepayEntity.class);
        RepaySelectActivity select = Robolectric.buildActivity(RepaySelectActivity.class,
                new Intent().putExtra("repay_entity", entity)).setup().get();
        TextView fee = select.findViewById(R.id.tv_service_pay);
        assertEquals("5.00", fee.getText().toString());

        BillListView stages = select.findViewById(R.id.billListView);
        stages.getChildAt(1).performClick();

        assertEquals("0.00", fee.getText().toString());
    }
}
