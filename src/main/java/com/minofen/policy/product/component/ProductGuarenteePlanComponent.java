/*
 * Shows one tab per plan of a ProductGuarenteeModal and, below the tabs, the liability list of the
 * selected plan. setData clears the cached lists, fills the tabs from each plan's summary and
 * selects the modal's selected index. A tab tap goes through the same selectTab path. Liability
 * list views are created lazily per plan index, kept in entries, and switched between visible and
 * gone so only the selected one shows.
 */
package com.minofen.policy.product.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.policy.R;
import com.minofen.policy.product.component.bean.PlanHeader;
import com.minofen.policy.product.component.bean.ProductCombinedDetail;
import com.minofen.policy.product.component.bean.ProductDetailWrapper;
import com.minofen.policy.product.component.bean.ProductGuarenteeModal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductGuarenteePlanComponent extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.tab_layout)
    ScrollableTabLayout tabLayout;
    @BindView(R.id.liability_layout)
    FrameLayout liabilityLayout;

    ProductGuarenteeModal modal;
    /**
     * Cache of liability list views keyed by plan index. Each view in it is also added as a child
     * of liabilityLayout.
     */
    final HashMap<Integer, ProductLiabilityListComponent> entries = new HashMap<>();
    /**
     * Remembered so that lists created later start with the visibility last requested.
     */
    boolean liabilityListVisible = true;
    ProductLiabilityListComponent.LiabilityListListener listener;

    public ProductGuarenteePlanComponent(Context context) {
        super(context);
        // Both constructors inflate and bind at once, so tabLayout and liabilityLayout are ready
        // before setData.
        initViews();
    }

    public ProductGuarenteePlanComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setListener(ProductLiabilityListComponent.LiabilityListListener listener) {
        this.listener = listener;
    }

    public void setLiabilityListVisiable(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13572, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        liabilityListVisible = visible;

        // Applies the flag to every list already created; lists made later pick it up in
        // selectTab.
        for (Map.Entry<Integer, ProductLiabilityListComponent> e : entries.entrySet()) {
            ProductLiabilityListComponent component = e.getValue();
            if (component != null) {
                component.setLiabilityListVisiable(visible);
            }
        }
    }

    void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13573, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        inflate(getContext(), R.layout.product_guarentee_plan_layout, this);
        // ButterKnife.bind fills the @BindView fields. It must follow inflate because it looks the
        // views up among the children.
        ButterKnife.bind(this);
    }

    public void setData(ProductGuarenteeModal modal) {
        if (PatchProxy.proxy(new Object[]{modal}, this, changeQuickRedirect, false, 13574, new Class[]{ProductGuarenteeModal.class}, Void.TYPE).isSupported) {
            return;
        }

        this.modal = modal;
        // Views for the old modal are removed from the layout before the cache is cleared, so an
        // index from the previous plan list cannot bring back a stale list.
        for (ProductLiabilityListComponent v : entries.values()) {
            liabilityLayout.removeView(v);
        }
        entries.clear();
        if (modal != null) {
            tabLayout.setTabChangeListener(new ScrollableTabLayout.TabChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTabSelected(int index) {
                    if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 13576, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }

                    selectTab(index);
                }
            });

            List<ProductCombinedDetail> details = modal.getPlans();
            List<PlanHeader> headers = new ArrayList<>();
            // A null or empty plan list gives an empty header list for the tabs.
            if (details != null && details.size() > 0) {
                for (ProductCombinedDetail detail : details
                ) {
                    headers.add(detail.getSummary());
                }
            }

            tabLayout.setPlans(headers, modal.getSelectedIndex());
            // show the liability list of the currently selected plan
            selectTab(modal.getSelectedIndex());
        }
    }

    void selectTab(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 13575, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The index is stored in the modal and the listener notified before the range check. An
        // out-of-range index therefore still changes the modal's selection but shows nothing.
        modal.setSelectedIndex(index);
        if (listener != null) {
            listener.onChanged();
        }

        List<ProductCombinedDetail> details = modal.getPlans();

        if (details != null) {
            int count = details.size();

            if (index >= 0 && index < count) {
                ProductCombinedDetail detail = details.get(index);

                ProductLiabilityListComponent view = entries.get(index);
                // Created on the first visit to this index only, with the listener set at that
                // moment.
                if (view == null) {
                    view = new ProductLiabilityListComponent(getContext());
                    view.setListener(listener);
                    view.setData(new ProductDetailWrapper(detail));
                    liabilityLayout.addView(view);
                    entries.put(index, view);
                }

                view.setLiabilityListVisiable(liabilityListVisible);

                // Example: with lists cached for 0 and 2, selecting 2 sets 0 to GONE and 2 to
                // VISIBLE.
                for (Map.Entry<Integer, ProductLiabilityListComponent> e : entries.entrySet()) {
                    int i = e.getKey();
                    ProductLiabilityListComponent v = e.getValue();
                    if (i != index) {
                        v.setVisibility(View.GONE);
                    } else {
                        v.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

}
