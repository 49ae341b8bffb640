/*
 * Renders a family protection card. onModelChanged casts the incoming Parcelable to
 * MineFloorDataDto and passes it to renderData, which fills the holder's texts, rebuilds the
 * product list and shows or hides the content and tips sections. Every method here casts view to
 * FamilyRecommendGuaranteeHolder, so view must come from createLayout before updateView or
 * renderData runs. Clicks go to the listener set with setListener; it is read on each click, so it
 * may be set after rendering, and while it is null those clicks do nothing.
 */
package com.minofen.insurance.minev3.family.floor;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.minofen.base.manager.Router;
import com.minofen.base.utils.GsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.MyFamilyTracker;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.family.moudle.FamilyRecommendGuaranteeDto;
import com.minofen.insurance.minev3.family.view.FamilyGuaranteeRecommendComponent;
import com.minofen.insurance.minev3.family.view.FamilyInfoHolder;
import com.minofen.insurance.minev3.family.view.FamilyRecommendGuaranteeHolder;
import com.minofen.insurance.minev3.family.view.FamilyRecommendGuaranteeView;
import com.minofen.insurance.minev3.family.view.FamilyRecommendProductView;

public class FamilyFloor extends FamilyBasePresenter {

    /**
     * Receives edit, invite, invite-message and share actions; stays null until setListener is
     * called.
     */
    FamilyGuaranteeRecommendComponent.FamilyGuaranteeActionListener listener;

    public FamilyFloor(Context context) {
        super(context);
    }

    @Override
    public FamilyInfoHolder createView() {
        // Goes through the public createLayout, so overriding createLayout also changes the holder
        // returned here.
        return createLayout();
    }

    /**
     * Wires the two fixed click targets; the view-all target navigates through Router, then
     * records a CheckAllPolicy tracking event.
     */
    @Override
    public void updateView() {
        ((FamilyRecommendGuaranteeHolder) view).fillInfoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEdit();
                }
            }
        });
        ((FamilyRecommendGuaranteeHolder) view).viewAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Router().navigate(context, "zaapp://zai.policy");
                MyFamilyTracker.track("CheckAllPolicy");
            }
        });
    }

    @Override
    public void onModelChanged(Parcelable parcelable) {
        renderData((MineFloorDataDto) parcelable);
    }

    /**
     * data must be non-null. The member protection, report and prompt sections are each checked on
     * their own, so a partial DTO updates only the sections it carries.
     */
    public void renderData(final MineFloorDataDto data) {

        // With no familyMemberProtection, the four texts keep whatever an earlier render put
        // there.
        if (data.familyMemberProtection != null) {
            LogUtils.debug("liwei familyMemberProtection  " + GsonUtils.toJson(data.familyMemberProtection));
            setTextOrEmpty(((FamilyRecommendGuaranteeHolder) view).policyDescText, data.familyMemberProtection.effectiveAfter);
            setTextOrEmpty(((FamilyRecommendGuaranteeHolder) view).policyNumText, data.familyMemberProtection.effective);
            setTextOrEmpty(((FamilyRecommendGuaranteeHolder) view).amountText, data.familyMemberProtection.totalPremium);
            setTextOrEmpty(((FamilyRecommendGuaranteeHolder) view).amountDescText, data.familyMemberProtection.totalPremiumAfter);
        }

        // Without reportData the whole content section is hidden, and productLayout keeps its old
        // children.
        if (data.reportData != null) {
            ((FamilyRecommendGuaranteeHolder) view).contentLayout.setVisibility(View.VISIBLE);
            LogUtils.debug("liwei reportData  " + GsonUtils.toJson(data.reportData));

            // 已测评
            if (data.reportData.riskCode != null) {
                ((FamilyRecommendGuaranteeHolder) view).evaluateView.bind(data.reportData);
                // A non-null riskCode takes this branch: the report is bound and one product view
                // is added per recommendation. If the list is null, productLayout is not cleared
                // and keeps earlier views.
                if (data.reportData.reportRecommends != null) {
                    ((FamilyRecommendGuaranteeHolder) view).productLayout.removeAllViews();
                    for (int i = 0; i < data.reportData.reportRecommends.size(); i++) {
                        FamilyRecommendGuaranteeDto product = data.reportData.reportRecommends.get(i);
                        if (product != null) {
                            // A split line goes before each non-null product after index 0, so
                            // three products read as product, line, product, line, product.
                            if (i > 0) {
                                View splitView = LayoutInflater.from(context).inflate(R.layout.family_recommend_split_line_layout, null, false);
                                ((FamilyRecommendGuaranteeHolder) view).productLayout.addView(splitView);
                            }
                            ((FamilyRecommendGuaranteeHolder) view).productLayout.addView(FamilyRecommendProductView.createView(context, product));
                        }
                    }
                }

            } else { // 没有评估报告
                ((FamilyRecommendGuaranteeHolder) view).evaluateView.bind(data.reportData);
                ((FamilyRecommendGuaranteeHolder) view).productLayout.removeAllViews();
                ((FamilyRecommendGuaranteeHolder) view).productLayout.addView(FamilyRecommendGuaranteeView.create(context, data.reportData));
            }

            ((FamilyRecommendGuaranteeHolder) view).productLayout.invalidate();
        } else {
            ((FamilyRecommendGuaranteeHolder) view).contentLayout.setVisibility(View.GONE);
        }


        // If name, add and msgContent are all empty, tipsLayout keeps its current visibility and
        // texts but still gets the click handler below.
        if (data.familyPrompt != null) {
            if (!TextUtils.isEmpty(data.familyPrompt.name) || !TextUtils.isEmpty(data.familyPrompt.add) || !TextUtils.isEmpty(data.familyPrompt.msgContent)) {
                ((FamilyRecommendGuaranteeHolder) view).tipsLayout.setVisibility(View.VISIBLE);
                // Each text is set only when non-empty, so an empty field leaves the previous text
                // in place instead of clearing it.
                if (!TextUtils.isEmpty(data.familyPrompt.name)) {
                    ((FamilyRecommendGuaranteeHolder) view).nameText.setText(data.familyPrompt.name + "");
                }
                if (!TextUtils.isEmpty(data.familyPrompt.add)) {
                    ((FamilyRecommendGuaranteeHolder) view).addButton.setText(data.familyPrompt.add + "");
                }
                if (!TextUtils.isEmpty(data.familyPrompt.msgContent)) {
                    ((FamilyRecommendGuaranteeHolder) view).tipsTopText.setText(data.familyPrompt.msgContent + "  ");
                }
            }

            ((FamilyRecommendGuaranteeHolder) view).tipsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler captures this call's data, so a click acts on the prompt from
                    // the latest renderData that set it.
                    if (data != null && data.familyPrompt != null) {
                        // Type "2" calls onInvite and "1" calls onInviteMessage; any other value,
                        // including null, passes the prompt's url to onShare.
                        if ("2".equals(data.familyPrompt.type)) {
                            if (listener != null) {
                                listener.onInvite();
                            }
                        } else if ("1".equals(data.familyPrompt.type)) {
                            if (listener != null) {
                                listener.onInviteMessage();
                            }
                        } else {
                            if (listener != null) {
                                listener.onShare(data.familyPrompt.url);
                            }
                        }
                    }
                }
            });

        } else {
            ((FamilyRecommendGuaranteeHolder) view).tipsLayout.setVisibility(View.GONE);
        }

    }

    public void setListener(FamilyGuaranteeRecommendComponent.FamilyGuaranteeActionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns a new holder on each call.
     */
    public FamilyRecommendGuaranteeHolder createLayout() {
        return new FamilyRecommendGuaranteeHolder();
    }
}
