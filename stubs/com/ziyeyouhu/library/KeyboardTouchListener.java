// Stand-in for the ziyeyouhu secure keyboard library, which no registry serves. The password field gets
// the system keyboard, shown when it is touched; the other fields keep theirs.
package com.ziyeyouhu.library;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/** Shows the keyboard when the field it is set on is touched. */
public class KeyboardTouchListener implements View.OnTouchListener {

    private final KeyboardUtil keyboardUtil;
    private final int scrollTo;

    public KeyboardTouchListener(KeyboardUtil keyboardUtil, int keyboardType, int scrollTo) {
        this.keyboardUtil = keyboardUtil;
        this.scrollTo = scrollTo;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && v instanceof EditText && keyboardUtil != null) {
            keyboardUtil.showKeyboard((EditText) v, scrollTo);
        }
        return false;
    }
}
