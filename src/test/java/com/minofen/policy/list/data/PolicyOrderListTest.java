package com.minofen.policy.list.data;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolicyOrderListTest {

    @Test
    public void anOrderListKeepsItsOrdersThroughAParcel() {
        PolicyOrderList list = new Gson().fromJson("{\"total\":1,\"result\":[{\"orderNo\":\"O1\"}]}", PolicyOrderList.class);
        Parcel parcel = Parcel.obtain();

        list.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PolicyOrderList read = PolicyOrderList.CREATOR.createFromParcel(parcel);

        assertEquals(1, read.total);
        assertEquals("O1", read.result.get(0).orderNo);
    }
}
