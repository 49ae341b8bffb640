/*
 * Hosts the news screen: it reads a title and a program code from the intent, uses a NewsModel as
 * its presenter, and builds a NewsPresenter for the views. loadData requests the programs for the
 * code with action 1. Every reply reaches onDataBack, which sends action 1 results to
 * onProgramsLoaded and passes every result to onChildLoaded.
 */
package com.minofen.policy.news;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.views.pageIndicator.CustomPageIndicator;
import com.minofen.policy.R;

import java.util.ArrayList;

public class ZANewsActivity extends ActivityBase implements DataCallback {

    public static final String ACTION_URI = "zaapp://zai.news";

    private String newsCode;
    private String newsTitle;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.pagerIndicator)
    public CustomPageIndicator pagerIndicator;

    private NewsPresenter newsPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    protected void parseIntent() {
        // A missing or empty title falls back to an empty string, and a missing or empty code
        // falls back to a fixed default code.
        newsTitle = getIntent().getStringExtra("TITLE");
        if (TextUtils.isEmpty(newsTitle)) {
            newsTitle = "";
        }

        newsCode = getIntent().getStringExtra("CODE");
        if (TextUtils.isEmpty(newsCode)) {
            newsCode = "za_toutiao";
        }
    }

    @Override
    protected void initData() {
        newsPresenter = new NewsPresenter(this).init("示例头条");
    }

    @Override
    protected void loadData() {
        // The loading view stays up until onChildLoaded installs the real tabs.
        showLoading();
        ArrayList<String> codes = new ArrayList<>();
        codes.add(newsCode);
        ((NewsModel) presenter).requestProgramsByCodes(1, codes, "0", "1", "1", "", "", this);
        // newsPresenter is created in initData, so initData must have run before this line.
        newsPresenter.showMessage(newsTitle);
    }

    protected NewsModel initialize() {
        return new NewsModel();
    }

    @Override
    public void onDataBack(int action, Object newData) {
        // Action 1 is the program-list request from loadData; action 2 replies are the child
        // programs that NewsPresenter requested.
        if (1 == action) {
            newsPresenter.onProgramsLoaded(newData, 0, null);
        }
        newsPresenter.onChildLoaded(null, newData);
    }

    @Override
    public void onNoData(int action, ResponseBase responseBase) {

    }
}
