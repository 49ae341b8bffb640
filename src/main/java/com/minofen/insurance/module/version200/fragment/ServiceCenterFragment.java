/*
 * Runs a service-centre screen: a header with phone-help and online-chat buttons above a ViewPager
 * that holds one QuestionFragment per catalog entry. The catalog is first read from ZaDataCache so
 * pages can show at once, then asked for again over the network. The error view appears only when
 * no catalog exists, and tapping it retries. Online chat needs a logged-in user, then cached or
 * freshly fetched chat credentials, then welcome texts; only then is the chat LoginActivity
 * started. eventCallback handles each reply step by its event tag, and the header helper asks
 * getScrollableView which view currently scrolls.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.minofen.insurance.module.fragment.SupportPagerAdapterWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.helpdeskdemo.ui.LoginActivity;
import com.lzy.widget.HeaderScrollHelper;
import com.lzy.widget.HeaderViewPager;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.base.views.pageIndicator.PageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.Question;
import com.minofen.insurance.ui.activity.CarHomeActivity;
import com.minofen.insurance.ui.activity.IVRActivity;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;

import java.util.ArrayList;

@LogPageName(name = "ServiceCenterFragment")
public class ServiceCenterFragment extends FragmentBaseVersion200 implements View.OnClickListener, HeaderScrollHelper.ScrollableContainer {
    /**
     * Request code for the login screen; onActivityResult checks for it before resuming the chat
     * flow.
     */
    static int LOGIN_REQUEST = 1;
    View newWorkErrorView;
    TextView ivrBt;
    TextView onlineBt;
    HeaderViewPager scrollableLayout;
    ListView fixListView;
    PageIndicator pageIndicator;
    ViewPager viewPager;
    Question.CatalogResponse catalogResponse;
    /**
     * Pager fragments indexed by page position; built in getItem and overwritten in
     * instantiateItem with the instances actually attached.
     */
    QuestionFragment[] fragments;
    MyFragmentAdapter adapter;
    ActionBarPanel.BasePanelAdapter left_panel;
    ActionBarPanel.BasePanelAdapter right_panel;

    @Override
    public View getScrollableView() {
        // Before the catalog has built any fragments this falls back to fixListView; afterwards
        // the current page's fragment supplies the view.
        int selectedPage = viewPager.getCurrentItem();
        return fragments == null || fragments[selectedPage] == null ? fixListView : fragments[selectedPage].getScrollableView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragement_servicecenter, container, false);

        ivrBt = (TextView) root.findViewById(R.id.ivrBt);
        onlineBt = (TextView) root.findViewById(R.id.onlineBt);
        scrollableLayout = (HeaderViewPager) root.findViewById(R.id.scrollableLayout);
        // The fragment itself is the first container, so getScrollableView decides which view
        // scrolls until a page change replaces it.
        scrollableLayout.setCurrentScrollableContainer(this);
        newWorkErrorView = root.findViewById(R.id.newWorkErrorView);
        fixListView = (ListView) root.findViewById(R.id.fixListView);
        pageIndicator = (PageIndicator) root.findViewById(R.id.pagerIndicator);
        viewPager = (ViewPager) root.findViewById(R.id.viewPager);

        adapter = new MyFragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(new SupportPagerAdapterWrapper(adapter));
        pageIndicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Tells the header helper to coordinate scrolling with the newly selected page's
                // fragment.
                scrollableLayout.setCurrentScrollableContainer(fragments[position]);
            }
        });

        ivrBt.setOnClickListener(this);
        onlineBt.setOnClickListener(this);
        newWorkErrorView.setOnClickListener(this);

        return root;
    }

    private void initActionBarPanel() {

        left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(drawable, null);
        right_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        right_panel.addPanel(null, "违章信息");

        /*设置左侧按钮*/
        setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType,
                                    ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                /*点击ActionBar左侧按钮，返回*/
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                    Intent i = new Intent(getContext(), CarHomeActivity.class);
                    startLoginTransferActivity(i);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initActionBarPanel();
        // A cached catalog lets initUI fill the pager before the network reply arrives; initUI
        // does nothing if the cache is empty.
        catalogResponse = (Question.CatalogResponse) ZaDataCache.instance.getCacheData("", ZaDataCache.QUESTION_CATALOGS);
        initUI();

        showProgress(true);
        // The fresh catalog arrives in eventCallback under the "getQuestionCatalog" tag.
        getModuleDataServiceMgr().getQuestionCatalog();
    }

    /**
     * Acts only when the catalog has at least one program; it refreshes the adapter and the
     * indicator and keeps every page alive offscreen, so 4 programs give a limit of 4.
     */
    void initUI() {
        //update data
        if (catalogResponse != null
                && catalogResponse.programList != null
                && catalogResponse.programList.length > 0) {
            scrollableLayout.setTopOffset(0);
            adapter.notifyDataSetChanged();
            pageIndicator.notifyDataSetChanged();
            viewPager.setOffscreenPageLimit(catalogResponse.programList.length);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // Replies are told apart by eventTag first and then by eventID. On success the chat
        // credentials are stored under the user's phone number and the welcome texts are asked for
        // next, with progress still showing; on failure progress is hidden and the message is
        // shown.
        if ("getHuanxinInfo".equals(eventTag)) {
            if (eventID == 3028) {
                if (resultCode == 0) {
                    Question.HuanXinInfo huanXinInfo = (Question.HuanXinInfo) data;
                    String phone = getServiceDataMgr().getUserData().getPhoneNumber();
                    ZaDataCache.instance.saveCacheData(phone, ZaDataCache.HX_USER, huanXinInfo.userName);
                    ZaDataCache.instance.saveCacheData(phone, ZaDataCache.HX_PWD, huanXinInfo.password);

                    //has got huanxin info, then get welcome word
                    getModuleDataServiceMgr().getHuanXinWelcome();
                } else {
                    showProgress(false);
                    showResultInfo(resultMsg);
                }
            }
        } else if ("getHuanXinWelcome".equals(eventTag) && eventID == 3028) {
            showProgress(false);
            String welcome = "";
            String ivrWelcome = "";
            if (resultCode == 0) {
                Question.HuanXinWelcome response = (Question.HuanXinWelcome) data;
                if (response != null && response.welcome != null) {
                    welcome = response.welcome;
                    ZaDataCache.instance.saveCacheData("", ZaDataCache.HX_WELCOME, response.welcome);
                }
                if (response != null && response.robotWelcome != null) {
                    ivrWelcome = response.robotWelcome;
                    ZaDataCache.instance.saveCacheData("", ZaDataCache.HX_ROBOT_WELCOME, response.robotWelcome);
                }
            } else {
                welcome = (String) ZaDataCache.instance.getCacheData("", ZaDataCache.HX_WELCOME);
                ivrWelcome = (String) ZaDataCache.instance.getCacheData("", ZaDataCache.HX_ROBOT_WELCOME);
                if (welcome == null) welcome = "";
                if (ivrWelcome == null) ivrWelcome = "";
            }
            String phone = getServiceDataMgr().getUserData().getPhoneNumber();
            gotoChatWithWelcome((String) ZaDataCache.instance.getCacheData(phone, ZaDataCache.HX_USER),
                    (String) ZaDataCache.instance.getCacheData(phone, ZaDataCache.HX_PWD),
                    welcome,
                    ivrWelcome);
            return true;
        } else if ("getQuestionCatalog".equals(eventTag)) {
            if (eventID == 3028) {
                showProgress(false);
                if (resultCode == 0) {
                    Question.CatalogResponse response = (Question.CatalogResponse) data;
                    if (response != null && response.programList != null) {
                        catalogResponse = response;
                        ZaDataCache.instance.saveCacheData("", ZaDataCache.QUESTION_CATALOGS, response);
                        newWorkErrorView.setVisibility(View.GONE);
                        initUI();
                    }
                } else if (catalogResponse == null) {
                    newWorkErrorView.setVisibility(View.VISIBLE);
                }
            }
        }
        // The credentials and catalog branches also reach the base class here.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivrBt:
                startActivity(new Intent(getContext(), IVRActivity.class));
                break;
            case R.id.newWorkErrorView:
                showProgress(true);
                getModuleDataServiceMgr().getQuestionCatalog();
                break;
            case R.id.onlineBt:
                // A user who is not logged in is sent to login for a result; onActivityResult
                // continues the flow only if login succeeded.
                if (!getServiceDataMgr().isUserLogined()) {
                    //login
                    startActivityForResult(new Intent(getContext(), UserOtpLoginActivity.class), LOGIN_REQUEST);
                } else {
                    //chat
                    getHuanxinInfo();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == LOGIN_REQUEST) {
            if (getServiceDataMgr().isUserLogined()) {
                getHuanxinInfo();
            }
        }
    }

    /**
     * If both cached credentials for this phone number are non-empty, the credentials step is
     * skipped and the welcome texts are asked for at once. Otherwise the credentials are fetched
     * first, and their handler then asks for the welcome texts.
     */
    void getHuanxinInfo() {
        String phone = getServiceDataMgr().getUserData().getPhoneNumber();
        String username = (String) ZaDataCache.instance.getCacheData(phone, ZaDataCache.HX_USER);
        String pwd = (String) ZaDataCache.instance.getCacheData(phone, ZaDataCache.HX_PWD);
        if (!Utils.isEmpty(username) && !Utils.isEmpty(pwd)) {
            showProgress(true);
            getModuleDataServiceMgr().getHuanXinWelcome();
        } else {
            showProgress(true);
            getModuleDataServiceMgr().getHuanxinInfo();
        }
    }

    void gotoChat(String username, String pwd) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.putExtra(LoginActivity.KEY_USER, username);
        intent.putExtra(LoginActivity.KEY_PWD, pwd);
        String headPicUrl = null;
        if (getServiceDataMgr().isUserLogined() && (headPicUrl = getServiceDataMgr().getUserData().getHeadPicUrl()) != null
                && !headPicUrl.trim().equals("")) {
        } else {
            // default avatar drawable resource id
            headPicUrl = "2130838377";
        }
        intent.putExtra(LoginActivity.KEY_HEAD_PIC, headPicUrl);
        startActivity(intent);
    }

    /**
     * Sends the chat screen the credentials, a head picture and both welcome texts. The head
     * picture is the user's URL when the user is logged in and the URL is not blank, otherwise the
     * fallback value.
     */
    void gotoChatWithWelcome(String username, String pwd,String welcome, String ivrWelcome) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.putExtra(LoginActivity.KEY_USER, username);
        intent.putExtra(LoginActivity.KEY_PWD, pwd);
        String headPicUrl = null;
        if (getServiceDataMgr().isUserLogined() && (headPicUrl = getServiceDataMgr().getUserData().getHeadPicUrl()) != null
                && !headPicUrl.trim().equals("")) {
        } else {
            // default avatar drawable resource id
            headPicUrl = "2130838377";
        }
        intent.putExtra(LoginActivity.KEY_HEAD_PIC, headPicUrl);
        intent.putExtra(LoginActivity.KEY_WELCOME, welcome);
        intent.putExtra(LoginActivity.KEY_ROBOT_WELCOME, ivrWelcome);
        startActivity(intent);
    }

    @Override
    protected void showProgress(boolean enable) {
        // Always passes true as the second flag to the base version.
        super.showProgress(enable, true);
    }



    class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new array whenever none exists or its length differs from the catalog size:
            // if the catalog grows from 3 to 5 entries, 5 new fragments are made, each given its
            // entry's code. getCount returns 0 while no catalog exists, so this is reached only
            // once a catalog is present.
            if (fragments == null || fragments.length != catalogResponse.programList.length) {
                fragments = new QuestionFragment[catalogResponse.programList.length];
                for (int i = 0; i < catalogResponse.programList.length; i++) {
                    fragments[i] = new QuestionFragment();
                    fragments[i].catalog = catalogResponse.programList[i].code;

                }
            }
            return fragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem can return a fragment the FragmentManager already holds
            // instead of one from getItem, so its code is set again and it is stored in fragments.
            QuestionFragment fragment = (QuestionFragment) super.instantiateItem(container,
                    position);
            fragment.catalog = catalogResponse.programList[position].code;
            // The array is made ready and the fragment in use is recorded for this position.
            getItem(position);
            fragments[position] = fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            // Zero until a catalog with a program list is loaded.
            return catalogResponse != null && catalogResponse.programList != null ? catalogResponse.programList.length : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return catalogResponse.programList[position].title;
        }

        @Override
        public int getItemPosition(Object object) {
            // A fragment keeps its place if its code is still in the current catalog; otherwise
            // POSITION_NONE makes the pager drop it on notifyDataSetChanged. With codes [a, b], a
            // fragment whose code is c is removed.
            QuestionFragment f = (QuestionFragment) object;
            ArrayList<String> codes = new ArrayList<String>();
            if(catalogResponse!=null && catalogResponse.programList!=null) {
                for (int i = 0; i < catalogResponse.programList.length; i++) {
                    codes.add(catalogResponse.programList[i].code);
                }
            }
            if(f.catalog != null && codes.contains(f.catalog)){
                return PagerAdapter.POSITION_UNCHANGED;
            }else {
                return PagerAdapter.POSITION_NONE;
            }
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container,position, object);
        }
    }
}
