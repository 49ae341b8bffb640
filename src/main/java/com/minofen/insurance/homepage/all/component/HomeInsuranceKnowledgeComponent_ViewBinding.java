/*
 * Connects the component's six view fields to views in the inflated layout. The constructor looks
 * up each id under source and casts the view to its field's type; unbind sets those fields back to
 * null.
 */
package com.minofen.insurance.homepage.all.component;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class HomeInsuranceKnowledgeComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The component whose fields were bound. unbind clears it, so a second call does nothing.
     */
    private HomeInsuranceKnowledgeComponent target;

    @UiThread
    public HomeInsuranceKnowledgeComponent_ViewBinding(HomeInsuranceKnowledgeComponent target, View source) {
        this.target = target;

        // Each lookup is required. A missing id, or a view of another type, makes ButterKnife
        // throw an error that names the field given in the description string.
        target.titleText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
        target.moreText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.more, "field 'moreText'", TextView.class);
        target.questionContentText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.question_content, "field 'questionContentText'", TextView.class);
        target.questionLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.question_layout, "field 'questionLayout'", ViewGroup.class);
        target.tabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
        // The RecyclerView field is bound from the id view_pager.
        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeInsuranceKnowledgeComponent target = this.target;
        if (target == null) {
            return;
        }
        // target is cleared before the fields, so a repeat unbind stops at the null check above.
        this.target = null;

        target.titleText = null;
        target.moreText = null;
        target.questionContentText = null;
        target.questionLayout = null;
        target.tabLayout = null;
        target.recyclerView = null;
    }
}
