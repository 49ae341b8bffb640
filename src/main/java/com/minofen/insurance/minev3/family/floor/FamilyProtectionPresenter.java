/*
 * Drives the family protection floor by binding a MineFamilyProtectionDto onto a
 * GuaranteeDetailViewBinder: policy count, the familyNumber value, annual premium, sum insured, a
 * column chart of insurance types and up to two suggestion tips. The static
 * FamilyActivity.secondLaunchFlag decides whether real figures or "***" placeholders are shown.
 * The overview icon wired in refresh flips that flag and rebinds the cached protectionDto.
 * bindPresenter attaches tracking listeners whose integer view tags onTagClick reads later, and
 * bindProtection stores the policy count those listeners check. Clicks route through AppRouter and
 * report events via MineFamilyTracker.
 */
package com.minofen.insurance.minev3.family.floor;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.minofen.base.manager.AppRouter;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.MineFamilyTracker;
import com.minofen.insurance.minev3.data.MineFamilyBaoGaoTipsDto;
import com.minofen.insurance.minev3.data.MineFamilyKeyVauleDto;
import com.minofen.insurance.minev3.data.MineFamilyProtectionDto;
import com.minofen.insurance.minev3.family.FamilyActivity;
import com.minofen.insurance.minev3.family.listener.FamilyContractMarker;
import com.minofen.insurance.minev3.family.listener.FamilyListContract;
import com.minofen.insurance.minev3.family.view.GuaranteeDetailViewBinder;
import com.minofen.insurance.minev3.family.view.ViewBinder;

import java.util.ArrayList;

public class FamilyProtectionPresenter extends BaseFloorPresenter {

    /**
     * Last DTO accepted by bindProtection; the mask toggle rebinds it so the new state applies
     * without fresh data.
     */
    private MineFamilyProtectionDto protectionDto;
    /**
     * Raw effective-policy string from the last bind; onTagClick parses it and only tracks when it
     * is a number above zero.
     */
    private String policyCount;

    @Override
    public void setContract(FamilyContractMarker contract) {
        // The marker is assumed to be a FamilyListContract; any other implementation fails this
        // cast.
        bindPresenter((FamilyListContract)contract);
    }

    @Override
    public ViewBinder createView() {
        // Each call builds a fresh binder rather than reusing an existing one.
        return newView();
    }

    @Override
    public void onBindData(Parcelable data) {
        // Callers must pass a MineFamilyProtectionDto; a null Parcelable passes the cast and is
        // then ignored by bindProtection's null guard.
        bindProtection((MineFamilyProtectionDto)data);
    }

    public FamilyProtectionPresenter(Context activity) {
        super(activity);
    }

    /**
     * bind presenter
     * 
     * @param contract
     */
    public void bindPresenter(FamilyListContract contract) {
        // Stores the contract first, because the listener wiring below checks this.contract. The
        // view's fields are read without a null check on view itself, so the view must already
        // exist when this runs.
        super.setContract(contract);
        // The member-count listener is only attached when a contract exists, because
        // onFamilyNumClick calls into the contract.
        if (this.contract != null && ((GuaranteeDetailViewBinder) view).insuredPersonLayout != null) {
            ((GuaranteeDetailViewBinder) view).insuredPersonLayout.setTag(1);
            ((GuaranteeDetailViewBinder) view).insuredPersonLayout
                    .setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
// 统计埋点
                                    onFamilyNumClick(view);
                                }
                            });
        }
        // One shared listener serves five areas; the integer tag set on each, 1 to 5, is what
        // onTagClick uses to choose the event name.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 统计埋点
                onTagClick(
                        view);
            }
        };

        if (((GuaranteeDetailViewBinder) view).columnLayout != null) {
            ((GuaranteeDetailViewBinder) view).columnLayout.setTag(1);
            ((GuaranteeDetailViewBinder) view).columnLayout.setOnClickListener(onClickListener);
        }
        if (((GuaranteeDetailViewBinder) view).titleLayout != null) {
            ((GuaranteeDetailViewBinder) view).titleLayout.setTag(2);
            ((GuaranteeDetailViewBinder) view).titleLayout.setOnClickListener(onClickListener);
        }
        if (((GuaranteeDetailViewBinder) view).distributionDetailText != null) {
            ((GuaranteeDetailViewBinder) view).distributionDetailText.setTag(3);
            bindClick(((GuaranteeDetailViewBinder) view).distributionDetailText, onClickListener);
        }
        if (((GuaranteeDetailViewBinder) view).familySumLayout != null) {
            // Here the listener is bound before the tag is set; the order does not matter because
            // the tag is only read at click time.
            bindClick(((GuaranteeDetailViewBinder) view).familySumLayout, onClickListener);
            ((GuaranteeDetailViewBinder) view).familySumLayout.setTag(4);
        }
        if (((GuaranteeDetailViewBinder) view).annualPremiumLayout != null) {
            bindClick(((GuaranteeDetailViewBinder) view).annualPremiumLayout, onClickListener);
            ((GuaranteeDetailViewBinder) view).annualPremiumLayout.setTag(5);
        }
    }

    /**
     * Passes an empty string to the contract's setTitle, unlike tip clicks, which pass a contact
     * id, and then records the member-count event.
     */
    private void onFamilyNumClick(View v) {
        ((FamilyListContract)contract).setTitle("");
        MineFamilyTracker.trackEvent("FamiNum");// 点击家庭成员数
    }

    /**
     * Tracks nothing unless policyCount is a positive integer and the contract reports visible.
     * Example: with policyCount "2", a tap on the title layout (tag 2) sends PolicyDetails and one
     * on the premium layout (tag 5) sends PolicyAmount. With "0" or a non-numeric value nothing is
     * sent, and the parse error is swallowed.
     */
    private void onTagClick(View v) {
        if (!TextUtils.isEmpty(policyCount)) {
            try {
                if (Integer.parseInt(policyCount) > 0) {// 保单数量大于0时才统计
                    if (this.contract != null && ((FamilyListContract)contract).isVisible()) {
                        if (v.getTag() instanceof Integer) {
                            int id = (int)v.getTag();
                            if (id == 1 || id == 2 || id == 3) {
                                MineFamilyTracker.trackEvent("PolicyDetails");
                            } else if (id == 4 || id == 5) {
                                MineFamilyTracker.trackEvent("PolicyAmount");
                            }
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * refresh
     */
    @Override
    public void refresh() {
        ((GuaranteeDetailViewBinder) view).overviewIcon.setOnClickListener(new View.OnClickListener() {
            // Each tap inverts the shared static flag, swaps the icon, and records Hide only when
            // switching to masked. It then rebinds the cached DTO so every figure follows the new
            // state. Since the flag is static, the state is shared with any other code reading
            // FamilyActivity.secondLaunchFlag.
            @Override
            public void onClick(View v) {
                FamilyActivity.secondLaunchFlag = !FamilyActivity.secondLaunchFlag;

                if (! FamilyActivity.secondLaunchFlag) {
                    MineFamilyTracker.trackEvent("Hide");
                    ((GuaranteeDetailViewBinder) view).overviewIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_colse));
                } else {
                    ((GuaranteeDetailViewBinder) view).overviewIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_open));
                }

                if (protectionDto != null) {
                    bindProtection(protectionDto);
                }

            }
        });
        // Brings the icon in line with the current flag on every refresh, so it is correct even if
        // no tap has happened.
        if (! FamilyActivity.secondLaunchFlag) {
            ((GuaranteeDetailViewBinder) view).overviewIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_colse));
        } else {
            ((GuaranteeDetailViewBinder) view).overviewIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_open));
        }

        ((GuaranteeDetailViewBinder) view).validPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPolicyClick(
                        v);
            }

        });
    }

    /**
     * Opens the fixed policy route and then records the policy-count click.
     */
    private void onPolicyClick(View v) {
        new AppRouter().navigate(context, "zaapp://zai.policy");
        MineFamilyTracker.trackEvent("PolicyNum");// 保单数点击
    }

    /**
     * new view
     */
    public GuaranteeDetailViewBinder newView() {
        return new GuaranteeDetailViewBinder();
    }

    /**
     * bind protection
     *
     * @param data
     */
    public void bindProtection(MineFamilyProtectionDto data) {
        // With no view there is nothing to bind, and the DTO is not cached in that case, so a
        // later toggle will not rebind it.
        if (data == null || view == null) {
            return;
        }

        protectionDto = data;

        // A non-empty warning is shown with two leading spaces and opens lackWarningUrl on tap.
        // Otherwise the tip is made INVISIBLE, which keeps its layout space rather than collapsing
        // it.
        if (!TextUtils.isEmpty(data.lackWarning)) {
            ((GuaranteeDetailViewBinder) view).renewalTipText.setText("  " + data.lackWarning);
            ((GuaranteeDetailViewBinder) view).renewalTipText.setVisibility(View.VISIBLE);
            ((GuaranteeDetailViewBinder) view).renewalTipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the URL from the DTO captured for this bind, not from protectionDto at
                    // click time.
                    new AppRouter().navigate(context, data.lackWarningUrl);
                }
            });
        } else {
            ((GuaranteeDetailViewBinder) view).renewalTipText.setVisibility(View.INVISIBLE);
        }
        // Stored before any parsing, so onTagClick sees the same value even when it is not
        // numeric.
        policyCount = data.effective;

        // Example: with the flag true and effective "3" the text reads 3份有效保单; when masked it
        // always reads ***份有效保单.
        if (FamilyActivity.secondLaunchFlag) {
            bindText(((GuaranteeDetailViewBinder) view).validPolicyText, data.effective + "份有效保单");
        } else {
            bindText(((GuaranteeDetailViewBinder) view).validPolicyText, "***份有效保单");
        }
        // Example: "3" shows the distribution hint and "0" hides it. A non-numeric or null count
        // throws NumberFormatException, which is swallowed and leaves the hint's previous
        // visibility.
        try {
            if (Integer.parseInt(policyCount) > 0) {// 如果保单是大于0，显示分布在具体地点字样
                ((GuaranteeDetailViewBinder) view).distributionDetailText.setVisibility(View.VISIBLE);
            } else {
                ((GuaranteeDetailViewBinder) view).distributionDetailText.setVisibility(View.GONE);
            }
        } catch (Exception ex) {

        }

        // The familyNumber value goes into claimCountText, and coverageText is shown or hidden
        // together with the masking.
        if (FamilyActivity.secondLaunchFlag) {
            bindText(((GuaranteeDetailViewBinder) view).claimCountText, data.familyNumber);
            ((GuaranteeDetailViewBinder) view).coverageText.setVisibility(View.VISIBLE);
        } else {
            bindText(((GuaranteeDetailViewBinder) view).claimCountText, "***");
            ((GuaranteeDetailViewBinder) view).coverageText.setVisibility(View.GONE);
        }


        // Description texts are always bound, but are only visible in unmasked mode.
        bindText(((GuaranteeDetailViewBinder) view).premiumDescText, data.yearPremiumAfter);
        if (FamilyActivity.secondLaunchFlag) {
            bindText(((GuaranteeDetailViewBinder) view).premiumText, data.yearPremium);
            ((GuaranteeDetailViewBinder) view).premiumDescText.setVisibility(View.VISIBLE);
        } else {
            bindText(((GuaranteeDetailViewBinder) view).premiumText, "***");
            ((GuaranteeDetailViewBinder) view).premiumDescText.setVisibility(View.GONE);
        }


        bindText(((GuaranteeDetailViewBinder) view).sumInsuredDescText, data.totalPremiumAfter);
        if (FamilyActivity.secondLaunchFlag) {
            bindText(((GuaranteeDetailViewBinder) view).sumInsuredText, data.totalPremium);
            ((GuaranteeDetailViewBinder) view).sumInsuredDescText.setVisibility(View.VISIBLE);
        } else {
            bindText(((GuaranteeDetailViewBinder) view).sumInsuredText, "***");
            ((GuaranteeDetailViewBinder) view).sumInsuredDescText.setVisibility(View.GONE);
        }

        bindClick(((GuaranteeDetailViewBinder) view).addPolicyView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddPolicy();
            }
        });
        // bindInsuranceTypes takes no argument and reads the inherited data field, not the DTO
        // passed here, so the chart reflects whatever that field holds.
        bindInsuranceTypes();
        bindTips(data);
    }

    private void onAddPolicy() {
        Bundle bundles = new Bundle();
        // A source marker travels in the bundle along with the add-policy route.
        bundles.putString("from", "Addpolicy_Submit");// 添加保单
        new AppRouter().navigate(context, "zaapp://zai.policy.addcustom", bundles);
        MineFamilyTracker.trackEvent("Addpolicy");// 添加保单点击
    }

    private void bindInsuranceTypes() {
        // The empty branch skips list building when there is no data, no type list or an empty
        // one; the setValueVisible call at the end still runs.
        if (data == null || (data != null && ((MineFamilyProtectionDto)data).insuranceTypes == null) || (data != null && ((MineFamilyProtectionDto)data).insuranceTypes.size() <= 0)) {
        } else {
            ArrayList<String> datas = new ArrayList<>();
            ArrayList<String> keys = new ArrayList<>();
            for (MineFamilyKeyVauleDto dto : ((MineFamilyProtectionDto) data).insuranceTypes) {
                // Entries are never dropped, so keys and datas stay as long as insuranceTypes. A
                // null entry or name becomes a single-space label, and a missing value becomes
                // "0".
                if (dto != null && dto.name != null) {
                    keys.add(dto.name);
                } else {
                    keys.add(" ");
                }
                if (FamilyActivity.secondLaunchFlag) {
                    if (dto != null && dto.value != null) {
                        datas.add(dto.value);
                    } else {
                        datas.add("0");
                    }
                } else {
                    // Masked mode replaces every present value with the placeholder 400, so real
                    // figures never reach the column view.
                    if (dto != null && dto.value != null) {
                        datas.add("400");
                    } else {
                        datas.add("0");
                    }
                }
            }
            try {
                // The maximum starts from the first value and is raised by a linear scan; for
                // example, values 120, 80 and 300 give 300. Masked mode fixes it at 2000 instead,
                // so each present entry is 400 out of 2000. Any unparsable value aborts the update
                // before setMaxCount runs, leaving the chart as it was.
                float maxNum = Float.valueOf(datas.get(0));
                if (FamilyActivity.secondLaunchFlag) {
                    for (String value : datas) {
                        float cur = Float.valueOf(value);
                        maxNum = cur >= maxNum ? cur : maxNum;
                    }
                } else {
                    maxNum = 2000;
                }
                ((GuaranteeDetailViewBinder) view).columnView.setMaxCount(maxNum);
                ((GuaranteeDetailViewBinder) view).columnView.setTitleList(keys);
                ((GuaranteeDetailViewBinder) view).columnView.setCountList(datas);
            } catch (Exception e) {

            }

        }

        ((GuaranteeDetailViewBinder) view).columnView.setValueVisible(FamilyActivity.secondLaunchFlag);
    }

    /**
     * Shows the suggestion area only when tips exist. A single tip fills one slot chosen by its
     * moduleCode; two or more fill both slots from the first two entries and ignore the rest.
     */
    private void bindTips(MineFamilyProtectionDto data) {
        if (data == null || data.tips == null || data.tips.size() == 0) {
            ((GuaranteeDetailViewBinder) view).suggestionLayout.setVisibility(View.GONE);
        } else {
            ((GuaranteeDetailViewBinder) view).suggestionLayout.setVisibility(View.VISIBLE);
            if (data.tips.size() == 1) {
                MineFamilyBaoGaoTipsDto item = data.tips.get(0);
                // Only a tip whose moduleCode is memberpc uses the first slot, whose tap selects a
                // contact; any other tip goes to the second slot.
                boolean isNoInsured = item != null && "memberpc".equals(item.moduleCode);
                if (isNoInsured) {
                    ((GuaranteeDetailViewBinder) view).suggestionTip1.setVisibility(View.VISIBLE);
                    ((GuaranteeDetailViewBinder) view).suggestionTip2.setVisibility(View.GONE);
                    bindText(((GuaranteeDetailViewBinder) view).countText, item.tipsNamePrefix);
                    bindText(((GuaranteeDetailViewBinder) view).countDescText, item.tipsName);
                    bindText(((GuaranteeDetailViewBinder) view).shortageArrowText, item.buttonInfo + " ");
                    bindClick(((GuaranteeDetailViewBinder) view).suggestionTip1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
// 统计埋点
                            onTipsContactClick(
                                    item, v);
                        }
                    });
                } else {
                    ((GuaranteeDetailViewBinder) view).suggestionTip1.setVisibility(View.GONE);
                    ((GuaranteeDetailViewBinder) view).suggestionTip2.setVisibility(View.VISIBLE);
                    if (item != null) {
                        bindText(((GuaranteeDetailViewBinder) view).typeText, item.tipsNamePrefix);
                        bindText(((GuaranteeDetailViewBinder) view).typeDescText, item.tipsName);
                        bindText(((GuaranteeDetailViewBinder) view).subsidyArrowText, item.buttonInfo + " ");
                        bindClick(((GuaranteeDetailViewBinder) view).suggestionTip2, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // In the single-tip case the ad URL is read from the tip at tap
                                // time, inside onTipsAdClick.
                                onTipsAdClick(
                                        item, v);
                            }
                        });
                    }
                }
            }
            if (data.tips.size() >= 2) {
                MineFamilyBaoGaoTipsDto itemInsured = null;
                MineFamilyBaoGaoTipsDto itemAd = null;
                // Order is decided by the first entry alone. If it is memberpc, it becomes the
                // contact tip and the second becomes the ad; otherwise the two swap, whatever the
                // second entry's moduleCode is.
                boolean isNoInsured = data.tips.get(0) != null && "memberpc".equals(data.tips.get(0).moduleCode);
                if (isNoInsured) {
                    itemInsured = data.tips.get(0);
                    itemAd = data.tips.get(1);
                } else {
                    itemInsured = data.tips.get(1);
                    itemAd = data.tips.get(0);
                }
                ((GuaranteeDetailViewBinder) view).suggestionTip1
                        .setVisibility(itemInsured != null ? View.VISIBLE : View.GONE);
                ((GuaranteeDetailViewBinder) view).suggestionTip2
                        .setVisibility(itemAd != null ? View.VISIBLE : View.GONE);
                if (itemInsured != null) {
                    bindText(((GuaranteeDetailViewBinder) view).countText, itemInsured.tipsNamePrefix);
                    bindText(((GuaranteeDetailViewBinder) view).countDescText, itemInsured.tipsName);
                    bindText(((GuaranteeDetailViewBinder) view).shortageArrowText, itemInsured.buttonInfo + " ");
                    // Copied into an effectively final local so the anonymous listener can capture
                    // it.
                    MineFamilyBaoGaoTipsDto itemTemlete = itemInsured;
                    bindClick(((GuaranteeDetailViewBinder) view).suggestionTip1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
// 统计埋点
                            onTipsContactClick(
                                    itemTemlete, v);
                        }
                    });
                }

                if (itemAd != null) {
                    MineFamilyBaoGaoTipsDto itemTemlete = itemAd;
                    bindText(((GuaranteeDetailViewBinder) view).typeText, itemAd.tipsNamePrefix);
                    bindText(((GuaranteeDetailViewBinder) view).typeDescText, itemAd.tipsName);
                    bindText(((GuaranteeDetailViewBinder) view).subsidyArrowText, itemAd.buttonInfo + " ");
                    // The ad URL is captured at bind time here, unlike the single-tip path. Both
                    // ad paths record the same PolicyTips event.
                    final String url = itemTemlete.adsUrl;

                    bindClick(((GuaranteeDetailViewBinder) view).suggestionTip2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
// 统计埋点
                            onTipsUrlClick(
                                    url, v);
                        }
                    });
                }
            }
        }

    }

    private void onTipsAdClick(MineFamilyBaoGaoTipsDto item, View v) {
        new AppRouter().navigate(context, item.adsUrl);
        MineFamilyTracker.trackEvent("PolicyTips");
    }

    private void onTipsContactClick(MineFamilyBaoGaoTipsDto item, View v) {
        if (this.contract != null) {
            // Writes the chosen contact id to the static MineFamilyFloor.selectedContactId before
            // passing it as the title, so any code reading that field sees the same selection.
            // Without a contract the tap does nothing.
            MineFamilyFloor.selectedContactId = item.contactsId;
            MineFamilyTracker.trackEvent("FamiTips");

            ((FamilyListContract)contract).setTitle(MineFamilyFloor.selectedContactId);
        }
    }

    private void onTipsUrlClick(String url, View view) {
        new AppRouter().navigate(context, url);
        MineFamilyTracker.trackEvent("PolicyTips");
    }

}
