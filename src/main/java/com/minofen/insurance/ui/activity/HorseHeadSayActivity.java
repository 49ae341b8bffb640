/*
 * Shows a scrolling talent list whose header holds a banner, a swipeable strip of videos and a
 * link to a web page of more videos, all loaded through a HorseRiskProvider presenter. initData
 * inflates the header, binds its views, then creates the video adapter and the talent adapter, in
 * that order because each step uses fields set by the one before. The list asks for pages through
 * its request listener. Page 1 also reloads the banner and videos, whose results arrive in
 * onDataBack keyed by request code, while talent pages come back in their own callback. The
 * talents list and hasMoreData are shared between the loader and showTalentPage.
 */
package com.minofen.insurance.ui.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.ComplexListView;
import com.minofen.insurance.R;
import com.minofen.insurance.adapter.HorseRiskTalentAdapter;
import com.minofen.insurance.adapter.HorseRiskVideoAdapter;
import com.minofen.insurance.provider.HorseRiskProvider;
import com.minofen.user.advert.ScreenUtils;
import com.minofen.user.cms.CMSItem;

import java.util.ArrayList;
import java.util.List;

public class HorseHeadSayActivity extends ActivityBase implements DataCallback {

    public static final String ACTION_URI = "zaapp://zai.horse.insurance";
    @BindView(R.id.insurance_talent_list)
    ComplexListView mTalentList;

    BaseDraweeView bannerView;
    LinearLayout topLayout;
    LinearLayout ansListLayout;
    LinearLayout talentListLayout;
    TextView talentTitle;
    private ViewPager viewPager;

    private HorseRiskTalentAdapter talentAdapter;
    private HorseRiskVideoAdapter videoAdapter;
    /**
     * Talent items for the list: page 1 replaces its contents and later pages append. It is the
     * list handed to talentAdapter when that adapter is built.
     */
    private ArrayList talents = new ArrayList();
    /**
     * Empty list handed to the video adapter at creation; showVideos passes later data through
     * setData rather than filling this list.
     */
    private ArrayList videos = new ArrayList();
    /**
     * Set by showTalentPage from whether the last page had items, then passed to the list and the
     * adapter so paging stops after an empty page.
     */
    private boolean hasMoreData = true;

    /**
     * Requests one page of talents for a tab; pages start at 1, and page 1 acts as a refresh.
     */
    private void loadTalentPage(final int page, final int tabId) {
        // The listener given here re-runs this same load with the same page and tab, for when the
        // network check offers a retry.
        checkContentNetwork(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTalentPage(page, tabId);
            }
        });

        // A first page also reloads the header banner and videos, so a refresh updates the header
        // too.
        if (page == 1) {
            loadHeadContent();
        }

        ((HorseRiskProvider) presenter).loadHorseTalent(1, tabId + "", page + "", new DataCallback() {
            // This request's result is handled by this separate callback, not by the activity's
            // onDataBack switch.
            @Override
            public void onDataBack(int requestId, Object obj) {
                hideLoading();
                // showTalentPage must run first because it sets hasMoreData, which the next line
                // reads.
                showTalentPage(page, (List<CMSItem>) obj);
                mTalentList.updateData(hasMoreData);
            }

            @Override
            public void onNoData(int request, ResponseBase resp) {
                hideLoading();
                // A failed or empty response stops paging but leaves the items already shown in
                // place.
                mTalentList.updateData(false);
            }
        });
    }

    /**
     * Example: page 1 with 10 items replaces talents and keeps paging on. Page 3 with an empty
     * list turns paging off and keeps what is shown. Page 1 with an empty list hides the whole
     * talent section.
     */
    private void showTalentPage(int page, List<CMSItem> list) {
        if (list != null && list.size() != 0) {
            talentListLayout.setVisibility(View.VISIBLE);
            if (page == 1) {
                talents.clear();
            }

            talents.addAll(list);
            hasMoreData = true;
        } else {
            hasMoreData = false;
            if (page == 1) {
                talentListLayout.setVisibility(View.GONE);
            }
        }

        talentAdapter.setHasMore(hasMoreData);
    }

    private void bindViews(View header) {
        bannerView = header.findViewById(R.id.horse_top_banner);
        topLayout = header.findViewById(R.id.ll_horse_top);

        ansListLayout = header.findViewById(R.id.ll_ans_list);
        talentTitle = header.findViewById(R.id.talent_title);
        talentListLayout = header.findViewById(R.id.ll_talent_list);

        viewPager = header.findViewById(R.id.viewpager);
        // Touches on the container, including the side margins around the narrower pager, are
        // forwarded to the pager, so swipes there also turn pages.
        header.findViewById(R.id.pagerContainer).setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.onTouchEvent(event);
            }
        });

        // Keeps two pages alive on each side of the current one, with a 15 dp gap between pages.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageMargin(ScreenUtils.dp2px(this, 15.0F));
        // Posted so the sizing runs after the pager is attached and its layout params are in
        // place.
        viewPager.post(new Runnable() {
            @Override
            public void run() {

                int width = ScreenUtils.getScreenWidth(HorseHeadSayActivity.this);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
                //页宽取页高的1.3倍，屏幕剩余宽度平分为两边边距
                int sideSpace = (width - (int) (params.height * 1.3f)) / 2;
                // Example: a screen width of 1080 and a pager height of 300 give a page width of
                // 390 and 345 on each side.
                params.leftMargin = sideSpace;
                params.rightMargin = sideSpace;
                viewPager.setLayoutParams(params);
            }
        });

        // Opens the full video list as a web page: the base chosen in the switch is prefixed to
        // the page path and handed to the Router.
        header.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path;
                // 当前环境固定为 prd
                switch ("prd") {
                    case "uat":
                        path = "https://appuat.insurer.example/za-clare/";
                        break;
                    case "test":
                        path = "http://app.itest2.insurer.example/za-clare/";
                        break;
                    case "prd":
                        path = "https://app.insurer.example/za-clare/";
                        break;
                    default:
                        path = "";
                }


                new Router().navigate(HorseHeadSayActivity.this, path + "web/h5/cms/zaHeadVedio.html");
            }
        });
    }

    /**
     * Fills the video strip with at least three and at most four items. Example: one item becomes
     * three copies of it, five items are cut to the first four, and three or four pass unchanged.
     * Padding adds to the caller's list.
     */
    private void showVideos(ArrayList<CMSItem> list) {

        // The early return is needed: the padding loop below reads item 0 and would fail on an
        // empty list.
        if (list == null || list.size() <= 0) {
            ansListLayout.setVisibility(View.GONE);
            return;
        }

        ansListLayout.setVisibility(View.VISIBLE);
        while (list.size() < 3) {
            list.add(list.get(0));
        }

        if (list.size() > 4) {
            ArrayList<CMSItem> videos = new ArrayList<>();
            videos.add(list.get(0));
            videos.add(list.get(1));
            videos.add(list.get(2));
            videos.add(list.get(3));
            list = videos;
        }

        videoAdapter.setData(list);
    }

    /**
     * Shows only the first item's image as the banner; a null or empty list hides the top section.
     */
    private void showBanner(ArrayList<CMSItem> list) {
        if (list == null || list.size() <= 0) {
            topLayout.setVisibility(View.GONE);
            return;
        }
        topLayout.setVisibility(View.VISIBLE);
        ImageLoader.display((SimpleDraweeView) bannerView, (Object) list.get(0).getImgUrl());
    }

    /**
     * Needs viewPager from bindViews, so it must run after it.
     */
    private void createContentView() {

        videoAdapter = new HorseRiskVideoAdapter(this, videos);
        viewPager.setAdapter(videoAdapter);
    }

    /**
     * The request listener passes a page and a tab type. The loading indicator appears only for a
     * first page while no talents are shown, so later pages and refreshes over existing items load
     * without it.
     */
    private void setupTalentAdapter() {
        talentAdapter = new HorseRiskTalentAdapter(this, talents, false);

        mTalentList.setAdapter(talentAdapter, new ComplexListView.RequestListener() {
            @Override
            public void request(int page, int type) {
                if (page == 1 && talents.size() == 0) {
                    showLoading();
                }

                loadTalentPage(page, type);
            }
        });
    }

    /**
     * Request codes 4 and 2 come back as requestId in onDataBack and pick the handler there.
     */
    private void loadHeadContent() {
        ((HorseRiskProvider) presenter).loadHorseRiskBanner(4, this);
        ((HorseRiskProvider) presenter).loadHorseRiskVideo(2, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_horse_head_say;
    }

    @Override
    protected PresenterBase createPresenter() {
        // Each load casts presenter to HorseRiskProvider, which initialize returns.
        return initialize();
    }

    @Override
    protected void initData() {
        setTitle("马头说");

        // The header is inflated without a parent and given to the list; its child views are then
        // looked up from it.
        View layout = LayoutInflater.from(this).inflate(R.layout.horse_risk_container, null);
        mTalentList.setHeaderView(layout);
        bindViews(layout);
        createContentView();
        setupTalentAdapter();
    }

    /**
     * Nothing is requested here; loads start from the talent list's request listener.
     */
    @Override
    protected void loadData() {
    }

    /**
     * Receives the banner and video results from loadHeadContent; a null result is ignored and
     * leaves that section as it was.
     */
    @Override
    public void onDataBack(int requestId, Object obj) {
        if (obj == null) return;

        switch (requestId) {
            case 2:
                showVideos((ArrayList<CMSItem>) obj);
                break;
            case 4:
                showBanner((ArrayList<CMSItem>) obj);
                break;
            default:
                break;
        }
    }

    /**
     * A failed banner or video request changes nothing here, so those sections keep their last
     * state.
     */
    @Override
    public void onNoData(int request, ResponseBase resp) {

    }

    protected HorseRiskProvider initialize() {
        return new HorseRiskProvider();
    }
}
