/*
 * Shows the family floor: bindFloorData (reached through onModelChanged) fills a warning text and
 * a row of member tabs from floor data, and each tab click underlines that tab and shows a
 * recommendation component for that member below. Components are cached by contactsId in
 * guaranteeViews and tabs in memberTabs, so later binds with the same member count only rebind
 * them in place. updateView must run before data is bound, since it caches the containers that
 * onTabClick uses and rendering tabs dispatches a click on the first tab. The static
 * selectedContactId lets a caller request one tab to be selected on the next bind.
 */
package com.minofen.insurance.minev3.family.floor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.za.tracker.EventTracker;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.family.view.FamilyGuaranteeRecommendComponent;
import com.minofen.insurance.minev3.family.view.FamilyInfoHolder;
import com.minofen.insurance.minev3.family.view.FamilyNoInsuranceHolder;
import com.minofen.insurance.minev3.floor.components.family.MineFamilyTab;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;
import com.minofen.user.manager.UserManager;
import com.minofen.user.pay.ResourceUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 我的家人
 */
public class FamilyMemberPresenter extends FamilyBasePresenter implements MineFamilyTab.OnTabClickListener {

    /**
     * Last bound floor data, read by the invite click, tab clicks and in-place refreshes.
     */
    MineFloorDataDto floorData;

    //缓存点
    LinearLayout memberContainer;
    /**
     * Cached from the holder's contentLayout; onTabClick does nothing past tab highlighting while
     * this is null.
     */
    ViewGroup guaranteeContainer;

    /**
     * Recommendation component per member keyed by boxed contactsId; only ever added to, so
     * entries survive tab re-renders.
     */
    HashMap guaranteeViews;
    /**
     * Tab per member keyed by contactsId, cleared together with the tab row on each re-render.
     */
    HashMap memberTabs;
    /**
     * Size of the contact list at the last render, 0 for a null list; a different size on the next
     * bind triggers a re-render.
     */
    public int memberCount; //用来检测是否变化
    /**
     * Static, so shared by all instances; compared as a string with each contactsId and reset to
     * null after one bind.
     */
    public static String selectedContactId;

    /**
     * Component currently in the content area, reloaded at the end of every bindFloorData.
     */
    private FamilyGuaranteeRecommendComponent currentGuarantee;

    public FamilyMemberPresenter(Context context) {
        super(context);
    }

    @Override
    public FamilyInfoHolder createView() {
        // Every cast of view to FamilyNoInsuranceHolder in this class relies on this holder type.
        return newView();
    }

    @Override
    public void onModelChanged(Parcelable data) {
        bindFloorData((MineFloorDataDto) data);
    }

    public FamilyNoInsuranceHolder newView() {
        return new FamilyNoInsuranceHolder();
    }

    /**
     * Rebuilds the tab row from the contact list, then selects the first tab.
     */
    private void renderMemberTabs(List<SingleFamilyMemberInfo> userContactsList) {
        if (guaranteeViews == null) {
            guaranteeViews = new HashMap();
        }
        if (memberTabs == null) {
            memberTabs = new HashMap();
        }

        // Old tabs and their memberTabs entries are dropped, but cached recommendation components
        // are kept.
        LinearLayout container = ((FamilyNoInsuranceHolder) view).tabLayout;
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            memberTabs.clear();
        }

        if (userContactsList != null && userContactsList.size() > 0) {
            for (int i = 0; i < userContactsList.size(); i++) {
                SingleFamilyMemberInfo info = userContactsList.get(i);

                Drawable avatar2 = FamilyMemberHelper.getAvatarDrawable(context, info);
                // The position i is handed to the tab so onTabClick can find the same member in
                // floorData.userContactsList by index.
                MineFamilyTab tab = new MineFamilyTab(context).bindWithListener(info, avatar2, info.name, i, FamilyMemberPresenter.this);

                LogUtils.debug("alex   add view  i " + i);
                container.addView(tab);

                //头像网络图
                if (!TextUtils.isEmpty(info.headPortrait)) {
                    // A non-empty headPortrait replaces the local avatar with a network image.
                    ImageLoader.display(tab.iconView, (Object) info.headPortrait);
                }

                memberTabs.put(info.contactsId, tab);
            }
        } else {
            // With no contacts a single self tab is shown, with avatar by the user's gender: "M"
            // gives the husband drawable, anything else the wife drawable; it is bound with null
            // info and not stored in memberTabs.
            int avatarDrawableID = R.drawable.myfamily_husband;
            if ("M".equals(UserManager.getInstance().getUserData().getGender())) {
                avatarDrawableID = R.drawable.myfamily_husband;
            } else {
                avatarDrawableID = R.drawable.myfamily_wife;
            }

            Drawable avatar = ResourceUtils.getDrawable(context, avatarDrawableID);
            MineFamilyTab tab = new MineFamilyTab(context).bind(null, avatar, "本人");
            container.addView(tab);
        }

        // Clicking the first tab runs onTabClick(0, ...) so a recommendation is shown right after
        // every render.
        if (((FamilyNoInsuranceHolder) view).tabLayout.getChildCount() > 0 && ((FamilyNoInsuranceHolder) view).tabLayout.getChildAt(0) instanceof MineFamilyTab) {
            ((MineFamilyTab) ((FamilyNoInsuranceHolder) view).tabLayout.getChildAt(0)).dispatchClick();
        }
    }

    private void cacheContainers() {
        if (view == null) {
            return;
        }

        memberContainer = ((FamilyNoInsuranceHolder) view).tabLayout;
        guaranteeContainer = ((FamilyNoInsuranceHolder) view).contentLayout;
    }

    @Override
    public void updateView() {
        cacheContainers();
        ((FamilyNoInsuranceHolder) view).inviteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().uploadCustomEvent("tag:My_invitefamily");
                if (floorData != null && floorData.userContactsList != null && floorData.userContactsList.size() == 1 && "1".equals(floorData.userContactsList.get(0).relationship)) {
                    Router router = new Router();
                    router.navigate(context, "zaapp://myfamily.invite.member", 1);
                } else {
                    new Router().navigate(context, "zaapp://new.my.family.main");
                }
            }
        });
    }

    /**
     * Rebinds existing tabs and components with fresh member data without recreating views;
     * returns before touching tabs too when no component is cached yet.
     */
    private void refreshMemberViews() {
        if (floorData == null || floorData.userContactsList == null) {
            return;
        }
        if (guaranteeViews == null || guaranteeViews.size() <= 0) {
            return;
        }
        for (SingleFamilyMemberInfo memberInfo : floorData.userContactsList) {
            if (memberInfo != null && guaranteeViews.containsKey(memberInfo.contactsId) && guaranteeViews.get(memberInfo.contactsId) instanceof FamilyGuaranteeRecommendComponent) {
                FamilyGuaranteeRecommendComponent component = (FamilyGuaranteeRecommendComponent) guaranteeViews.get(memberInfo.contactsId);
                component.updateMemberInfo(memberInfo);
            }

            if (memberInfo != null && memberTabs.containsKey(memberInfo.contactsId) && memberTabs.get(memberInfo.contactsId) instanceof MineFamilyTab) {
                MineFamilyTab component = (MineFamilyTab) memberTabs.get(memberInfo.contactsId);
                component.bind(memberInfo, FamilyMemberHelper.getAvatarDrawable(context, memberInfo), memberInfo.name);
            }
        }
    }

    /**
     * Null data skips everything except reloading the current component.
     */
    public void bindFloorData(MineFloorDataDto data) {
        if (data != null) {
            this.floorData = data;
            // An empty warning hides the text; otherwise it is shown with a leading space.
            if (TextUtils.isEmpty(data.lackWarning)) {
                ((FamilyNoInsuranceHolder) view).noInsuranceText.setVisibility(View.GONE);
                setTextOrEmpty(((FamilyNoInsuranceHolder) view).noInsuranceText, " ");
            } else {
                ((FamilyNoInsuranceHolder) view).noInsuranceText.setVisibility(View.VISIBLE);
                setTextOrEmpty(((FamilyNoInsuranceHolder) view).noInsuranceText, " " + data.lackWarning);
            }

            // Example: the last render had 3 members; new data with 3 renamed members skips
            // re-rendering and refreshMemberViews rebinds the names, while 4 members re-render and
            // set memberCount to 4. A null list re-renders on every bind.
            if (data.userContactsList == null // 为第一次数据
                    || memberTabs == null // 尚未渲染过tab
                    || (data.userContactsList != null && memberCount != data.userContactsList.size())) // 为家人数量变化
            {
                renderMemberTabs(data.userContactsList);
                memberCount = data.userContactsList == null ? 0 : data.userContactsList.size();
            }

            // 更新其他数据
            refreshMemberViews();

            // 选中指定的tab
            if (!TextUtils.isEmpty(selectedContactId)) {
                // Tab position i is taken to match list index i, which holds when the tabs were
                // rendered from this same list.
                for (int i = 0; data.userContactsList != null && i < data.userContactsList.size(); i++) {
                    SingleFamilyMemberInfo info = data.userContactsList.get(i);
                    if (selectedContactId.equals("" + info.contactsId)) {
                        if (((FamilyNoInsuranceHolder) view).tabLayout != null && ((FamilyNoInsuranceHolder) view).tabLayout.getChildCount() > i) {
                            View maybeTab = ((FamilyNoInsuranceHolder) view).tabLayout.getChildAt(i);
                            if (maybeTab instanceof MineFamilyTab) {
                                ((MineFamilyTab) maybeTab).dispatchClick();
                            }
                        }
                    }
                }
                // Cleared so the requested selection applies only once.
                selectedContactId = null;
            }
        }

        // 刷新本页面内已经创建好的其他部分
        if (currentGuarantee != null) {
            currentGuarantee.reload();
        }
    }

    @Override
    public void onTabClick(int index, SingleFamilyMemberInfo memberInfo) {
        if (guaranteeViews == null) {
            guaranteeViews = new HashMap<>();
        }

        // 选中tab
        for (int i = 0; i < memberContainer.getChildCount(); i++) {
            View maybeTab = memberContainer.getChildAt(i);
            if (maybeTab == null) {
                return;
            }

            if (maybeTab instanceof MineFamilyTab) {
                MineFamilyTab tab = (MineFamilyTab) maybeTab;
                if (i == index) {
                    tab.lineView.setVisibility(View.VISIBLE);
                } else {
                    tab.lineView.setVisibility(View.INVISIBLE);
                }
            }
        }

        // 强制刷一下子推荐内容
        if (guaranteeContainer == null) {
            return;
        }
        // Only an index inside the contact list reaches here; a cached component is moved back
        // into the container, reloaded and given the latest member info.
        if (floorData != null && floorData.userContactsList != null && floorData.userContactsList.size() > index) {
            SingleFamilyMemberInfo info = floorData.userContactsList.get(index);
            long id = info.contactsId;
            if (guaranteeViews != null && guaranteeViews.containsKey(id) && guaranteeViews.get(id) instanceof FamilyGuaranteeRecommendComponent) {
                FamilyGuaranteeRecommendComponent component = (FamilyGuaranteeRecommendComponent) guaranteeViews.get(id);
                if (component != null) {
                    guaranteeContainer.removeAllViews();
                    guaranteeContainer.addView(component);
                    component.reload(); // 每次切换tab都刷一下
                    component.updateMemberInfo(info);
                    currentGuarantee = component;
                }
                return;
            }

            guaranteeContainer.removeAllViews();
            FamilyGuaranteeRecommendComponent component = new FamilyGuaranteeRecommendComponent(context);
            guaranteeContainer.addView(component);
            // Only the first member's component gets true as the last showRecommend argument.
            if (index == 0) {
                component.showRecommend(floorData, info, true);
            } else {
                component.showRecommend(floorData, info, false);
            }
            guaranteeViews.put(id, component);
            currentGuarantee = component;
        }

        // For an empty list the self tab passes null memberInfo; a new, uncached component is
        // built on each such click.
        if (floorData != null && (floorData.userContactsList == null || floorData.userContactsList.size() == 0)) {
            guaranteeContainer.removeAllViews();
            FamilyGuaranteeRecommendComponent component = new FamilyGuaranteeRecommendComponent(context);
            guaranteeContainer.addView(component);
            component.showRecommend(floorData, memberInfo, true);
            currentGuarantee = component;
        }
    }
}
