/*
 * Shows labels as a list of toggleable text views and tracks which ones the user has selected.
 * Selection lives in selectedLabels, not in the items: onBindViewHolder derives each row's
 * selected state from that list. A click flips the view, adds or removes the label, rebinds every
 * row with notifyDataSetChanged, then calls the optional listener. Items come from mData and views
 * from mInflater, both supplied by RecyclerViewBaseAdapter.
 */
package com.minofen.insurance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.data.ZXDelLabelEntity;

import java.util.ArrayList;

public class DelArticleLabelListAdapter extends RecyclerViewBaseAdapter<ZXDelLabelEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Called after each toggle, once the selection list is updated; when null, clicks still toggle
     * but notify no one.
     */
    private OnSelectionChangedListener listener;

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView label;

        public ItemHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.del_label_tv);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 1846, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        LogUtils.debug("xxxxx-onCreateViewHolder");
        // Passing false inflates with the parent's layout params but lets RecyclerView attach the
        // row itself.
        return new ItemHolder(mInflater
                .inflate(R.layout.adapter_delarticle_label_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 final int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 1847, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        final ZXDelLabelEntity item = mData.get(position);
        LogUtils.debug("xxxxx-onBindViewHolder -- " + position + " / " + item.labelName);
        final ItemHolder itemHolder = ((ItemHolder) holder);
        // Set on every bind because recycled views keep the state of the label they showed before.
        itemHolder.label.setSelected(isSelected(item));
        itemHolder.label.setText(item.labelName);
        // A new listener replaces the previous one on each bind; it captures this bind's item and
        // holder.
        itemHolder.label.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1851, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The view's new state decides whether the label is added or removed, so the view
                // and the list stay in step.
                itemHolder.label.setSelected(!itemHolder.label.isSelected());
                if (itemHolder.label.isSelected()) {
                    select(item);
                } else {
                    deselect(item);
                }

                // Rebinds all rows, which reapplies isSelected to each view before the listener
                // runs.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onSelectionChanged();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Selected labels in click order, compared with equals; select keeps the list free of
     * duplicates.
     */
    private ArrayList<ZXDelLabelEntity> selectedLabels = new ArrayList<ZXDelLabelEntity>();

    private void select(ZXDelLabelEntity label) {
        if (PatchProxy.proxy(new Object[]{label}, this, changeQuickRedirect, false, 1848, new Class[]{ZXDelLabelEntity.class}, Void.TYPE).isSupported)
            return;
        if (!selectedLabels.contains(label)) {
            selectedLabels.add(label);
        }
    }

    private void deselect(ZXDelLabelEntity label) {
        if (PatchProxy.proxy(new Object[]{label}, this, changeQuickRedirect, false, 1849, new Class[]{ZXDelLabelEntity.class}, Void.TYPE).isSupported)
            return;
        // ArrayList.remove drops the first equal element and does nothing if the label is absent.
        selectedLabels.remove(label);
    }

    private boolean isSelected(ZXDelLabelEntity label) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{label}, this, changeQuickRedirect, false, 1850, new Class[]{ZXDelLabelEntity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Linear scan calling label.equals, so its cost grows with the number of selected labels,
        // and a null label throws NullPointerException.
        for (int i = 0; i < selectedLabels.size(); i++) {
            if (label.equals(selectedLabels.get(i))) {
                return true;
            }
        }
        return false;
    }

    protected DelArticleLabelListAdapter() {
        super(null, null);
    }
}
