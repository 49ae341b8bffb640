package com.minofen.insurance.homepage.all.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

/**
 * Assigns titleText and recyclerView of a HomeCompanyComponent by id from the source view,
 * checking each view's type, and clears both on unbind.
 */
public class HomeCompanyComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Becomes null after unbind, which marks the bindings as already cleared.
     */
    private HomeCompanyComponent target;

    @UiThread
    public HomeCompanyComponent_ViewBinding(HomeCompanyComponent target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeCompanyComponent target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Set to null before the fields are cleared, so a repeat call fails at the check above.
        this.target = null;
        target.titleText = null;
        target.recyclerView = null;
    }
}
