/*
 * Builds and fills one section of a profile page from three stacked parts: a family policy summary
 * with amounts, a family guarantee area with up to four member avatars and warning or benefit
 * banners, and a horizontal list of recommended services. initView inflates the parts into the
 * root LinearLayout and keeps their views in fields. initData then binds whatever MineCacheManager
 * holds, and refresh loads fresh floor and family data through provider, binds it and writes it
 * back to the cache. The static MineFragmentV3.amountVisible flag, which this class both reads and
 * toggles, decides whether amounts and their units are shown. Clicks go through AppRouter and are
 * recorded with StatsManager.
 */
package com.minofen.insurance.minev3.floor.components.family;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.za.tracking.StatsManager;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.views.recyclerview.BetterRecyclerView;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.MineCacheManager;
import com.minofen.insurance.minev3.MineFragmentV3;
import com.minofen.insurance.minev3.data.MineFamilyProtectionDto;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.data.MineFloorInfo;
import com.minofen.insurance.minev3.family.floor.FamilyMemberPresenter;
import com.minofen.insurance.minev3.floor.components.MineComponent;
import com.minofen.policy.newfamily.data.MyFamilyResponse;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.view.FamilyInviteHelper;
import com.minofen.policy.newfamily.view.FamilyMemberViewHelper;
import com.minofen.user.manager.UserManager;
import com.minofen.user.pay.DrawableUtils;

/**
 * The view fields are filled only by the create*View methods that initView calls. The bind methods
 * and setAmountText use them without null checks, so binding, resetting or refreshing must wait
 * until initView has run on a LinearLayout root.
 */
public class MineFamilyFloor extends MineComponent<MineFloorDataDto> {

    RelativeLayout policyLayout;
    TextView effectiveCountView;
    TextView addPolicyView;
    TextView yearPremiumView;
    TextView insuredAmountView;
    TextView familyCountView;
    TextView inviteFamilyView;
    TextView lackWarningView;
    TextView recommendReasonView;
    TextView familyUnitView;
    LinearLayout familyMemberLayout;
    LinearLayout policyInfoLayout;
    SimpleDraweeView protectionImageView;
    BetterRecyclerView recommendRecyclerView;
    TextView yearPremiumUnitView;
    TextView insuredAmountUnitView;
    TextView effectiveUnitView;
    TextView guaranteeTipsView;
    ImageView iceImageView;
    View bigTitleLayout;
    View insuredFamilyLayout;
    View policyInfoRightView;
    View recommendLayout;

    /**
     * Holds the last data passed to bindData. The amount-visibility toggle binds it again so the
     * amounts reappear or blank out without a new request.
     */
    MineFloorDataDto floorData;
    MineFamilyGuaranteeRecommendAdapter recommendAdapter;

    /**
     * Four fixed avatar slots in the guarantee part. bindFamilyMembers shows at most these four
     * contacts, and any further entries in the list are ignored.
     */
    FamilyMemberItem member1;
    FamilyMemberItem member2;
    FamilyMemberItem member3;
    FamilyMemberItem member4;
    /**
     * Set only by the refresh family callback, not by loadFromCache. Until a refresh succeeds it
     * stays null, and the invite click and showMemberInvite then take their fallback paths.
     */
    MyFamilyResponse familyResponse;
    View welfareDownView;
    TextView welfareTitleView;
    TextView welfareDesView;
    View welfareRecommendView;
    SimpleDraweeView welfareImageView;
    View memberFrameLayout;
    View guaranteeContentLayout;
    View recommendationView;

    public MineFamilyFloor(Context context, View v) {
        super(context, v);
    }

    @Override
    public void initData() {
        // Binds cached data straight away so the floor is not blank while refresh fetches new
        // data.
        loadFromCache();
    }

    /**
     * Wraps one avatar slot (icon, name and bind tag) found inside the given item view. Uses the
     * outer floor's context for avatars and navigation.
     */
    class FamilyMemberItem {
        View itemView;
        SimpleDraweeView iconView;
        TextView nameView;
        ImageView bindTagView;

        FamilyMemberItem(View v) {
            itemView = v;
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.tab_icon);
            nameView = (TextView) itemView.findViewById(R.id.tab_text);
            bindTagView = (ImageView) itemView.findViewById(R.id.img_bind_tag);
        }

        public void setVisibility(int status) {
            itemView.setVisibility(status);
        }

        public void updateBindTag(Context context, SingleFamilyMemberInfo singleFamilyMemberInfo) {
            if (singleFamilyMemberInfo == null) {
                return;
            }
            // The tag is shown only for a member who is not the user and whose mgmStatus equals
            // "4". Every other member gets INVISIBLE, so the slot keeps its space.
            if (FamilyMemberViewHelper.isSelf(singleFamilyMemberInfo) || !"4".equals(singleFamilyMemberInfo.mgmStatus)) {
                bindTagView.setVisibility(View.INVISIBLE);
            } else {
                bindTagView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * First sets the helper's local avatar, then loads headPortrait over it when one is
         * present, so a remote photo wins over the default. A null name leaves whatever text the
         * slot had before. The caller must pass a non-null member, because the name is read before
         * any check.
         */
        public void bind(final SingleFamilyMemberInfo singleFamilyMemberInfo) {

            Drawable drawable = FamilyMemberViewHelper.getAvatar(context, singleFamilyMemberInfo);
            String nickName = singleFamilyMemberInfo.name;
            updateBindTag(context, singleFamilyMemberInfo);
            if (drawable != null) {
                iconView.setImageDrawable(drawable);
            }
            if (!TextUtils.isEmpty(singleFamilyMemberInfo.headPortrait)) {
                ImageLoader.display(iconView, (Object) singleFamilyMemberInfo.headPortrait);
            }

            if (nickName != null) {
                nameView.setText(nickName);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the tapped contact's id in the static
                    // FamilyMemberPresenter.selectedContactId before navigating with tab "1", so
                    // the value is in place when the next screen starts. The id is turned into
                    // text by string concatenation.
                    FamilyMemberPresenter.selectedContactId = singleFamilyMemberInfo.contactsId + "";
                    Bundle bundle = new Bundle();
                    bundle.putString("tab", "1");
                    new AppRouter().navigate(context, "", bundle);
                }
            });
        }


    }

    /**
     * Inflates the policy summary without attaching it, since initView adds it to the root itself.
     * It caches the summary views in fields and wires their clicks. The ice icon's click flips the
     * shared visibility flag and binds the data again.
     */
    private View createPolicyView(ViewGroup parent) {

        View view = LayoutInflater.from(context).inflate(R.layout.mine_page_family_policy_layout, parent, false);

        policyLayout = view.findViewById(R.id.mine_family_policy_layout);
        effectiveCountView = view.findViewById(R.id.effective_count);
        addPolicyView = view.findViewById(R.id.add_policy);
        yearPremiumView = view.findViewById(R.id.year_premium);
        insuredAmountView = view.findViewById(R.id.insured_amount);
        protectionImageView = view.findViewById(R.id.mine_family_policy_tuijian);
        policyInfoLayout = view.findViewById(R.id.family_policy_info_layout);
        yearPremiumUnitView = view.findViewById(R.id.year_premium_unit);
        insuredAmountUnitView = view.findViewById(R.id.insured_amount_unit);
        effectiveUnitView = view.findViewById(R.id.effective_unit);
        iceImageView = view.findViewById(R.id.ice_image);
        bigTitleLayout = view.findViewById(R.id.bigtitle_layout);
        policyInfoRightView = view.findViewById(R.id.mine_page_family_policy_info_right);
        recommendLayout = view.findViewById(R.id.mine_family_tuijian_layout);
        guaranteeTipsView = view.findViewById(R.id.guarantee_tips);

        policyInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AppRouter().navigate(context, "");
            }
        });

        view.findViewById(R.id.family_policy_title_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AppRouter().navigate(context, "");
                StatsManager.getInstance().trackEvent("tag:My_FamilyDetails");
            }
        });

        // Sets the eye-style icon to match the shared flag as it is when the view is built, before
        // any data is bound.
        if (!MineFragmentV3.amountVisible) {
            iceImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_colse));
        } else {
            iceImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_open));
        }
        View iceLayout = view.findViewById(R.id.mine_family_floor_ice);
        iceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the static flag shared with MineFragmentV3, so the change carries beyond
                // this floor. The icon is then updated to the new state.
                MineFragmentV3.amountVisible = !MineFragmentV3.amountVisible;
                if (!MineFragmentV3.amountVisible) {
                    iceImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_colse));
                } else {
                    iceImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_open));
                }

                StatsManager.getInstance().trackEvent("tag:My_SwitchVisibility");

                // Binding again runs setAmountText for every amount. With the flag now false, all
                // amounts and units go blank; with it true, they come back from floorData. If
                // nothing has been bound yet, floorData is null, and the bind methods then hide
                // their optional parts.
                bindData(floorData);
            }
        });

        bigTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppRouter().navigate(context, "");

                StatsManager.getInstance().trackEvent("tag:My_FamilyDetails");
                StatsManager.getInstance().trackEvent("tag:My_invitefamily");
            }
        });

        addPolicyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatsManager.getInstance().trackEvent("tag:My_Addpolicy");
                new AppRouter().navigate(context, "zaapp://zai.policy.addcustom", null);
            }
        });
        guaranteeTipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppRouter().navigate(context, "", null);
                StatsManager.getInstance().trackEvent("tag:My_PolicyTips");
            }
        });

        policyInfoRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppRouter().navigate(context, "", null);
                StatsManager.getInstance().trackEvent("tag:My_FamilyDetails");
            }
        });

        return view;
    }

    /**
     * Clears the floor back to an empty state: tips and warning hidden, recommendation list
     * emptied, amounts blank and all four avatar slots invisible. Only the first views are
     * null-checked. setAmountText and the member slots need initView to have run.
     */
    @Override
    public void reset() {
        if (guaranteeTipsView != null) {
            guaranteeTipsView.setText("");
            guaranteeTipsView.setVisibility(View.GONE);
        }

        if (lackWarningView != null) {
            lackWarningView.setText("");
            lackWarningView.setVisibility(View.GONE);
        }

        if (recommendAdapter != null) {
            recommendAdapter.setData(null);
        }

        setAmountText(effectiveCountView, "");
        setAmountText(yearPremiumView, "");
        setAmountText(insuredAmountView, "");
        setAmountText(familyCountView, "");
        // INVISIBLE rather than GONE keeps each slot's width, so the row layout from
        // bindFamilyMembers stays the same.
        member1.setVisibility(View.INVISIBLE);
        member2.setVisibility(View.INVISIBLE);
        member3.setVisibility(View.INVISIBLE);
        member4.setVisibility(View.INVISIBLE);

        // Syncs the icon with the shared flag, which another floor or page may have changed since
        // this view was built.
        if (iceImageView != null) {
            if (!MineFragmentV3.amountVisible) {
                iceImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_colse));
            } else {
                iceImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_open));
            }
        }
    }

    /**
     * Whatever textView is passed, this sets the visibility of all four unit views at once,
     * following the shared flag. When amounts are hidden, the text is forced to "", so the real
     * value is never shown.
     */
    public void setAmountText(TextView textView, String content) {
        if (!MineFragmentV3.amountVisible) {
            effectiveUnitView.setVisibility(View.GONE);
            yearPremiumUnitView.setVisibility(View.GONE);
            insuredAmountUnitView.setVisibility(View.GONE);
            familyUnitView.setVisibility(View.GONE);
            content = "";
        } else {
            effectiveUnitView.setVisibility(View.VISIBLE);
            yearPremiumUnitView.setVisibility(View.VISIBLE);
            insuredAmountUnitView.setVisibility(View.VISIBLE);
            familyUnitView.setVisibility(View.VISIBLE);
            // Turns a null value into "" so setText never gets null.
            content = TextUtils.isEmpty(content) ? "" : content;
        }
        textView.setText(content);
    }

    /**
     * Writes a single space instead of an empty string when content is null or empty, so the view
     * always gets some text.
     */
    public void setTextOrBlank(TextView textView, String content) {
        textView.setText(TextUtils.isEmpty(content) ? " " : content);
    }

    @Override
    public void initView(View view) {

        // The three parts are added in this fixed order. For any other root type nothing is
        // inflated, and the fields stay null.
        if (view instanceof LinearLayout) {
            LinearLayout llRoot = (LinearLayout) view;
            llRoot.addView(createPolicyView(llRoot));
            llRoot.addView(createGuaranteeView(llRoot));
            llRoot.addView(createRecommendationView(llRoot));
        }
    }

    /**
     * Binds the three parts in turn, each coping with null input, then remembers the data for the
     * visibility toggle. For example, bindData(null) hides the tips, the lack warning and the
     * recommendation list but leaves the amounts as they were.
     */
    public void bindData(MineFloorDataDto infoData) {
        bindPolicy(infoData);
        bindGuarantee(infoData);
        bindRecommendation(infoData);

        // Stored after binding, so a click during binding still sees the previous data.
        floorData = infoData;
    }

    /**
     * Inflates the guarantee part, caches its views, builds the four member slots and wires the
     * clicks for invite, status and content. The status area and the content area lead to the same
     * destination with tab "1".
     */
    private View createGuaranteeView(ViewGroup parent) {

        View view = LayoutInflater.from(context).inflate(R.layout.mine_page_guarantee_layout, parent, false);

        familyCountView = view.findViewById(R.id.insurance_family_count);
        familyMemberLayout = view.findViewById(R.id.family_member_layout);
        familyUnitView = view.findViewById(R.id.jiaren_unit);
        insuredFamilyLayout = view.findViewById(R.id.yibaojiaren_layout);
        lackWarningView = view.findViewById(R.id.wubaozhang_txt);
        welfareDownView = view.findViewById(R.id.mine_welfare_recommend_down);
        welfareTitleView = view.findViewById(R.id.down_welfare_title);
        welfareDesView = view.findViewById(R.id.down_welfare_des);
        welfareImageView = view.findViewById(R.id.mine_welfare_recommend_simpledraweeview);
        welfareRecommendView = view.findViewById(R.id.mine_welfare_recommend);
        memberFrameLayout = view.findViewById(R.id.family_member_layout_framelayout);
        guaranteeContentLayout = view.findViewById(R.id.guarantee_content_layout);

        View guaranteeStatus = view.findViewById(R.id.family_guarantee_layout);
        guaranteeStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("tab", "1");
                new AppRouter().navigate(context, "", bundle);
                StatsManager.getInstance().trackEvent("tag:My_FamilyMemberDetails");
            }
        });

        inviteFamilyView = view.findViewById(R.id.invite_family);
        // Slots are created in order family1 to family4. bindFamilyMembers fills them from the
        // contact list in that same order.
        member1 = new FamilyMemberItem(view.findViewById(R.id.family1));
        member2 = new FamilyMemberItem(view.findViewById(R.id.family2));
        member3 = new FamilyMemberItem(view.findViewById(R.id.family3));
        member4 = new FamilyMemberItem(view.findViewById(R.id.family4));

        inviteFamilyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Takes the direct invite route only when the last loaded family list has exactly
                // one contact whose relationship is "1". With no loaded list, or any other shape,
                // it opens the family main page and records the event.
                if (familyResponse != null && familyResponse.obj != null && familyResponse.obj.userContactsList != null && familyResponse.obj.userContactsList.size() == 1 && "1".equals(familyResponse.obj.userContactsList.get(0).relationship)) {
                    new AppRouter().navigate(context, "zaapp://myfamily.invite.member", 1);
                } else {
                    new AppRouter().navigate(context, "zaapp://new.my.family.main");
                    StatsManager.getInstance().trackEvent("tag:My_InviteFamily");
                }

            }
        });

        guaranteeContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("tab", "1");
                StatsManager.getInstance().trackEvent("tag:My_FamilyMemberDetails");
                new AppRouter().navigate(context, "", bundle);
            }
        });

        return view;
    }

    /**
     * Inflates the recommendation part and keeps its root in recommendationView so
     * bindRecommendation can hide the whole block. The adapter starts with null data until
     * binding.
     */
    private View createRecommendationView(ViewGroup parent) {

        recommendationView = LayoutInflater.from(context).inflate(R.layout.mine_page_guarantee_recommendation, parent, false);

        recommendRecyclerView = recommendationView.findViewById(R.id.tuijian_recycle);
        recommendReasonView = recommendationView.findViewById(R.id.tuijian_for_what);

        // A horizontal, non-reversed list, so recommended services scroll side by side.
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recommendAdapter = new MineFamilyGuaranteeRecommendAdapter(context, null);
        recommendRecyclerView.setAdapter(recommendAdapter);

        recommendReasonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppRouter().navigate(context, "");
            }
        });

        return recommendationView;
    }

    /**
     * Shows the warning tail, prefixed with a space, when it has content. The layout then depends
     * on insuranceStatus: "1" shows the right-side info and hides the recommendation image, and
     * any other value shows the image with its click and records a view event. Amounts are written
     * only when familyProtection is present, so with null data the old amounts stay.
     */
    private void bindPolicy(MineFloorDataDto infoData) {

        if (infoData != null && infoData.familyWarningTail != null
                && !TextUtils.isEmpty(infoData.familyWarningTail.content)) {

            guaranteeTipsView.setText(" " + infoData.familyWarningTail.content);
            guaranteeTipsView.setVisibility(View.VISIBLE);
        } else {
            guaranteeTipsView.setVisibility(View.GONE);
        }

        if (infoData != null && infoData.familyProtection != null) {

            // Any status other than "1", including null, takes the no-policy branch.
            if (!"1".equals(infoData.familyProtection.insuranceStatus)) {
                policyLayout.setBackground(context.getResources().getDrawable(R.drawable.mine_family_nopolicy_drawable));
                policyInfoLayout.setBackground(context.getResources().getDrawable(R.drawable.mine_page_family_left_bg));
                recommendLayout.setVisibility(View.VISIBLE);
                policyInfoRightView.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(infoData.familyProtection.protectionImg)) {
                    ImageLoader.display(protectionImageView, (Object) infoData.familyProtection.protectionImg);
                }
                trackProtection(infoData.familyProtection, false);

                // The click reads familyProtection.url from the captured data when tapped. Each
                // bind replaces the listener, so a tap uses the most recently bound data.
                final MineFloorDataDto finalInfoData = infoData;
                protectionImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AppRouter().navigate(context, finalInfoData.familyProtection.url);
                        trackProtection(finalInfoData.familyProtection, true);
                    }
                });

            } else {
                policyLayout.setBackground(context.getResources().getDrawable(R.drawable.mine_page_family_bg));
                policyInfoRightView.setVisibility(View.VISIBLE);
                recommendLayout.setVisibility(View.GONE);
                policyInfoLayout.setBackground(context.getResources().getDrawable(R.drawable.mine_family_nopolicy_drawable));
            }

            // Routes all five amount and unit values through setAmountText, so they respect the
            // visibility flag. The unit views for yearly premium and total amount take their text
            // from the two *After fields.
            MineFamilyProtectionDto protection = infoData.familyProtection;

            setAmountText(effectiveCountView, protection.effective);
            setAmountText(yearPremiumView, protection.yearPremium);
            setAmountText(insuredAmountView, protection.totalPremium);
            setAmountText(yearPremiumUnitView, protection.yearPremiumAfter);
            setAmountText(insuredAmountUnitView, protection.totalPremiumAfter);
        }
    }

    /**
     * Writes the family count through setAmountText, then shows or hides the lack warning and sets
     * its click by type. Then either the benefit banner or the member avatars with a small benefit
     * link is shown. With null infoData, only the warning is hidden and the benefit views keep
     * their earlier state.
     */
    private void bindGuarantee(final MineFloorDataDto infoData) {
        if (infoData != null && infoData.familyProtection != null) {
            // An empty familyNumber becomes "", so the count is blank rather than stale.
            setAmountText(familyCountView, !TextUtils.isEmpty(infoData.familyProtection.familyNumber) ? infoData.familyProtection.familyNumber : "");
        }

        if (infoData != null && infoData.lackWarningTail != null) {


            if (!TextUtils.isEmpty(infoData.lackWarningTail.content)) {
                lackWarningView.setText(" " + infoData.lackWarningTail.content);
                lackWarningView.setVisibility(View.VISIBLE);
            } else {
                lackWarningView.setVisibility(View.GONE);
            }


            // Type "1" opens an invite for the warning's contactsId through showMemberInvite. Any
            // other type, including null, navigates to the warning's url.
            if ("1".equals(infoData.lackWarningTail.type)) {
                lackWarningView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatsManager.getInstance().trackEvent("tag:My_InviteMessage");
                        showMemberInvite(infoData.lackWarningTail.contactsId);
                    }
                });
            } else {

                lackWarningView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatsManager.getInstance().trackEvent("tag:My_FamiTips");
                        new AppRouter().navigate(context, infoData.lackWarningTail.url);
                    }
                });
            }
        } else {
            lackWarningView.setVisibility(View.GONE);
        }

        // benefit.right is a boxed Integer, so it is null-checked before comparing with 1. A value
        // of 1 swaps the avatar row for the large banner image and exchanges the two background
        // drawables. Anything else shows the avatars and the small benefit link.
        if (infoData != null) {
            if (infoData.benefit != null) {
                if (infoData.benefit.right != null && infoData.benefit.right == 1) {
                    welfareRecommendView.setVisibility(View.VISIBLE);
                    memberFrameLayout.setVisibility(View.GONE);
                    welfareDownView.setVisibility(View.GONE);

                    ImageLoader.display(welfareImageView, (Object) infoData.benefit.serviceImg);
                    insuredFamilyLayout.setBackground(context.getResources().getDrawable(R.drawable.mine_page_family_left_bg));
                    guaranteeContentLayout.setBackground(context.getResources().getDrawable(R.drawable.mine_family_nopolicy_drawable));
                } else {
                    welfareRecommendView.setVisibility(View.GONE);
                    memberFrameLayout.setVisibility(View.VISIBLE);
                    welfareDownView.setVisibility(View.VISIBLE);
                    insuredFamilyLayout.setBackground(context.getResources().getDrawable(R.drawable.mine_family_nopolicy_drawable));
                    guaranteeContentLayout.setBackground(context.getResources().getDrawable(R.drawable.mine_page_family_bg));
                }

                // Both benefit views get their text and clicks whichever branch is shown, and both
                // open benefit.adsUrl with different event tags.
                setTextOrBlank(welfareTitleView, infoData.benefit.title);
                setTextOrBlank(welfareDesView, infoData.benefit.summary);
                welfareRecommendView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AppRouter().navigate(context, infoData.benefit.adsUrl);
                        StatsManager.getInstance().trackEvent("tag:My_FamiBenefitBanner");
                    }
                });

                welfareDownView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AppRouter().navigate(context, infoData.benefit.adsUrl);
                        StatsManager.getInstance().trackEvent("tag:My_FamiBenefit");
                    }
                });
            } else {
                // With no benefit block, only the avatar row remains visible.
                memberFrameLayout.setVisibility(View.VISIBLE);
                welfareRecommendView.setVisibility(View.GONE);
                welfareDownView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the whole recommendation part when there are no services. Otherwise it hands the list
     * to the adapter and shows the part. The reason link's listener is replaced on every bind, so
     * an old url from earlier data is not kept.
     */
    private void bindRecommendation(final MineFloorDataDto infoData) {

        if (recommendAdapter != null) {

            // For null data, an empty list or null services the part is hidden, and the adapter
            // keeps its previous items.
            if (infoData != null && infoData.services != null && infoData.services.size() > 0) {
                recommendAdapter.setData(infoData.services);
                recommendationView.setVisibility(View.VISIBLE);
            } else {
                recommendationView.setVisibility(View.GONE);
            }
        }

        // Both branches record the same event. Only the navigation target differs, depending on
        // whether a recommendReason url is present.
        if (infoData != null && infoData.recommendReason != null && !TextUtils.isEmpty(infoData.recommendReason.url)) {
            recommendReasonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatsManager.getInstance().trackEvent("tag:My_SuggestionReason");
                    new AppRouter().navigate(context, infoData.recommendReason.url);
                }
            });
        } else {
            recommendReasonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatsManager.getInstance().trackEvent("tag:My_SuggestionReason");
                    new AppRouter().navigate(context, "");
                }
            });
        }
    }

    // 我的保障
    private void trackProtection(final MineFamilyProtectionDto mineFamilyProtectionDto, boolean isClicked) {

        // Returns without recording anything when no protection data is given.
        if (mineFamilyProtectionDto == null) {
            return;
        }

        String stat = "";
        if ("1".equals(mineFamilyProtectionDto.insuranceStatus)) {
            if (isClicked) {
                stat = "";
            } else {
                stat = "";
            }
        } else if ("openProtection".equals(mineFamilyProtectionDto.moduleCode)) {
            if (isClicked) {
                stat = "";
            } else {
                stat = "";
            }
        } else if ("ceyiceProtection".equals(mineFamilyProtectionDto.moduleCode)) {
            if (isClicked) {
                stat = "";
            } else {
                stat = "";
            }
        }

        if (!TextUtils.isEmpty(stat)) {
            StatsManager.getInstance().trackEvent("tag:" + stat);
        }
    }
    // 我的家庭
    private void bindFamilyMembers(MyFamilyResponse result) {

        // Spreads four 45dp slots across the measured row width. The leftover space, after the
        // four slots and an 18dp left inset, is divided by 7 to get the gap. For example, with
        // 45dp as 135px, 18dp as 54px and a width of 1000px: (1000 - 540 - 54) / 7 = 58px.
        int i = ScreenUtils.dpToPx(context, 18);
        int width = familyMemberLayout.getMeasuredWidth();
        int continue_grap = (width - ScreenUtils.dpToPx(context, 45) * 4 - i) / 7;

        // getMeasuredWidth returns 0 before the row has been laid out, which makes the division
        // negative. In that case a fixed 3dp gap is used.
        if (continue_grap <= 0) {
            continue_grap = ScreenUtils.dpToPx(context, 3);
        }

        // tab1 has gaps on both sides, tab2 starts with the 18dp inset, and tab3 has no right
        // margin. The slots get tab2, tab1, tab1 and tab3 so the row starts inset and ends flush.
        LinearLayout.LayoutParams tab1 = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(context, 45), LinearLayout.LayoutParams.WRAP_CONTENT);
        tab1.leftMargin = continue_grap;
        tab1.rightMargin = continue_grap;

        LinearLayout.LayoutParams tab2 = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(context, 45), LinearLayout.LayoutParams.WRAP_CONTENT);
        tab2.leftMargin = i;
        tab2.rightMargin = continue_grap;

        LinearLayout.LayoutParams tab3 = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(context, 45), LinearLayout.LayoutParams.WRAP_CONTENT);
        tab3.leftMargin = continue_grap;
        tab3.rightMargin = 0;

        // Layout params are applied before visibility, so hidden slots still take their place in
        // the row.
        member1.itemView.setLayoutParams(tab2);
        member2.itemView.setLayoutParams(tab1);
        member3.itemView.setLayoutParams(tab1);
        member4.itemView.setLayoutParams(tab3);

        // All slots are hidden first, then only as many as there are contacts (up to four) are
        // shown and bound. No slot keeps a member from an earlier, longer list.
        member1.setVisibility(View.INVISIBLE);
        member2.setVisibility(View.INVISIBLE);
        member3.setVisibility(View.INVISIBLE);
        member4.setVisibility(View.INVISIBLE);

        if (result != null && result.obj != null && result.obj.userContactsList != null
                && result.obj.userContactsList.size() > 0) {

            // Branches from largest to smallest list size. A list of 6 shows slots 1 to 4 with
            // entries 0 to 3, and a list of 2 shows slots 1 and 2.
            if (result.obj.userContactsList.size() > 3) {

                member1.setVisibility(View.VISIBLE);
                member2.setVisibility(View.VISIBLE);
                member3.setVisibility(View.VISIBLE);
                member4.setVisibility(View.VISIBLE);

                member1.bind(result.obj.userContactsList.get(0));
                member2.bind(result.obj.userContactsList.get(1));
                member3.bind(result.obj.userContactsList.get(2));
                member4.bind(result.obj.userContactsList.get(3));
                return;
            } else if (result.obj.userContactsList.size() > 2) {
                member1.setVisibility(View.VISIBLE);
                member2.setVisibility(View.VISIBLE);
                member3.setVisibility(View.VISIBLE);
                member1.bind(result.obj.userContactsList.get(0));
                member2.bind(result.obj.userContactsList.get(1));
                member3.bind(result.obj.userContactsList.get(2));
                return;
            } else if (result.obj.userContactsList.size() > 1) {

                member1.setVisibility(View.VISIBLE);
                member2.setVisibility(View.VISIBLE);
                member1.bind(result.obj.userContactsList.get(0));
                member2.bind(result.obj.userContactsList.get(1));
                return;
            } else if (result.obj.userContactsList.size() > 0) {
                member1.setVisibility(View.VISIBLE);
                member1.bind(result.obj.userContactsList.get(0));
                return;
            }
        } else {
            // With no contacts, only the first slot is shown, with one of two default avatars
            // picked from the user's gender value. Its name and click keep whatever they had
            // before.
            member1.setVisibility(View.VISIBLE);
            if ("".equals(UserManager.getInstance().getUserData().getGender())) {
                member1.iconView.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.myfamily_husband));
            } else {
                member1.iconView.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.myfamily_wife));
            }

        }
        // Reached only in the no-contacts case, because every branch that binds contacts returns
        // early.
        familyMemberLayout.invalidate();
    }

    /**
     * Searches the last loaded family list for members whose contactsId, as text, equals memberId.
     * It starts the invite flow for each match, since the loop has no break. With a null id or no
     * loaded list, nothing happens.
     */
    private void showMemberInvite(String memberId) {
        if (memberId == null) {
            return;
        }

        if (familyResponse != null && familyResponse.obj != null && familyResponse.obj.userContactsList != null) {
            for (SingleFamilyMemberInfo singleFamilyMemberInfo : familyResponse.obj.userContactsList) {
                if (singleFamilyMemberInfo != null && memberId.equals(singleFamilyMemberInfo.contactsId + "")) {
                    FamilyInviteHelper.invite(context, singleFamilyMemberInfo, new FamilyInviteHelper.OnResultListener() {
                        @Override
                        public void onResult(boolean b) {
                            // Reloads the floor and the family list after the invite flow reports,
                            // whether the result is true or false.
                            refresh();
                        }
                    });
                }
            }
        }
    }

    /**
     * Starts two independent loads that may finish in either order. The family list is cached,
     * kept for invites and drawn in the avatar row. The floor list is searched for this floor's
     * channel code. onNoData does nothing in both, so a failed load leaves the cached or previous
     * display in place.
     */
    @Override
    public void refresh() {
        provider.loadMyFamily(0, new DataCallback() {
            @Override
            public void onDataBack(int type, Object result) {

                // The result is cast without a type check and then stored, cached and bound even
                // if it is null. bindFamilyMembers handles null by showing the placeholder slot.
                familyResponse = (MyFamilyResponse) result;

                MineCacheManager.getInstance().putFamily((MyFamilyResponse) result);
                bindFamilyMembers(familyResponse);

            }

            @Override
            public void onNoData(int type, ResponseBase error) {
            }
        });

        provider.loadMineFloor(0, "", "false", "0", 1, new DataCallback() {
            @Override
            public void onDataBack(int type, Object result) {
                MineFloorInfo infoResult = (MineFloorInfo) result;
                if (infoResult != null && infoResult.data != null && infoResult.data.size() > 0) {
                    for (MineFloorDataDto d : infoResult.data) {
                        if (d == null) {
                            continue;
                        }
                        // Only the entry with channel code "app_my_qrqm_family" belongs to this
                        // floor. The others are skipped.
                        if ("app_my_qrqm_family".equals(d.channelCode)) {
                            //更新页面
                            bindData(d);
                            //更新缓存
                            saveCache(d);
                            // Stops at the first match, so a duplicate entry later in the list is
                            // neither bound nor cached.
                            break;
                        }
                    }
                }
            }

            @Override
            public void onNoData(int type, ResponseBase error) {
            }
        });
    }


    /**
     * Writes the floor data that refresh just bound, so the next loadFromCache shows it.
     */
    public void saveCache(MineFloorDataDto infoData) {
        MineCacheManager.getInstance().putFamilyQr(infoData);
    }

    /**
     * Binds the cached floor data first, then the cached family list. A missing cache entry
     * reaches the bind methods as null, and they hide their optional parts or show the placeholder
     * avatar.
     */
    public void loadFromCache() {
        MineFloorDataDto infoDataDto = MineCacheManager.getInstance().getFamilyQr();
        bindData(infoDataDto);
        MyFamilyResponse result = MineCacheManager.getInstance().getFamily();
        bindFamilyMembers(result);
    }

}
