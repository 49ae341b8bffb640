package com.minofen.policy.list.data;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolicySummaryListTest {

    @Test
    public void aSummaryListKeepsItsPoliciesThroughAParcel() {
        PolicySummaryList list = new Gson().fromJson("{\"total\":1,\"result\":[{\"policyNo\":\"P1\"}]}", PolicySummaryList.class);
        Parcel parcel = Parcel.obtain();

        list.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PolicySummaryList read = PolicySummaryList.CREATOR.createFromParcel(parcel);

        assertEquals(1, read.total);
        assertEquals("P1", read.result.get(0).policyNo);
    }
}
