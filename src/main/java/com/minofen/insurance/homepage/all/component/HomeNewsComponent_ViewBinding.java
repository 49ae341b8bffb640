/*
 * Generated ButterKnife binding that copies three views from the inflated layout into the
 * HomeNewsComponent fields and clears them again in unbind.
 */
package com.minofen.insurance.homepage.all.component;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.insurance.R;

public class HomeNewsComponent_ViewBinding implements Unbinder {
    private HomeNewsComponent target;

    @UiThread
    public HomeNewsComponent_ViewBinding(HomeNewsComponent target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and the error
        // message names the field.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
        target.moreText = Utils.findRequiredViewAsType(source, R.id.more, "field 'moreText'", TextView.class);
        target.newsContent = Utils.findRequiredViewAsType(source, R.id.news_content, "field 'newsContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeNewsComponent target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleText = null;
        target.moreText = null;
        target.newsContent = null;
    }
}
