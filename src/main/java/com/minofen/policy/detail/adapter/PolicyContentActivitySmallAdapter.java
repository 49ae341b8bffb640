/*
 * Shows one flat list that mixes property rows and thin divider lines. getItemViewType gives each
 * String entry the divider type and every other entry the row type, and onCreateViewHolder and
 * onBindViewHolder follow that split. A divider is a one-pixel view built in code, while a row is
 * inflated from item_policy_insurance_content_layout and gets text only when its entry is a
 * NewPolicyDetailPropertyDto.
 */
package com.minofen.policy.detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.policy.R;
import com.minofen.policy.detail.data.NewPolicyDetailPropertyDto;

import java.util.ArrayList;

public class PolicyContentActivitySmallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    Context context;
    /**
     * View type ids returned by getItemViewType: lineType for String entries and itemType for all
     * others.
     */
    int lineType = 0;
    int itemType = 1;
    private ArrayList<Object> items;

    public PolicyContentActivitySmallAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference and redraws every row; getItemViewType and onBindViewHolder both
     * index this list.
     */
    public void setItems(ArrayList<Object> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 10771,
                new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 10772, new Class[]{ViewGroup.class, Integer.TYPE},
                RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Full width and 1 pixel high with a fixed color, built without a layout file.
        if (viewType == lineType) {
            View view = new View(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            view.setBackgroundColor(Color.parseColor("#e6e6e6"));
            return new LINE_VH(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_policy_insurance_content_layout, parent, false);
            return new VH(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 10773, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Only the String type matters; its text is ignored. Example: [dtoA, "-", dtoB] gives
        // types 1, 0, 1, so a divider sits between two rows. A null entry is not a String, so it
        // gets a row view.
        if (items.get(position) instanceof String) {
            return lineType;
        } else {
            return itemType;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 10774,
                new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Divider views have nothing to bind.
        if (getItemViewType(position) == lineType) {
            return;
        }

        if (getItemViewType(position) == itemType) {
            // Entries that are neither a String nor a property DTO, null included, get a row view
            // that keeps its inflated or previously bound content.
            if ((items.get(position) instanceof NewPolicyDetailPropertyDto) && (holder instanceof VH)) {
                NewPolicyDetailPropertyDto dto = (NewPolicyDetailPropertyDto) items.get(position);
                VH vh = (VH) holder;
                // The drawables and the row's own line are cleared for every row, before the null
                // check, because separation comes from the String entries.
                vh.valueView.setCompoundDrawables(null, null, null, null);
                vh.lineView.setVisibility(View.GONE);
                if (dto == null) {
                    return;
                }

                // A null value is written as empty text; the name is written only when it is
                // present.
                if (dto.value != null) {
                    vh.valueView.setText(dto.value);
                } else {
                    vh.valueView.setText("");
                }
                if (dto.name != null) {
                    vh.nameView.setText(dto.name);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10775,
                new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (items == null) {
            return 0;
        }
        return items.size();
    }


    /**
     * Caches the name, value and line views of one row.
     */
    public class VH extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView valueView;
        View lineView;

        public VH(@NonNull View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            valueView = (TextView) itemView.findViewById(R.id.value);
            lineView = (View) itemView.findViewById(R.id.line);
        }
    }

    /**
     * Holder for the code-built divider; it has no child views.
     */
    public class LINE_VH extends RecyclerView.ViewHolder {
        public LINE_VH(@NonNull View itemView) {
            super(itemView);
        }
    }
}
