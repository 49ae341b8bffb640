// Stand-in for the ziyeyouhu secure keyboard library, which no registry serves. The password field gets
// the system keyboard, shown when it is touched; the other fields keep theirs.
package com.ziyeyouhu.library;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KeyboardUtil {

    private final Context context;
    private final View scrollView;
    private final List<EditText> otherEditTexts = new ArrayList<>();

    public KeyboardUtil(Context context, View root, View scrollView) {
        this.context = context;
        this.scrollView = scrollView;
    }

    /** The fields that keep the system keyboard. */
    public void setOtherEdittext(EditText... editTexts) {
        otherEditTexts.addAll(Arrays.asList(editTexts));
    }

    /** Focuses the field, shows the keyboard for it and scrolls it into view. */
    void showKeyboard(EditText editText, int scrollTo) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
        if (scrollView != null && scrollTo >= 0) {
            scrollView.scrollTo(0, scrollTo);
        }
    }
}
