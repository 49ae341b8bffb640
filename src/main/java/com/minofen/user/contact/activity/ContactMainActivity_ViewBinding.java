/*
 * Binds ContactMainActivity's list, listContainer and netErrorView to views under the source view
 * and routes clicks on the error view and on btn to the activity's onClick. Both clickable views
 * are kept in view1 and view2 so unbind can detach their listeners. unbind also clears the three
 * activity fields and releases target, so its body runs only once.
 */
package com.minofen.user.contact.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.user.R;

public class ContactMainActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ContactMainActivity target;

    private View view1;

    private View view2;

    @UiThread
    public ContactMainActivity_ViewBinding(final ContactMainActivity target, View source) {
        this.target = target;

        // Each required lookup throws at the first id missing from source, and the bindings after
        // it are not made.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
        target.listContainer = Utils.findRequiredViewAsType(source, R.id.listcontainer, "field 'listContainer'", FrameLayout.class);
        // netErrorView is both a field and a click target; the activity's onClick treats a click
        // on it as a retry of the load.
        View view = Utils.findRequiredView(source, R.id.newWorkErrorView, "field 'netErrorView' and method 'onClick'");
        target.netErrorView = Utils.castView(view, R.id.newWorkErrorView, "field 'netErrorView'", ViewGroup.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17441,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Both listeners call the same onClick, which branches on v's id.
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // btn has no field in the activity, so only view2 keeps it, and unbind clears its listener
        // through that field.
        view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17442,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        ContactMainActivity target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target before the rest makes a repeated unbind return at the check above.
        this.target = null;
        target.list = null;
        target.listContainer = null;
        target.netErrorView = null;
        // Removing each listener drops its reference to target; the null checks skip views that
        // are already cleared.
        if (view1 != null) {
            view1.setOnClickListener(null);
            view1 = null;
        }
        if (view2 != null) {
            view2.setOnClickListener(null);
            view2 = null;
        }
    }
}
