/*
 * Builds the service-centre screen: a header scroll layout holding IVR and online buttons above a
 * ViewPager with one QuestionFragment page per program in a question catalog. The catalog is first
 * read from AppGlobals.dataCache so cached pages show at once, and then it is requested again.
 * eventCallback stores a good response, rebuilds the pages through refreshCatalogPages, and shows
 * or hides the error view. The online button runs a chain: a login screen if the user is logged
 * out (continued in onActivityResult), then requestHuanxinWelcome, which fetches chat credentials
 * when none are cached, then the welcome texts, and finally startLoginActivityWithWelcome. The
 * questionFragments array is shared by the adapter and the header's scroll lookup, so the header
 * scrolls together with the current page.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.helpdeskdemo.ui.LoginActivity;
import com.lzy.widget.HeaderScrollHelper;
import com.lzy.widget.HeaderViewPager;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.base.views.pageIndicator.PageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.Question;
import com.minofen.insurance.ui.activity.CarHomeActivity;
import com.minofen.insurance.ui.activity.IVRActivity;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;

import java.util.ArrayList;

/**
 * 服务中心
 * 
 */
@LogPageName(name = "ServiceCenterFragment")
public class ServiceCenterFragment extends FragmentBaseAll implements View.OnClickListener,
        HeaderScrollHelper.ScrollableContainer {
    TextView ivrButton;
    TextView onlineButton;
    HeaderViewPager headerViewPager;
    ListView listView;
    View errorView;
    QuestionPagerAdapter pagerAdapter;
    ViewPager viewPager;
    PageIndicator pageIndicator;
    Question.CatalogResponse catalogResponse;
    /**
     * One slot per program, indexed like the pager; it stays null until the adapter first asks for
     * an item and is resized by getItem.
     */
    QuestionFragment questionFragments[];
    ActionBarPanel.BasePanelAdapter leftPanelAdapter;
    ActionBarPanel.BasePanelAdapter rightPanelAdapter;

    /**
     * Matches onActivityResult to the login screen started by the online button.
     */
    static int REQUEST_CODE_LOGIN = 1;

    /**
     * HeaderViewPager asks this for the view whose scroll position decides header collapsing; it
     * returns the current page's scrollable view, or listView while no page fragment exists yet.
     */
    @Override
    public View getScrollableView() {

        int index = viewPager.getCurrentItem();
        if (questionFragments != null && questionFragments[index] != null) {
            return questionFragments[index].getScrollableView();
        }
        return listView;
    }

    /**
     * Page count and titles are read straight from catalogResponse, so every change to that field
     * must be followed by notifyDataSetChanged.
     */
    class QuestionPagerAdapter extends FragmentPagerAdapter {
        public QuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            if (catalogResponse != null && catalogResponse.programList != null) {
                return catalogResponse.programList.length;
            }
            // With no catalog or no program list there are zero pages, so the pager stays empty
            // until a catalog arrives.
            return 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return catalogResponse.programList[position].title;
        }

        /**
         * A fragment keeps its page only while its catalog code is still among the current program
         * codes (the list holds codes, not titles). Example: the old codes are A and B and the new
         * ones are B and C; the fragment for A gets POSITION_NONE and is removed, while B's gets
         * POSITION_UNCHANGED.
         */
        @Override
        public int getItemPosition(Object object) {
            QuestionFragment question = (QuestionFragment) object;
            ArrayList<String> titles = new ArrayList<String>();
            if (catalogResponse != null && catalogResponse.programList != null) {
                for (int i = 0; i < catalogResponse.programList.length; i++) {
                    titles.add(catalogResponse.programList[i].code);
                }
            }
            if (question.catalog != null && titles.contains(question.catalog)) {
                return PagerAdapter.POSITION_UNCHANGED;
            }
            else {
                return PagerAdapter.POSITION_NONE;
            }
        }

        /**
         * super may hand back a fragment that the FragmentManager already holds rather than the
         * one from getItem, so its catalog is reset from the current list and that attached
         * instance is written into the array; the getItem call first makes sure the array matches
         * the current list length.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            QuestionFragment item = (QuestionFragment) super.instantiateItem(container, position);
            item.catalog = catalogResponse.programList[position].code;
            getItem(position);
            questionFragments[position] = item;
            return item;
        }

        /**
         * The array is rebuilt only when it is missing or its length differs from the program
         * count, and existing fragments keep their index. Example: going from 2 to 3 programs
         * reuses slots 0 and 1 with their catalogs rewritten and creates slot 2; with an unchanged
         * length, the array and its catalogs are left as they are.
         */
        @Override
        public Fragment getItem(int position) {
            if (questionFragments == null
                    || questionFragments.length != catalogResponse.programList.length) {
                QuestionFragment[] previous = questionFragments;
                questionFragments = new QuestionFragment[catalogResponse.programList.length];
                for (int i = 0; i < catalogResponse.programList.length; i++) {
                    questionFragments[i] = previous != null && i < previous.length
                            ? previous[i] : new QuestionFragment();
                    questionFragments[i].catalog = catalogResponse.programList[i].code;
                }
            }
            return questionFragments[position];
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_servicecenter, container, false);
        ivrButton = (TextView) view.findViewById(R.id.ivrBt);
        onlineButton = (TextView) view.findViewById(R.id.onlineBt);
        headerViewPager = (HeaderViewPager) view.findViewById(R.id.scrollableLayout);
        // Until a page is selected, the header uses this fragment's getScrollableView.
        headerViewPager.setCurrentScrollableContainer(this);

        errorView = view.findViewById(R.id.newWorkErrorView);

        listView = (ListView) view.findViewById(R.id.fixListView);

        pageIndicator = (PageIndicator) view.findViewById(R.id.pagerIndicator);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        pagerAdapter = new QuestionPagerAdapter(getChildFragmentManager());
        // The adapter is wrapped before it is set, but refreshCatalogPages still notifies
        // pagerAdapter itself.
        viewPager.setAdapter(new SupportPagerAdapterWrapper(pagerAdapter));
        pageIndicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
            	// Each newly selected page becomes the header's scroll container, so collapsing
            	// follows the visible list.
            	headerViewPager.setCurrentScrollableContainer(questionFragments[i]);
            }
        });

        ivrButton.setOnClickListener(this);
        onlineButton.setOnClickListener(this);
        errorView.setOnClickListener(this);
        return view;
    }

    /**
     * The left back icon finishes the host activity; a RIGHT click opens CarHomeActivity through
     * startLoginTransferActivity.
     */
    private void setupActionBar() {

        leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);

        Drawable drawableList = getResources().getDrawable(R.drawable.back_icon);
        leftPanelAdapter.addPanel(drawableList, null);

        rightPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);

        rightPanelAdapter.addPanel(null, "违章信息");

        ActionBarPanel.BasePanelAdapter.onItemClickListener itemClickListener = new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();

                }
                else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                    Intent intent = new Intent(getContext(), CarHomeActivity.class);
                    startLoginTransferActivity(intent);
                }
            }
        };
        setActionBarPanel(leftPanelAdapter, null, itemClickListener);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupActionBar();
        // The cached catalog is applied before the network request, so earlier pages are visible
        // while the progress indicator runs.
        catalogResponse = (Question.CatalogResponse) AppGlobals.dataCache.get("", AppGlobals.KEY_QUESTION_CATALOG);
        refreshCatalogPages();
        showProgress(true);
        getModuleDataServiceMgr().getQuestionCatalog();
    }

    void refreshCatalogPages() {
        // For an absent or empty list only the adapters are notified. The offscreen limit equals the program
        // count, so every page stays attached once it is created.
        if (catalogResponse != null && catalogResponse.programList != null
                && catalogResponse.programList.length > 0) {
            // A top offset of 0 is applied only when there are pages to show.
            headerViewPager.setTopOffset(0);
            pagerAdapter.notifyDataSetChanged();
            pageIndicator.notifyDataSetChanged();
            viewPager.setOffscreenPageLimit(catalogResponse.programList.length);
        }
        else {
            pagerAdapter.notifyDataSetChanged();
            pageIndicator.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public boolean eventCallback(int taskId, Object tag, int statusCode, String errorMsg, Object data) {
        if ("getHuanxinInfo".equals(tag) && taskId == 3028) {
            if (statusCode == 0) {
                // The credentials are cached under the user's phone number and the welcome request
                // follows at once, so the progress indicator stays on until that reply arrives.
                Question.HuanXinInfo info = (Question.HuanXinInfo) data;
                String userName = getServiceDataMgr().getUserData().getPhoneNumber();
                AppGlobals.dataCache.put(userName, AppGlobals.KEY_HUANXIN_USER, info.userName);
                AppGlobals.dataCache.put(userName, AppGlobals.KEY_HUANXIN_PASSWORD, info.password);
                getModuleDataServiceMgr().getHuanXinWelcome();
            }
            else {
                showProgress(false);
                showResultInfo(errorMsg);
            }
        }
        else
            if ("getHuanXinWelcome".equals(tag) && taskId == 3028) {
                // On success, each non-null welcome text is used and cached; on failure, the last
                // cached texts are used, or empty strings if there are none. Either way the chat
                // login screen opens, with credentials that may be null if none were cached.
                showProgress(false);
                String userName = getServiceDataMgr().getUserData().getPhoneNumber();
                String welcome = "";
                String robotWelcome = "";
                if (statusCode == 0) {
                    Question.HuanXinWelcome welcomeInfo = (Question.HuanXinWelcome) data;
                    if (welcomeInfo != null && welcomeInfo.welcome != null) {
                        welcome = welcomeInfo.welcome;
                        AppGlobals.dataCache.put("", AppGlobals.KEY_HUANXIN_WELCOME, welcomeInfo.welcome);
                    }
                    if (welcomeInfo != null && welcomeInfo.robotWelcome != null) {
                        robotWelcome = welcomeInfo.robotWelcome;
                        AppGlobals.dataCache.put("", AppGlobals.KEY_HUANXIN_ROBOT_WELCOME, welcomeInfo.robotWelcome);
                    }
                }
                else {
                    welcome = (String) AppGlobals.dataCache.get("", AppGlobals.KEY_HUANXIN_WELCOME);
                    robotWelcome = (String) AppGlobals.dataCache.get("", AppGlobals.KEY_HUANXIN_ROBOT_WELCOME);
                    if (welcome == null) {
                        welcome = "";
                    }
                    if (robotWelcome == null) {
                        robotWelcome = "";
                    }
                }
                String saveUser = (String) AppGlobals.dataCache.get(userName, AppGlobals.KEY_HUANXIN_USER);
                String savePwd = (String) AppGlobals.dataCache.get(userName, AppGlobals.KEY_HUANXIN_PASSWORD);
                startLoginActivityWithWelcome(saveUser, savePwd, welcome, robotWelcome);
                return true;
            }
            else if ("getQuestionCatalog".equals(tag) && taskId == 3028) {
                showProgress(false);
                if (statusCode == 0) {
                    Question.CatalogResponse response = (Question.CatalogResponse) data;
                    if (response != null && response.programList != null) {
                        catalogResponse = response;
                        AppGlobals.dataCache.put("", AppGlobals.KEY_QUESTION_CATALOG, response);
                        errorView.setVisibility(View.GONE);
                        refreshCatalogPages();
                    }
                }
                else {
                    if (catalogResponse == null) {
                        errorView.setVisibility(View.VISIBLE);
                    }
                }
            }

        return super.eventCallback(taskId, tag, statusCode, errorMsg, data);
    }

    // MARK: UIEvents
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivrBt) {
            startActivity(new Intent(getContext(), IVRActivity.class));
        }
        else if (id == R.id.newWorkErrorView) {
            showProgress(true);
            getModuleDataServiceMgr().getQuestionCatalog();
        }
        else if (id == R.id.onlineBt) {
            // A logged-out user is sent to the login screen first; onActivityResult continues the
            // chain only if login succeeded.
            if (!getServiceDataMgr().isUserLogined()) {
                startActivityForResult(new Intent(getContext(), UserOtpLoginActivity.class),
                        REQUEST_CODE_LOGIN);
            }
            else {
                requestHuanxinWelcome();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (getServiceDataMgr().isUserLogined()) {
                requestHuanxinWelcome();
            }
        }
    }

    /**
     * Credentials are cached per phone number. If either one is empty they are fetched first and
     * eventCallback then requests the welcome texts; otherwise the welcome texts are requested
     * directly.
     */
    void requestHuanxinWelcome() {
        String userName = getServiceDataMgr().getUserData().getPhoneNumber();
        String saveUser = (String) AppGlobals.dataCache.get(userName, AppGlobals.KEY_HUANXIN_USER);
        String savePwd = (String) AppGlobals.dataCache.get(userName, AppGlobals.KEY_HUANXIN_PASSWORD);
        if (StringUtils.isEmpty((CharSequence) saveUser)
                || StringUtils.isEmpty((CharSequence) savePwd)) {
            showProgress(true);
            getModuleDataServiceMgr().getHuanxinInfo();
        }
        else {
            showProgress(true);
            getModuleDataServiceMgr().getHuanXinWelcome();
        }
    }

    /**
     * Sends the same credentials and head-picture extras as startLoginActivityWithWelcome, without
     * welcome texts. The head picture defaults to a fixed string and is replaced by the user's URL
     * only when logged in and the URL is not blank.
     */
    void startLoginActivity(String username, String passwd) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.putExtra(LoginActivity.KEY_USER, username);
        intent.putExtra(LoginActivity.KEY_PWD, passwd);
        String head_pic = "2130838629";
        if (getServiceDataMgr().isUserLogined()) {
            String tempUrl = getServiceDataMgr().getUserData().getHeadPicUrl();
            if (tempUrl != null && !tempUrl.trim().equals("")) {
                head_pic = tempUrl;
            }
        }
        intent.putExtra(LoginActivity.KEY_HEAD_PIC, head_pic);
        startActivity(intent);
    }

    void startLoginActivityWithWelcome(String username, String passwd, String welcome, String robotWelcome) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.putExtra(LoginActivity.KEY_USER, username);
        intent.putExtra(LoginActivity.KEY_PWD, passwd);
        String head_pic = "2130838629";
        if (getServiceDataMgr().isUserLogined()) {
            String tempUrl = getServiceDataMgr().getUserData().getHeadPicUrl();
            if (tempUrl != null && !tempUrl.trim().equals("")) {
                head_pic = tempUrl;
            }
        }
        intent.putExtra(LoginActivity.KEY_HEAD_PIC, head_pic);
        // Both welcome extras are always set, because the caller turns missing texts into empty
        // strings.
        intent.putExtra(LoginActivity.KEY_WELCOME, welcome);
        intent.putExtra(LoginActivity.KEY_ROBOT_WELCOME, robotWelcome);
        startActivity(intent);
    }

    /**
     * Every progress call in this fragment passes true as the second argument to the base method.
     */
    @Override
    protected void showProgress(boolean isShow) {
        super.showProgress(isShow, true);
    }

}
