package com.minofen.policy.newfamily.adapter;

import static org.junit.Assert.assertEquals;

import com.minofen.policy.newfamily.data.NewFamilyPolicyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The policies chosen for sharing, as the confirm button sends them. */
@RunWith(RobolectricTestRunner.class)
public class SharePolicyListAdapterTest {

    @Test
    public void customPolicyNumbersAreSentInTheOrderOfTheirIds() {
        SharePolicyListAdapter adapter = new SharePolicyListAdapter(RuntimeEnvironment.getApplication(), null);
        adapter.refreshPolicies(Arrays.asList(customShared(5, "N5"), customShared(3, "N3")));

        HashMap params = adapter.getSelectedParams();
        assertEquals(Arrays.asList(5L, 3L), params.get("customPolicyIdList"));
        assertEquals(Arrays.asList("N5", "N3"), params.get("customPolicyNoList"));
    }

    private static NewFamilyPolicyInfo customShared(long id, String no) {
        NewFamilyPolicyInfo policy = new NewFamilyPolicyInfo();
        policy.policyId = id;
        policy.policyNo = no;
        policy.customPolicy = true;
        policy.shareStatus = "2";
        return policy;
    }
}
