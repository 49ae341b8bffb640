package com.pelrerex.sdk.manager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Queue holds no caller in the app; a reader writes each byte it gets and asks after each whether a frame ended. */
public class QueueTest {

    /** A frame read byte by byte through a queue one longer than the end mark $_@- ends at the mark's last byte. */
    @Test
    public void theEndMarkEndsTheFrameAtItsLastByte() {
        Queue queue = new Queue(5);
        byte[] stream = "{\"cmd\":1}$_@-".getBytes();
        int end = -1;
        for (int i = 0; i < stream.length; i++) {
            queue.write(stream[i]);
            if (queue.tryMatchEnd()) {
                end = i;
            }
        }
        assertEquals(stream.length - 1, end);
    }
}
