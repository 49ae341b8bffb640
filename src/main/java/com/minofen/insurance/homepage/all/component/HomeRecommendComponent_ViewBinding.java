/*
 * Looks up each view field of HomeRecommendComponent by its id inside the source view and assigns
 * it, and unbind clears those same fields again. The field name in each lookup is the label used
 * when a view is missing or has the wrong type.
 */
package com.minofen.insurance.homepage.all.component;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.insurance.R;

public class HomeRecommendComponent_ViewBinding implements Unbinder {
    private HomeRecommendComponent target;

    @UiThread
    public HomeRecommendComponent_ViewBinding(HomeRecommendComponent target, View source) {
        // Kept so that unbind can clear the same component's fields.
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class, so every listed view must exist in the layout.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
        target.moreText = Utils.findRequiredViewAsType(source, R.id.more, "field 'moreText'", TextView.class);
        target.questionContentText = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'questionContentText'", TextView.class);
        target.questionLayout = Utils.findRequiredViewAsType(source, R.id.question_layout, "field 'questionLayout'", ViewGroup.class);
        target.questionLabelText = Utils.findRequiredViewAsType(source, R.id.question_label, "field 'questionLabelText'", TextView.class);
        target.collapseLayout = Utils.findRequiredViewAsType(source, R.id.collapse_layout, "field 'collapseLayout'", ViewGroup.class);
        target.collapseArrow = Utils.findRequiredViewAsType(source, R.id.collapse_arrow, "field 'collapseArrow'", AppCompatImageView.class);
        target.collapseText = Utils.findRequiredViewAsType(source, R.id.collapse_text, "field 'collapseText'", TextView.class);
        // The view_pager id is typed as RecyclerView and bound to the recyclerView field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'recyclerView'", RecyclerView.class);
        target.articleLL = Utils.findRequiredViewAsType(source, R.id.article_ll, "field 'articleLL'", LinearLayout.class);
        target.articleContent = Utils.findRequiredViewAsType(source, R.id.article_content, "field 'articleContent'", LinearLayout.class);
        target.articleItemOne = Utils.findRequiredViewAsType(source, R.id.article_item_one, "field 'articleItemOne'", ViewGroup.class);
        target.articleItemTwo = Utils.findRequiredViewAsType(source, R.id.article_item_two, "field 'articleItemTwo'", ViewGroup.class);
    }

    // Releases the bound views
    @Override
    public void unbind() {
        HomeRecommendComponent target = this.target;
        // target is set to null on the first call, so any later unbind returns here and does
        // nothing.
        if (target == null) {
            return;
        }
        this.target = null;

        // Each field bound in the constructor is nulled, so the component no longer refers to the
        // inflated views.
        target.titleText = null;
        target.moreText = null;
        target.questionContentText = null;
        target.questionLayout = null;
        target.questionLabelText = null;
        target.collapseLayout = null;
        target.collapseArrow = null;
        target.collapseText = null;
        target.recyclerView = null;
        target.articleLL = null;
        target.articleContent = null;
        target.articleItemOne = null;
        target.articleItemTwo = null;
    }
}
