/*
 * Shows a news screen with a tab indicator and a view pager whose tabs come from a CMS program
 * request. onCreateView inflates the layout, binds the two views, builds the tab title helper and
 * then sends the tab request while progress shows. The helper must exist before the request,
 * because eventCallback uses it. A reply tagged with the tab action hides progress and passes the
 * tab data to the helper. Every String-tagged event also reaches the helper's data handler. Events
 * with other tags return false without touching the helper.
 */
package com.minofen.insurance.module.news;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minofen.base.views.pageIndicator.CustomPageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.module.fragment.FragmentBaseAll;

import java.util.ArrayList;

/**
 * 新闻Fragment
 */
public class ZANewsFragment extends FragmentBaseAll {
    @Bind(R.id.pagerIndicator)
    public CustomPageIndicator pagerIndicator;
    @Bind(R.id.viewPager)
    public ViewPager viewPager;
    /**
     * Tag sent with the tab request and compared in eventCallback to recognise the reply to that
     * request.
     */
    private static final String tabAction = "getTab";
    private TabTitleHelper tabHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, null);
        ButterKnife.bind(this, view);
        setupTitle();
        loadTabs();
        return view;
    }

    private void loadTabs() {
        showProgress(true);
        ArrayList<String> params = new ArrayList<>();
        params.add("za_toutiao");
        getModuleDataServiceMgr().requestCmsProgram(tabAction, params, "0", "1", "1", "", "");
    }

    private void setupTitle() {
        tabHelper = new TabTitleHelper(this).setTitle("示例头条");
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode,
                                 String resultMsg, Object data) {

        if (!(eventTag instanceof String)) {
            return false;
        }

        if (tabAction.equals(eventTag)) {
            showProgress(false);
            tabHelper.onTabsLoaded(data, resultCode, resultMsg);
        }

        //Data callback
        tabHelper.onEventData(eventTag, data);
        return true;
    }
}
