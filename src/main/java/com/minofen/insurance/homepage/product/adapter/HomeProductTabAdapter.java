/*
 * Shows a row of product tabs and tracks which tab is selected. selectedPosition alone decides the
 * styling in TabHolder.bind, while selectTab keeps the beans' isSelected flags in step with it. A
 * tap calls selectTab with the position the holder was last bound to; selectTab updates the flags,
 * notifies the OnTabClickListener and redraws every tab. The flags and callback change only when a
 * listener is set and the position holds a bean, but selectedPosition is updated in every case.
 */
package com.minofen.insurance.homepage.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.product.data.HomeProductTabChildrenBean;

import java.util.ArrayList;

public class HomeProductTabAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tab data, held by reference. A null list shows no tabs.
     */
    ArrayList<HomeProductTabChildrenBean> tabChildren;
    Context context;
    /**
     * Index of the highlighted tab, starting at the first. bind compares each row against this
     * value, not against the beans' isSelected flags.
     */
    public int selectedPosition = 0;

    OnTabClickListener listener;

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the selected index first. Then, only when there is a listener and a non-null bean at a
     * valid index, it clears every isSelected flag, marks the chosen bean, calls the listener and
     * redraws. For example, with 4 tabs, selectTab(2) marks tab 2 and calls onClick with that tab
     * and 2, while selectTab(5) only sets selectedPosition to 5, so no tab is highlighted at the
     * next redraw.
     */
    public void selectTab(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4396,
                new Class[]{
                        int.class},
                Void.TYPE).isSupported) {
            return;
        }
        selectedPosition = position;
        if (tabChildren != null && listener != null) {
            if (position >= 0 && position < tabChildren.size() && tabChildren.get(position) != null) {
                for (HomeProductTabChildrenBean child : tabChildren) {
                    child.isSelected = false;
                }
                tabChildren.get(position).isSelected = true;
                listener.onClick(tabChildren.get(position), position);
                notifyDataSetChanged();
            }
        }
    }

    public HomeProductTabAdapter(Context context) {
        this.context = context;
    }


    /**
     * Replaces the tab list and redraws. selectedPosition is kept, so the same index stays
     * highlighted in the new list.
     */
    public void setTabChildren(ArrayList<HomeProductTabChildrenBean> tabChildren) {
        if (PatchProxy.proxy(new Object[]{tabChildren}, this, changeQuickRedirect, false, 4397,
                new Class[]{
                        ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        this.tabChildren = tabChildren;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 4398,
                new Class[] {ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        } else {
            return new TabHolder(LayoutInflater.from(context).inflate(R.layout.item_home_product_tab, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4399,
                new Class[] {
                        RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (holder instanceof TabHolder) {
            TabHolder tabHolder = (TabHolder) holder;
            // A position with no bean is skipped, and its holder keeps whatever it showed before.
            if (tabChildren != null && position < tabChildren.size() && tabChildren.get(position) != null) {
                tabHolder.bind(tabChildren.get(position), position);
            }
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 4400,
                new Class[] {}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (tabChildren == null) {
            return 0;
        } else {
            return tabChildren.size();
        }
    }

    class TabHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView tabText;
        public LinearLayout tabLayout;
        HomeProductTabChildrenBean childBean;
        /**
         * The position from the last bind. The click handler reads it so a recycled holder selects
         * the tab it currently shows.
         */
        int position;

        public TabHolder(@NonNull View itemView) {
            super(itemView);
            tabText = itemView.findViewById(R.id.tab_txt);
            tabLayout = itemView.findViewById(R.id.layout);
            // Set once per holder. The handler reads the position field at click time instead of
            // capturing a value here.
            tabLayout.setOnClickListener(v -> {
                onTabClick(v);
            });
        }

        private void onTabClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4402,
                    new Class[] {android.view.View.class}, Void.TYPE).isSupported) {
                return;
            }
            // selectTab already redraws when it accepts the tap. This extra refresh also covers
            // taps it ignores, such as when no listener is set, so the new selectedPosition still
            // shows.
            selectTab(position);
            notifyDataSetChanged();
        }

        public void bind(HomeProductTabChildrenBean item, int position) {
            if (PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false,
                    4401,
                    new Class[] {HomeProductTabChildrenBean.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            this.childBean = item;
            this.position = position;
            if (item == null || item.name == null) {
                tabText.setText("");
            } else {
                tabText.setText(item.name);
            }
            // Both states use bold text; only the text colour and the background drawable differ
            // between selected and unselected.
            if (position != selectedPosition) {
                tabText.setTextColor(Color.parseColor("#464646"));
                tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabText.setBackground(context.getDrawable(R.drawable.shape_pro_tab_unselect));
            } else {
                tabText.setBackground(context.getDrawable(R.drawable.shape_pro_tab_selected));
                tabText.setTextColor(Color.parseColor("#ffffff"));
                tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }

    }

    /**
     * Called for a tab accepted by selectTab, with the tab's bean and its index.
     */
    public interface OnTabClickListener {
        void onClick(HomeProductTabChildrenBean item, int position);
    }
}
