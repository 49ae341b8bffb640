package com.minofen.insurance.module.version200.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.minofen.insurance.datatransaction.jsonbeans.ClaimRecordListInfo;
import com.minofen.insurance.ui.activity.MyClaimActivity;
import com.minofen.insurance.ui.activity.MyClaimSummaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * A claim of the claim list opens the claim summary with its report number and policy id, under
 * the keys that the summary screen reads.
 */
@RunWith(RobolectricTestRunner.class)
public class ClaimSummaryExtrasTest {

    @Test
    public void aClaimOfTheListOpensItsSummaryWithItsReportNumberAndPolicy() {
        MyClaimActivity list = Robolectric.buildActivity(MyClaimActivity.class).setup().get();
        MyClaimFragment fragment = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyClaimFragment) {
                fragment = (MyClaimFragment) f;
            }
        }
        ClaimRecordListInfo.ClaimRecordItem item = new ClaimRecordListInfo.ClaimRecordItem();
        item.claimType = "car";
        item.claimId = "c-17";
        item.reportNo = "R2019001";
        item.policyId = "p-88";
        fragment.goToNormalRecordDetail(item);

        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(MyClaimSummaryActivity.class.getName(), opened.getComponent().getClassName());
        MyClaimSummaryActivity summary =
                Robolectric.buildActivity(MyClaimSummaryActivity.class, opened).setup().get();
        assertEquals("c-17", summary.claimId);
        assertEquals("R2019001", summary.reportNumber);
        assertEquals("p-88", summary.policyId);
    }

    /**
     * A pull-down while the next page is still loading: the late next page is not taken as the
     * first page, so the first page's claims stay on the list.
     */
    @Test
    public void aPullDownWhileTheNextPageLoadsKeepsTheFirstPage() {
        MyClaimActivity list = Robolectric.buildActivity(MyClaimActivity.class).setup().get();
        MyClaimFragment fragment = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyClaimFragment) {
                fragment = (MyClaimFragment) f;
            }
        }
        String[] tag = {"queryClaimRecordList"};
        fragment.eventCallback(3028, tag, 0, "", claims("first", fragment.mPageSize));
        fragment.refreshDataWhenPullUp(fragment.mPageSize - 1);
        fragment.refreshDataWhenPullDown();
        fragment.eventCallback(3028, tag, 0, "", claims("second", 3));

        assertEquals(fragment.mPageSize, fragment.mData.size());
        assertEquals("first-0", fragment.mData.get(0).claimId);
    }

    private static ClaimRecordListInfo claims(String page, int count) {
        ClaimRecordListInfo info = new ClaimRecordListInfo();
        info.claimList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ClaimRecordListInfo.ClaimRecordItem item = new ClaimRecordListInfo.ClaimRecordItem();
            item.claimId = page + "-" + i;
            item.claimName = "claim " + i;
            info.claimList.add(item);
        }
        return info;
    }
}
