package com.minofen.base.bus;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class RxBusTest {

    @After
    public void tearDown() {
        RxBus.getInstance().reset();
    }

    @Test
    public void aStickyEventReachesALaterSubscriberOfItsTypeOnly() {
        RxBus.getInstance().postSticky("first");
        RxBus.getInstance().postSticky("latest");

        List<String> strings = new ArrayList<>();
        List<Integer> numbers = new ArrayList<>();
        RxBus.getInstance().observeSticky(String.class).subscribe(strings::add);
        RxBus.getInstance().observeSticky(Integer.class).subscribe(numbers::add);

        assertEquals(1, strings.size());
        assertEquals("latest", strings.get(0));
        assertEquals(0, numbers.size());
    }
}
