/*
 * Shows the user's policies as a three-page pager of MyPolicyOrderSubFragment lists, plus a tip
 * banner whose visibility follows the real-name status that those sub-fragments report back.
 * onCreateView builds one tab header view per page into tabViewHolders and then attaches the pager
 * adapter. The adapter creates the sub-fragments, registers this fragment as their listener, and
 * hands the prebuilt headers to the PageIndicator. Tapping the banner opens
 * RealNameAuthSimpleActivity for a result, and a matching result sets the refresh flag exposed by
 * isNeedRefreshData().
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.minofen.insurance.module.fragment.SupportPagerAdapterWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.base.views.pageIndicator.PageViewProvider;
import com.minofen.base.views.pageIndicator.PageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.RealNameAuthSimpleActivity;

@LogPageName(name = "MyPolicyFragment")
/*
* 我的保单列表
* */
public class MyPolicyFragment extends FragmentBaseVersion200 implements View.OnClickListener, MyPolicyOrderSubFragment.RealNameStatusListenerInterface {
    public static String KEY_POLICY_TIP_CLICKED = "KEY_POLICY_TIP_CLICKED";
    static int REQUEST_USER_INFO = 1;
    ActionBarPanel.BasePanelAdapter left_panel;
    ActionBarPanel.BasePanelAdapter right_panel;
    /**
     * One header holder per pager page, indexed by page position, so its length has to match
     * getCount() (3) in the adapter.
     */
    TabViewItemHolder[] tabViewHolders = new TabViewItemHolder[3];
    ViewPager viewPager;
    PageIndicator pageIndicator;
    View tipLL;
    /**
     * Starts false and is set only in onActivityResult; this class never clears it, so once it is
     * true it stays true for the fragment's lifetime.
     */
    boolean isNeedRefreshData = false;
    /**
     * Request code for the real-name auth screen; onActivityResult compares the returned request
     * code against it.
     */
    int GOTOAUTH = 1001;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root_view = inflater.inflate(R.layout.fragement_mypolicy, container, false);
        tipLL = root_view.findViewById(R.id.tipLL);
        tipLL.setOnClickListener(this);
        pageIndicator = (PageIndicator) root_view.findViewById(R.id.pagerIndicator);
        viewPager = (ViewPager) root_view.findViewById(R.id.viewPager);
        // With three pages and a limit of 2, every page lies within reach of any other, so all
        // three sub-fragments are kept alive while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        // The holders must be filled before the adapter and indicator are attached, because
        // getPageView reads tabViewHolders by position.
        tabViewHolders[0] = new TabViewItemHolder();
        // Each tab gets its own view, inflated without a parent. getPageView later hands it to
        // the indicator.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_mypolicy, null);
        tabViewHolders[0].tabView = itemView;
        tabViewHolders[0].tabTxt = (TextView) itemView.findViewById(R.id.tabTxt);
        tabViewHolders[0].infoImg = (ImageView) itemView.findViewById(R.id.infoImg);

        tabViewHolders[1] = new TabViewItemHolder();
        itemView = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_mypolicy, null);
        tabViewHolders[1].tabView = itemView;
        tabViewHolders[1].tabTxt = (TextView) itemView.findViewById(R.id.tabTxt);
        tabViewHolders[1].infoImg = (ImageView) itemView.findViewById(R.id.infoImg);

        tabViewHolders[2] = new TabViewItemHolder();
        itemView = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_mypolicy, null);
        tabViewHolders[2].tabView = itemView;
        tabViewHolders[2].tabTxt = (TextView) itemView.findViewById(R.id.tabTxt);
        tabViewHolders[2].infoImg = (ImageView) itemView.findViewById(R.id.infoImg);

        // The child fragment manager ties the sub-fragments' lifecycles to this fragment rather
        // than to the activity.
        viewPager.setAdapter(new SupportPagerAdapterWrapper(new MyFragmentPagerAdapter(getChildFragmentManager())));
        pageIndicator.setViewPager(viewPager);

        return root_view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first tab's info image is hidden on every resume, whatever the login state.
        tabViewHolders[0].infoImg.setVisibility(View.GONE);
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    public boolean eventCallback(int eventID, Object eventTag, final int resultCode, final String resultMsg, Object data) {
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.closeBt) {

        } else if (v.getId() == R.id.tipLL) {
            // The banner opens the auth screen with GOTOAUTH so that its result comes back through
            // onActivityResult.
            Intent mIntent = new Intent();
            mIntent.setClass(getActivity(), RealNameAuthSimpleActivity.class);
            startActivityForResult(mIntent, GOTOAUTH);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 10002 for the GOTOAUTH request is handled; every other combination
        // leaves isNeedRefreshData unchanged.
        if (resultCode == 10002) {
            if (requestCode == GOTOAUTH) {
                if (data.getExtras() != null) {
                    // A missing "isneed" extra reads as false. For example, extras {isneed=true}
                    // set the flag to true, and extras without that key set it to false.
                    isNeedRefreshData = data.getExtras().getBoolean("isneed", false);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void showProgress(boolean show) {
        // Always shows or hides progress through the two-argument overload with true as its second
        // argument.
        showProgress(show, true);
    }


    /**
     * Tab type codes passed to the sub-fragment factory: page 0 uses VALID (2), page 1 uses
     * INVALID (3) and page 2 uses PROCESSING (4).
     */
    public interface TAB {
        int VALID = 2;
        int INVALID = 3;
        int PROCESSING = 4;
    }


    /**
     * Supplies both the page fragments and the tab header views for the indicator, keyed by the
     * same position.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter implements PageViewProvider {


        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            MyPolicyOrderSubFragment fragment;
            // Positions 0 and 1 are matched explicitly, and any other position becomes PROCESSING.
            // Each fragment gets this fragment as its listener so that chanRealStatusView can
            // toggle the banner.
            if (position == 0) {
                fragment = MyPolicyOrderSubFragment.newInstacne(TAB.VALID);
                fragment.setRealNameStatusListener(MyPolicyFragment.this);
            } else if (position == 1) {
                fragment = MyPolicyOrderSubFragment.newInstacne(TAB.INVALID);
                fragment.setRealNameStatusListener(MyPolicyFragment.this);
            } else {
                fragment = MyPolicyOrderSubFragment.newInstacne(TAB.PROCESSING);
                fragment.setRealNameStatusListener(MyPolicyFragment.this);
            }
            return fragment;
        }

        @Override
        public View getPageView(int position) {
            // Returns the header view built in onCreateView instead of inflating a new one, and
            // only sets its label text.
            TabViewItemHolder tabViewItemHolder = tabViewHolders[position];
            String txt = "";
            switch (position) {
                case 0:
                    txt = "\u6709\u6548";
                    break;
                case 1:
                    txt = "\u5df2\u7ec8\u6b62";
                    break;
                case 2:
                    txt = "\u5f85\u5904\u7406";
                    break;
                default:
                    break;
            }
            tabViewItemHolder.tabTxt.setText(txt);
            return tabViewItemHolder.tabView;
        }

        @Override
        public int getCount() {
            // Must agree with the three tabViewHolders slots and the three getItem branches.
            return 3;
        }
    }


    /**
     * Holds the views of one tab header so that getPageView can set the label without looking
     * views up again.
     */
    public static class TabViewItemHolder {
        View tabView;
        TextView tabTxt;
        ImageView infoImg;
    }

    @Override
    public void chanRealStatusView(String isRealName) {
        // "1" hides the banner and "0" shows it; any other string leaves the current visibility as
        // it is.
        if (isRealName.equals("1")) {
            tipLL.setVisibility(View.GONE);
        } else if (isRealName.equals("0")) {
            tipLL.setVisibility(View.VISIBLE);
        }
    }

    public boolean isNeedRefreshData() {
        return isNeedRefreshData;
    }
}
