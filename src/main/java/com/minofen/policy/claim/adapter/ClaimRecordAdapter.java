/*
 * Shows a user's claim records. When hasFoldClaims is set, fold entries that group claims by code
 * come first, and a footer saying there are no more records may come last. Fold rows take
 * positions 0 to foldClaims.size()-1 and records follow them; without folds, records start at 0.
 * The footer row is added only when showAllRecords is false. A tap on a record opens either its
 * URL (health claims) or the claim detail route with its ids in a Bundle, and a tap on a fold row
 * opens the old-claims route for its code. updateFoldClaims only swaps the fields and does not
 * notify the view, so the list must be refreshed after calling it.
 */
package com.minofen.policy.claim.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.policy.R;
import com.minofen.policy.claim.api.ClaimListPresenter;
import com.minofen.policy.claim.data.ClaimRecordItem;
import com.minofen.policy.claim.data.FoldClaimItem;

import java.util.List;

public class ClaimRecordAdapter extends BaseRecyclerAdapter<ClaimRecordItem, RecyclerView.ViewHolder> {

    /**
     * These are instance ints that getItemViewType returns and onCreateViewHolder matches; any
     * other value throws there.
     */
    int TYPE_RECORD = 0;
    int TYPE_FOLD = 1;
    int TYPE_FOOTER = 2;

    String claimCode;
    String policyId;

    /**
     * True leaves out the footer row, and false adds one footer after the last record.
     */
    boolean showAllRecords = true;
    /**
     * When this is true, foldClaims must be non-null, because getItemCount and getItemViewType
     * call foldClaims.size() without a check.
     */
    boolean hasFoldClaims = false;

    List<FoldClaimItem> foldClaims;

    public ClaimRecordAdapter(Context context,String claimCode,String policyId, List<ClaimRecordItem> items, boolean showAllRecords, boolean hasFoldClaims, List<FoldClaimItem> foldClaims) {
        super(context, items);
        this.showAllRecords = showAllRecords;
        this.hasFoldClaims = hasFoldClaims;
        this.foldClaims = foldClaims;
        this.claimCode = claimCode;
        this.policyId = policyId;
    }

    /**
     * Health claims go straight to their detailUrl, and their status is reported through
     * ClaimListPresenter under the code "common". Every other claim type opens the detail route
     * with its identifiers in a Bundle.
     */
    void onRecordClicked(final ClaimRecordItem item) {
        if ("health".equals(item.claimType)) {
            openUrl(item.detailUrl);
            new ClaimListPresenter().updateClaimStatus("common",item.claimId,item.claimStatus);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("reportNo", item.reportNo);
            bundle.putString("claimId", item.claimId);
            bundle.putString("claimSystem", item.claimSystem);
            bundle.putString("KEY_MODIFY_CLAIM_MATERIAL", item.isModifyClaimMaterial);
            bundle.putString("KEY_MODIFY_PAY_ACCOUNT", item.isModifyAlipayAccount);
            // The claim code falls back in order: the item's code, then the adapter's code, then
            // "common". For example, an item with no code in an adapter built with "tuiyunClaim"
            // sends "tuiyunClaim".
            if (TextUtils.isEmpty(item.claimCode)) {
                 if (TextUtils.isEmpty(claimCode)) {
                     bundle.putString("claimCode", "common");
                 } else {
                     bundle.putString("claimCode", claimCode);
                 }
            } else {
                bundle.putString("claimCode", item.claimCode);
            }
            // An empty item policyId falls back to the adapter's policyId, which may itself be
            // null or empty.
            if (TextUtils.isEmpty(item.policyId)) {
                 bundle.putString("policyId", policyId);
            } else {
                bundle.putString("policyId", item.policyId);
            }
            new Router().navigate(mContext, "zaapp://zai.claim.detail",bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    void openFoldClaim(FoldClaimItem foldClaimItem) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_CLAIM_CODE", foldClaimItem.claimCode);
        new Router().navigate(mContext, "zaapp://zai.claim.old", bundle);
    }

    void openUrl(String url) {
        new Router().navigate(mContext, url);
    }

    public void updateFoldClaims(List<FoldClaimItem> foldClaims, boolean hasFoldClaims, boolean showAllRecords) {
        this.foldClaims = foldClaims;
        this.showAllRecords = showAllRecords;
        this.hasFoldClaims = hasFoldClaims;
    }

    @Override
    public int getItemCount() {
        if (hasFoldClaims) {
            // For example, 2 fold rows and 5 records with showAllRecords false gives 2 + 5 + 1 = 8
            // rows, and with no records only the 2 fold rows show and there is no footer. Without
            // folds, no records gives 0 rows, and 5 records with showAllRecords false gives 6.
            return mData == null || mData.size() == 0 ? foldClaims.size() :
                showAllRecords ? mData.size() + foldClaims.size() : mData.size() + foldClaims.size() + 1;
        } else {
            return mData == null || mData.size() == 0 ? 0 :
                showAllRecords ? mData.size() : mData.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (hasFoldClaims) {
            // With 2 folds and 5 records, positions 0–1 are fold rows, 2–6 are records and 7 is
            // the footer. Position 7 exists only when getItemCount counted the footer, so with
            // showAllRecords true the footer type is never reached.
            return position < foldClaims.size() ? TYPE_FOLD : position == mData.size() + foldClaims.size() ? TYPE_FOOTER : TYPE_RECORD;
        } else {
            return position == mData.size() ? TYPE_FOOTER : TYPE_RECORD;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The return stops a footer row from falling into the record branch below.
        if (holder instanceof FooterViewHolder) {
            TextView tv =  (TextView) ((FooterViewHolder) holder).itemView.findViewById(R.id.my_policy_info_text);
            tv.setText("没有更多理赔记录了");
            return;
        }

        // Folds come first, so the adapter position indexes foldClaims directly.
        if (holder instanceof FoldViewHolder) {
            if (null != foldClaims) {
                TextView tvTitle = (TextView) holder.itemView.findViewById(R.id.title);
                tvTitle.setText(foldClaims.get(position).claimName);

                TextView tvTime = (TextView) holder.itemView.findViewById(R.id.time);
                // The HTML font tag colours only the record count green, ahead of the fixed
                // suffix.
                Spanned text = Html.fromHtml("<font color='#12c287'>" + foldClaims.get(position).recordNum + "</font>条理赔记录");
                tvTime.setText(text);
                final FrameLayout redPointLayout = (FrameLayout)holder.itemView.findViewById(R.id.red_point_notification);
                if ("1".equals(foldClaims.get(position).clickStatus)) {
                    redPointLayout.setVisibility(View.VISIBLE);
                } else {
                    redPointLayout.setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the view is changed here. The fold item's clickStatus stays as it
                        // is, so binding again from the same data shows the dot again.
                        redPointLayout.setVisibility(View.GONE);
                        // The position is read when the tap happens rather than taken from the
                        // bind, because rows can move after binding. NO_POSITION (-1) means the
                        // row is not currently placed in the adapter, and the tap is then ignored.
                        int pos = holder.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        openFoldClaim(foldClaims.get(pos));
                    }
                });
            }
        } else {
            // This branch only ever sees record rows, because footer rows have returned and fold
            // rows took the other branch. A record row is bound in two passes: status, modify
            // hint, red dot and listener here, then title and subtitles in the RecordViewHolder
            // block below.
            TextView tvStatus = (TextView) holder.itemView.findViewById(R.id.status);
            LinearLayout modifyLayout = (LinearLayout)holder.itemView.findViewById(R.id.ll_claim_status_layout);
            ImageView statusIcon = (ImageView)holder.itemView.findViewById(R.id.status_icon);
            TextView descText = (TextView)holder.itemView.findViewById(R.id.status_desc);
            ClaimRecordItem item = null;
            if (hasFoldClaims) {
                // Records sit after the fold rows. With 2 folds, position 3 maps to mData index 1.
                item = mData.get(position - foldClaims.size());
                tvStatus.setText(item.claimStatusName);
            } else {
                item = mData.get(position);
                tvStatus.setText(item.claimStatusName);
            }
            // A material change takes precedence over an account change, so only one hint is shown
            // even when both flags are "1".
            if ("1".equals(item.isModifyClaimMaterial)){
                modifyLayout.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.modify_claim_icon);
                descText.setText("修改理赔材料");
            } else if ("1".equals(item.isModifyAlipayAccount)) {
                modifyLayout.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.modify_claim_icon);
                descText.setText("修改支付账号");
            } else {
                modifyLayout.setVisibility(View.GONE);
            }
            final FrameLayout redPointLayout = (FrameLayout)holder.itemView.findViewById(R.id.red_point_notification);
            if ("1".equals(item.clickStatus)) {
                redPointLayout.setVisibility(View.VISIBLE);
            } else {
                redPointLayout.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    redPointLayout.setVisibility(View.GONE);
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Unlike the bind path, this path also checks foldClaims for null. With folds,
                    // the tap position is shifted by the fold count just as in binding.
                    if (hasFoldClaims && null != foldClaims) {
                        onRecordClicked(mData.get(pos - foldClaims.size()));
                    } else {
                        onRecordClicked(mData.get(pos));
                    }
                }
            });
        }

        if (holder instanceof RecordViewHolder) {
            ClaimRecordItem item = null;

            if (hasFoldClaims) {
                item = mData.get(position - foldClaims.size());
            } else {
                item = mData.get(position);
            }

            TextView tvTitle = (TextView) holder.itemView.findViewById(R.id.title);
            tvTitle.setText(item.claimName);

            TextView subTitle = (TextView) holder.itemView.findViewById(R.id.time);
            TextView createTime = (TextView) holder.itemView.findViewById(R.id.create_time);
            // The item's own claimCode decides the subtitle layout, and only when it is empty does
            // the adapter's claimCode decide. Both branches map codes the same way. tuhuClaim
            // shows the policy number alone. tuiyunClaim shows the report time, or extraDetail
            // when there is no report time. Any other code shows the amount with the report time
            // on a second line, or only the report time.
            if (TextUtils.isEmpty(item.claimCode)) {
                if ("tuhuClaim".equals(claimCode)) {
                    subTitle.setText("凭证号：" + item.policyNo);
                    createTime.setVisibility(View.GONE);
                } else if ("tuiyunClaim".equals(claimCode)) {
                    if (TextUtils.isEmpty(item.reportTime)) {
                        subTitle.setText(item.extraDetail);
                    } else {
                        subTitle.setText("报案时间 : " + item.reportTime);
                    }
                    createTime.setVisibility(View.GONE);
                } else {
                    // For any other adapter code, empty included, the claim amount, if present,
                    // becomes the subtitle, and the report time moves to the second line.
                    if (TextUtils.isEmpty(item.claimAmount)) {
                        subTitle.setText("报案时间 : " + item.reportTime);
                        createTime.setVisibility(View.GONE);
                    } else {
                        subTitle.setText("索赔金额 : " + item.claimAmount);
                        createTime.setVisibility(View.VISIBLE);
                        createTime.setText("报案时间 : " + item.reportTime);
                    }
                }
            } else {
                if ("tuhuClaim".equals(item.claimCode)) {
                    subTitle.setText("凭证号：" + item.policyNo);
                    createTime.setVisibility(View.GONE);
                } else if ("tuiyunClaim".equals(item.claimCode)) {
                    if (TextUtils.isEmpty(item.reportTime)) {
                        subTitle.setText(item.extraDetail);
                    } else {
                        subTitle.setText("报案时间 : " + item.reportTime);
                    }
                    createTime.setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(item.claimAmount) ) {
                        subTitle.setText("报案时间 : " + item.reportTime);
                        createTime.setVisibility(View.GONE);
                    } else {
                        subTitle.setText("索赔金额 : " + item.claimAmount);
                        createTime.setVisibility(View.VISIBLE);
                        createTime.setText("报案时间 : " + item.reportTime);
                    }
                }
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder is inflated from the parent's context, not from mContext.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_FOOTER) {
            holder = new FooterViewHolder(inflater.inflate(R.layout.policy_list_view_footer, parent, false));
        } else if (viewType == TYPE_FOLD) {
            holder = new FoldViewHolder(inflater.inflate(R.layout.my_record_list_item_fold, parent, false));
        } else if (viewType == TYPE_RECORD) {
            holder = new RecordViewHolder( inflater.inflate(R.layout.my_record_list_item, parent, false));
        } else {
            // getItemViewType only returns the three known types, so this is reached only if those
            // fields were changed.
            throw new IllegalArgumentException("unknown view type");
        }
        return holder;
    }

    /**
     * The constructor casts the row root, so my_record_list_item must have a RelativeLayout as its
     * root or creation throws ClassCastException; the same holds for the footer and fold holders
     * with their layouts.
     */
    class RecordViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout recordLayout;

        public RecordViewHolder(View itemView) {
            super(itemView);
            recordLayout = (RelativeLayout) itemView;
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        FrameLayout footerLayout;

        public FooterViewHolder (View itemView) {
            super(itemView);
            footerLayout = (FrameLayout)itemView;
        }
    }

    class FoldViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout foldLayout;

        public FoldViewHolder(View itemView) {
            super(itemView);
            foldLayout = (RelativeLayout) itemView;
        }
    }
}
