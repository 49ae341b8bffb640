/*
 * Lists past policies: each PolicySumInfo becomes one card showing the product name, then either
 * the coverage period alone or the insured names plus the period, along with a status badge and an
 * optional offer mark. Views other than the offer mark are found by id on every bind, while the
 * offer mark is cached in MyPastPolicyView. Tapping a card opens that policy's detail page through
 * PolicyListApi, using the position the holder has at tap time.
 */
package com.minofen.policy.list.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.policy.R;
import com.minofen.policy.list.api.PolicyListApi;
import com.minofen.policy.list.data.PolicySumInfo;

public class PastPolicyListAdapter extends RecyclerViewBaseAdapter<PolicySumInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PastPolicyListAdapter(android.content.Context context, java.util.List<PolicySumInfo> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A supported PatchProxy redirect replaces the default holder creation with its own
        // result.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 11778, new Class[]{ViewGroup.class, int.class},
                RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
        return new MyPastPolicyView(mLayoutInflater.inflate(R.layout.policy_list_item_insurance, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 11779,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }

        // With null or empty data the holder stays as inflated and gets no click listener.
        if (mData == null || (mData != null && mData.size() == 0)) {
            return;
        }

        TextView titleView = holder.itemView.findViewById(R.id.title);
        TextView timeView = holder.itemView.findViewById(R.id.time);
        TextView dateview = holder.itemView.findViewById(R.id.create_time);
        TextView stateView = holder.itemView.findViewById(R.id.status);

        titleView.setText(mData.get(position).productName);
        // With no insured names, the time line shows the period, e.g. prefix + A + "至" + B for
        // effective date A and expiry date B, and the second date line is hidden. Otherwise the
        // time line shows prefix + names, and the period moves to the second line, which is made
        // visible again because a recycled card may have hidden it.
        if(TextUtils.isEmpty(mData.get(position).insurantNames)) {
            timeView.setText(mContext.getResources().getText(R.string.result_insure_distance) +
                    mData.get(position).effectiveDate + "至" +
                    mData.get(position).expiryDate);
            dateview.setVisibility(View.GONE);
        } else {
            timeView.setText(mContext.getResources().getText(R.string.result_insure_name) +
                    mData.get(position).insurantNames);
            dateview.setVisibility(View.VISIBLE);
            dateview.setText(mContext.getResources().getText(R.string.result_insure_distance) +
                    mData.get(position).effectiveDate + "至" +
                    mData.get(position).expiryDate);
        }

        // Status code "3" gets the invalid background with gray text; any other code, null
        // included, gets the valid background with white text. The label itself comes from
        // policyStatusName.
        if("3".equals(mData.get(position).policyStatusCode)) {
            stateView.setBackgroundResource(R.drawable.item_invalid_state_bg);
            stateView.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        } else {
            stateView.setBackgroundResource(R.drawable.policy_item_valid_state_bg);
            stateView.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        // Visibility is set in both branches so a recycled card does not keep the previous row's
        // offer mark.
        if(TextUtils.isEmpty(mData.get(position).activityMark)) {
            MyPastPolicyView holderView = (MyPastPolicyView) holder;
            holderView.offerMarkView.setVisibility(View.GONE);
        } else {
            MyPastPolicyView holderView = (MyPastPolicyView) holder;
            holderView.offerMarkView.setVisibility(View.VISIBLE);
            holderView.offerMarkView.setText(mData.get(position).activityMark);
        }
        stateView.setText(mData.get(position).policyStatusName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11780,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Reads the position at click time rather than the bound position, so a click
                // after rows have moved opens the row now shown. NO_POSITION or an index past the
                // end of the list opens nothing, and the instrumentation exit still runs.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < mData.size()) {
                    PolicyListApi.openPolicyDetail(mContext, mData.get(adapterPosition));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    class MyPastPolicyView extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView offerMarkView;

        public MyPastPolicyView(View itemView) {
            super(itemView);
            // The item layout's root must be a RelativeLayout, or this cast throws
            // ClassCastException when a holder is created.
            container = (RelativeLayout) itemView;
            offerMarkView = itemView.findViewById(R.id.policy_offer_mark);
        }
    }

}
