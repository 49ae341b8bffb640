package com.minofen.insurance.homepage.all.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

/**
 * Assigns the five views of a HomeArticleComponent by id from the source view, failing if one is
 * missing or of the wrong type, and clears them again on unbind.
 */
public class HomeArticleComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null once unbind has run; it is the guard against clearing the bindings twice.
     */
    private HomeArticleComponent target;

    @UiThread
    public HomeArticleComponent_ViewBinding(HomeArticleComponent target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
        target.moreText = Utils.findRequiredViewAsType(source, R.id.more, "field 'moreText'", TextView.class);
        // Kept as a plain View, so no type check is made for this one.
        target.bottomMoreLL = Utils.findRequiredView(source, R.id.bottom_more_ll, "field 'bottomMoreLL'");
        target.draweeView = Utils.findRequiredViewAsType(source, R.id.drawee, "field 'draweeView'", SimpleDraweeView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeArticleComponent target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the check above already fails for any later call.
        this.target = null;
        target.titleText = null;
        target.moreText = null;
        target.bottomMoreLL = null;
        target.draweeView = null;
        target.recyclerView = null;
    }
}
