/*
 * Looks up the three child views of a plan tab by id when constructed and stores them in the tab's
 * fields. unbind() later drops those references and can be called only once per binding object.
 */
package com.minofen.policy.product.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class ScrollableTabLayout$PlanTab_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ScrollableTabLayout.PlanTab target;

    @UiThread
    public ScrollableTabLayout$PlanTab_ViewBinding(ScrollableTabLayout.PlanTab target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name goes into that error message.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
        target.subTitleText = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitleText'", TextView.class);
        target.recommendIcon = Utils.findRequiredViewAsType(source, R.id.recommend_icon, "field 'recommendIcon'", ImageView.class);
    }

    public void unbind() {
        ScrollableTabLayout.PlanTab target2 = this.target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a second unbind hit the exception above.
        this.target = null;

        target2.titleText = null;
        target2.subTitleText = null;
        target2.recommendIcon = null;
    }
}
