/*
 * Shows one tab per family relation, each backed by a fragment that lists claimable policies for
 * that relation, using the policy type and claim material URL from the launching intent.
 * showFamilyRelations builds the relation list, and populateTabs turns it into tabs and hands the
 * same list to the pager adapter. That path runs twice: first for the cached response, then for
 * the fresh network response, which is cached in turn. pagerAdapter is created in initialize, so
 * initViews has to have run before any relations are shown. selectedRelation carries the user's
 * choice across tab rebuilds.
 */
package com.minofen.policy.claim.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.policy.R;
import com.minofen.policy.claim.ui.fragment.ClaimablePolicyListFragment;
import com.minofen.policy.claim.view.ClaimTipsDialog;
import com.minofen.policy.helper.FamilyRelationShip;
import com.minofen.policy.helper.PolicyType;
import com.minofen.policy.newfamily.api.FamilyMemberApi;
import com.minofen.policy.newfamily.data.MyFamilyResponse;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.CommonCmsItem;
import com.minofen.user.manager.CmsManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ClaimablePolicyListActivity extends ActivityBase {

    public static final String ACTION_URI = "zaapp://zai.claimable.list";

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    ClaimablePolicyPagerAdapter pagerAdapter;
    /**
     * Last relation the user picked. It starts as Family, which is always the first tab, and a
     * rebuild reselects whichever tab holds this relation.
     */
    private FamilyRelationShip selectedRelation = FamilyRelationShip.Family;

    /**
     * Extra keys read in parseIntent. They are public but not final, so a caller that changes them
     * changes what this screen reads.
     */
    public static String policyTypeKey = "policyType";
    public static String claimMaterialUrlKey = "claimMaterialUrl";

    private String policyType;
    private String claimMaterialUrl;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_claimable_poilcy_list;
    }

    @Override
    public void initViews() {
        showTitle("我要理赔");
        setupServiceClaimEntry();
        initialize();
    }

    @Override
    public void parseIntent() {
        super.parseIntent();
        // Either extra may be missing. policyType goes through PolicyType.from, and
        // claimMaterialUrl is passed unchanged to every page fragment.
        policyType = intent.getStringExtra(policyTypeKey);
        claimMaterialUrl = intent.getStringExtra(claimMaterialUrlKey);
    }

    @Override
    public void initData() {
        // The cached family list draws tabs at once. fetchFamilyRelations then fetches a fresh list that
        // rebuilds them and overwrites the cache.
        restoreFamilyCache();
        fetchFamilyRelations();
        ClaimTipsDialog.fetchClaimTips();
    }

    private static String familyRelationCacheKey = "FAMILY_MEMBER_RELATION_CACHE_KEY";

    private void restoreFamilyCache() {
        // showFamilyRelations accepts a null response and then shows only the Family and Self
        // tabs.
        MyFamilyResponse response = SpHelper.getObject(familyRelationCacheKey, MyFamilyResponse.class);
        showFamilyRelations(response);
    }

    void initialize() {
        // Applied before any tab exists, so every tab added later gets the 75dp minimum.
        setScrollableTabMinWidth();
        tabs.setSelectedTabIndicatorHeight(0);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AppLogger.getInstance().logTrace("Claim_PolicyList_Relation");
                // populateTabs tags every tab with its relation; a tab without such a tag leaves
                // selectedRelation unchanged.
                if (tab.getTag() != null && tab.getTag() instanceof FamilyRelationShip) {
                    selectedRelation = (FamilyRelationShip) tab.getTag();
                }
                // Passing false jumps without the scroll animation. When a swipe triggered this
                // selection, the pager is already on that page, so nothing changes.
                viewPager.setCurrentItem(tab.getPosition(), false);

                // Makes the indicator inside each custom tab view visible only for the selected
                // tab. The loop stops at the first tab that has no custom view, leaving later tabs
                // untouched.
                for (int i = 0; i < tabs.getTabCount(); i++) {
                    TabLayout.Tab localTab = tabs.getTabAt(i);
                    if (localTab == null) {
                        return;
                    }

                    View v = localTab.getCustomView();
                    if (v == null) {
                        return;
                    }

                    View indicator = v.findViewById(R.id.tab_item_indicator);

                    if (localTab == tab) {
                        indicator.setVisibility(View.VISIBLE);
                    } else {
                        indicator.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // A swipe selects the matching tab, and that runs the listener above, which records the
        // relation and updates the indicators.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));

        pagerAdapter = new ClaimablePolicyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    private void setScrollableTabMinWidth() {
        int minWidth = DeviceUtils.dpToPxDensity(this, 75.0F);

        // TabLayout offers no public setter for this, so it is set by reflection
        try {
            // The field is found by name. If the library lacks it, the exception is caught and
            // TabLayout keeps its own minimum width.
            Field field = TabLayout.class.getDeclaredField("scrollableTabMinWidth");
            field.setAccessible(true);
            field.set(tabs, minWidth);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void showFamilyRelations(MyFamilyResponse familyResponse) {
        List<FamilyRelationShip> relations = new ArrayList<>();
        relations.add(FamilyRelationShip.Family);
        relations.add(FamilyRelationShip.Self);

        if (familyResponse != null
                && familyResponse.obj != null) {
            List<SingleFamilyMemberInfo> members = familyResponse.obj.userContactsList;
            if (members != null && members.size() > 0) {
                for (SingleFamilyMemberInfo member : members) {
                    if (member == null) {
                        continue;
                    }

                    // A member whose relation maps to null, or to a relation already listed, adds
                    // no tab, so each relation appears once; two members of the same relation give
                    // a single tab.
                    FamilyRelationShip relationShip = FamilyRelationShip.from(member.relationship);

                    if (relationShip != null && !relations.contains(relationShip)) {
                        relations.add(relationShip);
                    }
                }
            }
        }

        populateTabs(relations);
    }

    private void populateTabs(List<FamilyRelationShip> relations) {
        // Cannot trigger from showFamilyRelations, which always supplies at least Family and Self.
        if (relations == null || relations.size() <= 0) {
            return;
        }

        DisplayMetrics metric = getResources().getDisplayMetrics();
        int width = metric.widthPixels;

        // Example: if 75dp converts to 225px, five tabs need 1125px, which exceeds a 1080px width,
        // so tabs scroll; four tabs need 900px, so they are fixed and share the width.
        if (relations.size() * DeviceUtils.dpToPxDensity(this, 75.0F) > width) {
            tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabs.setTabMode(TabLayout.MODE_FIXED);
        }
        // Tabs are rebuilt from scratch each time, so a refresh never duplicates them.
        tabs.removeAllTabs();

        int selectedIndex = 0;

        for (FamilyRelationShip relation : relations) {
            if (relation == null) {
                continue;
            }

            final View v = LayoutInflater.from(this)
                    .inflate(R.layout.claimable_policy_tab_item_layout, tabs, false);
            TabLayout.Tab tab = tabs.newTab().setCustomView(v);
            tab.setTag(relation);

            TextView text = v.findViewById(R.id.tab_item_text);
            text.setText(relation.getRelation());

            // Added unselected; a single selection happens after the loop, once selectedIndex is
            // known.
            tabs.addTab(tab, false);

            // The adapter receives the full list on each pass, so page i lines up with tab i as
            // long as no null entry was skipped.
            pagerAdapter.setRelations(relations);

            if (selectedRelation == relation) {
                // Relations are distinct, so indexOf gives this tab's position. If the remembered
                // relation is gone from the new list, index 0 (Family) is selected.
                selectedIndex = relations.indexOf(relation);
            }
        }

        TabLayout.Tab tab = tabs.getTabAt(selectedIndex);
        if (tab != null) {
            tab.select();
        }
    }

    void fetchFamilyRelations() {

        FamilyMemberApi api = new FamilyMemberApi();
        api.queryFamilyDetails(0, new DataCallback() {
            @Override
            public void onDataBack(int id, Object result) {
                // Only a MyFamilyResponse updates the tabs and the cache; onNoData keeps whatever
                // tabs the cache produced.
                if (result instanceof MyFamilyResponse) {
                    showFamilyRelations((MyFamilyResponse) result);
                    SpHelper.putObject(familyRelationCacheKey, result);
                }
            }

            @Override
            public void onNoData(int id, ResponseBase result) {
            }
        });

    }

    private void setupServiceClaimEntry() {
        final CommonCmsItem cmsItem = CmsManager.getInstance().getCommonCmsItem("ServiceClaim");

        // Without a CMS item or its image URL, the title bar gets no extra button.
        if (cmsItem == null || TextUtils.isEmpty(cmsItem.getImgUrl())) {
            return;
        }

        this.addTitleButton(cmsItem.getImgUrl(), 35, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The CMS item's own gotoUrl wins; otherwise the button falls back to
                // CmsManager.claimUrl. The id is turned into a string by concatenation.
                if (!TextUtils.isEmpty(cmsItem.gotoUrl)) {
                    CmsNavigator.getInstance().jumpToUrl(ClaimablePolicyListActivity.this, cmsItem.gotoUrl, cmsItem.isNeedLogin, cmsItem.id + "");
                } else {
                    new AppRouter().navigate(context, CmsManager.claimUrl);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter; the screen calls FamilyMemberApi directly.
        return null;
    }

    /**
     * Pages are keyed by relation rather than by position, so fragments survive tab rebuilds that
     * reorder relations.
     */
    class ClaimablePolicyPagerAdapter extends FragmentPagerAdapter {
        List<FamilyRelationShip> relations;
        Fragment primaryFragment;

        ClaimablePolicyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment is registered under the item
            // id for this position.
            return createFragment(relations.get(position));
        }

        @Override
        public long getItemId(int position) {
            // Using the enum ordinal as the item id makes the fragment tag depend on the relation.
            // After a rebuild, an existing fragment for that relation is reused even if its
            // position has moved.
            return relations.get(position).ordinal();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page is treated as changed on notifyDataSetChanged, so each is re-instantiated
            // at its new position and looked up by relation id.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public int getCount() {
            // Before the first setRelations the list is null, and the pager shows no pages.
            return relations != null ? relations.size() : 0;
        }

        void setRelations(List<FamilyRelationShip> relations) {
            this.relations = relations;
            notifyDataSetChanged();
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Keeps a reference to the fragment currently on screen before the superclass updates
            // its visibility.
            primaryFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        ClaimablePolicyListFragment createFragment(FamilyRelationShip relation) {
            ClaimablePolicyListFragment fragment =
                    ClaimablePolicyListFragment.newInstance(PolicyType.from(policyType), relation);
            fragment.setClaimMaterialUrl(claimMaterialUrl);
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing hooks bracket each lifecycle call: begin before super, end after it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
