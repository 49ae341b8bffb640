package com.minofen.reactnative;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.WritableNativeArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ReadableArrayConverterTest {

    /** A millisecond time from JS keeps its value; a small whole number still becomes an Integer. */
    @Test
    public void aMillisecondTimeKeepsItsValue() {
        WritableNativeArray array = new WritableNativeArray();
        array.pushDouble(1700000000000d);
        array.pushDouble(3);

        ArrayList list = ReadableArrayConverter.toArrayList(array);

        assertEquals(1700000000000d, list.get(0));
        assertEquals(3, list.get(1));
    }
}
