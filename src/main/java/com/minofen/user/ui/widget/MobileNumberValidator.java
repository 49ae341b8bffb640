/*
 * Enables a button only while a formatted mobile field holds a number that PhoneUtils.isValidPhone
 * accepts. It also offers validateMobile, a submit-time check that shows a toast on failure.
 * Unlike the other validators, the constructor runs updateButtonState once right away, so the
 * button reflects any text already present. It then re-runs the update on each edit.
 */
package com.minofen.user.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.widget.Button;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.AppLogger;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;

public class MobileNumberValidator extends CallbackTextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    MobileFormatEditText mobileInput;
    Button button;
    Context context;

    public MobileNumberValidator(Context context, MobileFormatEditText mobileInput, Button button) {
        // The button goes to the parent constructor as well as being kept here.
        super(mobileInput, button);
        this.mobileInput = mobileInput;
        this.button = button;
        this.context = context;
        // Runs before setListener, so the initial state comes from this direct call rather than
        // from a text event.
        updateButtonState();
        setListener(new OnEditableChangedListener() {
            @Override
            public void onEditableChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 19850, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                updateButtonState();
            }
        });
    }

    public void updateButtonState() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19848, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        //A_app_loginNumber_typing
        String strPhoneNumber = mobileInput.getContentText();
        // Fires the typing trace when the content text is exactly one character long; the null
        // check lets a null content text skip the trace.
        if (strPhoneNumber != null && strPhoneNumber.length() == 1) {
            AppLogger.getInstance().logTrace("eventid:A_app_loginNumber_typing");
        }
        // The same check drives both the button here and validateMobile, so an enabled button and
        // a passing validateMobile agree on the same text.
        if (PhoneUtils.isValidPhone(strPhoneNumber)) {

            button.setBackground(AppEnv.context.getResources().getDrawable(R.drawable.btn_able));
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
            button.setBackground(context.getResources().getDrawable(R.drawable.btn_disable));
        }
    }

    public boolean validateMobile() {
        // When a patch handles the call, its boolean result is returned in place of the check
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19849, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A failing number shows the wrong-format toast and returns false; the button state is not
        // touched here.
        if (!PhoneUtils.isValidPhone(mobileInput.getContentText())) {
            ToastUtils.showToastWithFallback("请输入正确格式的手机号码");
            return false;
        }
        return true;
    }
}
