package com.minofen.policy.xubao.ui;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;
import com.minofen.testing.Screens;

@RunWith(RobolectricTestRunner.class)
public class XuBaoActivityTest {

    @Test
    public void theRenewablePoliciesFromTheBackendAreListedAndTheLastPageEndsWithTheFooter() throws Exception {
        Screens.startFresco();
        XuBaoActivity activity = Robolectric.buildActivity(XuBaoActivity.class).setup().get();

        idleWhile(() -> activity.policyDtos.isEmpty());

        assertEquals(1, activity.policyDtos.size());
        assertEquals("尊享e生 2020", activity.policyDtos.get(0).productName);
        // one page in all (totalPage "1"): the last page ends with the list's footer after its row
        assertEquals(2, activity.adapter.getItemCount());
        assertTrue(LocalBackend.start().requests().contains("POST za-clare/app/policy/neo/list/renew"));
    }
}
