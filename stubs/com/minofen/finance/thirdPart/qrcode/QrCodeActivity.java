// Stand-in for the QR code scanner screen of an outside scanning library, whose copy in the app is
// missing. There is no camera decoder here: the screen answers at once with result code 2, which the
// callers read as "the scanner could not use the camera", and closes.
package com.minofen.finance.thirdPart.qrcode;

import android.app.Activity;
import android.os.Bundle;

public class QrCodeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(2);
        finish();
    }
}
