package com.minofen.insurance.homepage.zixun.data;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsListResultTest {

    @Test
    public void aNewsListWithItsRecordsGoesThroughAParcel() {
        NewsListResult result = new Gson().fromJson("{\"pageNum\":1,\"list\":[{\"dataType\":\"04\","
                + "\"record\":{\"content\":\"{\\\"articleId\\\":\\\"a1\\\"}\"}}]}", NewsListResult.class);
        Parcel parcel = Parcel.obtain();

        result.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        NewsListResult read = (NewsListResult) NewsListResult.CREATOR.createFromParcel(parcel);

        assertEquals(1, read.pageNum);
        assertEquals("04", read.list.get(0).dataType);
        assertEquals("{\"articleId\":\"a1\"}", read.list.get(0).record.get("content").getAsString());
    }
}
