package com.minofen.policy.tuiyun.ui;

import static com.minofen.testing.Screens.idleWhile;
import static com.minofen.testing.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.minofen.policy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** A return-shipping claim that the backend accepts opens the claim result with its report number. */
@RunWith(RobolectricTestRunner.class)
public class TuiyunApplyActivityTest {

    @Test
    public void anAcceptedClaimOpensTheResultWithItsReportNumber() throws Exception {
        ActivityController<TuiyunApplyActivity> controller = Robolectric.buildActivity(TuiyunApplyActivity.class,
                new Intent().putExtra("CLAIM_ID", "C7301")).setup();
        TuiyunApplyActivity apply = controller.get();
        idleWhile(() -> apply.mName.getText().length() == 0);
        apply.mTaobaoOrder.setText("TB100");
        apply.mTextSelectedExpress.setText("顺丰");
        apply.mTextExpressOrder.setText("SF100");
        apply.mGrid1.loadPhotos(Collections.singletonList("/sdcard/a.jpg"), Collections.singletonList("https://img/a.jpg"));
        apply.mGrid2.loadPhotos(Collections.singletonList("/sdcard/b.jpg"), Collections.singletonList("https://img/b.jpg"));
        apply.findViewById(R.id.submit).performClick();

        Intent next = nextStarted(apply);
        assertNotNull(next);
        assertEquals("R7301", next.getStringExtra("REPORT_NO"));
        controller.pause().stop().destroy();
    }
}
