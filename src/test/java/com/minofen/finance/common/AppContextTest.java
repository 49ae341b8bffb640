package com.minofen.finance.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AppContextTest {

    /**
     * The bridge puts the escaped JSON inside bridge.invokeJs('...'): a quote, a backslash or a
     * line break in a value must not end the string literal.
     */
    @Test
    public void escapesWhatWouldEndASingleQuotedJsString() {
        String json = "{\"msg\":\"it's a\\\\b\nnext\"}";
        assertEquals("{\\\"msg\\\":\\\"it\\'s a\\\\\\\\b\\nnext\\\"}", AppContext.escapeJs(json));
        assertEquals("", AppContext.escapeJs(null));
    }
}
