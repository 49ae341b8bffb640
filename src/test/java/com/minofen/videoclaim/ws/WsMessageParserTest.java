package com.minofen.videoclaim.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.minofen.videoclaim.ws.data.CheckerInfoMessage;
import com.minofen.videoclaim.ws.data.PingMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WsMessageParserTest {

    @Test
    public void readsTheMessageClassThatTheCommandNames() {
        final WsMessage[] seen = new WsMessage[1];
        WsMessageParser parser = new WsMessageParser(new WsMessageListener() {
            @Override
            public void onWsMessage(WsMessage message) {
                seen[0] = message;
            }
        });

        WsMessage checker = parser.parse("{\"command\":\"checkerInfo\",\"content\":{\"name\":\"Li\",\"mobile\":\"13800000000\"}}");
        assertTrue(checker instanceof CheckerInfoMessage);
        assertEquals("Li", ((CheckerInfoMessage) checker).content.name);
        assertNull(seen[0]);

        WsMessage ping = parser.parse("{\"command\":\"ping\"}");
        assertTrue(ping instanceof PingMessage);
        assertSame(ping, seen[0]);

        assertNull(parser.parse("{\"command\":\"unknown\"}"));
        assertNull(parser.parse("not json"));
    }
}
