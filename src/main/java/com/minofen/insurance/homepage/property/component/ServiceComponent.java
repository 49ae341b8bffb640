/*
 * Abstract two-column service grid. initView inflates the grid layout, sets a two-span
 * GridLayoutManager with an 8dp gap between columns and attaches MyServiceGridAdapter. The adapter
 * keeps its own list, set through setItems, only for counting rows. Holder creation and binding
 * are left to the subclass through onCreateServiceHolder and onBindServiceHolder. A subclass must
 * therefore bind from a list of the same size it gave to setItems. Unlike
 * RecommendInformationComponent, initView here does not call super.initView.
 */
package com.minofen.insurance.homepage.property.component;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.insurance.R;

import java.util.List;

public abstract class ServiceComponent extends PropertyBaseComponent {
    public static ChangeQuickRedirect changeQuickRedirect;
    MyServiceGridAdapter adapter;
    TextView titleView;
    /**
     * Simple name of the concrete subclass, used only in the debug log. It is assigned after the
     * base constructor has already run initView, so it is not set while initView runs.
     */
    String tag = getClass().getSimpleName();

    public abstract VH onCreateServiceHolder(ViewGroup viewGroup, int i);

    public abstract void onBindServiceHolder(RecyclerView.ViewHolder viewHolder, int i);

    public ServiceComponent(Context context) {
        super(context);
    }

    public ServiceComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ServiceComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override // com.minofen.insurance.homepage.property.component.PropertyBaseComponent
    public void setData(Object data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4523, new Class[]{Object.class}, Void.TYPE).isSupported) {
            super.setData(data);
        }
    }

    @Override // com.minofen.insurance.homepage.property.component.PropertyBaseComponent
    public void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4524, new Class[0], Void.TYPE).isSupported) {
            // Passing this as the root attaches the layout to the component, so the lookups search
            // the inflated children.
            View v = LayoutInflater.from(this.context).inflate(R.layout.family_channel_service_layout, this);
            RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
            this.titleView = (TextView) v.findViewById(R.id.title);
            // Two columns: positions 0 and 1 fill the first row, 2 and 3 the next, and so on.
            GridLayoutManager layoutManager = new GridLayoutManager(this.context, 2);
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setFocusable(false);
            // 8dp total gap between the two columns, converted to pixels for this screen.
            recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dpToPx(this.context, 8.0f)));
            this.adapter = new MyServiceGridAdapter();
            recyclerView.setAdapter(this.adapter);
        }
    }

    // Splits the gap between the two grid columns.
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int spacing;

        public SpaceItemDecoration(int space) {
            this.spacing = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 4529, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                return;
            }
            // Each item takes one span and there are two columns, so even positions are left and
            // odd are right. For spacing 24px, position 0 gets right 12 and position 1 gets left
            // 12. That adds up to a 24px gap between columns, with no outer margin.
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.right = this.spacing / 2;
            } else {
                outRect.left = this.spacing / 2;
            }
        }
    }

    /**
     * Base holder type that onCreateServiceHolder returns; subclasses such as FamilyServiceHolder
     * add their own views.
     */
    class VH extends RecyclerView.ViewHolder {
        VH(View itemView) {
            super(itemView);
        }
    }

    class MyServiceGridAdapter extends RecyclerView.Adapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Raw list used only for the row count. The subclass's own list supplies the data at bind
         * time.
         */
        List items;

        /**
         * Stores the reference as given and refreshes. Passing null empties the grid instead of
         * failing.
         */
        public void setItems(List items2) {
            if (!PatchProxy.proxy(new Object[]{items2}, this, changeQuickRedirect, false, 4525, new Class[]{List.class}, Void.TYPE).isSupported) {
                this.items = items2;
                notifyDataSetChanged();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4526, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (proxy.isSupported) {
                return (RecyclerView.ViewHolder) proxy.result;
            }
            // The grid adapter leaves all layout and view lookup to the subclass's holder.
            return ServiceComponent.this.onCreateServiceHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4527, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                ServiceComponent.this.onBindServiceHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4528, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
            // A null list counts as empty, so the grid can be attached before setItems is first
            // called.
            if (this.items == null) {
                return 0;
            }
            // Logs the subclass name and size on every non-null count call.
            LogUtils.debug("servcie  size  = " + ServiceComponent.this.tag + "   " + this.items.size());
            return this.items.size();
        }
    }
}
