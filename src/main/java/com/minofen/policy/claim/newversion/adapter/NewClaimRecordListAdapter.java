/*
 * Shows claim records in a RecyclerView, one row per DmClaimInfoDto, and opens a claim's detail
 * page through AppRouter when its row is tapped. The adapter holds the list by reference, and
 * setClaims can swap it, which redraws every row. Each bind first resets the row's reused state,
 * then fills the title and status. It then picks the secondary text from the channel and from
 * whether the claim has an amount.
 */
package com.minofen.policy.claim.newversion.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.policy.R;
import com.minofen.policy.claim.newversion.data.NewClaimRecordInfo;

import java.util.List;

public class NewClaimRecordListAdapter extends RecyclerView.Adapter {
    List<NewClaimRecordInfo.DmClaimInfoDto> claims;
    /**
     * This is the only view type the adapter creates. It matches the 0 that RecyclerView's default
     * getItemViewType returns for every position, so the exception in onCreateViewHolder is
     * reached only if that method is overridden.
     */
    int viewType = 0;
    Context context;
    String channel;
    String reportType;

    public NewClaimRecordListAdapter(Context context, String channel, String reportType,
                                     List<NewClaimRecordInfo.DmClaimInfoDto> claims) {
        this.channel = channel;
        this.reportType = reportType;
        this.claims = claims;
        this.context = context;
    }

    public void setClaims(List<NewClaimRecordInfo.DmClaimInfoDto> claims) {
        this.claims = claims;
        // Every visible row is rebound, because the new list may differ at any position.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == this.viewType) {
            return new MyInsuranceView(layoutInflater.inflate(R.layout.my_record_list_item, parent, false));
        }
        throw new IllegalArgumentException("unknown view type");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        TextView statusView = holder.itemView.findViewById(R.id.status);

        LinearLayout statusContainer = holder.itemView.findViewById(R.id.ll_claim_status_layout);

        ImageView iv = holder.itemView.findViewById(R.id.status_icon);

        TextView desc = holder.itemView.findViewById(R.id.status_desc);

        FrameLayout rpn = holder.itemView.findViewById(R.id.red_point_notification);

        // Rows are recycled, so the status block and red dot are hidden on each bind. Without
        // this, a row could keep them visible from a claim it showed before.
        statusContainer.setVisibility(View.GONE);
        rpn.setVisibility(View.GONE);

        statusView.setText(claims.get(position).statusName);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The position is read at click time instead of using the bound position, because
                // inserts or removals after binding shift it. NO_POSITION, which occurs while the
                // row is being removed or the data changed before the next layout, skips
                // navigation.
                int clickedPosition = holder.getAdapterPosition();

                rpn.setVisibility(View.GONE);

                if (clickedPosition != RecyclerView.NO_POSITION) {
                    openDetail(claims.get(clickedPosition));
                }

                NBSActionInstrumentation.onClickEventExit();
            }
        });

        NewClaimRecordInfo.DmClaimInfoDto claim = claims.get(position);
        TextView title = holder.itemView.findViewById(R.id.title);
        title.setText(claim.claimantName);
        TextView time = holder.itemView.findViewById(R.id.time);
        TextView statusName = holder.itemView.findViewById(R.id.create_time);
        // There are three layouts. For channel "tuhuClaim" the second line shows policyNo and the
        // extra line is hidden. Otherwise an empty or null amount shows only reportDate, and a
        // non-empty amount shows the amount with reportDate on the extra line.
        if ("tuhuClaim".equals(channel)) {
            time.setText("凭证号：" + claim.policyNo);
            statusName.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(claim.amount)) {
                time.setText("报案时间 : " + claim.reportDate);
                statusName.setVisibility(View.GONE);
            } else {
                time.setText("索赔金额 : " + claim.amount);
                statusName.setVisibility(View.VISIBLE);
                statusName.setText("报案时间 : " + claim.reportDate);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so a null passed to the constructor or to setClaims shows
        // no rows.
        if (claims == null || claims.size() == 0) {
            return 0;
        }
        return claims.size();
    }

    void openDetail(NewClaimRecordInfo.DmClaimInfoDto claim) {
        AppRouter appRouter = new AppRouter();
        // Navigation uses the Context given to the constructor, not the row view's context.
        appRouter.navigate(context, claim.detailUrl);
    }

    class MyInsuranceView extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;

        public MyInsuranceView(View itemView) {
            super(itemView);
            // The root of my_record_list_item must be a RelativeLayout, or this cast throws
            // ClassCastException.
            itemLayout = (RelativeLayout) itemView;
        }
    }

}
