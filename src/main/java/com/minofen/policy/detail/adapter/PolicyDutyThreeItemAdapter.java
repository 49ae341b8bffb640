/*
 * Shows liability table rows in a one-, two- or three-column layout, picked by how many strings
 * each row has. getItemViewType returns that count, or columnCount for an empty row.
 * onCreateViewHolder inflates the two- or three-column layout when the count equals
 * twoColumnViewType or threeColumnViewType, and the one-column layout for any other count.
 * onBindViewHolder then fills the holder's columns from the row's strings by index. The
 * layout-picking fields and the items list are read on every call.
 */
package com.minofen.policy.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.LogUtils;
import com.minofen.policy.R;
import com.minofen.policy.detail.data.NewPolicyDetailLiabilityTableDto;

import java.util.ArrayList;
import java.util.List;

public class PolicyDutyThreeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    Context context;
    List<NewPolicyDetailLiabilityTableDto> items;
    /**
     * View type used for rows with no strings.
     */
    int columnCount;

    /**
     * Compared with the view type in onCreateViewHolder; a type equal to neither field gets the
     * one-column layout.
     */
    int twoColumnViewType;
    int threeColumnViewType;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 10818, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        LogUtils.debug("jdoe viewType  = " + viewType);
        // For example, a row of three strings has view type 3 and gets VH_3 if threeColumnViewType
        // is 3. A row of five strings that matches neither field gets VH_1 and shows only its
        // first string.
        if (viewType == twoColumnViewType) {
            return new VH_2(LayoutInflater.from(context).inflate(R.layout.policy_duty_item_two_col, parent, false));
        } else if (viewType == threeColumnViewType) {
            return new VH_3(LayoutInflater.from(context).inflate(R.layout.policy_duty_item_three_col, parent, false));
        } else {
            return new VH_1(LayoutInflater.from(context).inflate(R.layout.policy_duty_item_one_col, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 10819, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Rows whose liabilityInfos is null or empty show empty columns.
        ArrayList<String> data = items.get(position).liabilityInfos;
        if (data == null || data.size() == 0) {
            if (holder instanceof VH_1) {
                ((VH_1) holder).col1Text.setText("");
            } else if (holder instanceof VH_2) {
                ((VH_2) holder).col1Text.setText("");
                ((VH_2) holder).col2Text.setText("");
            } else if (holder instanceof VH_3) {
                ((VH_3) holder).col1Text.setText("");
                ((VH_3) holder).col2Text.setText("");
                ((VH_3) holder).col3Text.setText("");
            }
            // Returning here keeps the index-based filling below from running on an empty list.
            return;
        }

        // Each holder shows only as many strings as it has columns, and extra strings are ignored.
        if (holder instanceof VH_1) {
            VH_1 vh_1 = (VH_1) holder;
            if (data.size() > 0 && data.get(0) != null) {
                vh_1.col1Text.setText(data.get(0));
            }
        }

        if (holder instanceof VH_2) {
            VH_2 vh_2 = (VH_2) holder;
            if (data.size() > 0 && data.get(0) != null) {
                vh_2.col1Text.setText(data.get(0));
            }
            if (data.size() > 1 && data.get(1) != null) {
                vh_2.col2Text.setText(data.get(1));
            }
        }

        if (holder instanceof VH_3) {
            VH_3 vh_3 = (VH_3) holder;
            if (data.size() > 0 && data.get(0) != null) {
                vh_3.col1Text.setText(data.get(0));
            }

            if (data.size() > 1 && data.get(1) != null) {
                vh_3.col2Text.setText(data.get(1));
            }

            if (data.size() > 2 && data.get(2) != null) {
                vh_3.col3Text.setText(data.get(2));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 10820, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A row with no strings uses columnCount so it still gets a layout. For example,
        // columnCount 2 and an empty row give view type 2, which means the two-column holder when
        // twoColumnViewType is 2.
        int column = items.get(position).liabilityInfos == null || items.get(position).liabilityInfos.size() == 0 ? columnCount : items.get(position).liabilityInfos.size();
        LogUtils.debug("jdoe mColumnCount  = " + column);
        return column;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10821, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    /**
     * VH_1, VH_2 and VH_3 each look up col1 to col3 once per holder, as many columns as their
     * layout has.
     */
    class VH_1 extends RecyclerView.ViewHolder {

        TextView col1Text;

        public VH_1(@NonNull View itemView) {
            super(itemView);
            col1Text = itemView.findViewById(R.id.col1);
        }
    }

    class VH_2 extends RecyclerView.ViewHolder {

        TextView col1Text;
        TextView col2Text;

        public VH_2(@NonNull View itemView) {
            super(itemView);

            col2Text = itemView.findViewById(R.id.col2);
            col1Text = itemView.findViewById(R.id.col1);
        }
    }

    class VH_3 extends RecyclerView.ViewHolder {

        TextView col1Text;
        TextView col2Text;
        TextView col3Text;

        public VH_3(@NonNull View itemView) {
            super(itemView);

            col3Text = itemView.findViewById(R.id.col3);
            col2Text = itemView.findViewById(R.id.col2);
            col1Text = itemView.findViewById(R.id.col1);
        }
    }

}
