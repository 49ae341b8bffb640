/*
 * Shows the user's policies in two alternative ViewPagers, one for all policies and one for
 * health-insurance policies, each with three tabs backed by MyPolicyOrderSubFragment, and one page
 * indicator bound to whichever pager is visible. Tapping the action-bar title opens a dropdown
 * that sets healthMode and calls switchModeIfNeed, which lazily gives the chosen pager its adapter
 * and swaps visibility while a shade layer covers the content. onCreateView must build the pagers
 * and tab holders before onActivityCreated reads the intent's "mode" extra and switches.
 * Sub-fragments call back to show the red mark on the third tab, mark orders read and toggle the
 * real-name tip, and activity results either store a refresh flag or refresh every created
 * sub-fragment.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter.onItemClickListener;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.appbasemodule.ui.BaseActivity;
import com.minofen.base.views.pageIndicator.PageViewProvider;
import com.minofen.base.views.pageIndicator.PageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.QueryPolicyActivity;
import com.minofen.insurance.ui.activity.RealNameAuthSimpleActivity;
import com.minofen.base.utils.ScreenUtils;

import com.za.tracker.EventTracker;
import tracker.PolicyModeTracker;

import java.util.ArrayList;

@LogPageName(name = "MyPolicyFragment")
public class MyPolicyFragment extends FragmentBaseAll implements OnClickListener, MyPolicyOrderSubFragment.RealNameStatusListenerInterface, MyPolicyOrderSubFragment.RedMarkListener {
    /**
     * Makes the dot on the third (PROCESSING) tab visible and replaces that tab's click listener,
     * so a tap hides the dot, moves the visible pager to page 2 and marks lastOrderId read when it
     * is non-empty. mIsInHealthMode is not read. tabHolders is created with length 3 at
     * construction, so the guard only returns if the field is replaced.
     */
    @Override
    public void showRedMark(boolean mIsInHealthMode, final String lastOrderId) {
        if (tabHolders == null || tabHolders.length != 3) {
            return;
        }

        tabHolders[2].infoImage.setVisibility(View.VISIBLE);
        tabHolders[2].tabView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                tabHolders[2].infoImage.setVisibility(View.INVISIBLE);
                // switchModeIfNeed keeps exactly one pager VISIBLE and the other INVISIBLE, so
                // these checks find the pager the user is looking at.
                if (allPolicyPager != null && allPolicyPager.getVisibility() == View.VISIBLE) {
                    allPolicyPager.setCurrentItem(2);
                }
                else if (healthPolicyPager != null && healthPolicyPager.getVisibility() == View.VISIBLE) {
                    healthPolicyPager.setCurrentItem(2);
                }
                if (!TextUtils.isEmpty(lastOrderId)) {
                    markOrderRead(lastOrderId);
                }
            }
        });
    }

    /**
     * Views of one inflated tab_item_mypolicy item: the label, the dot image and the root view
     * handed to the page indicator.
     */
    public static class TabHolder {
        TextView tabText;
        ImageView infoImage;
        View tabView;
    }

    /**
     * Codes passed to MyPolicyOrderSubFragment.newInstacne, not pager positions: position 0 maps
     * to VALID (2), 1 to INVALID (3) and 2 to PROCESSING (4).
     */
    public interface TAB {
        int VALID = 2;
        int INVALID = 3;
        int PROCESSING = 4;
    }

    /**
     * Compared case-insensitively with the intent's "mode" extra; CERT is not checked anywhere in
     * this class.
     */
    public interface MODE {
        String ALL = "all";
        String HEALTH = "health";
        String CERT = "certificate";
    }

    // 当子页面调用了标记已读功能时
    @Override
    public void notifyHaveRead(String lastOrderId) {
        // Uses the same data-service call as the red-mark tab click.
        markOrderRead(lastOrderId);
    }

    /**
     * Tab order is fixed: 0 is VALID, 1 is INVALID, 2 is PROCESSING. getCount, getItem and
     * getPageView must agree on it.
     */
    class PolicyPagerAdapter extends FragmentPagerAdapter implements PageViewProvider {
        /**
         * Passed to every sub-fragment this adapter creates, so one adapter instance serves a
         * single mode.
         */
        String mode;

        public PolicyPagerAdapter(FragmentManager fm, String mode) {
            super(fm);
            this.mode = mode;
        }

        /**
         * Each call builds a new sub-fragment, registers this fragment as its real-name listener
         * and appends it to subFragments. Only the PROCESSING page also gets the red-mark
         * listener, and any position other than 0 or 1 falls through to PROCESSING. Both pagers
         * append to the same list, so once both modes have been opened it holds sub-fragments of
         * both.
         */
        @Override
        public Fragment getItem(int position) {
            MyPolicyOrderSubFragment fragment;
            if (position == 0) {
                fragment = MyPolicyOrderSubFragment.newInstacne(TAB.VALID, mode);
                fragment.setRealNameStatusListener(MyPolicyFragment.this);
                subFragments.add(fragment);
            }
            else if (position == 1) {
                fragment = MyPolicyOrderSubFragment.newInstacne(TAB.INVALID, mode);
                fragment.setRealNameStatusListener(MyPolicyFragment.this);
                subFragments.add(fragment);
            }
            else {
                fragment = MyPolicyOrderSubFragment.newInstacne(TAB.PROCESSING, mode);
                fragment.setRealNameStatusListener(MyPolicyFragment.this);
                fragment.setRedMarkListener(MyPolicyFragment.this);
                subFragments.add(fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must stay 3 to match the length of tabHolders and the index 2 used by showRedMark.
            return 3;
        }

        /**
         * Reuses the pre-inflated tab view for the position and only sets its label. Both pagers
         * share these three views, because the indicator is rebound on each mode switch. Needs
         * onCreateView to have filled tabHolders, and a position outside 0..2 throws
         * ArrayIndexOutOfBoundsException.
         */
        @Override
        public View getPageView(int position) {
            TabHolder tab = tabHolders[position];
            String txt = "";
            switch (position) {
                case 0:
                    txt = "有效";
                    break;
                case 1:
                    txt = "已终止";
                    break;
                case 2:
                    txt = "待处理";
                    break;
            }
            tab.tabText.setText(txt);
            return tab.tabView;
        }
    }

    ViewPager allPolicyPager;
    ViewPager healthPolicyPager;
    PageIndicator pageIndicator;
    TextView titleView;
    /**
     * Filled in onCreateView and shared by the adapters of both pagers.
     */
    TabHolder[] tabHolders = new TabHolder[3];
    /**
     * Created on the first title tap and reused afterwards, so null means the dropdown has never
     * been shown.
     */
    private PopupWindow dropdownPopup;
    BasePanelAdapter titlePanelAdapter;
    BasePanelAdapter titlePanelAdapterAlt;
    /**
     * Set from the real-name activity result and read by sub-fragments through isNeedRefreshData.
     */
    boolean needRefresh = false;

    /**
     * Matched in onActivityResult to tell a search result from a real-name result.
     */
    int queryRequestCode = 10003;

    /**
     * Read by switchModeIfNeed to pick the pager, and by the dropdown to highlight the current
     * choice.
     */
    boolean healthMode = false;

    /**
     * Stays 0 until showDropdown computes 5 dp, so the padding applied by applyDefaultActionBar
     * before the first dropdown is 0.
     */
    private int arrowPadding;

    private ViewGroup shadeLayout;

    private ArrayList<MyPolicyOrderSubFragment> subFragments = new ArrayList<MyPolicyOrderSubFragment>();

    View tipLayout;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * The left panel finishes the activity, and the right one opens QueryPolicyActivity with
     * queryRequestCode. The host must be a BaseActivity for the cast. titleView has to be fetched
     * before applyDefaultActionBar, which does nothing when it is null.
     */
    private void setupActionBar() {
        titlePanelAdapter = new BasePanelAdapter(getActivity(), PanelSide.LEFT);
        titlePanelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);

        titlePanelAdapterAlt = new BasePanelAdapter(getActivity(), PanelSide.RIGHT);
        titlePanelAdapterAlt.addPanel(getResources().getDrawable(R.drawable.icon_search), null);

        setActionBarPanel(titlePanelAdapter, titlePanelAdapterAlt, new onItemClickListener() {

            @Override
            public void onItemClick(PanelSide panelType, BasePanelAdapter parent, View view, int position) {
                if (panelType == PanelSide.LEFT) {
                    getActivity().finish();
                }
                else if (panelType == PanelSide.RIGHT) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), QueryPolicyActivity.class);
                    startActivityForResult(intent, queryRequestCode);
                }
            }
        });
        titleView = ((BaseActivity) getActivity()).getTitleView();
        applyDefaultActionBar();
    }

    /**
     * Builds the popup from scratch, and the title click handler calls it only while dropdownPopup
     * is null, so one popup exists per fragment instance. The popup is focusable and has a
     * background drawable, so outside touches and the back key dismiss it. The dismiss listener
     * then hides the shade and restores the down arrow, whichever path closed it.
     */
    void showDropdown(View anchorView) {
        LayoutInflater mLayoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.dialog_my_policy_list_dropdown, null);
        dropdownPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        arrowPadding = StringUtils.dpToPx(MyPolicyFragment.this.getContext(), (float) 5.0);
        dropdownPopup.setFocusable(true);
        // ARGB translucent black drawn behind the popup content.
        ColorDrawable dw = new ColorDrawable(0x50000000);
        dropdownPopup.setBackgroundDrawable(dw);

        // A 13 dp offset below the anchor; applyDefaultActionBar uses the same offset when it
        // shows the popup again, so it reopens in the same place.
        dropdownPopup.showAsDropDown(anchorView, 0, ScreenUtils.dpToPx(MyPolicyFragment.this.getContext(), (float) 13));

        dropdownPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                shadeLayout.setVisibility(View.GONE);
                Drawable drawable = getResources().getDrawable(R.drawable.title_down_arrow);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleView.setCompoundDrawablePadding(arrowPadding);
                titleView.setCompoundDrawables(null, null, drawable, null);
            }
        });

        view.setClickable(true);
        final TextView allPolicyText = (TextView) view.findViewById(R.id.all_policy);
        final TextView healthPolicyText = (TextView) view.findViewById(R.id.health_policy);
        // The option for the current mode is drawn green and the other in the default font colour.
        if (healthMode) {
            healthPolicyText.setTextColor(getResources().getColor(R.color.minofen_normal_green_color));
            allPolicyText.setTextColor(getResources().getColor(R.color.default_font_color));
        }
        else {
            allPolicyText.setTextColor(getResources().getColor(R.color.minofen_normal_green_color));
            healthPolicyText.setTextColor(getResources().getColor(R.color.default_font_color));
        }

        // healthMode must be set before switchModeIfNeed, which reads it. Choosing the mode
        // already shown still calls it, but the existing adapter is kept and only the indicator is
        // rebound.
        allPolicyText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                healthMode = false;
                titleView.setText("全部保单");
                allPolicyText.setTextColor(getResources().getColor(R.color.minofen_normal_green_color));
                healthPolicyText.setTextColor(getResources().getColor(R.color.default_font_color));
                switchModeIfNeed();
                dropdownPopup.dismiss();
                shadeLayout.setVisibility(View.GONE);
            }
        });

        healthPolicyText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                healthMode = true;
                titleView.setText("健康险保单");
                allPolicyText.setTextColor(getResources().getColor(R.color.default_font_color));
                healthPolicyText.setTextColor(getResources().getColor(R.color.minofen_normal_green_color));
                switchModeIfNeed();
                dropdownPopup.dismiss();
                shadeLayout.setVisibility(View.GONE);
                // Only the health choice sends a tracking event.
                EventTracker.getInstance().trackEvent("tag:policy_list_health");
            }
        });
    }

    /**
     * A null or unrecognised mode, CERT included, leaves the title text as it is.
     */
    void setTitleForMode(String mode) {
        if (titleView != null) {
            if (MODE.HEALTH.equalsIgnoreCase(mode)) {
                titleView.setText("健康险保单");
            }
            else if (MODE.ALL.equalsIgnoreCase(mode)) {
                titleView.setText("全部保单");
            }
        }
    }

    /**
     * Puts the down arrow on the title and installs a toggle. The first tap creates the popup;
     * later taps dismiss it when it is showing, or show it again with the up arrow. The up-arrow
     * drawable is created once and captured by the listener.
     */
    void applyDefaultActionBar() {
        if (titleView != null) {
            final Drawable drawable = getResources().getDrawable(R.drawable.title_down_arrow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleView.setCompoundDrawablePadding(arrowPadding);
            titleView.setCompoundDrawables(null, null, drawable, null);
            final Drawable upArrow = getResources().getDrawable(R.drawable.title_up_arrow);
            upArrow.setBounds(0, 0, upArrow.getMinimumWidth(), upArrow.getMinimumHeight());

            titleView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (dropdownPopup == null) {
                        showDropdown(titleView);
                        shadeLayout.setVisibility(View.VISIBLE);
                        titleView.setCompoundDrawablePadding(arrowPadding);
                        titleView.setCompoundDrawables(null, null, upArrow, null);
                    }
                    else {
                        if (dropdownPopup.isShowing()) {
                            // dismiss fires the OnDismissListener set in showDropdown, which swaps
                            // the down arrow back.
                            dropdownPopup.dismiss();
                            shadeLayout.setVisibility(View.GONE);
                        }
                        else {
                            dropdownPopup.showAsDropDown(titleView, 0, ScreenUtils.dpToPx(MyPolicyFragment.this.getContext(), (float) 13));
                            shadeLayout.setVisibility(View.VISIBLE);
                            titleView.setCompoundDrawablePadding(arrowPadding);
                            titleView.setCompoundDrawables(null, null, upArrow, null);
                        }
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shade and tip clicks go to onClick. An offscreen limit of 2 with three pages keeps all
        // three sub-fragments of a pager alive, which lets isViewLaidOut refresh each of them.
        View view = inflater.inflate(R.layout.fragement_mypolicy, container, false);

        shadeLayout = (ViewGroup) view.findViewById(R.id.shade_layout);
        shadeLayout.setOnClickListener(this);

        tipLayout = view.findViewById(R.id.tipLL);
        tipLayout.setOnClickListener(this);

        pageIndicator = (PageIndicator) view.findViewById(R.id.pagerIndicator);
        allPolicyPager = (ViewPager) view.findViewById(R.id.viewPager4all);
        allPolicyPager.setOffscreenPageLimit(2);
        healthPolicyPager = (ViewPager) view.findViewById(R.id.viewPager4health);
        healthPolicyPager.setOffscreenPageLimit(2);

        // The holders must be filled before switchModeIfNeed binds the indicator, because binding
        // asks the adapter for page views.
        tabHolders[0] = new TabHolder();
        View tab1 = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_mypolicy, null);
        tabHolders[0].tabView = tab1;
        tabHolders[0].tabText = (TextView) tab1.findViewById(R.id.tabTxt);
        tabHolders[0].infoImage = (ImageView) tab1.findViewById(R.id.infoImg);

        tabHolders[1] = new TabHolder();
        View tab2 = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_mypolicy, null);
        tabHolders[1].tabView = tab2;
        tabHolders[1].tabText = (TextView) tab2.findViewById(R.id.tabTxt);
        tabHolders[1].infoImage = (ImageView) tab2.findViewById(R.id.infoImg);

        tabHolders[2] = new TabHolder();
        View tab3 = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_mypolicy, null);
        tabHolders[2].tabView = tab3;
        tabHolders[2].tabText = (TextView) tab3.findViewById(R.id.tabTxt);
        tabHolders[2].infoImage = (ImageView) tab3.findViewById(R.id.infoImg);

        // At this point healthMode still holds its field value, false unless set earlier, and
        // onActivityCreated switches again once the intent has been read.
        switchModeIfNeed();
        return view;
    }

    /**
     * An adapter is created once per pager and kept, so switching back reuses the sub-fragments
     * made before. The two pagers use different view ids, so FragmentPagerAdapter's
     * id-and-position fragment tags do not clash in the shared child manager.
     */
    public void switchModeIfNeed() {
        if (healthMode) {
            if (healthPolicyPager.getAdapter() == null) {
                healthPolicyPager.setAdapter(new SupportPagerAdapterWrapper(new PolicyPagerAdapter(getChildFragmentManager(), MODE.HEALTH)));
            }
            pageIndicator.setViewPager(healthPolicyPager);
            allPolicyPager.setVisibility(View.INVISIBLE);
            healthPolicyPager.setVisibility(View.VISIBLE);
        }
        else {
            if (allPolicyPager.getAdapter() == null) {
                allPolicyPager.setAdapter(new SupportPagerAdapterWrapper(new PolicyPagerAdapter(getChildFragmentManager(), MODE.ALL)));
            }
            pageIndicator.setViewPager(allPolicyPager);
            healthPolicyPager.setVisibility(View.INVISIBLE);
            allPolicyPager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupActionBar();

        // The extra may be absent; equalsIgnoreCase then returns false, so the all-policies mode
        // stays and setTitleForMode leaves the title alone. healthMode is only ever set to true
        // here, never back to false.
        String mode = getActivity().getIntent().getStringExtra("mode");
        PolicyModeTracker.trackMode(mode);

        if (MODE.HEALTH.equalsIgnoreCase(mode)) {
            healthMode = true;
        }
        switchModeIfNeed();
        setTitleForMode(mode);
    }

    void markOrderRead(String orderId) {
        getModuleDataServiceMgrVersion200().setOrderRead(orderId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dot on the first tab is hidden on every resume.
        tabHolders[0].infoImage.setVisibility(View.GONE);
        if (getServiceDataMgr().isUserLogined() && getServiceDataMgr().getUserData().getMyPolicyRenew() > 0) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A tap on the tip opens real-name authentication, and a tap on the shade closes an open
     * dropdown.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.closeBt) {
        }
        else if (v.getId() == R.id.tipLL) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), RealNameAuthSimpleActivity.class);
            startActivityForResult(intent, realNameRequestCode);
        }
        else if (v.getId() == R.id.shade_layout) {
            if (dropdownPopup != null && dropdownPopup.isShowing()) {
                dropdownPopup.dismiss();
                shadeLayout.setVisibility(View.GONE);
            }
        }
    }

    int realNameRequestCode = 1001;

    /**
     * The real-name result only stores a flag for the sub-fragments to read later, while a search
     * result with "isneed" true refreshes every created sub-fragment at once.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 10002) {
            if (requestCode == realNameRequestCode) {
                if (data.getExtras() != null) {
                    needRefresh = data.getExtras().getBoolean("isneed", false);
                }
            }
        }
        else if (resultCode == 10005) {
            if (requestCode == queryRequestCode) {
                if (data.getExtras() != null && data.getExtras().getBoolean("isneed", false)) {
                    isViewLaidOut();
                }

            }
        }
    }

    /**
     * Calls refreshDataWhenPullDown on every entry of subFragments, including those of the pager
     * that is not visible.
     */
    void isViewLaidOut() {
        // 刷新数据时，调用所有存活着的fragment中的更新数据方法
        for (int i = 0; i < subFragments.size(); i++) {
            subFragments.get(i).refreshDataWhenPullDown();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void showProgress(boolean show) {
        // Forwards with true as the second argument on every call.
        showProgress(show, true);
    }

    @Override
    public void chanRealStatusView(String isRealName) {
        if ("1".equals(isRealName)) {
            tipLayout.setVisibility(View.GONE);
        }
        else if ("0".equals(isRealName)) {
            tipLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isNeedRefreshData() {
        return needRefresh;
    }

}
