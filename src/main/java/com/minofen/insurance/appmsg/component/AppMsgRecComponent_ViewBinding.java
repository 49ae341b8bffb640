/*
 * Binds and releases the two views that AppMsgRecComponent declares with @BindView, looking each
 * one up by id in the source view. unbind clears both fields and the target. Repeat calls return
 * early because target is already null.
 */
package com.minofen.insurance.appmsg.component;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class AppMsgRecComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AppMsgRecComponent target;

    @UiThread
    public AppMsgRecComponent_ViewBinding(AppMsgRecComponent target, View source) {
        this.target = target;
        // The container is bound as a plain View with findRequiredView, so its type is not
        // checked; the recycler below is checked as a RecyclerView.
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        if (target == null) {
            return;
        }
        target.container = null;
        target.recycler = null;
        target = null;
    }
}
