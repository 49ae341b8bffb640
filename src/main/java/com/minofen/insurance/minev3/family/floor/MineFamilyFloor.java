/*
 * Drives a family floor made of a row of member tabs above a container that shows a guarantee
 * recommendation component for the selected member. bindFloorData shows or hides the warning text
 * and rebuilds the tabs only when the contact object id changes or the list is null. It then
 * updates existing tabs and cached components in place and applies a one-shot pending selection.
 * Tab clicks arrive in onMemberClick, which moves the underline and swaps in a component cached
 * per contactsId, creating it on the first visit. refresh must run before any tab click, because
 * it captures the tab and content containers that onMemberClick reads.
 */
package com.minofen.insurance.minev3.family.floor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.family.view.FamilyGuaranteeRecommendComponent;
import com.minofen.insurance.minev3.family.view.UninsuredViewBinder;
import com.minofen.insurance.minev3.family.view.ViewBinder;
import com.minofen.insurance.minev3.floor.components.family.MineFamilyTab;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;
import com.minofen.user.manager.UserManager;
import com.minofen.user.pay.DrawableUtils;

import java.util.HashMap;
import java.util.List;

public class MineFamilyFloor extends BaseFloorPresenter implements MineFamilyTab.MemberClickListener {

    public MineFamilyFloor(Context context) {
        super(context);
    }

    @Override
    public ViewBinder createView() {
        return createFloorView();
    }

    public UninsuredViewBinder createFloorView() {
        return new UninsuredViewBinder();
    }

    @Override
    public void onBindData(Parcelable dto) {
        // The cast means callers must pass a MineFloorDataDto, or a ClassCastException is thrown.
        bindFloorData((MineFloorDataDto) dto);
    }

    private MineFloorDataDto floorData;

    private String contactObjectId;

    /**
     * Null data skips every view update, but the current recommendation is still refreshed at the
     * end.
     */
    public void bindFloorData(MineFloorDataDto data) {
        if (data != null) {
            this.floorData = data;
            if (TextUtils.isEmpty(data.lackWarning)) {
                ((UninsuredViewBinder) view).uninsuredText.setVisibility(View.GONE);
                // The hidden text is still reset to a single space, so no earlier warning text
                // lingers.
                bindText(((UninsuredViewBinder) view).uninsuredText, " ");
            } else {
                ((UninsuredViewBinder) view).uninsuredText.setVisibility(View.VISIBLE);
                // A visible warning gets one leading space, the same blank used when it is hidden.
                bindText(((UninsuredViewBinder) view).uninsuredText, " " + data.lackWarning);
            }

            // The tabs are rebuilt when the list is null, when no id is stored yet, or when the id
            // changed. For example, a first bind with id "A" rebuilds and stores "A", and a later
            // bind with "A" skips the rebuild, so the tabs and cached components survive and are
            // only updated by refreshGuaranteeInfo.
            if (data.userContactsList == null || (TextUtils.isEmpty(contactObjectId) || !contactObjectId.equals(data.getUserContactObjectID()))) {
                renderFamilyTabs(data.userContactsList);
                // This is stored after rendering, so a null or empty id makes the next bind
                // rebuild again.
                contactObjectId = data.getUserContactObjectID();
            }
            // This also runs after a rebuild and updates components already cached for contacts
            // that are still present.
            refreshGuaranteeInfo();

            // The ids are compared as text, so contactsId 42 matches "42". The tab at the same
            // index is selected, which relies on renderFamilyTabs adding the tabs in list order.
            if (!TextUtils.isEmpty(selectedContactId)) {
                for (int i = 0; data.userContactsList != null && i < data.userContactsList.size(); ++i) {
                    SingleFamilyMemberInfo member = data.userContactsList.get(i);
                    if (selectedContactId.equals("" + member.contactsId)) {
                        if (((UninsuredViewBinder) view).tabLayout != null && ((UninsuredViewBinder) view).tabLayout.getChildCount() > i && ((UninsuredViewBinder) view).tabLayout.getChildAt(i) instanceof MineFamilyTab) {
                            ((MineFamilyTab) ((UninsuredViewBinder) view).tabLayout.getChildAt(i)).notifySelected();
                        }
                    }
                }

                // This is cleared after one pass, matched or not, so a pending selection affects a
                // single bind only.
                selectedContactId = null;
            }
        }

        // This runs on every bind, including null data, so the attached component stays current.
        if (currentRecommend != null) {
            currentRecommend.refresh();
        }
    }

    @Override
    public void refresh() {
        // This has to run before any tab click, because onMemberClick reads the containers
        // captured here.
        bindViews();
        ((UninsuredViewBinder) view).inviteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.getInstance().logTrace("tag:My_invitefamily");
                // Exactly one contact with relationship "1" opens the invite page with the extra
                // argument 1. Any other list, including null or empty, opens the family main page.
                if (floorData != null && floorData.userContactsList != null
                        && floorData.userContactsList.size() == 1 && "1".equals(floorData.userContactsList.get(0).relationship)) {
                    new AppRouter().navigate(context, "zaapp://myfamily.invite.member", 1);
                } else {
                    new AppRouter().navigate(context, "zaapp://new.my.family.main");
                }
            }
        });
    }

    private void bindViews() {
        // Until createView has produced a binder, both containers stay null.
        if (view == null) {
            return;
        }
        tabContainer = ((UninsuredViewBinder) view).tabLayout;
        recommendContainer = ((UninsuredViewBinder) view).contentLayout;
    }

    private LinearLayout tabContainer;
    private ViewGroup recommendContainer;
    /**
     * This maps each contactsId to one recommendation component, so revisiting a tab reuses it.
     * Keys are boxed contactsId values, so lookups must use the same numeric type.
     */
    private HashMap guaranteeComponents;
    /**
     * This maps each contactsId to the tab built for it, so refreshGuaranteeInfo can rebind tabs
     * without rebuilding the row.
     */
    private HashMap familyTabs;

    /**
     * guaranteeComponents is never cleared here, so components for contacts that survive a rebuild
     * keep their state.
     */
    private void renderFamilyTabs(List<SingleFamilyMemberInfo> familyInfo) {
        if (guaranteeComponents == null) {
            guaranteeComponents = new HashMap();
        }
        if (familyTabs == null) {
            familyTabs = new HashMap();
        }

        LinearLayout tabContainer = ((UninsuredViewBinder) view).tabLayout;
        // familyTabs is cleared together with the views, so it never holds detached tabs.
        if (tabContainer != null && tabContainer.getChildCount() > 0) {
            tabContainer.removeAllViews();
            familyTabs.clear();
        }
        if (familyInfo != null && familyInfo.size() > 0) {

            for (int i = 0; i < familyInfo.size(); ++i) {
                SingleFamilyMemberInfo member = familyInfo.get(i);

                // Each tab receives its list index and this floor as listener, and that index is
                // what onMemberClick later gets as position.
                MineFamilyTab tab = new MineFamilyTab(context)
                        .bindWithPosition(member, FamilyMemberHelper.getRelationDrawable(context, member), member.name, i, this);
                tabContainer.addView(tab);

                // A portrait URL replaces the relation drawable set by bindWithPosition, and
                // without one the drawable stays.
                if (!TextUtils.isEmpty(member.headPortrait)) {
                    ImageLoader.display(tab.icon, (Object) member.headPortrait);
                }

                familyTabs.put(member.contactsId, tab);
            }
        } else {
            //没有家庭成员时显示本人
            Drawable drawable = "M".equals(UserManager.getInstance().getUserData().getGender()) ?
                    DrawableUtils.loadDrawable(context, R.drawable.myfamily_husband) : DrawableUtils.loadDrawable(context, R.drawable.myfamily_wife);
            // The fallback tab has no member and no position, and it is not recorded in
            // familyTabs.
            tabContainer.addView(new MineFamilyTab(context).bind(null, drawable, "本人"));
        }
        // Whichever branch ran, the first tab is marked selected after the rebuild.
        if (((UninsuredViewBinder) view).tabLayout.getChildCount() > 0 && ((UninsuredViewBinder) view).tabLayout.getChildAt(0) instanceof MineFamilyTab) {
            ((MineFamilyTab) ((UninsuredViewBinder) view).tabLayout.getChildAt(0)).notifySelected();
        }
    }

    /**
     * This does nothing until onMemberClick has cached at least one component. Each contact in the
     * current list whose contactsId has a cached component or tab gets its latest info re-applied,
     * and other contacts are skipped.
     */
    private void refreshGuaranteeInfo() {
        if (floorData != null && floorData.userContactsList != null && guaranteeComponents != null && guaranteeComponents.size() > 0) {
            for (SingleFamilyMemberInfo single : floorData.userContactsList) {
                if (single != null && guaranteeComponents.containsKey(single.contactsId)
                        && guaranteeComponents.get(single.contactsId) instanceof FamilyGuaranteeRecommendComponent) {
                    ((FamilyGuaranteeRecommendComponent) guaranteeComponents.get(single.contactsId)).applyMemberInfo(single);
                }

                if (single != null && familyTabs.containsKey(single.contactsId)
                        && familyTabs.get(single.contactsId) instanceof MineFamilyTab) {
                    ((MineFamilyTab) familyTabs.get(single.contactsId))
                            .bind(single, FamilyMemberHelper.getRelationDrawable(context, single), single.name);
                }
            }
        }
    }

    // Contact id whose tab gets selected on the next data bind
    public static String selectedContactId;
    /**
     * This is the component currently attached to recommendContainer, and bindFloorData refreshes
     * it on every bind.
     */
    private FamilyGuaranteeRecommendComponent currentRecommend;

    @Override
    public void onMemberClick(int position, SingleFamilyMemberInfo member) {
        if (guaranteeComponents == null) {
            guaranteeComponents = new HashMap();
        }
        for (int i = 0; i < tabContainer.getChildCount(); ++i) {
            View child = tabContainer.getChildAt(i);
            // A null child ends the whole method, which also skips the content swap below.
            if (child == null) {
                return;
            }
            if (child instanceof MineFamilyTab) {
                MineFamilyTab tab = (MineFamilyTab) child;

                if (i == position) {
                    tab.line.setVisibility(View.VISIBLE);
                } else {
                    tab.line.setVisibility(View.INVISIBLE);
                }
            }
        }

        // This stays null if refresh has not run, and the click then only moves the underline.
        if (recommendContainer == null) {
            return;
        }
        // position indexes userContactsList in tab order, so a position past the end skips this
        // block.
        if (floorData != null && floorData.userContactsList != null && floorData.userContactsList.size() > position) {
            SingleFamilyMemberInfo single = floorData.userContactsList.get(position);
            long key = single.contactsId;
            // On the cached path the component is reattached, refreshed and given the latest
            // member info. The method returns even if the stored value is null, so no new
            // component is created for a cached key.
            if (guaranteeComponents != null && guaranteeComponents.containsKey(key) && guaranteeComponents.get(key) instanceof FamilyGuaranteeRecommendComponent) {
                FamilyGuaranteeRecommendComponent component = (FamilyGuaranteeRecommendComponent) guaranteeComponents.get(key);
                if (component != null) {
                    recommendContainer.removeAllViews();
                    recommendContainer.addView(component);
                    component.refresh();
                    component.applyMemberInfo(single);
                    currentRecommend = component;
                }
                return;
            }
            recommendContainer.removeAllViews();
            FamilyGuaranteeRecommendComponent component = new FamilyGuaranteeRecommendComponent(context);
            recommendContainer.addView(component);
            // Only the first contact in the list is passed true.
            if (position == 0) {
                component.updateData(floorData, single, true);
            } else {
                component.updateData(floorData, single, false);
            }
            // The component is cached under contactsId, so later clicks on this contact take the
            // reuse path above.
            guaranteeComponents.put(key, component);
            currentRecommend = component;
        }

        // With no contacts, a new component is built for no member on every click and is never
        // cached.
        if (floorData != null &&
                (floorData.userContactsList == null || floorData.userContactsList.size() == 0)) {
            recommendContainer.removeAllViews();
            FamilyGuaranteeRecommendComponent component = new FamilyGuaranteeRecommendComponent(context);
            recommendContainer.addView(component);

            component.updateData(floorData, null, true);
            currentRecommend = component;
        }
    }
}
