/*
 * Lists liability rows from item_policy_content_car_duty, each with a name, two value columns and
 * an optional clause. setLiabilities replaces the list and redraws, and getItemCount treats a null
 * list as empty. onBindViewHolder maps the first three liabilityInfos entries onto the three text
 * columns by position and shows the clause only when the detail text is present.
 */
package com.minofen.policy.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.minofen.policy.detail.data.NewPolicyDetailLiabilityTableDto;

import java.util.ArrayList;

public class PolicyContentCarDutyAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    Context context;
    /**
     * Public, so callers can read or replace the list directly; replacing it this way sends no
     * notify call to the adapter.
     */
    public ArrayList<NewPolicyDetailLiabilityTableDto> liabilities;

    public PolicyContentCarDutyAdapter(Context context) {
        this.context = context;
    }

    public void setLiabilities(ArrayList<NewPolicyDetailLiabilityTableDto> liabilities) {
        if (PatchProxy.proxy(new Object[]{liabilities}, this, changeQuickRedirect, false, 10782,
                new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        this.liabilities = liabilities;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 10783, new Class[]{ViewGroup.class, Integer.TYPE},
                RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_policy_content_car_duty, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 10784,
                new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast holds because onCreateViewHolder only creates VH.
        VH vh = (VH) holder;

        // getItemCount is 0 for a null list, so no position is bound before liabilities is set.
        NewPolicyDetailLiabilityTableDto dto = liabilities.get(position);
        if (dto == null) {
            return;
        }

        // Entries map by index: 0 to the name, 1 to the first value and 2 to the second value, and
        // a null entry is shown as empty. Example: ["Third party","1,000,000",null] fills the name
        // and first value and empties the second value.
        if (dto.liabilityInfos != null && dto.liabilityInfos.size() > 0) {
            if (dto.liabilityInfos.size() > 0) {
                if (dto.liabilityInfos.get(0) != null) {
                    vh.nameView.setText(dto.liabilityInfos.get(0));
                } else {
                    vh.nameView.setText("");
                }
            }

            if (dto.liabilityInfos.size() > 1) {
                if (dto.liabilityInfos.get(1) != null) {
                    vh.firstValueView.setText(dto.liabilityInfos.get(1));
                } else {
                    vh.firstValueView.setText("");
                }
            }

            if (dto.liabilityInfos.size() > 2) {
                if (dto.liabilityInfos.get(2) != null) {
                    vh.secondValueView.setText(dto.liabilityInfos.get(2));
                } else {
                    vh.secondValueView.setText("");
                }
            }
        }


        // The clause is hidden when liabilityDetail is null or empty, and shown with its text
        // otherwise.
        if (TextUtils.isEmpty(dto.liabilityDetail)) {
            vh.clauseView.setVisibility(View.GONE);
        } else {
            vh.clauseView.setVisibility(View.VISIBLE);
            vh.clauseView.setText(dto.liabilityDetail);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10785,
                new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (liabilities == null) {
            return 0;
        }

        return liabilities.size();
    }

    /**
     * Looks up the four text views once, when the holder is created.
     */
    class VH extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView firstValueView;
        TextView secondValueView;
        TextView clauseView;

        public VH(@NonNull View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.name);
            firstValueView = (TextView) itemView.findViewById(R.id.value_first);
            secondValueView = (TextView) itemView.findViewById(R.id.value_sec);
            clauseView = (TextView) itemView.findViewById(R.id.clause);
        }
    }
}
