/*
 * Binds one text-only link cell. Its title goes into a single TextView. Tapping that title opens
 * the link's url through AppRouter with the owning component's context, then logs a trace event
 * ending in the link's materialId.
 */
package com.minofen.insurance.homepage.all.component;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.insurance.R;

public class HomeInsuranceKnowledgeComponent$2 extends BaseRecyclerViewHolder<HomeInsuranceKnowledgeComponent.ArticleLink, View> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owner whose context onCikuClick passes to the router; it must be set before any tap is
     * handled.
     */
    HomeInsuranceKnowledgeComponent component;

    @Override
    public void bind(int index, HomeInsuranceKnowledgeComponent.ArticleLink data) {
        if (PatchProxy.proxy(new Object[] { new Integer(index), data }, this, changeQuickRedirect, false, 3653,
                new Class[] { int.class, HomeInsuranceKnowledgeComponent.ArticleLink.class }, Void.TYPE).isSupported) {
            return;
        }
        TextView title = (TextView) findViewCached(R.id.ciku_title);
        // Only the title, not the whole cell, takes the click. With null data, the title keeps the
        // text and listener from an earlier bind.
        if (data != null) {
            title.setText(data.title);
            title.setOnClickListener( v -> {
                onCikuClick(data, v);
            });
        }
    }

    private void onCikuClick(HomeInsuranceKnowledgeComponent.ArticleLink data, View view) {
        if (PatchProxy.proxy(new Object[] { data, view }, this, changeQuickRedirect, false, 3654,
                new Class[] { HomeInsuranceKnowledgeComponent.ArticleLink.class, View.class },
                Void.TYPE).isSupported) {
            return;
        }
        new AppRouter().navigate(component.getContext(), data.url);
        // The trace id is the fixed prefix followed by materialId; a null materialId is appended
        // as "null".
        AppLogger.getInstance().logTrace("eventid:2018A_" + data.materialId);
    }

    protected HomeInsuranceKnowledgeComponent$2() {
        super(null, null);
    }
}
