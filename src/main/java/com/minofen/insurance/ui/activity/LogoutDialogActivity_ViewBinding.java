/*
 * ButterKnife binding for LogoutDialogActivity. The constructor finds container and content in the
 * given view and writes them into the activity's fields, and unbind clears them again. The
 * Utils.findRequired calls throw if an id is missing or if content is not a TextView.
 */
package com.minofen.insurance.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class LogoutDialogActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @UiThread
    public LogoutDialogActivity_ViewBinding(LogoutDialogActivity target, View view) {
        this.target = target;

        target.container = Utils.findRequiredView(view, R.id.container, "field 'container'");
        target.content = Utils.findRequiredViewAsType(view, R.id.content, "field 'content'", TextView.class);
    }

    private LogoutDialogActivity target;

    @Override
    public void unbind() {
        LogoutDialogActivity target = this.target;
        // The target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.container = null;
        target.content = null;
    }
}
