/*
 * Fills the four TextView fields of an SDKListActivity.VH row holder from a row view by resource
 * id. It clears them again on unbind, so the holder no longer refers to those views.
 */
package com.minofen.insurance.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class SDKListActivity$VH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SDKListActivity.VH target;

    /**
     * Each lookup is required, so a row layout that lacks one of these ids fails here with an
     * error naming the field, rather than leaving that field null.
     */
    @UiThread
    public SDKListActivity$VH_ViewBinding(SDKListActivity.VH target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", TextView.class);
        target.scene = Utils.findRequiredViewAsType(source, R.id.scene, "field 'scene'", TextView.class);
        target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    }

    @Override
    public void unbind() {
        SDKListActivity.VH target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.title = null;
        target.data = null;
        target.scene = null;
        target.company = null;
    }

}
