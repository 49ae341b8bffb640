/*
 * Shows labels as toggleable chips and keeps the set of picked labels across rebinds. Each bind
 * reads the chip's selected state from selectedEntities; a click toggles the chip and adds or
 * removes its label there, then the whole list is redrawn and the SelectionListener, if set, is
 * told. Callers read the picks through getSelectedEntities.
 */
package com.minofen.insurance.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.base.utils.LogUtils;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.data.ZXDelLabelEntity;

import java.util.ArrayList;
import java.util.List;

public class DelLabelAdapter extends BaseRecyclerAdapter<ZXDelLabelEntity, RecyclerView.ViewHolder> {

    public static interface SelectionListener {
        public void onSelectionChanged();
    }

    public class LabelViewHolder extends RecyclerView.ViewHolder {
        TextView labelView;

        public LabelViewHolder(View view) {
            super(view);
            labelView = (TextView) view.findViewById(R.id.del_label_tv);
        }
    }

    private SelectionListener selectionListener;
    /**
     * Picked labels in click order, compared by equals; it holds no duplicates because
     * addSelection checks first.
     */
    private ArrayList<ZXDelLabelEntity> selectedEntities = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        final ZXDelLabelEntity label = mData.get(position);
        LogUtils.debug("xxxxx-onBindViewHolder -- " + position + " / " + label.labelName);
        final LabelViewHolder holder = (LabelViewHolder) holder1;
        // Selection is restored from the list, not from the recycled view, so a reused chip shows
        // its own label's state.
        holder.labelView.setSelected(isEntitySelected(label));
        holder.labelView.setText(label.labelName);
        holder.labelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view's toggled state decides whether the label is added or removed, so the
                // view and the list stay in step.
                holder.labelView.setSelected(!holder.labelView.isSelected());
                if (holder.labelView.isSelected()) {
                    addSelection(label);
                } else {
                    removeSelection(label);
                }
                // Redraws all rows after each toggle, then notifies the listener, which therefore
                // sees the updated selection list.
                notifyDataSetChanged();
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtils.debug("xxxxx-onCreateViewHolder");
        return new LabelViewHolder(mInflater.inflate(R.layout.adapter_delarticle_label_layout, parent, false));
    }

    private void addSelection(ZXDelLabelEntity entity) {
        if (!selectedEntities.contains(entity)) {
            selectedEntities.add(entity);
        }
    }

    private void removeSelection(ZXDelLabelEntity entity) {
        if (selectedEntities.contains(entity)) {
            selectedEntities.remove(entity);
        }
    }

    /**
     * Linear scan with equals, the same test that contains uses in addSelection and
     * removeSelection.
     */
    private boolean isEntitySelected(ZXDelLabelEntity entity) {
        boolean isSelected = false;
        for (int i = 0; i < selectedEntities.size(); i++) {
            if (entity.equals(selectedEntities.get(i))) {
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }

    /**
     * Returns the live list itself, so changes made by the caller affect which chips show as
     * selected on the next bind.
     */
    public ArrayList<ZXDelLabelEntity> getSelectedEntities() {
        return selectedEntities;
    }

    public DelLabelAdapter(Context context, List datas) {
        super(context, datas);
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

}
