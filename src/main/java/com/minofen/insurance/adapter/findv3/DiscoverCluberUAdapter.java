/*
 * Supplies the pages of a swipeable card pager, one page per UCluberItemEntity, plus a title view
 * per page for a page indicator. getCount sizes the pager. createItemView inflates and fills a
 * card whose look splits on the entity's status: 0 gives the not-joined card with a join button,
 * and any other value gives the joined card with an expiry tip and a benefit row. getPageView
 * wraps getPageTitle's text in an IndicatorItemView. Every overridden method first asks PatchProxy
 * whether a patch replaces it and returns the patch's result when one does.
 */
package com.minofen.insurance.adapter.findv3;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.pageIndicator.PageViewProvider;
import com.minofen.base.views.viewpager.BasePagerAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.data.findv3.UCluberItemEntity;
import com.minofen.insurance.ui.widget.find.IndicatorItemView;

import java.util.ArrayList;

public class DiscoverCluberUAdapter extends BasePagerAdapter<UCluberItemEntity> implements PageViewProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once from the constructor's context and reused for every page inflation.
     */
    private LayoutInflater inflater;

    public DiscoverCluberUAdapter(Context context, ArrayList<UCluberItemEntity> items) {
        super(context, items);
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1875, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Reports zero for both a null and an empty list, so the pager shows no pages instead of
        // failing on a null list.
        return this.items != null && !this.items.isEmpty() ? this.items.size() : 0;
    }

    @Override
    public View createItemView(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1876, new Class[]{Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Reads the item without a range check, so position must be below getCount(). The entity
        // is final because the click listener below captures it.
        final UCluberItemEntity ucluberItemEntity = this.items.get(position);
        // With a null parent the root view's layout_ attributes are not applied, and the view is
        // returned unattached.
        View itemView = this.inflater.inflate(R.layout.adapter_discover_ucluber_pager_item_layout, null);
        SimpleDraweeView cardBgView = (SimpleDraweeView) itemView.findViewById(R.id.ucluber_join_bg);
        SimpleDraweeView typeLogoView = (SimpleDraweeView) itemView.findViewById(R.id.cluber_type_logo);
        TextView validDaysTipView = (TextView) itemView.findViewById(R.id.valid_days_tip);
        TextView joinButton = (TextView) itemView.findViewById(R.id.join_rightnow_btn);
        View unjoinBenefitLayout = itemView.findViewById(R.id.benifit_unjoin_layout);
        TextView unjoinBenefitDescView = (TextView) itemView.findViewById(R.id.unjoin_benefit_desc);
        TextView unjoinBenefitSuffixView = (TextView) itemView.findViewById(R.id.unjoin_benefit_desc_suffix);
        View joinedBenefitLayout = itemView.findViewById(R.id.benifit_joined_layout);
        TextView missionFlagView = (TextView) itemView.findViewById(R.id.mission_flag);
        TextView benefitDescView = (TextView) itemView.findViewById(R.id.benifit_desc_tv);
        View detailButton = itemView.findViewById(R.id.goto_detail_btn);
        View splitLine = itemView.findViewById(R.id.split_line);
        // The placeholder hierarchy is set before display so the default icon shows while the logo
        // loads.
        typeLogoView.setHierarchy(new GenericDraweeHierarchyBuilder(this.context.getResources()).setPlaceholderImage(R.drawable.icon_u_default).build());
        ImageLoader.display(typeLogoView, (Object) ucluberItemEntity.icon);
        // Status 0 is the not-joined state. Every other value, including 1, 2 and any other
        // number, takes the joined branch.
        if (ucluberItemEntity.status == 0) {
            cardBgView.setHierarchy(new GenericDraweeHierarchyBuilder(this.context.getResources()).setPlaceholderImage(R.drawable.discover_ucluber_card_unjoin_bg).build());
            ImageLoader.display(cardBgView, (Object) ucluberItemEntity.imgUrl);
            // Not joined: the expiry tip and split line are hidden, the join button is shown, and
            // the benefit row appears only when a benefit exists.
            validDaysTipView.setVisibility(View.GONE);
            joinButton.setVisibility(View.VISIBLE);
            UCluberItemEntity.BenefitListEntity benefitListEntity = ucluberItemEntity.benefit;
            if (benefitListEntity != null) {
                unjoinBenefitLayout.setVisibility(View.VISIBLE);
                unjoinBenefitDescView.setText(benefitListEntity.benefitNameDesc);
                // Only the suffix is parsed as HTML, so markup in benefitNameDescSuffix renders as
                // styled text while benefitNameDesc is shown literally.
                unjoinBenefitSuffixView.setText(Html.fromHtml(benefitListEntity.benefitNameDescSuffix));
            } else {
                unjoinBenefitLayout.setVisibility(View.GONE);
            }
            joinedBenefitLayout.setVisibility(View.GONE);
            splitLine.setVisibility(View.GONE);
        } else {
            // Joined cards use a different placeholder background but load the same imgUrl field.
            cardBgView.setHierarchy(new GenericDraweeHierarchyBuilder(this.context.getResources()).setPlaceholderImage(R.drawable.discover_ucluber_card_joined_bg).build());
            ImageLoader.display(cardBgView, (Object) ucluberItemEntity.imgUrl);
            unjoinBenefitLayout.setVisibility(View.GONE);
            joinButton.setVisibility(View.GONE);
            // Status 1 shows the days left, e.g. validDays 7 gives "7天后到期". Status 2 shows the
            // expired label. Any other nonzero status sets no text here, so the tip shows the
            // layout's own text.
            if (ucluberItemEntity.status == 1) {
                validDaysTipView.setText(ucluberItemEntity.validDays + "天后到期");
            } else if (ucluberItemEntity.status == 2) {
                validDaysTipView.setText("已过期");
            }
            validDaysTipView.setVisibility(View.VISIBLE);
            splitLine.setVisibility(View.VISIBLE);
            joinedBenefitLayout.setVisibility(View.VISIBLE);
            UCluberItemEntity.BenefitListEntity joinedBenefit = ucluberItemEntity.benefit;
            if (joinedBenefit != null) {
                // A null or empty statusDesc hides the mission flag and clears its text; otherwise
                // the flag shows statusDesc.
                missionFlagView.setVisibility(TextUtils.isEmpty(joinedBenefit.statusDesc) ? View.GONE : View.VISIBLE);
                missionFlagView.setText(TextUtils.isEmpty(joinedBenefit.statusDesc) ? "" : joinedBenefit.statusDesc);
                benefitDescView.setText(TextUtils.isEmpty(joinedBenefit.benefitNameDesc) ? "" : joinedBenefit.benefitNameDesc);
                // INVISIBLE keeps the detail button's space in the layout without showing it. Both
                // joined cases do this; the not-joined branch leaves the button as inflated.
                detailButton.setVisibility(View.INVISIBLE);
            } else {
                detailButton.setVisibility(View.INVISIBLE);
                // Without a benefit, benefitDescView keeps whatever text the layout gives it.
                missionFlagView.setVisibility(View.GONE);
            }
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1879, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The tag ends in off for status 0 and on otherwise, e.g. code abc with status 2
                // gives tag:faxian_u_card_abc_on.
                AppLogger.getInstance().logTrace("tag:faxian_u_card_" + ucluberItemEntity.code + "_" + (ucluberItemEntity.status == 0 ? "off" : "on"));
                new AppRouter().navigate(DiscoverCluberUAdapter.this.context, ucluberItemEntity.gotoUrl);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return itemView;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1877, new Class[]{Integer.TYPE}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // Returns an empty string for a null or empty list or a null entry; otherwise it returns
        // the entry's name as stored. The position is not range-checked.
        return (this.items == null || this.items.isEmpty() || this.items.get(position) == null) ? "" : this.items.get(position).name;
    }

    @Override // com.minofen.base.views.pageIndicator.PageViewProvider
    public View getPageView(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1878, new Class[]{Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Builds a fresh indicator view on each call from the same text getPageTitle returns.
        return new IndicatorItemView(this.context, getPageTitle(position));
    }
}
