/*
 * Shows one plan member's coverage as an expandable section. The header gives the role's insured
 * amount, yearly premium and avatar, plus an on/off switch. Each child row shows one liability
 * with its alias, name and first product amount, and opens that liability's info page when tapped.
 * Turning the switch reports the new state to an optional listener and shows or hides the header's
 * bottom line. RecyclerView's create and bind callbacks are routed to the child methods.
 */
package com.minofen.policy.family.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyData;
import com.minofen.policy.family.data.FamilyLiabilityDetail;
import com.minofen.policy.family.data.FamilyPlanDetailInfo;
import com.minofen.policy.family.data.FamilyProduct;
import com.minofen.user.ui.custom.ZASwitchButton;

public class FamilyGuaranteeDetailAdapter extends ExpandableRecyclerViewAdapter {

    private LayoutInflater inflater;
    private ExpandableDataSource dataSource;
    private int  guaranteeType;
    /**
     * Optional listener, notified on every user change of a header switch.
     */
    private ZASwitchButton.SwitchStateListener switchListener;

    public FamilyGuaranteeDetailAdapter(Context context, int guaranteeType,
            ExpandableDataSource<FamilyPlanDetailInfo, FamilyLiabilityDetail> dataSource) {
        super(context, dataSource);
        this.dataSource = dataSource;
        this.guaranteeType = guaranteeType;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Inflates a new header with no parent. The label is the role name followed by an amount
     * suffix, and the avatar is looked up by the same role name.
     */
    public View createHeaderView(FamilyPlanDetailInfo info, boolean isExpandable) {
        View view = inflater.inflate(R.layout.group_scheme_detail_header, null, false);
        TextView labelView = (TextView)view.findViewById(R.id.lable_textview);
        String role = FamilyData.getRoleName(info.role);
        labelView.setText(role + "的保额");
        TextView coverageText = (TextView)view.findViewById(R.id.text_coverage);
        coverageText.setText(FamilyData.formatAmount(info.insuredAmount));
        TextView premiumText = (TextView)view.findViewById(R.id.text_premium);
        // The premium value is printed as given, between a currency sign and a per-year suffix.
        premiumText.setText("￥" + info.premium + "/年");
        BaseDraweeView imageView = (BaseDraweeView)view.findViewById(R.id.image_header_portrait);
        ImageLoader.display(imageView, Integer.valueOf(FamilyData.getAvatarRes(role)));

        final View bottomLine = view.findViewById(R.id.bottom_line);

        Switch switchButton = (Switch)view.findViewById(R.id.switch_button);
        // The checked state is set before the listener is attached, so the initial value does not
        // notify switchListener.
        switchButton.setChecked(info.isChecked());
        switchButton.setEnabled(info.canSwitch);
        // A switch that cannot be toggled is disabled and gets the white thumb and gray track
        // instead of the normal pair.
        if (info.canSwitch) {
            switchButton.setThumbResource(R.drawable.switch_thumb);
            switchButton.setTrackResource(R.drawable.switch_track);
        } else {
            switchButton.setThumbResource(R.drawable.switch_white_thumb);
            switchButton.setTrackResource(R.drawable.switch_gray_track);
        }
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (switchListener != null) {
                    switchListener.onSwitchStateChanged(b);
                }
                // The bottom line is visible only while the switch is on.
                if (b) {
                    bottomLine.setVisibility(View.VISIBLE);
                } else {
                    bottomLine.setVisibility(View.GONE);
                }
            }
        });
        return view;
    }

    @Override
    public BaseRecyclerViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        // Child rows are inflated against the parent without being attached, so the layout's own
        // parameters apply.
        View view = inflater.inflate(R.layout.group_scheme_detail_item, parent, false);
        return new GuaranteeViewHolder(view);
    }

    @Override
    public void bindChildViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder instanceof GuaranteeViewHolder) {
            GuaranteeViewHolder guaranteeViewHolder = (GuaranteeViewHolder) holder;
            // Only the last adapter position hides its divider. With 3 items, position 2 hides it
            // and positions 0 and 1 show it.
            if (position == getItemCount() - 1) {
                guaranteeViewHolder.bottomLine.setVisibility(View.GONE);
            } else {
                guaranteeViewHolder.bottomLine.setVisibility(View.VISIBLE);
            }
            final FamilyLiabilityDetail detail = (FamilyLiabilityDetail) getChildItem(position);

            guaranteeViewHolder.aliasView.setText(detail.productAlias);
            guaranteeViewHolder.nameView.setText(detail.productName);
            // Only the first product's amount is shown. A null or empty list clears the coverage
            // text, and a null first entry leaves it unset.
            if (detail.productList != null && !detail.productList.isEmpty()) {
                FamilyProduct product = detail.productList.get(0);
                if (product != null) {
                    guaranteeViewHolder.coverageView.setText(FamilyData.formatAmount(product.amount));
                }
            } else {
                guaranteeViewHolder.coverageView.setText("");
            }
            // The listener is replaced on every bind, so a recycled row opens the infoUrl of the
            // detail bound most recently.
            guaranteeViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new UrlRouter().open(context, detail.infoUrl);
                }
            });
        }
    }
    public void setSwitchListener(ZASwitchButton.SwitchStateListener switchListener) {
        this.switchListener = switchListener;
    }

    /**
     * Caches the row's views once per holder so binding does no lookups.
     */
    class GuaranteeViewHolder extends BaseRecyclerViewHolder {

        private TextView aliasView;
        private TextView nameView;
        private TextView coverageView;
        private View bottomLine;
        private View rootView;

        public GuaranteeViewHolder(View view) {
            super(FamilyGuaranteeDetailAdapter.this.context, view);
            aliasView = (TextView)view.findViewById(R.id.alias_text);
            nameView = (TextView)view.findViewById(R.id.name_text);
            coverageView = (TextView)view.findViewById(R.id.coverage_text);
            bottomLine = view.findViewById(R.id.bottom_line);
            rootView = view;
        }
    }

    @Override
    public View createHeaderView(Object entity, boolean isExpanded) {
        return this.createHeaderView((FamilyPlanDetailInfo) entity, isExpanded);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every position is bound as a liability row.
        this.bindChildViewHolder((BaseRecyclerViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets a liability row holder.
        return this.createChildViewHolder(parent, viewType);
    }
}
