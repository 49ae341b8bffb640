/*
 * Drives the family floor of the "mine" page. bind() picks between a product banner and a
 * protection-analysis block from the floor's protection status, then rebuilds the member tabs when
 * the contact id changes. Each tab maps to a MineFamilyContentView cached by contact id. Selecting
 * a tab swaps the matching cached view into contentLayout. An "ice" toggle flips a static flag on
 * MineFragmentV3, rebinds the last protection data and asks the floor listener to refresh.
 * initView must run before bind, because bind and the tab listener use the views and the map it
 * creates.
 */
package com.minofen.insurance.minev3.floor.delegate.family;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.za.tracker.EventTracker;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.DensityUtils;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.utils.GsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.MineFragmentV3;
import com.minofen.insurance.minev3.data.MineFamilyProtectionDto;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.family.FamilyProtectionHolder;
import com.minofen.insurance.minev3.floor.FloorAdapter;
import com.minofen.insurance.minev3.floor.FloorViewHolder;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.helper.FamilyMemberHelper;
import com.minofen.user.manager.UserManager;
import com.minofen.user.pay.DrawableUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

public class MineFamilyDelegate extends FloorViewHolder<MineFloorDataDto> {

    TabLayout tabLayout;
    LinearLayout contentLayout;
    SimpleDraweeView topImage;

    TextView topDescription;
    View titleLayout;
    /**
     * Cache of content views keyed by each member's contactsId, holding MineFamilyContentView
     * values. Both the tab listener and bindTabs read it, and they add entries to it.
     */
    HashMap contentViews;
    /**
     * Contact id seen by the previous bind(). Tabs are rebuilt only when the id differs from this
     * one or when it is still null.
     */
    String lastContactId;
    /**
     * Latest floor payload. The tab-selection listener reads it to find the member for a tab
     * position.
     */
    MineFloorDataDto floorData;
    View analysisLayout;
    FamilyProtectionHolder familyHelper;

    /**
     * Last non-null familyProtection from bind(). The ice toggle rebinds the analysis helper with
     * it, so it can still be null if no protection has arrived yet.
     */
    MineFamilyProtectionDto protection;

    View prodLayout;

    @Override
    protected void initView(View view) {
        prodLayout = view.findViewById(R.id.prod_layout);
        titleLayout = view.findViewById(R.id.title_layout);
        tabLayout = (TabLayout) view.findViewById(R.id.tab);
        addMemer = (ImageView) view.findViewById(R.id.invite_family);
        contentLayout = (LinearLayout) view.findViewById(R.id.content);
        topImage = (SimpleDraweeView) view.findViewById(R.id.family_top_img);
        analysisLayout = view.findViewById(R.id.fenxi_layout);
        iceImage = (ImageView) view.findViewById(R.id.ice_image);
        // Holds the analysis block and is rebound both from bind() and from the ice toggle.
        familyHelper = new FamilyProtectionHolder(analysisLayout, context);
        topDescription = (TextView) view.findViewById(R.id.top_img_des);
        view.findViewById(R.id.title_des).setVisibility(View.GONE);
        contentViews = new HashMap();
        // The listener must be registered before any tab is added. TabLayout selects the first tab
        // it receives, and that selection is what puts a content view on screen.
        setupTabs();

        view.findViewById(R.id.bigtitle_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router router = new Router();
                router.navigate(context, "zaapp://zai.my.family");
            }
        });

        // MineFragmentV3.isFirstLoad is a static flag shared across the page. Here it only chooses
        // which ice icon is shown: true shows the open icon and false shows the closed one.
        if (!MineFragmentV3.isFirstLoad) {
            iceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_colse));
        } else {
            iceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_open));
        }
        view.findViewById(R.id.mine_family_floor_ice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first, so the icon set below matches the new state. The
                // helper rebind and the listener refresh then run with the new value in place.
                MineFragmentV3.isFirstLoad = !MineFragmentV3.isFirstLoad;
                if (!MineFragmentV3.isFirstLoad) {
                    iceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_colse));
                } else {
                    iceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_open));
                }

                if (familyHelper != null) {
                    familyHelper.bind(protection);
                }

                if (iceListener != null) {
                    iceListener.onRefresh();
                }
            }
        });

        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Router().navigate(context, "zaapp://zai.my.family");
                EventTracker.getInstance().trackEvent("tag:My_invitefamily");
            }
        });

        // This opens a different route from the title and banner clicks, but it logs the same
        // tracker event as the title click.
        addMemer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Router().navigate(context, "zaapp://new.my.family.main");
                EventTracker.getInstance().trackEvent("tag:My_invitefamily");
            }
        });
        view.findViewById(R.id.family_baozhang_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Router().navigate(context, "zaapp://zai.my.family");

            }
        });
    }

    private void setupTabs() {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // The map is recreated if it is null, so the cache lookups and the put below
                    // always have a map to use.
                    if(contentViews == null)
                    {
                        contentViews =  new HashMap();
                    }
                    // Moves the underline to the selected tab and hides it on every other tab. If
                    // any tab has no custom view, the method returns at that point and the content
                    // panel is left unchanged.
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        TabLayout.Tab tabChild = tabLayout.getTabAt(i);
                        View customView = tabChild.getCustomView();
                        if (customView == null) {
                            return;
                        }
                        View line = customView.findViewById(R.id.item_line);
                        if (i == tab.getPosition()) {
                            line.setVisibility(View.VISIBLE);
                        } else {
                            line.setVisibility(View.INVISIBLE);
                        }
                    }
                    int pos = tab.getPosition();
                    if (contentLayout != null) {
                        // The bounds check skips the swap when there are fewer members than tabs.
                        // For example, the single self tab shown for an empty list has position 0
                        // but no member at index 0.
                        if(floorData != null && floorData.userContactsList != null && floorData.userContactsList.size() > pos)
                        {
                            SingleFamilyMemberInfo memberInfo = floorData.userContactsList.get(pos);

                            // reuse the content view already built for this contact
                            if(contentViews != null && contentViews.containsKey(memberInfo.contactsId) && contentViews.get(memberInfo.contactsId) instanceof MineFamilyContentView)
                            {
                                // A cached view is reloaded with its position as a string and
                                // attached again. Because only the views are removed from
                                // contentLayout, each member keeps its own view model across tab
                                // switches.
                                MineFamilyContentView v  = (MineFamilyContentView)contentViews.get(memberInfo.contactsId);
                                if(v!=null)
                                {
                                    contentLayout.removeAllViews();
                                    v.viewModel.loadData(pos + "");
                                    contentLayout.addView(v);
                                    // Only the first tab's panel receives the full floor data for
                                    // the risk report. Other positions only load their member
                                    // data.
                                    if (pos == 0) {
                                        v.setData(floorData);
                                    }
                                }

                            }
                            else
                            {
                                contentLayout.removeAllViews();
                                // A view not yet cached is built through the reload=false path, so
                                // its content block starts hidden. It is then stored under the
                                // member's contactsId for later selections.
                                MineFamilyContentView view = new MineFamilyContentView(context).bind(floorData.userContactsList.get(pos), pos, false);

                                contentLayout.addView(view);
                                if (pos == 0) {
                                    view.setData(floorData);
                                }
                                contentViews.put(memberInfo.contactsId,view);
                            }

                        }

                        // A null or empty contact list falls back to a placeholder panel with no
                        // member. Any exception in this listener is swallowed, so a failed swap
                        // leaves whatever content was already shown.
                        if (floorData != null && (floorData.userContactsList == null || floorData.userContactsList.size() == 0)) {
                            contentLayout.removeAllViews();
                            MineFamilyContentView view = new MineFamilyContentView(context).bind(null, 0,  false);
                            contentLayout.addView(view);
                        }
                    }
                } catch (Exception exception) {

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }



    private void bindTabs(List<SingleFamilyMemberInfo> familyMemberList) {

        // With no members, the only tab is a self tab. Its avatar is the husband drawable when the
        // user's gender is "M" and the wife drawable for any other value, including null.
        if (familyMemberList == null || familyMemberList.size() <= 0) {
            Drawable selfDrawable;
            if("M".equals(UserManager.getInstance().getUserData().getGender()))
            {
                selfDrawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_husband);
            }
            else
            {
                selfDrawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_wife);
            }

            new MineFamilyContentView(context).bind(null, 0, floorData, false);

            MineFamilyTab selfTab = new MineFamilyTab(context).bind(null, selfDrawable, "本人");
            // The old tabs are removed before the self tab is added, so the new tab becomes the
            // first and selected tab, and the listener shows the empty-list placeholder.
            tabLayout.removeAllTabs();
            tabLayout.addTab(tabLayout.newTab().setCustomView(selfTab));
        }
        else {
            if (tabLayout != null && tabLayout.getTabCount() > 0) {
                tabLayout.removeAllTabs();
            }

            for (int i = 0; i < familyMemberList.size(); i++) {
                SingleFamilyMemberInfo member = familyMemberList.get(i);

                // A contactsId of 0 is never reused from the cache, so those members always get a
                // fresh view. The put below then overwrites the 0 key each time. An existing view
                // is reloaded with its new position instead.
                if(member.contactsId != 0 && contentViews.containsKey(member.contactsId) && contentViews.get(member.contactsId) != null && contentViews.get(member.contactsId) instanceof MineFamilyContentView)
                {
                    ((MineFamilyContentView)contentViews.get(member.contactsId)).viewModel.loadData(i +"");
                }
                else
                {
                    MineFamilyContentView view = new MineFamilyContentView(context).bind(member, i, floorData, false);
                    // The view is cached before its tab is added. When the first tab is selected
                    // during addTab, the listener therefore finds this view in the map instead of
                    // building another one.
                    contentViews.put(member.contactsId, view);
                }
                MineFamilyTab tab = new MineFamilyTab(context).bind(member, FamilyMemberHelper.getMemberAvatar(context, member), FamilyMemberHelper.getRelationshipName(member));
                tabLayout.addTab(tabLayout.newTab()
                        .setCustomView(tab));

                // The drawable from getMemberAvatar is set first, and then the member's
                // headPortrait is requested through Fresco for the same icon.
                FrescoUtils.setImage(tab.icon, member.headPortrait);

            }
        }

        adjustIndicator(tabLayout, 0, 0);
    }


    public MineFamilyDelegate setListener(FloorAdapter.FloorRefreshListener listener) {
        this.iceListener = listener;
        return this;
    }

    ImageView iceImage;
    ImageView addMemer;

    FloorAdapter.FloorRefreshListener iceListener;


    public MineFamilyDelegate(Context context, int resId, ViewGroup container) {
        super(context, resId, container);
    }

    // marginLeft and marginRight are not applied; the tab margins are fixed
    public void adjustIndicator(final TabLayout tabLayout, final int marginLeft, final int marginRight) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // 拿到tabLayout的mTabStrip属性
                    Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStripField.setAccessible(true);
                    LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);
                    int dp6 = DensityUtils.dip2px(context, 6.0F);
                    int first = DensityUtils.dip2px(context, 15.0F);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        tabView.setPadding(0, 0, 0, 0);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        layoutParams.width = DensityUtils.dip2px(context, (float) 45);

                        if (i == 0) {
                            layoutParams.leftMargin = first;
                        } else {
                            layoutParams.leftMargin = dp6;
                        }
                        layoutParams.rightMargin = dp6;


                        tabView.setLayoutParams(layoutParams);
                        tabView.invalidate();
                    }
                } catch (Exception e) {
                    LogUtils.debug(" setIndicator  " + GsonUtils.toJson(e));
                }
            }
        });
    }


    @Override
    public void bind(MineFloorDataDto data, int pos, String payload) {

        // A null payload leaves the floor unchanged. A null familyProtection keeps whichever of
        // the product and analysis layouts was shown before.
        if (data != null) {

            if (data.familyProtection != null) {
                // An insuranceStatus of "1" shows the analysis block. Any other value, including
                // null, shows the product banner, with its image, its click route, and a title and
                // colour when they are present.
                if (!"1".equals(data.familyProtection.insuranceStatus)) {
                    prodLayout.setVisibility(View.VISIBLE);
                    analysisLayout.setVisibility(View.GONE);
                    FrescoUtils.setImage(topImage, data.familyProtection.protectionImg);

                    topImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new Router().navigate(context, data.familyProtection.url);
                        }
                    });
                    if (!TextUtils.isEmpty(data.familyProtection.protectionTitle)) {
                        topDescription.setText(data.familyProtection.protectionTitle);
                        // Color.parseColor throws on an unparsable string. That exception is
                        // swallowed, so the title keeps its previous colour.
                        try {
                            if (!TextUtils.isEmpty(data.familyProtection.protectionColour)) {
                                topDescription.setTextColor(Color.parseColor(data.familyProtection.protectionColour));
                            }
                        } catch (Exception e) {

                        }
                    }
                } else {
                    prodLayout.setVisibility(View.GONE);
                    analysisLayout.setVisibility(View.VISIBLE);
                    familyHelper.bind(data.familyProtection);
                }
                protection = data.familyProtection;

            }


            String memberId = data.getUserContactObjectID();
            // floorData must be assigned before bindTabs. Adding the first tab fires the selection
            // listener, which reads floorData to pick and fill the panel.
            floorData = data;

            // rebuild the tabs only when the contact list changed
            if (lastContactId == null || !lastContactId.equals(memberId)) {
                bindTabs(data.userContactsList);
            }

            lastContactId = memberId;

        }
    }
}
