package com.minofen.user.manager;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.minofen.user.data.AreaDictionary;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AreaLookupTest {

    private AreaDictionary before;

    @Before
    public void twoCitiesWithTheSameDistrictName() {
        before = AreaLookup.getInstance().getDictionary();
        AreaLookup.getInstance().setDictionary(new Gson().fromJson("{\"area\":["
                + "{\"name\":\"广东省\",\"code\":\"440000\",\"childItems\":["
                + "{\"name\":\"广州市\",\"code\":\"440100\",\"childItems\":[{\"name\":\"市辖区\",\"code\":\"440101\"}]},"
                + "{\"name\":\"深圳市\",\"code\":\"440300\",\"childItems\":[{\"name\":\"市辖区\",\"code\":\"440301\"}]}]}]}",
                AreaDictionary.class));
    }

    @After
    public void restoreAreas() {
        AreaLookup.getInstance().setDictionary(before);
    }

    /** A district name found under two cities gives the code of the one under the city asked for. */
    @Test
    public void aDistrictCodeIsLookedUpUnderTheGivenCity() {
        assertEquals("440301", AreaLookup.getInstance().getGrandchildCodeByName("440000", "440300", "市辖区"));
    }
}
