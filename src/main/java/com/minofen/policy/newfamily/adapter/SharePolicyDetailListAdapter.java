/*
 * Lists shared policies, one row each, showing the policy name, every insured person's name and
 * the coverage period. onBindViewHolder reads the policy at the given position and fills the row's
 * three text views. It formats the dates inside a try block, so bad date data only empties that
 * one view. setPolicies replaces the backing list and redraws all rows.
 */
package com.minofen.policy.newfamily.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.policy.R;
import com.minofen.policy.newfamily.data.FamilyPolicyInsurant;
import com.minofen.policy.newfamily.data.NewFamilyPolicyInfo;

import java.util.List;

public class SharePolicyDetailListAdapter extends RecyclerViewBaseAdapter<NewFamilyPolicyInfo> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SharePolicyDetailListAdapter(Context context, List<NewFamilyPolicyInfo> familyinfoList) {
        super(context, familyinfoList);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 12628, new Class[]{ViewGroup.class, Integer.TYPE},
                RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Inflated unattached because the RecyclerView adds the row to parent itself.
        View view = mInflater.inflate(R.layout.share_policy_detail_list_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this,
                changeQuickRedirect, false, 12629, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        // A null, empty or too-short list leaves the holder unbound for this position.
        if (mData == null || (mData != null && mData.size() == 0) ||
                (mData != null && (position > mData.size() - 1))) {
            return;
        }
        VH viewHolder = (VH) holder;
        NewFamilyPolicyInfo policy = mData.get(position);
        viewHolder.tv_policy_title.setText(policy.policyName);
        String personName = "";
        // Joins insured names with single spaces in list order, so "Li" then "Wang" gives "Li
        // Wang". A null or empty insurant list leaves the view empty. While personName is still
        // blank, the next name replaces it instead of being appended.
        if (policy.policyInsurants != null && policy.policyInsurants.size() != 0) {
            for (FamilyPolicyInsurant insurant : policy.policyInsurants) {
                if (StringUtils.isBlank(personName)) {
                    personName = insurant.userName;
                } else {
                    personName += " " + insurant.userName;
                }
            }
        }
        viewHolder.tv_insured_person_name.setText(personName);
        // effectiveDate and expiryDate must be numeric strings for Long.parseLong. A null or
        // non-numeric value throws, the exception is caught, and the date view is cleared.
        // The two dates are joined with "至".
        try {
            viewHolder.tv_insure_date.setText(DateTimeUtils.normalizeDate(DateTimeUtils.formatDateTime(Long.parseLong(policy.effectiveDate)))
                    + "至" + DateTimeUtils.normalizeDate(DateTimeUtils.formatDateTime(Long.parseLong(policy.expiryDate))));
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.tv_insure_date.setText("");
        }
    }

    public void setPolicies(List<NewFamilyPolicyInfo> policies) {
        if (PatchProxy.proxy(new Object[]{policies}, this,
                changeQuickRedirect, false, 12630, new Class[]{List.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Keeps the given list as the data source. With a null list, onBindViewHolder returns
        // early without touching the rows.
        mData = policies;
        this.notifyDataSetChanged();
    }

    /**
     * Its three text views are filled by SharePolicyDetailListAdapter$VH_ViewBinding.
     */
    class VH extends BaseViewHolder {
        @BindView(R.id.tv_policy_title)
        TextView tv_policy_title;
        @BindView(R.id.tv_insured_person_name)
        TextView tv_insured_person_name;
        @BindView(R.id.tv_insure_date)
        TextView tv_insure_date;

        VH(View v) {
            super(v);
        }
    }
}
