/*
 * Connects the view fields of HomeSincerityComponent to views in its inflated layout and later
 * releases them. The constructor looks up the title and recycler view by id, and unbind clears
 * both fields and the stored target.
 */
package com.minofen.insurance.homepage.all.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class HomeSincerityComponent_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private HomeSincerityComponent target;

    @UiThread
    public HomeSincerityComponent_ViewBinding(HomeSincerityComponent target, View source) {
        this.target = target;
        // The lookup fails if a view with this id is missing or has another type; the quoted field
        // name is used in that error message.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSincerityComponent target = this.target;
        // A second unbind finds the target already cleared and throws instead of clearing the
        // fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titleText = null;
        target.recyclerView = null;
    }
}
