package com.minofen.user.webview;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WebBridgeHelperTest {

    /** The face and ID card results reach the page as one closed string: the script ends the value, the object and the quote. */
    @Test
    public void theDetectScriptsCloseTheirResult() {
        assertEquals("javascript:retStartFaceDetect(\"{\n'result':'1',\n'img':'face'\n}\")",
                WebBridgeHelper.buildFaceDetectScript("1", "face"));
        assertEquals("javascript:retStartIDCardDetect(\"{\n'result':'',\n'imgPortrait':'back',\n'img':'front'\n}\")",
                WebBridgeHelper.buildIdCardDetectScript("", "front", "back"));
    }
}
