/*
 * Binds a list of policy summary records to RecyclerView rows, each inflated from one item layout
 * into a MyPastPolicyView holder. onBindViewHolder fills the title, the date range or insured
 * name, and a status badge styled by the numeric status. It then sets a click listener that routes
 * to the record's detailUrl through AppRouter. The data list and context reach the base adapter
 * through the constructor. Both adapter callbacks and the click handler first consult the
 * PatchProxy hook.
 */
package com.minofen.policy.list.newversion.data;

import android.content.Context;
import android.os.Bundle;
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
import com.minofen.base.manager.AppRouter;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.policy.R;

import java.util.List;

public class PolicyHistoryListAdapter extends RecyclerViewBaseAdapter<NewPolicyHistoryDetailInfo.NewPolicyHistoryDetailDto> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public PolicyHistoryListAdapter(Context context, List<NewPolicyHistoryDetailInfo.NewPolicyHistoryDetailDto> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(i)}, this, changeQuickRedirect, false, 11976, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout params resolve against it.
        View view = inflater.inflate(R.layout.policy_list_item_insurance, parent, false);
        // Every row uses this holder type, and onBindViewHolder relies on that when it casts.
        return new MyPastPolicyView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 11977, new Class[]{RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Amounts to mData being non-null and non-empty, since the inner mData == null test can
        // never be true here.
        if (mData != null && (mData == null || mData.size() != 0)) {
            TextView title = viewHolder.itemView.findViewById(R.id.title);
            TextView time = viewHolder.itemView.findViewById(R.id.time);
            TextView createTime = viewHolder.itemView.findViewById(R.id.create_time);
            TextView status = viewHolder.itemView.findViewById(R.id.status);
            final NewPolicyHistoryDetailInfo.NewPolicyHistoryDetailDto detail = mData.get(position);
            // A null entry returns before any view is touched, so the row keeps whatever a
            // previous binding left in it.
            if (detail == null) {
                return;
            }

            if (!TextUtils.isEmpty(detail.policyName)) {
                title.setText(detail.policyName);
            } else {
                title.setText("");
            }
            // Without an insured name, the date range fills the time line and createTime is
            // hidden. With a name, the name takes the time line and the range moves to createTime.
            // The dates are joined by a literal separator, and string concatenation turns a null
            // date into the text "null".
            if (TextUtils.isEmpty(detail.insurantsName)) {
                time.setText(mContext.getResources().getText(R.string.result_insure_distance) + mData.get(position).effectiveDate + "至" + mData.get(position).expiryDate);
                createTime.setVisibility(View.GONE);
            } else {
                time.setText(mContext.getResources().getText(R.string.result_insure_name) + detail.insurantsName);
                createTime.setVisibility(View.VISIBLE);
                createTime.setText(mContext.getResources().getText(R.string.result_insure_distance) + mData.get(position).effectiveDate + "至" + mData.get(position).expiryDate);
            }

            // When status is null, the badge keeps whatever background and colour the recycled row
            // last had.
            if (detail.status != null) {
                // status 3 is shown with the invalid style
                if(detail.status == 3) {
                    status.setBackgroundResource(R.drawable.item_invalid_state_bg);
                    status.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                } else {
                    status.setBackgroundResource(R.drawable.policy_item_valid_state_bg);
                    status.setTextColor(mContext.getResources().getColor(R.color.white));

                }

            }
            ((MyPastPolicyView)viewHolder).offerMarkView.setVisibility(View.GONE);

            // An empty or null statusName clears the badge text so that stale text from a recycled
            // row does not remain.
            if (!TextUtils.isEmpty(detail.statusName)) {
                status.setText(detail.statusName);
            } else {
                status.setText("");
            }

            // Each bind replaces the row's previous listener, and the captured final detail makes
            // the click open the record bound at this moment.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11978, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // An empty Bundle is passed, so the destination receives only what detailUrl
                    // itself carries.
                    Bundle bundle = new Bundle();
                    AppRouter router = new AppRouter();
                    router.navigate(mContext, detail.detailUrl, bundle);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * The root is cast to RelativeLayout, so the item layout's root must be a RelativeLayout or
     * construction fails.
     */
    class MyPastPolicyView extends RecyclerView.ViewHolder {

        /**
         * The offer mark is hidden on every bind, so it never shows for these rows.
         */
        TextView offerMarkView;


        RelativeLayout rootLayout;
        public MyPastPolicyView(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView;
            offerMarkView = itemView.findViewById(R.id.policy_offer_mark);
        }
    }
}
