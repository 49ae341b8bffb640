/*
 * Feeds a RecyclerView list of claim records that can be preceded by folded group rows and
 * followed by a footer row. In folded mode, the first foldClaims.size() positions are group rows
 * taken from foldClaims, and the next mData.size() positions are claim rows taken from mData with
 * the group count subtracted. A footer is added after them only when allLoaded is false.
 * getItemCount, getItemViewType and onBindViewHolder all read the same folded, allLoaded,
 * foldClaims and mData state, so they must agree. Tapping a row opens a group page or a claim
 * detail through AppRouter.
 */
package com.minofen.policy.claim.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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

import com.minofen.base.manager.AppRouter;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.policy.R;
import com.minofen.policy.claim.api.ClaimListPresenter;
import com.minofen.policy.claim.presenter.ClaimApi;
import com.minofen.policy.claim.data.ClaimRecordItem;
import com.minofen.policy.claim.data.FoldClaimItem;

import java.util.List;

public class ClaimRecordListAdapter extends RecyclerViewBaseAdapter<ClaimRecordItem> {

    /**
     * Holder for a claim row; the cast needs the root of my_record_list_item to be a
     * RelativeLayout, or creating the holder throws ClassCastException.
     */
    class MyInsuranceView extends RecyclerView.ViewHolder{

        RelativeLayout insuranceLayout;

        public MyInsuranceView(View itemView) {
            super(itemView);
            insuranceLayout = (RelativeLayout) itemView;
        }
    }


    /**
     * Holder for the footer row; the root of policy_list_view_footer must be a FrameLayout for the
     * cast to succeed.
     */
    class MyFooterView extends RecyclerView.ViewHolder{

        FrameLayout footerLayout;

        public MyFooterView(View itemView) {
            super(itemView);
            footerLayout = (FrameLayout) itemView;
        }
    }

    /**
     * Fallback claim code, used by onBindViewHolder and openClaimDetail only when an item's own
     * claimCode is empty.
     */
    String claimCode;

    /**
     * Fallback policy id, sent to the detail page when an item has no policyId of its own.
     */
    String policyId;

    /**
     * Holder for a folded group row inflated from my_record_list_item_fold; its root must be a
     * RelativeLayout.
     */
    class MyCertView extends RecyclerView.ViewHolder {

        RelativeLayout certLayout;

        public MyCertView(View itemView) {
            super(itemView);

            certLayout = (RelativeLayout) itemView;
        }
    }

    /**
     * Group rows shown ahead of the claims in folded mode, indexed directly by adapter position.
     */
    List<FoldClaimItem> foldClaims;

    /**
     * The three view type values are distinct, and onCreateViewHolder tells the row kinds apart by
     * comparing against them.
     */
    int insuranceType= 0;

    int foldType = 1;

    int footerType = 2;

    /**
     * When false, one extra footer position is counted after the last claim row.
     */
    boolean allLoaded = true;

    boolean folded = false;

    /**
     * Example: folded, 2 groups, 3 claims and allLoaded false gives 2 + 3 + 1 = 6 rows. Unfolded
     * with an empty mData gives 0, so a footer never shows on its own. Folded with an empty mData
     * counts only the group rows.
     */
    @Override
    public int getItemCount() {

        if(folded){
            if (mData == null||mData.size()==0) {
                return foldClaims.size();
            }

            //最后一个为footView
            if(allLoaded){
                return mData.size()+foldClaims.size();
            }
            return mData.size()+foldClaims.size()+1;

        }else{
            if (mData == null||mData.size()==0){
                return 0;
            }

            if(allLoaded){
                return mData.size();
            }
            return mData.size()+1;

        }
    }


    /**
     * Groups come first and the footer sits at the index equal to both list sizes added. With 2
     * groups and 3 claims, positions 0 and 1 are groups, 2 to 4 are claims and 5 is the footer.
     * Position 5 is only asked for when getItemCount counted it.
     */
    @Override
    public int getItemViewType(int position) {
        if(folded){
            if(position<foldClaims.size()){
                return foldType;
            }
            if(position == mData.size()+foldClaims.size()){
                return footerType;
            }
            return insuranceType;
        }else {
            if(position == mData.size()){
                return footerType;
            }
            return insuranceType;
        }

    }

    /**
     * datas goes to the base adapter; the other arguments are kept for counting, binding and
     * building detail pages.
     */
    public ClaimRecordListAdapter(Context context, String claimCode, String policyId, List<ClaimRecordItem> datas, boolean AllLoaded, boolean isfold, List<FoldClaimItem> foldClaims) {
        super(context, datas);
        this.allLoaded = AllLoaded;
        this.folded = isfold;
        this.foldClaims = foldClaims;
        this.claimCode = claimCode;
        this.policyId = policyId;
    }

    /**
     * Maps each view type to its layout and holder; any other value throws
     * IllegalArgumentException.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        if(viewType == footerType){
            View itemView = mInflater.inflate(R.layout.policy_list_view_footer, parent, false);

            return new MyFooterView(itemView);
        }

        if(viewType == foldType){
            View itemView = mInflater.inflate(R.layout.my_record_list_item_fold, parent, false);

            return new MyCertView(itemView);
        }

        if(viewType == insuranceType){
            View itemView = mInflater.inflate(R.layout.my_record_list_item, parent, false);

            return new MyInsuranceView(itemView);
        }

        throw new IllegalArgumentException("unknown view type");

    }

    /**
     * The footer returns early and group rows bind from foldClaims. Every other holder, meaning
     * claim rows, takes the else branch for status and click handling, then the MyInsuranceView
     * block below fills the title and time lines.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if(holder instanceof MyFooterView){
            TextView footerLabel = (TextView) ((MyFooterView)holder).itemView.findViewById(R.id.my_policy_info_text);
            footerLabel.setText("没有更多理赔记录了");
            return;
        }

        if (holder instanceof MyCertView) {
            if (foldClaims != null) {
                ((TextView) holder.itemView.findViewById(R.id.title)).setText(foldClaims.get(position).claimName);
                ((TextView) holder.itemView.findViewById(R.id.time)).setText(Html.fromHtml("<font color='#12c287'>" + foldClaims.get(position).recordNum + "</font>条理赔记录"));

                final FrameLayout redPointView = (FrameLayout) holder.itemView.findViewById(R.id.red_point_notification);
                // Both branches set the visibility because recycled row views keep whatever state
                // the previous binding left.
                if ("1".equals(foldClaims.get(position).clickStatus)) {
                    redPointView.setVisibility(View.VISIBLE);
                } else {
                    redPointView.setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        redPointView.setVisibility(View.GONE);
                        // The current adapter position is read at click time rather than the bound
                        // position, because rows may have moved since binding; NO_POSITION means
                        // the row is leaving the list. Hiding the dot changes only the view, so a
                        // later rebind shows it again while clickStatus stays "1".
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        openFoldClaim(foldClaims.get(adapterPosition));
                    }
                });
            }

        }else{
            TextView statusText = holder.itemView.findViewById(R.id.status);

            LinearLayout ll_claim_status_layout = holder.itemView.findViewById(R.id.ll_claim_status_layout);
            ImageView iv_claim_status_icon = holder.itemView.findViewById(R.id.status_icon);
            TextView tv_claim_status_desc = holder.itemView.findViewById(R.id.status_desc);

            // In folded mode the group rows are skipped: with 2 groups, position 3 maps to
            // mData.get(1).
            final ClaimRecordItem item;
            if (folded) {
                item = mData.get(position - foldClaims.size());
                statusText.setText(item.claimStatusName);
            } else {
                item = mData.get(position);
                statusText.setText(item.claimStatusName);
            }

            // The material flag wins over the account flag; when both are "1", only the material
            // label shows. Otherwise the strip is hidden so a recycled row does not keep an
            // earlier label.
            if("1".equals(item.isModifyClaimMaterial)){
                ll_claim_status_layout.setVisibility(View.VISIBLE);
                iv_claim_status_icon.setImageResource(R.drawable.modify_claim_icon);
                tv_claim_status_desc.setText("修改理赔材料");
            }else if("1".equals(item.isModifyAlipayAccount)){
                ll_claim_status_layout.setVisibility(View.VISIBLE);
                iv_claim_status_icon.setImageResource(R.drawable.modify_claim_icon);
                tv_claim_status_desc.setText("修改支付账号");
            }else{
                ll_claim_status_layout.setVisibility(View.GONE);
            }

            final FrameLayout redPointView = (FrameLayout) holder.itemView.findViewById(R.id.red_point_notification);
            if ("1".equals(item.clickStatus)) {
                redPointView.setVisibility(View.VISIBLE);
            } else {
                redPointView.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();

                    redPointView.setVisibility(View.GONE);
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Same index shift as in binding, using the position at click time.
                    if (folded && foldClaims != null) {
                        openClaimDetail(mData.get(adapterPosition - foldClaims.size()));
                    } else {
                        openClaimDetail(mData.get(adapterPosition));
                    }

                }
            });
        }

        if(holder instanceof MyInsuranceView){
            // The item is looked up again with the same fold offset, because this block runs after
            // the shared claim-row code.
            ClaimRecordItem item;
            if(folded){
                item = mData.get(position-foldClaims.size());
            }else{
                item = mData.get(position);
            }
            ((TextView)holder.itemView.findViewById(R.id.title)).setText(item.claimName);
            TextView text_time = ((TextView)holder.itemView.findViewById(R.id.time));
            TextView text_create_time = ((TextView)holder.itemView.findViewById(R.id.create_time));
            // The item's own claimCode picks the layout. If it is empty, the adapter's claimCode
            // is used.
            if(TextUtils.isEmpty(item.claimCode)){
                // "tuhuClaim" shows policyNo on the first line and hides the second. "tuiyunClaim"
                // shows reportTime, or extraDetail when reportTime is empty. Any other code shows
                // claimAmount with reportTime below it, or only reportTime when there is no
                // amount.
                if ("tuhuClaim".equals(claimCode)) {
                    text_time.setText("凭证号："+item.policyNo);
                    text_create_time.setVisibility(View.GONE);
                } else if ("tuiyunClaim".equals(claimCode)) {
                    if (TextUtils.isEmpty(item.reportTime)) {
                        text_time.setText(item.extraDetail);
                    } else {
                        text_time.setText("报案时间 : " + item.reportTime);
                    }
                    text_create_time.setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(item.claimAmount)) {
                        text_time.setText("报案时间 : " + item.reportTime);
                        text_create_time.setVisibility(View.GONE);
                    } else {
                        text_time.setText("索赔金额 : " + item.claimAmount);
                        text_create_time.setVisibility(View.VISIBLE);
                        text_create_time.setText("报案时间 : " + item.reportTime);
                    }
                }
            }else{

                // Same three layouts as the branch above, keyed on the item's own code.
                if("tuhuClaim".equals(item.claimCode)){
                    text_time.setText("凭证号："+item.policyNo);
                    text_create_time.setVisibility(View.GONE);
                }else if("tuiyunClaim".equals(item.claimCode)){
                    if(TextUtils.isEmpty(item.reportTime)) {
                        text_time.setText(item.extraDetail);
                    }else{
                        text_time.setText("报案时间 : "+item.reportTime);
                    }
                    text_create_time.setVisibility(View.GONE);
                }else{
                    if(TextUtils.isEmpty(item.claimAmount)) {
                        text_time.setText("报案时间 : " + item.reportTime);
                        text_create_time.setVisibility(View.GONE);
                    }else{
                        text_time.setText("索赔金额 : " + item.claimAmount);
                        text_create_time.setVisibility(View.VISIBLE);
                        text_create_time.setText("报案时间 : " + item.reportTime);
                    }
                }
            }
        }
    }

    /**
     * "health" claims open detailUrl directly and report the status through ClaimListPresenter
     * under the code "common". All other types pack their ids and modify flags into a Bundle for
     * the claim detail route.
     */
    void openClaimDetail(ClaimRecordItem item) {
        if ("health".equals(item.claimType)) {
            openUrl(item.detailUrl);
            new ClaimListPresenter().updateClaimStatus("common", item.claimId, item.claimStatus);

        } else {

            //保险
            Bundle bundle = new Bundle();
            bundle.putString("reportNo", item.reportNo);
            bundle.putString("claimId", item.claimId);
            bundle.putString("claimSystem", item.claimSystem);
            bundle.putString("KEY_MODIFY_CLAIM_MATERIAL",item.isModifyClaimMaterial);
            bundle.putString("KEY_MODIFY_PAY_ACCOUNT",item.isModifyAlipayAccount);
            // Claim code precedence is the item's code, then the adapter's code, then "common".
            if (TextUtils.isEmpty(item.claimCode)) {
                if (TextUtils.isEmpty(claimCode)) {
                    bundle.putString("claimCode", "common");
                } else {
                    bundle.putString("claimCode", claimCode);
                }
            } else {
                bundle.putString("claimCode", item.claimCode);
            }

            // The item's policyId wins; otherwise the adapter's value is sent as is, even if it is
            // empty.
            if(TextUtils.isEmpty(item.policyId)){
                bundle.putString("policyId", policyId);
            }else {
                bundle.putString("policyId", item.policyId);
            }

            new AppRouter().navigate(mContext, "zaapp://zai.claim.detail", bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    /**
     * Opens the group page, passing only the group's claimCode under KEY_CLAIM_CODE.
     */
    void openFoldClaim(FoldClaimItem item) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_CLAIM_CODE", item.claimCode);
        new AppRouter().navigate(mContext, "zaapp://zai.claim.old", bundle);
    }

    void openUrl(String url) {
        new AppRouter().navigate(mContext, url);
    }

    /**
     * Only replaces the state; the caller must notify the adapter afterwards, because row counts
     * and types change with these values.
     */
    public void updateFoldData(List<FoldClaimItem> foldClaims, boolean isFolded, boolean allLoaded){
        this.foldClaims =  foldClaims;
        this.allLoaded = allLoaded;
        this.folded = isFolded;
    }

}
