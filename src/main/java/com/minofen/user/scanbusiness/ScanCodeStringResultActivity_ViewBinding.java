/*
 * Looks up the text view and copy button by id in the given root view and assigns them to the
 * scan-result activity's fields when the binding is constructed.
 */
package com.minofen.user.scanbusiness;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.user.R;

public class ScanCodeStringResultActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ScanCodeStringResultActivity target;

    @UiThread
    public ScanCodeStringResultActivity_ViewBinding(ScanCodeStringResultActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field name appears in that error.
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
