/*
 * Shows the user's insurance policies in four tabbed pages (valid, terminated, to renew,
 * processing), filtered by a family relationship that the user picks from a dropdown under the
 * title. Setup fills the tabs, the pager and the dropdown options, and starts four background
 * loads: family members, a small first page of valid policies, a phone-policy check and
 * recommended insurance. The first two network results only feed a message banner above the tabs.
 * That banner asks the user to enable system notifications, or to complete real-name verification.
 * The selected tab index and the current relationship are shared state: intent extras, tab and
 * page changes, and dropdown picks all update them, and the pager adapter is told about each
 * relationship change.
 */
package com.minofen.policy.list.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.minofen.base.AppLogger;
import com.minofen.base.bus.RxBus;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppInfoUtils;
import com.minofen.base.utils.CheckUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.TabContainer;
import com.minofen.base.views.dialog.ListDialog;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;
import com.minofen.policy.common.CommonHelper;
import com.minofen.policy.helper.FamilyRelationShip;
import com.minofen.policy.helper.FamilyRelationShipComparator;
import com.minofen.policy.helper.PolicyTabType;
import com.minofen.policy.list.api.PolicyListApi;
import com.minofen.policy.list.adapter.PolicyListPagerAdapter;
import com.minofen.policy.list.adapter.PolicyListTitleAdapter;
import com.minofen.policy.list.data.CheckPhonePolicyResponse;
import com.minofen.policy.list.data.PolicyListPlaceholder;
import com.minofen.policy.list.data.PolicyListRecInsResponse;
import com.minofen.policy.list.data.PolicySummaryList;
import com.minofen.policy.newfamily.api.FamilyMemberApi;
import com.minofen.policy.newfamily.data.MyFamilyResponse;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.user.certification.cms.AuthRouter;
import com.minofen.user.certification.cms.CertificationCmsCache;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;
import com.minofen.user.ui.custom.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class PolicyListActivity extends ActivityBase implements PolicyListFragment.TabVisibilityListener {
    public static final String ACTION_URI = "zaapp://zai.policy";
    /**
     * Latest valid-policy summary from loadPolicyList; null until that response arrives, and read
     * only to choose the banner prompt.
     */
    PolicySummaryList summaryList;
    /**
     * Result of the phone-policy check; null until loadPhonePolicyCheck returns, and used with
     * summaryList to choose the banner prompt.
     */
    CheckPhonePolicyResponse.ResultWrapper checkPhoneResult;

    /**
     * Options shown in the relationship dropdown, kept in comparator order; the comparator also
     * decides duplicates, so a relation appears at most once, and Family is added on every
     * rebuild.
     */
    private final TreeSet<FamilyRelationShip> relationSet = new TreeSet<>(new FamilyRelationShipComparator());
    /**
     * One container per tab, added in tab order, so index 0..3 is also the pager position and the
     * PolicyTabType key used by onTabShown and onTabHidden.
     */
    final ArrayList<TabContainer> tabContainers = new ArrayList<>();
    /**
     * Current relationship filter; Family until the intent or the dropdown selects another, and
     * changed only through selectRelationship.
     */
    FamilyRelationShip relationship = FamilyRelationShip.Family;
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.notification_message_layout)
    View messageLayout;
    @BindView(R.id.message_close_icon)
    View messageCloseIcon;
    @BindView(R.id.message_button_layout)
    View messageButtonLL;
    @BindView(R.id.message_open_tips)
    TextView messageOpenTips;
    @BindView(R.id.message_open_button)
    TextView messageOpenButton;
    /**
     * Built in setupMoreMenu; stays null until initViews has run, which is why showMoreMenu checks
     * it.
     */
    private BasePopupWindow moreMenu;
    /**
     * Index of the current tab, 0..3; set from the intent's "type" extra and from page changes via
     * applyTabType.
     */
    public int tabIndex = 0;
    /**
     * Non-null only while the relationship dropdown is open; toggleRelationDropdown uses this to
     * decide whether to close or to open it.
     */
    ListDialog listDialog;

    private PolicyListPagerAdapter pagerAdapter;

    @Override
    public BasePresenter createPresenter() {
        // The presenter is always a PolicyListApi, which the loaders rely on when they cast
        // presenter.
        return initialize();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_policy_list;
    }

    public PolicyListApi initialize() {
        return new PolicyListApi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluated on every resume, so the banner reflects notification settings changed
        // outside the app, or a verification finished elsewhere.
        refreshMessageBanner();
    }

    @Override
    public void initData() {
        // Family is seeded before the fetch so the dropdown always has at least that option, even
        // if the fetch returns nothing.
        relationSet.add(FamilyRelationShip.Family);
        fetchFamilyMembers();

        loadPolicyList();
        loadPhonePolicyCheck();
        loadRecommendedInsurance();
    }

    @Override
    public void initViews() {
        // Cached family members fill the dropdown before fetchFamilyMembers in initData answers.
        loadFamilyFromCache();

        setupMoreMenu();
        setupTitle();
        setupTabs();
        setupViewPager();
        // the tab that the link's "type" chose (handleIntent)
        viewPager.setCurrentItem(tabIndex);
        applyMessageBackgrounds();
        // relationship still holds its own value here, and selectRelationship returns early when
        // the value is unchanged.
        selectRelationship(relationship);
    }

    private void applyMessageBackgrounds() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#fafafa"));
        bg.setCornerRadius(DeviceUtils.dpToPxDensity(this, 5.0F));
        messageLayout.setBackground(bg);

        GradientDrawable btn = new GradientDrawable();
        btn.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        btn.setColors(new int[] {Color.parseColor("#00DD8C"), Color.parseColor("#00C3DD")});
        btn.setCornerRadius(DeviceUtils.dpToPxDensity(this, 13.0F));
        messageOpenButton.setBackground(btn);
    }

    void setupTabs() {
        // MODE_FIXED spreads the four tabs evenly across the width instead of scrolling.
        mTabs.setTabMode(TabLayout.MODE_FIXED);
        mTabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.brand_green));
        addTabs(mTabs);
        // Tab and page selection feed each other: selecting a tab moves the pager, and
        // onPageSelected selects the tab. The loop stops because selecting the already selected
        // tab reaches onTabReselected, which does nothing.
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            int lastPosition = 0;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                lastPosition = tab.getPosition();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    void addTabs(TabLayout tabLayout) {
        // A padding of 0 dp converts to 0 px, so the red-point badge sits flush in the top-right
        // corner of each tab.
        int paddingTopInDp = 0;
        int paddingRightInDp = ScreenUtils.dpToPx(PolicyListActivity.this, paddingTopInDp);

        // Each of the four tabs is built the same way: a TabContainer holding the tab_text layout
        // and a red-point badge, added to tabContainers and then to the TabLayout. The order of
        // the text labels must match the pager positions and the trace tags in onPageSelected.
        TabContainer tabContainer = new TabContainer(this).addTab(
            R.layout.tab_text,
            R.drawable.red_point,
            paddingRightInDp,
            Gravity.TOP | Gravity.RIGHT
        );
        tabContainers.add(tabContainer);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tabContainer));
        // getTabAt(0) is the tab just added, because the layout starts empty.
        TextView tabText1 = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_text);
        tabText1.setText(R.string.valid);

        tabContainer = new TabContainer(this).addTab(
            R.layout.tab_text,
            R.drawable.red_point,
            paddingRightInDp,
            Gravity.TOP | Gravity.RIGHT
        );
        tabContainers.add(tabContainer);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tabContainer));
        TextView tabText2 = tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tab_text);
        tabText2.setText(R.string.invalid);

        tabContainer = new TabContainer(this).addTab(
            R.layout.tab_text,
            R.drawable.red_point,
            paddingRightInDp,
            Gravity.TOP | Gravity.RIGHT
        );
        tabContainers.add(tabContainer);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tabContainer));
        TextView tabText3 = tabLayout.getTabAt(2).getCustomView().findViewById(R.id.tab_text);
        tabText3.setText(R.string.to_renew);

        tabContainer = new TabContainer(this).addTab(
            R.layout.tab_text,
            R.drawable.red_point,
            paddingRightInDp,
            Gravity.TOP | Gravity.RIGHT
        );
        tabContainers.add(tabContainer);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tabContainer));
        TextView tabText4 = tabLayout.getTabAt(3).getCustomView().findViewById(R.id.tab_text);
        tabText4.setText(R.string.processing);
    }

    private void setupViewPager() {
        // A limit of 3 keeps the current page and the other three alive, so all four fragments
        // survive tab switches without being recreated.
        viewPager.setOffscreenPageLimit(3);
        // The activity is passed as TabVisibilityListener, so the fragments can show and hide tab
        // badges through onTabShown and onTabHidden.
        pagerAdapter = new PolicyListPagerAdapter(getSupportFragmentManager(), this, relationship, this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes the pager instead of tapping a
                // tab.
                mTabs.getTabAt(position).select();
                // Records the new position in tabIndex through the tab type's key.
                applyTabType(PolicyTabType.from(position));
                if (position == 0) {
                    AppLogger.getInstance().logTrace("tag:My_Policy_ValidTab");
                } else if (position == 1) {
                    AppLogger.getInstance().logTrace("tag:My_Policy_My_Policy_TerminatedTab");
                } else if (position == 2) {
                    AppLogger.getInstance().logTrace("tag:My_Policy_RenewalTab");
                } else if (position == 3) {
                    AppLogger.getInstance().logTrace("tag:My_Policy_PendingTab");
                }
                // The second set of action logs is sent only while the whole-family filter is
                // active. The trace tags above are logged for every relationship.
                if (relationship == FamilyRelationShip.Family) {
                    if (position == 0) {
                        AppInfoUtils.logAction("", "baodanchaxun_wode-baodan_youxiao_1");
                    } else if (position == 1) {
                        AppInfoUtils.logAction("", "baodanchaxun_wode-baodan_yizhongzhi_1");
                    } else if (position == 2) {
                        AppInfoUtils.logAction("", "baodanchaxun_wode-baodan_kexubao_1");
                    } else if (position == 3) {
                        AppInfoUtils.logAction("", "baodanchaxun_wode-baodan_daichuli_1");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void refreshMessageBanner() {
        // The notification banner is evaluated first. If the user is already verified, its state
        // stands. If not, the real-name prompt below overwrites the same views, texts and click
        // listeners.
        refreshNotificationBanner();
        if (isRealNameVerified()) {
            return;
        }
        String messageTxt = "完成实名认证，查看全部保单";
        // The alternate prompt is used only when the valid-policy query returned an empty list and
        // the phone check reports "Y" (case-insensitive) for hasPolicy. In every other case,
        // including either response still missing, the default text stays.
        if (summaryList != null && summaryList.result != null && summaryList.result.size() == 0) {
            if (checkPhoneResult != null && "Y".equalsIgnoreCase(checkPhoneResult.hasPolicy)) {
                messageTxt = "您好老朋友，实名认证后可查看全部保单";
            }
        }
        messageLayout.setVisibility(View.VISIBLE);
        messageCloseIcon.setOnClickListener(v -> {
            messageLayout.setVisibility(View.GONE);
        });
        messageOpenTips.setText(messageTxt);
        messageOpenButton.setText("去实名");
        messageButtonLL.setOnClickListener(v -> {
            AppLogger.getInstance().logTrace("PolicyList_Realname");
            AuthRouter authRouter = new AuthRouter(PolicyListActivity.this);
            // Verification parameters come from the CMS cache for the policy-list page, and the
            // router receives them as a "?params=" query.
            String params = CertificationCmsCache.getInstance().buildAuthParams(CertificationCmsCache.policyListPage, "2", "");
            authRouter.openRealNameAuth(new Bundle(), "?params=" + params, new JumperListener() {
                @Override
                public void onSuccess(Object object) {
                    // After verification succeeds, the real-name prompt is hidden and the
                    // notification banner gets its turn. The CommonHelper event is posted on RxBus
                    // for subscribers to react to the new verification state.
                    super.onSuccess(object);
                    messageLayout.setVisibility(View.GONE);
                    refreshNotificationBanner();
                    RxBus.getInstance().post(new CommonHelper());
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                }
            });
        });
    }

    private void refreshNotificationBanner() {
        // Shown only when system notifications are off and the user has not closed this tip.
        // Closing sets a static flag on CheckUtils, so the tip stays hidden for later screens in
        // the same process.
        if (!CheckUtils.isNotificationEnabled(this) && !CheckUtils.notificationTipClosed) {
            messageLayout.setVisibility(View.VISIBLE);
            messageCloseIcon.setOnClickListener(v -> {
                CheckUtils.notificationTipClosed = true;
                messageLayout.setVisibility(View.GONE);
            });
            messageOpenTips.setText("立即开启系统通知，随时接收续保提醒");
            messageOpenButton.setText("开启");
            messageButtonLL.setOnClickListener(v -> CheckUtils.openNotificationSettings(PolicyListActivity.this));
        } else {
            messageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for the valid tab, page 1, five items, for the whole family. The result is used only to
     * check for an empty list in refreshMessageBanner, not to fill the pages.
     */
    private void loadPolicyList() {
        ((PolicyListApi) presenter).queryPolicySummary(PolicyTabType.VALID.getKey(), 1, 5, FamilyRelationShip.Family,
            null, new DataCallback() {
                @Override
                public void onDataBack(int method, Object obj) {
                    if (obj instanceof PolicySummaryList) {
                        summaryList = (PolicySummaryList) obj;
                        // The banner is recomputed as each response arrives, so the prompt is
                        // correct whichever of this call and the phone check finishes last.
                        refreshMessageBanner();
                    }
                }

                @Override
                public void onNoData(int method, ResponseBase responseBase) {}
            });
    }

    private void loadPhonePolicyCheck() {
        ((PolicyListApi) presenter).checkPhonePolicy(new DataCallback() {
            @Override
            public void onDataBack(int method, Object obj) {
                if (obj instanceof CheckPhonePolicyResponse) {
                    CheckPhonePolicyResponse response = (CheckPhonePolicyResponse) obj;
                    checkPhoneResult = response.result;
                    refreshMessageBanner();
                }
            }

            @Override
            public void onNoData(int method, ResponseBase responseBase) {}
        });
    }

    private boolean isRealNameVerified() {
        UserData userData = UserManager.getInstance().getUserData();
        if (userData == null || userData.accountInfo == null) {
            return false;
        }
        // A missing or empty level from the CMS cache falls back to "2".
        String cmsLevel = TextUtils.isEmpty(CertificationCmsCache.getInstance().getRealnameLevel(CertificationCmsCache.policyListPage))
            ? "2" : CertificationCmsCache.getInstance().getRealnameLevel(CertificationCmsCache.policyListPage);
        if (TextUtils.isEmpty(userData.accountInfo.level)) {
            return false;
        }
        // Compares the two levels as integers: an account level of "3" against a required "2" is
        // verified, while "1" is not. A level that does not parse, on either side, counts as not
        // verified.
        try {
            return Integer.parseInt(userData.accountInfo.level) >= Integer.parseInt(cmsLevel);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void parseIntent() {
        super.parseIntent();
        // Falls back to the router's registered listener for this screen's URI when the base class
        // supplied none.
        if (pageManager == null) {
            pageManager = AppRouter.getListener(ACTION_URI);
        }
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Maps the one-based "type" extra onto the zero-based tab index: "1" to "4" become 0 to 3,
        // while "5", "0" or "abc" become 0. A blank or missing extra leaves tabIndex as it was.
        String type = intent.getStringExtra("type");
        if (!StringUtils.isBlank(type)) {
            try {
                if (Integer.parseInt(type) - 1 >= 0 && Integer.parseInt(type) - 1 <= 3) {
                    tabIndex = Integer.parseInt(type) - 1;
                } else {
                    tabIndex = 0;
                }
            } catch (NumberFormatException e) {
                tabIndex = 0;
            }
        }
        String relation = intent.getStringExtra("relation");
        // An unknown relation string falls back to Family; a missing or empty extra leaves the
        // current relationship untouched.
        if (!TextUtils.isEmpty(relation)) {
            FamilyRelationShip familyRelationShip = FamilyRelationShip.from(relation);
            if (familyRelationShip == null) {
                familyRelationShip = FamilyRelationShip.Family;
            }
            selectRelationship(familyRelationShip);
        }
    }

    private void selectRelationship(FamilyRelationShip familyRelationShip) {
        // Acts only on a real change, so choosing the current relationship again causes no trace,
        // no title update, no page rebuild and no reload.
        if (familyRelationShip != null && relationship != familyRelationShip) {
            relationship = familyRelationShip;
            if (familyRelationShip == FamilyRelationShip.Family) {
                AppLogger.getInstance().logTrace("tag:My_Policy_All");
            } else {
                // The trace tag for a specific member is built from the relationship key, while
                // the whole family uses a fixed tag.
                AppLogger.getInstance().logTrace("tag:My_Policy_" + familyRelationShip.getKey());
            }
            updateTitle(familyRelationShip);
            pagerAdapter.setFamilyRelation(relationship);
            // The pager adapter is given the new relationship and told its data changed, so its
            // pages can be rebuilt for that filter.
            pagerAdapter.notifyDataSetChanged();
            // The recommendations depend on the relationship, so they are reloaded for the new
            // filter.
            loadRecommendedInsurance();
        }
    }

    void setupTitle() {
        // The title reads the relationship's display name followed by the policy suffix; tapping
        // it opens the relationship dropdown.
        showTitle(relationship.getRelation() + "保单");
        setTitleIcon(R.drawable.arrow_gray_w38_h38_down);
        getTitleTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleRelationDropdown();
            }
        });

        addTitleIcon(R.drawable.icon_three_points, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.getInstance().logTrace("tag:My_Policy_More");
                showMoreMenu();
            }
        });
    }

    public void toggleRelationDropdown() {
        // A second tap on the title while the dropdown is open closes it instead of opening a
        // second one.
        if (listDialog != null) {
            listDialog.dismiss();
            listDialog = null;
            return;
        }

        // The up arrow marks the open state; the dismiss listener below puts the down arrow back.
        setTitleIcon(R.drawable.arrow_gray_w38_h38_up);

        listDialog = new ListDialog();
        listDialog.show(this, new ListDialog.ViewBinder() {
            @Override
            public void bindTitle(TextView titleText) {
                listDialog.hideMargins();
                listDialog.setWindowStyle(true, Gravity.TOP, true);
                // Anchors the dialog just below a 42 dp bar, plus one pixel.
                listDialog.setPosition(0, ScreenUtils.dpToPx(PolicyListActivity.this, 42) + 1);
                listDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setTitleIcon(R.drawable.arrow_gray_w38_h38_down);
                        // The null check matters because this listener also runs after a dismissal
                        // that already cleared the field, for example one started by a second
                        // title tap.
                        if (listDialog != null) {
                            listDialog.dismiss();
                            listDialog = null;
                        }
                    }
                });
            }

            @Override
            public void bindRecyclerList(VerticalRecyclerView recyclerView) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(PolicyListActivity.this) {
                    @Override
                    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                        // Sizes the list by measuring at most six rows. The width is the full
                        // width the spec offers, and the height is the sum of the row heights. For
                        // example, eight relations give the height of six rows; zero items use the
                        // default measurement.
                        int cnt = state.getItemCount();
                        if (cnt > 0) {
                            // at most six rows are measured
                            cnt = cnt > 6 ? 6 : cnt;
                            int width = 0;
                            int height = 0;
                            for (int i = 0; i < cnt; i++) {
                                View view = recycler.getViewForPosition(0);
                                if (view != null) {
                                    measureChild(view, widthSpec, heightSpec);
                                    int measuredWidth = View.MeasureSpec.getSize(widthSpec);
                                    int measuredHeight = view.getMeasuredHeight();
                                    width = (width > measuredWidth) ? width : measuredWidth;
                                    height += measuredHeight;
                                }
                            }
                            setMeasuredDimension(width, height);
                        } else {
                            super.onMeasure(recycler, state, widthSpec, heightSpec);
                        }
                    }
                };

                // With auto-measure off, RecyclerView calls the layout manager's onMeasure above
                // instead of measuring all children itself.
                layoutManager.setAutoMeasureEnabled(false);
                recyclerView.setHasFixedSize(false);

                recyclerView.setLayoutManager(layoutManager);

                // The options are copied in the set's sorted order, and the adapter is also given
                // the current relationship.
                List<FamilyRelationShip> familyRelationshipList = new ArrayList<>(relationSet);
                PolicyListTitleAdapter adapter = new PolicyListTitleAdapter(PolicyListActivity.this, familyRelationshipList,
                    relationship);
                recyclerView.setDivider(R.drawable.gray_divider);
                recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
                recyclerView.setPadding(0, 0, 0, 0);
                adapter.setRelationSelectListener(new PolicyListTitleAdapter.RelationSelectListener() {
                    @Override
                    public void onRelationSelected(int which, FamilyRelationShip familyRelationShip) {
                        // The dialog is closed first, and its dismiss listener restores the arrow
                        // and clears listDialog. The new relationship is applied after that.
                        listDialog.dismiss();
                        selectRelationship(familyRelationShip);
                    }
                });
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void bindClose(ImageView icon) {
                icon.setVisibility(View.GONE);
            }

        });

    }

    @SuppressLint("SetTextI18n")
    void updateTitle(FamilyRelationShip relation) {
        if (relation != null) {
            getTitleTextView().setText(relation.getRelation() + "保单");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's extras update tabIndex and possibly the relationship. The pager then
        // jumps to that tab, and the filter is set to Family, which does nothing if it is already
        // Family.
        handleIntent(intent);
        viewPager.setCurrentItem(tabIndex);
        selectRelationship(FamilyRelationShip.Family);
    }

    private void setTitleIcon(int resId) {
        Drawable downArrow = getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        downArrow.setBounds(0, 0, downArrow.getMinimumWidth(), downArrow.getMinimumHeight());
        getTitleTextView().setCompoundDrawablePadding(ScreenUtils.dpToPx(this, 5));
        getTitleTextView().setCompoundDrawables(null, null, downArrow, null);
    }

    private void openPolicySearch() {
        new AppRouter().navigate(this, "zaapp://zai.policysearch");
    }

    /**
     * 优先加载缓存里的
     */
    void loadFamilyFromCache() {
        // The cache is kept per account id, so one user's family list is never shown to another
        // account on the same device.
        MyFamilyResponse response = SpHelper.getObject(UserManager.getInstance().getAccountId(),
            "NEW_MY_FAMILY_RELATION_LIST", MyFamilyResponse.class);
        if (response != null && response.obj != null) {
            List<SingleFamilyMemberInfo> singleFamilyMemberInfoList = response.obj.userContactsList;
            updateFamilyMembers(singleFamilyMemberInfoList);
        }
    }

    void fetchFamilyMembers() {
        FamilyMemberApi familyMemberApi = new FamilyMemberApi();
        // The response is cached and applied only when it has at least one member, so an empty
        // answer does not wipe an earlier cached list or the current options.
        familyMemberApi.queryFamilyDetails(14, new DataCallback() {
            @Override
            public void onDataBack(int method, Object obj) {
                MyFamilyResponse response = (MyFamilyResponse) obj;
                List<SingleFamilyMemberInfo> singleFamilyMemberInfoList = response.obj.userContactsList;
                if (singleFamilyMemberInfoList != null && singleFamilyMemberInfoList.size() != 0) {
                    SpHelper.putObject(UserManager.getInstance().getAccountId(), "NEW_MY_FAMILY_RELATION_LIST", response);

                    updateFamilyMembers(singleFamilyMemberInfoList);
                }
            }

            @Override
            public void onNoData(int method, ResponseBase responseBase) {
                if (responseBase != null) {
                    // Failures show the server's return message when a response body exists;
                    // otherwise they are silent.
                    ToastUtils.showToastWithFallback(responseBase.returnMsg);
                }
            }

        });
    }

    void updateFamilyMembers(List<SingleFamilyMemberInfo> singleFamilyMemberInfoList) {
        // A null or empty list leaves the current options unchanged. Otherwise the set is rebuilt
        // from Family plus every member whose relationship string maps to a known
        // FamilyRelationShip, and members with unknown strings are skipped.
        if (singleFamilyMemberInfoList != null && singleFamilyMemberInfoList.size() > 0) {
            relationSet.clear();
            relationSet.add(FamilyRelationShip.Family);
            for (SingleFamilyMemberInfo info : singleFamilyMemberInfoList) {
                FamilyRelationShip familyRelationShip = FamilyRelationShip.from(info.relationship);
                if (familyRelationShip != null) {
                    relationSet.add(familyRelationShip);
                }
            }
        }
    }

    /**
     * 显示更多菜单
     */
    private void showMoreMenu() {
        if (moreMenu != null) {
            // The popup is anchored to the tab strip, so it opens just below the title area.
            moreMenu.show(false, findViewById(R.id.tabs));
        }
    }

    /**
     * 设置更多菜单
     */
    private void setupMoreMenu() {
        moreMenu = new BasePopupWindow(this);
        ArrayList<String> items = new ArrayList<>();
        items.add("查询保单");
        items.add("添加保单");
        moreMenu.setItems(items);
        moreMenu.setItemClickListener(new BasePopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String text, int position) {
                // Menu positions follow the order of the items list: 0 opens policy search and 1
                // opens adding a policy. The menu is dismissed after any item click.
                if (position == 0) {
                    AppLogger.getInstance().logTrace("tag:My_Policy_Query");
                    AppInfoUtils.logAction("native_", "baodanchaxun_wode-baodan_sousuo_1");
                    openPolicySearch();
                } else if (position == 1) {
                    new AppRouter().navigate(PolicyListActivity.this, "zaapp://zai.policy.addcustom");
                }
                moreMenu.dismiss();
            }
        });
    }

    public void applyTabType(PolicyTabType tabType) {
        if (null != tabType) {
            // The tab type's key is used directly as the tab index, so PolicyTabType keys must run
            // 0..3 in tab order.
            tabIndex = tabType.getKey();
        }
    }

    private void loadRecommendedInsurance() {
        // A null relationship is sent as an empty string.
        String relation = (relationship == null) ? "" : relationship.getKey();

        ((PolicyListApi) presenter).queryRecommendInsuranceByOrigin(0, relation, "", "", new DataCallback() {
            @Override
            public void onDataBack(int method, Object obj) {
                PolicyListRecInsResponse recInsResponse = (PolicyListRecInsResponse) obj;
                // Responses for a blank relation, "0" or "1" share the cache key "rec_ins_1"; any
                // other relation gets its own key, for example "3" becomes "rec_ins_3". The
                // placeholder event is posted afterwards so subscribers can read the fresh cache.
                if (StringUtils.isBlank(relation) || "0".equals(relation) || "1".equals(relation)) {
                    SpHelper.putObject(UserManager.getInstance().getAccountId(), "rec_ins_" + 1, recInsResponse);
                } else {
                    SpHelper.putObject(UserManager.getInstance().getAccountId(), "rec_ins_" + relation, recInsResponse);
                }

                PolicyListPlaceholder placeholder = new PolicyListPlaceholder();
                RxBus.getInstance().post(placeholder);
            }

            @Override
            public void onNoData(int method, ResponseBase responseBase) {
            }
        });
    }

    @Override
    public void onTabShown(PolicyTabType tabType) {
        if (tabType != null) {
            int typeIndex = tabType.getKey();
            // The tab key indexes tabContainers directly, so it must lie within the four
            // containers built in addTabs.
            if (tabContainers.get(typeIndex) != null) {
                tabContainers.get(typeIndex).showRedPoint();
            }
        }
    }

    @Override
    public void onTabHidden(PolicyTabType tabType) {
        if (tabType != null) {
            int typeIndex = tabType.getKey();
            if (tabContainers.get(typeIndex) != null) {
                tabContainers.get(typeIndex).hideRedPoint();
            }
        }
    }
}
