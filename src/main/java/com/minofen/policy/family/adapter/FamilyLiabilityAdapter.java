/*
 * Builds a collapsible block for one family member's plan: a header with relation, coverage,
 * yearly premium, avatar and an on/off switch, then one row per liability. The overridden
 * createHeaderView, createHolder and bindViewHolder cast the generic objects to
 * FamilyPlanDetailInfo and FamilyLiabilityDetail and hand off to inflateHeader, newHolder and
 * bindLiability. Switch toggles change the header's bottom line and are passed to the listener
 * given through setSwitchListener. Tapping a liability row opens that liability's infoUrl through
 * Router.
 */
package com.minofen.policy.family.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyLiabilityDetail;
import com.minofen.policy.family.data.FamilyPlanCalculator;
import com.minofen.policy.family.data.FamilyPlanDetailInfo;
import com.minofen.policy.family.data.FamilyProduct;
import com.minofen.user.ui.custom.ZASwitchButton;

public class FamilyLiabilityAdapter extends ExpandableAdapter {

    /**
     * Caches the views of one liability row so binding does not repeat findViewById; root is kept
     * to attach the row's click handler.
     */
    class LiabilityHolder extends RecyclerView.ViewHolder {

        private TextView aliasText;

        private TextView nameText;

        private TextView coverageText;

        private View bottomLine;

        private View root;

        public LiabilityHolder(View itemView) {
            super(itemView);

            this.aliasText = (TextView) itemView.findViewById(R.id.alias_text);
            this.nameText = (TextView) itemView.findViewById(R.id.name_text);
            this.coverageText = (TextView) itemView.findViewById(R.id.coverage_text);
            this.bottomLine = itemView.findViewById(R.id.bottom_line);
            this.root = itemView;
        }
    }


    /**
     * Created once from the constructor's context and used for both the header and the rows.
     */
    private LayoutInflater inflater7;

    private HeaderWithItems data;
    /**
     * Null until setSwitchListener is called; while null, a toggle only changes the header's
     * bottom line.
     */
    private ZASwitchButton.OnSwitchChangeListener switchListener;
    /**
     * Position of this plan in the outer plan list, as passed in at construction.
     */
    private int planIndex;

    public FamilyLiabilityAdapter(Context context,int planIndex, HeaderWithItems<FamilyPlanDetailInfo ,FamilyLiabilityDetail> source) {
        super(context, source);
        this.data = source;
        this.planIndex = planIndex;
        this.inflater7 = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int type) {
        return newHolder(parent, type);
    }

    @Override
    public View createHeaderView(Object o, boolean b) {
        return inflateHeader((FamilyPlanDetailInfo)o,b);
    }

    /**
     * The header is inflated with no parent, so it gets no layout params from a container. The
     * title is the relation text for the role tag followed by "的保额". The avatar icon is looked up
     * from that relation text, not from the raw role.
     */
    public View inflateHeader(final FamilyPlanDetailInfo familyPlanDetailInfo, boolean opened){
        final View header = inflater7.inflate(R.layout.group_scheme_detail_header, null, false);

        TextView title = (TextView) header.findViewById(R.id.lable_textview);
        String relation = FamilyPlanCalculator.tagCodeToRelation(familyPlanDetailInfo.role);
        title.setText(relation+"的保额");
        TextView coverage = (TextView) header.findViewById(R.id.text_coverage);
        coverage.setText(FamilyPlanCalculator.formatWan(familyPlanDetailInfo.insuredAmount));//insuredAmount
        TextView premium = (TextView) header.findViewById(R.id.text_premium);
        premium.setText("￥"+familyPlanDetailInfo.premium + "/年");//premium

        final BaseDraweeView avatar = (BaseDraweeView) header.findViewById(R.id.image_header_portrait);
        int res = FamilyPlanCalculator.relationIcon(relation);
        FrescoUtils.setImage(avatar, res);


        final View bottomLine = header.findViewById(R.id.bottom_line);

        // The switch starts from the plan's checked flag. When canSwitch is false it is disabled
        // and drawn with the white thumb and gray track.
        final Switch switch_button = (Switch)header.findViewById(R.id.switch_button);
        switch_button.setChecked(familyPlanDetailInfo.isChecked());
        switch_button.setEnabled(familyPlanDetailInfo.canSwitch);
        if(familyPlanDetailInfo.canSwitch){
            switch_button.setThumbResource(R.drawable.switch_thumb);
            switch_button.setTrackResource(R.drawable.switch_track);
        }else {
            switch_button.setThumbResource(R.drawable.switch_white_thumb);
            switch_button.setTrackResource(R.drawable.switch_gray_track);
        }

        // The listener is attached after setChecked, so setting the initial state does not fire
        // it. Each toggle tells switchListener first, then shows the bottom line only when
        // checked.
        switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (switchListener!=null){
                    switchListener.onSwitchChanged(isChecked);
                }
                if (isChecked){
                    bottomLine.setVisibility(View.VISIBLE);
                }else{
                    bottomLine.setVisibility(View.GONE);
                }
            }
        });
        return header;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object o, int i) {
        bindLiability((LiabilityHolder) holder, (FamilyLiabilityDetail) o,i);
    }

    /**
     * Only the row whose index equals getItemCount() - 1 hides its bottom line. For example, with
     * a count of 4, index 3 hides it and indexes 0 to 2 show it.
     */
    public void bindLiability(final LiabilityHolder holder, final FamilyLiabilityDetail liability, int index) {

        if(index==getItemCount()-1){
            holder.bottomLine.setVisibility(View.GONE);//最后一个没有底部横线
        }else{
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        holder.aliasText.setText(liability.productAlias);
        holder.nameText.setText(liability.productName);
        // Only the first product's amount is shown. A null or empty list clears the coverage text.
        if(liability.productList!=null && !liability.productList.isEmpty()){
            FamilyProduct familyProduct = liability.productList.get(0);
            // A null first product leaves the coverage text as it was.
            if (familyProduct!=null){
                holder.coverageText.setText(FamilyPlanCalculator.formatWan(familyProduct.amount));//amount
            }

        }else{
            holder.coverageText.setText("");
        }

        // A new listener is set on every bind so that it captures this row's liability. Router
        // navigates with the adapter's context to infoUrl.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                new Router().navigate(context, liability.infoUrl);
            }
        });
    }

    public void setSwitchListener(ZASwitchButton.OnSwitchChangeListener switchListener) {
        this.switchListener = switchListener;
    }

    /**
     * The row layout is inflated with the parent for layout params but is not attached (false),
     * because RecyclerView adds the view itself.
     */
    public LiabilityHolder newHolder(ViewGroup parent, int type) {
        View v = inflater7.inflate(R.layout.group_scheme_detail_item, parent, false);
        return new LiabilityHolder(v);
    }
}
