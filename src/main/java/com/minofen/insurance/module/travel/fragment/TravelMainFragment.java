/*
 * Builds the travel home screen: a product ListView with two header views that hold a tool bar, a
 * marketing pager, a news strip and a recommendation pager, each driven by its own delegate.
 * onCreateView binds the views, inflates the headers, fills the five module keys, sends one data
 * request per key and then creates the delegates. Each reply comes back through eventCallback and
 * is recognised by its tag being one of the keys. It then passes the refresh delegate's result
 * check, and the data converter parses it and routes it to the delegate for that key.
 */
package com.minofen.insurance.module.travel.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.lending.customview.LooperTextView;
import com.minofen.insurance.module.travel.compnoent.IFragment;
import com.minofen.insurance.module.travel.compnoent.TravelDataConverter;
import com.minofen.insurance.module.travel.compnoent.TravelRefreshDelegate;
import com.minofen.insurance.module.travel.compnoent.main.TravelMarketDelegate;
import com.minofen.insurance.module.travel.compnoent.main.TravelProductDelegate;
import com.minofen.insurance.module.travel.compnoent.main.TravelRecommendDelegate;
import com.minofen.insurance.module.travel.compnoent.main.TravelUtilBarDelegate;
import com.minofen.insurance.module.travel.compnoent.main.TravelZiXunDelegate;
import com.minofen.insurance.ui.view.MyPullDownRefreshLayout;

import java.util.ArrayList;

public class TravelMainFragment extends FragmentBaseAll implements IFragment {

    /**
     * The five keys decide what each request asks for. eventCallback also matches each reply's tag
     * against them.
     */
    private static final String TOOL_INDEX_KEY = "app_tool_index";
    private static final String MARKETING_POSITION_KEY = "app_marketing_position";
    private static final String PRODUCT_RECOMMENDATION_KEY = "app_product_recommendation";
    /**
     * Unlike the other four keys, this one is fetched with requestCmsData rather than
     * requestCmsProgram, and its reply is parsed as news.
     */
    private static final String KNOWLEDGE_BANNER_KEY = "knowledgeBanner";
    private static final String PRODUCT_LIST_KEY = "app_product_list";

    @Bind(R.id.refresher) MyPullDownRefreshLayout mRefresher;
    @Bind(R.id.newWorkErrorView) View mNetErrorView;
    @Bind(R.id.rl_action_bar) View mNetErrorTitle;
    @Bind(R.id.title) TextView mNetErrorTitleText;

    @Bind(R.id.product_list) ListView mProductList;
    @Bind(R.id.over_header) ViewGroup mOverHeaderContainer;
    /**
     * Created in requestTravelData and used only in eventCallback, where it turns reply data into
     * delegate input.
     */
    private TravelDataConverter dataConverter;

    private HeaderViewBinder headerBinder;
    /**
     * Holds the five keys in request order. Its size is the reply count the refresh delegate is
     * told to expect.
     */
    private ArrayList<String> moduleKeys;
    private TravelRefreshDelegate refreshDelegate;
    private TravelUtilBarDelegate utilBarDelegate;
    private TravelMarketDelegate marketDelegate;
    private TravelZiXunDelegate zixunDelegate;
    private TravelRecommendDelegate recommendDelegate;
    private TravelProductDelegate productDelegate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_travel, null);
        ButterKnife.bind(this, rootView);
        // Inflates both header layouts. Passing the product list as parent lets the second
        // header's root layout attributes become list layout parameters without attaching it.
        headerBinder = HeaderViewBinder.create(R.layout.item_travel_header, R.layout.item_travel_listheader, getContext(), mProductList);
        // Fills moduleKeys. It must run before requestTravelData, whose getData loops over
        // that list.
        fillModuleKeys();
        requestTravelData();
        // Creates the header and list delegates that eventCallback later hands parsed data to.
        setupViews();
        return rootView;
    }

    void requestTravelData() {
        getData();
        dataConverter = new TravelDataConverter(getContext());
    }

    private void fillModuleKeys() {
        moduleKeys = new ArrayList<>();
        moduleKeys.add(TOOL_INDEX_KEY);
        moduleKeys.add(MARKETING_POSITION_KEY);
        moduleKeys.add(PRODUCT_RECOMMENDATION_KEY);
        moduleKeys.add(KNOWLEDGE_BANNER_KEY);
        moduleKeys.add(PRODUCT_LIST_KEY);
    }

    @Override
    public void getData() {
        // eventCallback hides the progress indicator again once a reply passes the refresh
        // delegate's check.
        showProgress(true);
        // One request goes out per key, so each call sends five requests.
        for (int i = 0; i < moduleKeys.size(); i++) {

            String key = moduleKeys.get(i);
            if (KNOWLEDGE_BANNER_KEY.equals(key)) {
                // The news key is sent as a five-slot array: the key, three nulls and the literal
                // "travel".
                getModuleDataServiceMgr().requestCmsData(new String[]{
                        key,
                        null,
                        null,
                        null,
                        "travel"
                });
            } else {
                ArrayList<String> productCodes = new ArrayList<>();
                productCodes.add(key);
                // The key is passed twice, as the first argument and as the only entry of the code
                // list. The remaining arguments are fixed strings.
                getModuleDataServiceMgr().requestCmsProgram(key, productCodes, "0", "1", "1", "", "");
            }
        }
    }

    private void setupViews() {
        // Headers are added before setupProductList runs. Older Android ListView versions only
        // accept addHeaderView before an adapter is set.
        addHeaders();
        setupRefresh();
        setupProductList();

        setupUtilBar();
        setupMarket();
        setupZiXun();
        setupRecommend();
    }


    private void addHeaders() {
        // Because of this order, the tool/market/news header sits above the list header.
        mProductList.addHeaderView(headerBinder.headerView);
        mProductList.addHeaderView(headerBinder.listHeaderView);
    }

    private void setupRecommend() {
        recommendDelegate = new TravelRecommendDelegate(getContext(), headerBinder.mRecommendContainer, headerBinder.mRecommendPager).setUp();
    }

    private void setupZiXun() {
        zixunDelegate = new TravelZiXunDelegate(getActivity(), headerBinder.mZiXunText, headerBinder.mZiXunDefaultText, headerBinder.mZiXunImg);
    }

    private void setupRefresh() {
        refreshDelegate = new TravelRefreshDelegate(mRefresher, this, mNetErrorView, mNetErrorTitle, mNetErrorTitleText)
                .setTitle("旅行");
    }

    private void setupMarket() {
        marketDelegate = new TravelMarketDelegate(getContext(), headerBinder.mMarketPager, headerBinder.mMarketPagerIndicator).setUp();
    }

    private void setupUtilBar() {
        utilBarDelegate = new TravelUtilBarDelegate(headerBinder.mUtilBar, getContext())
                .setUp(true);
    }


    private void setupProductList() {
        // Besides the list, the product delegate receives the list header and the container that
        // sits over it.
        productDelegate = new TravelProductDelegate(mProductList, getContext(), headerBinder.listHeaderView, mOverHeaderContainer)
                .setUp();
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {

        // Replies whose tag is not a String or not one of the five keys are left unhandled.
        if (!(eventTag instanceof String) || !moduleKeys.contains(eventTag)) {
            return false;
        }

        // The refresh delegate is told how many replies to expect (five) and whether this one
        // succeeded. A true return takes the error path: the error view is shown and the event is
        // reported as not handled.
        boolean retVal = refreshDelegate.onDataResult(moduleKeys.size(), resultCode == 0);
        if (retVal) {
            refreshDelegate.showError(true);
            return false;
        } else {
            showProgress(false);
            // With no data the progress indicator is already hidden, but the error view is left in
            // whatever state it was in.
            if (data == null) {
                return false;
            }

            refreshDelegate.showError(false);

            // Every tag that passes the check above has a case here, so each reply reaches exactly
            // one delegate. Tool, recommendation and marketing replies share parseCms; news uses
            // parseZiXun and the product list uses parseProducts.
            switch ((String)eventTag) {
                case TOOL_INDEX_KEY:
                    utilBarDelegate.setData(dataConverter.parseCms(data), true);
                    break;

                case KNOWLEDGE_BANNER_KEY:
                    zixunDelegate.setData(dataConverter.parseZiXun(data), true);
                    break;

                case PRODUCT_RECOMMENDATION_KEY:
                    recommendDelegate.setData(dataConverter.parseCms(data), true);
                    break;

                case MARKETING_POSITION_KEY:
                    marketDelegate.setData(dataConverter.parseCms(data), true);
                    break;

                case PRODUCT_LIST_KEY:
                    productDelegate.setData(dataConverter.parseProducts(data), true);
                    break;
            }
        }
        // True tells the caller that this fragment consumed the reply.
        return true;
    }

    /**
     * Holds the two inflated header views and the widgets bound from the first of them.
     */
    static class HeaderViewBinder {
        @Bind(R.id.container_util) LinearLayout mUtilBar;
        @Bind(R.id.market_pager) InfiniteViewPager mMarketPager;
        @Bind(R.id.market_pageIndicator) CirclePageIndicator mMarketPagerIndicator;
        @Bind(R.id.zixun_text) LooperTextView mZiXunText;
        @Bind(R.id.zixun_default_text) TextView mZiXunDefaultText;
        @Bind(R.id.recommend_contaienr) ViewGroup mRecommendContainer;
        @Bind(R.id.recommend_pager) RecyclerView mRecommendPager;
        @Bind(R.id.zixun_img) ImageView mZiXunImg;
        LinearLayout header2Container;
        View headerView;
        ViewGroup listHeaderView;

        static HeaderViewBinder create(int headerLayout, int headerLayout2, Context context, ViewGroup parent) {
            return new HeaderViewBinder(headerLayout, headerLayout2, context, parent);
        }

        HeaderViewBinder(int layout, int layout2, Context context, ViewGroup parent) {
            // The first header is inflated with no parent, so its root layout attributes are not
            // applied.
            headerView = LayoutInflater.from(context).inflate(layout, null, false);
            listHeaderView = (ViewGroup) LayoutInflater.from(context).inflate(layout2, parent, false);
            // The second header is not bound with ButterKnife; its inner container is looked up by
            // hand.
            header2Container = (LinearLayout) listHeaderView.findViewById(R.id.head2);
            // Binding runs against headerView only. Every @Bind id above must therefore be in the
            // first header layout, or binding throws.
            ButterKnife.bind(this, headerView);
        }
    }
}
