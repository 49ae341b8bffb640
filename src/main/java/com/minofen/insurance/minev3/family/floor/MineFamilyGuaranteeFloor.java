/*
 * Fills the family guarantee summary floor from a MineFloorDataDto. It shows protection counts and
 * premiums, an evaluation report with either a recommended product list or an unevaluated view,
 * and a prompt banner. refresh wires the fill-info and view-all buttons, while the banner listener
 * is set again on every bind so it acts on the latest data. Member actions go through an
 * ActionListener given to setCallback, and each action is skipped while none is set.
 */
package com.minofen.insurance.minev3.family.floor;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.minofen.base.manager.AppRouter;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.MineFamilyTracker;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.family.moudle.FamilyRecommendGuaranteeDto;
import com.minofen.insurance.minev3.family.view.EvaluatedGuaranteeView;
import com.minofen.insurance.minev3.family.view.FamilyGuaranteeRecommendComponent;
import com.minofen.insurance.minev3.family.view.GuaranteeProductView;
import com.minofen.insurance.minev3.family.view.UnevaluatedGuaranteeView;
import com.minofen.insurance.minev3.family.view.ViewBinder;

public class MineFamilyGuaranteeFloor extends BaseFloorPresenter {

    public MineFamilyGuaranteeFloor(Context context) {
        super(context);
    }

    @Override
    public ViewBinder createView() {
        return createEvaluatedGuaranteeView();
    }

    @Override
    public void onBindData(Parcelable dto) {
        // The cast means callers must pass a MineFloorDataDto, or a ClassCastException is thrown.
        bindFloorData((MineFloorDataDto) dto);
    }

    @Override
    public void refresh() {
        ((EvaluatedGuaranteeView) view).fillInfoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This asks the callback to edit a member and does nothing while no callback is
                // set.
                onManageClick(v);
            }
        });

        ((EvaluatedGuaranteeView) view).viewAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPolicyClick(v);
            }
        });
    }

    private void onManageClick(View v) {
        if (callback != null) {
            callback.onEditMember();
        }
    }

    private void onPolicyClick(View v) {
        // This opens the policy page first and then records the CheckAllPolicy tracking event.
        new AppRouter().navigate(context, "zaapp://zai.policy");
        MineFamilyTracker.trackEvent("CheckAllPolicy");
    }

    public EvaluatedGuaranteeView createEvaluatedGuaranteeView() {
        return new EvaluatedGuaranteeView();
    }

    /**
     * data must not be null, because its fields are read without a check. When protection info is
     * missing, the four texts keep their previous values.
     */
    public void bindFloorData(MineFloorDataDto data) {
        if (data.familyMemberProtection != null) {
            bindText(((EvaluatedGuaranteeView) view).policyDescText, data.familyMemberProtection.effectiveAfter);
            bindText(((EvaluatedGuaranteeView) view).policyNumText, data.familyMemberProtection.effective);
            bindText(((EvaluatedGuaranteeView) view).amountText, data.familyMemberProtection.totalPremium);
            bindText(((EvaluatedGuaranteeView) view).amountDescText, data.familyMemberProtection.totalPremiumAfter);
        }

        // Without a report the whole content view is hidden, and the tips banner below is still
        // handled.
        if (data.reportData != null) {
            ((EvaluatedGuaranteeView) view).contentView.setVisibility(View.VISIBLE);
            // A non-null riskCode gives the evaluated report plus a product list. A null riskCode
            // shows the report together with a single UnevaluatedGuaranteeView.
            if (data.reportData.riskCode != null) {
                ((EvaluatedGuaranteeView) view).evaluateView.setReport(data.reportData);

                // A null recommendation list leaves the previously added products in place.
                if (data.reportData.reportRecommends != null) {
                    ((EvaluatedGuaranteeView) view).productContainer.removeAllViews();
                    for (int i = 0; i < data.reportData.reportRecommends.size(); ++i) {
                        FamilyRecommendGuaranteeDto single = data.reportData.reportRecommends.get(i);
                        if (single != null) {
                            // A split line goes before every item except index 0, so three
                            // products give product, line, product, line, product. The check uses
                            // the index, so when the first entry is null the second item starts
                            // with a line.
                            if (i > 0) {
                                View splitLine = LayoutInflater.from(context).inflate(R.layout.family_recommend_split_line_layout, null, false);
                                ((EvaluatedGuaranteeView) view).productContainer.addView(splitLine);
                            }

                            ((EvaluatedGuaranteeView) view).productContainer.addView(GuaranteeProductView.create(context, single));
                        }
                    }
                }

                ((EvaluatedGuaranteeView) view).productContainer.invalidate();

            } else {
                ((EvaluatedGuaranteeView) view).evaluateView.setReport(data.reportData);

                ((EvaluatedGuaranteeView) view).productContainer.removeAllViews();
                ((EvaluatedGuaranteeView) view).productContainer.addView(UnevaluatedGuaranteeView.create(context, data.reportData));
                ((EvaluatedGuaranteeView) view).productContainer.invalidate();
            }
        } else {
            ((EvaluatedGuaranteeView) view).contentView.setVisibility(View.GONE);
        }

        if (data.familyPrompt != null) {
            // The banner is made visible when any of the three texts is non-empty. When all three
            // are empty its visibility is left unchanged, yet the click listener below is still
            // set.
            if (!TextUtils.isEmpty(data.familyPrompt.name) || !TextUtils.isEmpty(data.familyPrompt.add) || !TextUtils.isEmpty(data.familyPrompt.msgContent)) {
                ((EvaluatedGuaranteeView) view).tipsLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(data.familyPrompt.name)) {
                    ((EvaluatedGuaranteeView) view).nameText.setText(data.familyPrompt.name + "");
                }
                // The button text is cleared when add is empty, while name and message keep their
                // earlier text in the same case.
                if (!TextUtils.isEmpty(data.familyPrompt.add)) {
                    ((EvaluatedGuaranteeView) view).addButton.setText(data.familyPrompt.add + "");
                } else {
                    ((EvaluatedGuaranteeView) view).addButton.setText("");
                }
                if (!TextUtils.isEmpty(data.familyPrompt.msgContent)) {
                    ((EvaluatedGuaranteeView) view).detailTopTips.setText(data.familyPrompt.msgContent + "  ");
                }
            }

            ((EvaluatedGuaranteeView) view).tipsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this bind's data, so a later bind replaces it with
                    // newer data.
                    onPromptClick(data, v);
                }
            });
        } else {
            ((EvaluatedGuaranteeView) view).tipsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Type "2" calls onInviteMember, type "1" calls onInviteMessage, and any other type, including
     * null, calls onShare with the prompt url.
     */
    private void onPromptClick(MineFloorDataDto data, View v) {
        if (data != null && data.familyPrompt != null) {
            if ("2".equals(data.familyPrompt.type)) {
                if (callback != null) {
                    callback.onInviteMember();
                }
            } else if ("1".equals(data.familyPrompt.type)) {
                if (callback != null) {
                    callback.onInviteMessage();
                }
            } else {
                if (callback != null) {
                    callback.onShare(data.familyPrompt.url);
                }
            }
        }
    }

    /**
     * This stays null until setCallback is called, and every callback use checks it first.
     */
    private FamilyGuaranteeRecommendComponent.ActionListener callback;

    public void setCallback(FamilyGuaranteeRecommendComponent.ActionListener listener) {
        this.callback = listener;
    }
}
