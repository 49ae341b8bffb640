/*
 * Abstract vertical list section. initView inflates a layout with a title, a RecyclerView and a
 * "more" view, then attaches a RecommendAdapter. The adapter leaves holder creation and binding to
 * the subclass through onCreateRecommendHolder and onBindRecommendHolder. Its row count comes from
 * the items field, so a subclass shows rows by assigning items and notifying adapter, and bind
 * positions index that same list. setData and fetchData only pass through to the base hooks.
 */
package com.minofen.insurance.homepage.property.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.property.data.FamilyPropertyCmsDto;

import java.util.List;

public abstract class RecommendInformationComponent extends PropertyBaseComponent {
    public static ChangeQuickRedirect changeQuickRedirect;
    RecommendAdapter adapter;
    /**
     * getItemCount reads this list; while it is null the section shows no rows.
     */
    List<FamilyPropertyCmsDto> items;
    RecyclerView recyclerView;
    TextView titleView;
    TextView moreView;

    /**
     * RecommendAdapter does not override getItemViewType, so the view type passed in is the
     * adapter default of 0.
     */
    public abstract RecommendVH onCreateRecommendHolder(ViewGroup viewGroup, int i);

    /**
     * Called with positions from 0 to items.size() - 1, and the subclass reads the row's data from
     * items.
     */
    public abstract void onBindRecommendHolder(RecyclerView.ViewHolder viewHolder, int i);

    public RecommendInformationComponent(Context context) {
        super(context);
    }

    public RecommendInformationComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendInformationComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override // com.minofen.insurance.homepage.property.component.PropertyBaseComponent
    public void setData(Object data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4517, new Class[]{Object.class}, Void.TYPE).isSupported) {
            super.setData(data);
        }
    }

    @Override // com.minofen.insurance.homepage.property.component.PropertyBaseComponent
    public void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4518, new Class[0], Void.TYPE).isSupported) {
            super.initView();
            // Inflating with this component as root attaches the layout to it and returns the
            // root, so the lookups below search the inflated children.
            View v = inflate(this.context, R.layout.recomend_information_component_layout, this);
            this.titleView = (TextView) v.findViewById(R.id.title);
            this.recyclerView = (RecyclerView) v.findViewById(R.id.recycle);
            this.moreView = (TextView) v.findViewById(R.id.goto_more);
            // Default orientation is vertical, so rows stack one under another.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setAutoMeasureEnabled(true);
            this.recyclerView.setHasFixedSize(true);
            // With nested scrolling off, an enclosing scrolling container scrolls the whole page
            // instead of the list taking the gesture. Making the list non-focusable keeps it from
            // pulling the page to itself when it gets focus.
            this.recyclerView.setNestedScrollingEnabled(false);
            this.recyclerView.setFocusable(false);
            this.recyclerView.setLayoutManager(layoutManager);
            this.adapter = new RecommendAdapter();
            this.recyclerView.setAdapter(this.adapter);
        }
    }

    @Override // com.minofen.insurance.homepage.property.component.PropertyBaseComponent
    public void fetchData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4519, new Class[0], Void.TYPE).isSupported) {
            super.fetchData();
        }
    }

    /**
     * Base holder type that onCreateRecommendHolder returns; subclasses add their own views.
     */
    class RecommendVH extends RecyclerView.ViewHolder {
        public RecommendVH(View itemView) {
            super(itemView);
        }
    }

    class RecommendAdapter extends RecyclerView.Adapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4520, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (proxy.isSupported) {
                return (RecyclerView.ViewHolder) proxy.result;
            }
            return RecommendInformationComponent.this.onCreateRecommendHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4521, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                RecommendInformationComponent.this.onBindRecommendHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4522, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
            // A null list counts as empty, so the list can be attached before any data arrives.
            if (RecommendInformationComponent.this.items == null) {
                return 0;
            }
            return RecommendInformationComponent.this.items.size();
        }
    }
}
