/*
 * Renders the trip tab from cached content first, then refreshes each section from the network.
 * Each section (delay-card rules, travel services, passport/visa, insurance recommendations) reads
 * its last response from SpHelper, hands it to its presenter view, and then sends a CMS query
 * tagged with a request code. onDataBack uses the request code to route each result to the same
 * setter and then writes it back to the cache. The rule setter fills the static ruleText and
 * activityActive fields and then starts the trip-card load. buildCards turns the card response
 * into one card per item and then picks a single view, the pager, or hides the card area.
 */
package com.minofen.insurance.homepage.trip.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.minofen.base.AppLogger;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.NetworkUtils;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.HomeTopTabBaseFragment;
import com.minofen.insurance.homepage.property.component.FamilyPropertyPageindicator;
import com.minofen.insurance.homepage.trip.adapter.TripCardInfiniteAdapter;
import com.minofen.insurance.homepage.trip.data.TripCardBean;
import com.minofen.insurance.homepage.trip.data.TripCardCacheKey;
import com.minofen.insurance.homepage.trip.data.TripCardResultBean;
import com.minofen.insurance.homepage.trip.data.TripCmsResourceBean;
import com.minofen.insurance.homepage.trip.data.TripCmsResourceResponse;
import com.minofen.insurance.homepage.trip.data.TripShareVipBean;
import com.minofen.insurance.homepage.trip.presenter.TripPassportPresenter;
import com.minofen.insurance.homepage.trip.presenter.TripRecommandPresenter;
import com.minofen.insurance.homepage.trip.presenter.TripServerPresenter;
import com.minofen.insurance.homepage.trip.api.TripDataApi;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.cms.CmsResourceBean;

import java.util.ArrayList;
import java.util.List;

public class TripFragment extends HomeTopTabBaseFragment implements DataCallback {

    /**
     * Request codes tag each async query so onDataBack can tell the results apart; together with
     * cardRequestCode they take the distinct values 0 to 4.
     */
    public static int passportRequestCode = 1; // 签证
    public static int serverRequestCode = 2; // 出行服务
    public static int recommendRequestCode = 3; // 保险推荐
    public static int ruleRequestCode = 4;  // 延误卡规则
    /**
     * Static, so the value outlives this fragment instance; it is set from the share-VIP response
     * and mTripServerPresenter.refresh() is called after each change.
     */
    public static boolean vipShared = false; // VIP领取状态
    @BindView(R.id.trip_card_viewpager)
    InfiniteViewPager mTripCardViewpager;
    @BindView(R.id.trip_card_indicator)
    FamilyPropertyPageindicator mTripCardIndicator;
    @BindView(R.id.trip_scrollview)
    NestedScrollView mTripScrollview;
    @BindView(R.id.trip_refresh_layout_wrapper)
    MyPullDownRefreshLayout mTripRefreshLayoutWrapper;
    @BindView(R.id.trip_passport_presenter)
    TripPassportPresenter mTripPassportPresenter;
    @BindView(R.id.trip_server_presenter)
    TripServerPresenter mTripServerPresenter;
    @BindView(R.id.trip_server_recommand)
    TripRecommandPresenter mTripServerRecommand;
    @BindView(R.id.trip_card_single)
    TripCardView mTripCard;
    @BindView(R.id.trip_card_toggle)
    RelativeLayout mTripCardToggle;
    /**
     * Flattened card list, rebuilt from empty on every buildCards call, with one entry per visa
     * order, one per delayed flight and an optional activity card.
     */
    private ArrayList<TripCardResultBean> cardList = new ArrayList<>();
    private TripCardInfiniteAdapter cardAdapter;
    /**
     * Same value as the request code passed to requestShareVip, but that call uses its own
     * callback, so it never reaches the routing in onDataBack.
     */
    public static int cardRequestCode = 0;
    /**
     * Both fields are static and are set only by setRuleInfo from the first CMS item;
     * activityActive decides whether buildCards adds the activity card.
     */
    public static String ruleText;
    public static boolean activityActive = false;

    @Override
    public int getLayoutId() {
        return R.layout.trip_fragment_layout;
    }

    @Override
    public void dispatchOnPause() {
        // Reloads every section, passport and recommendations included.
        loadData(true);
    }

    @Override
    public void onResumeWhenVisible() {
        super.onResumeWhenVisible();
        // A visible resume refreshes only the delay-card rules and the service section; the
        // passport and recommendation sections keep what they already show.
        loadData(false);
    }

    /**
     * Each loader renders the cached copy synchronously and then starts a network query, so the
     * sections fill before the responses arrive; refreshPassport adds the passport and
     * recommendation sections.
     */
    private void loadData(boolean refreshPassport) {
        // 先取缓存渲染 再拉后台接口进行刷新
        loadDelayCard();
        loadServer();
        if (refreshPassport) {
            loadPassport();
            loadRecommend();
        }
    }

    /**
     * Trip cards are not requested here directly: setRuleInfo calls loadTripCards once for a
     * non-empty cached rule and again when the network rule arrives, so one call can start two
     * card requests.
     */
    private void loadDelayCard() {
        setRuleInfo(SpHelper.getObject("KeyTripRuleInfo", TripCmsResourceResponse.class));
        new CmsRequestService().queryResource(ruleRequestCode, "app_flight_delayCard", TripCmsResourceResponse.class, this);

    }

    private void loadRecommend() {
        setRecommend(SpHelper.getObject("KeyTripRecommandInfo", TripCmsResourceResponse.class));
        new CmsRequestService().queryResource(recommendRequestCode, "app_flight_recommendProduct", TripCmsResourceResponse.class,
            this);
    }

    private void loadServer() {
        setServer(SpHelper.getObject("KeyTripServerInfo", TripCmsResourceResponse.class));
        new CmsRequestService().queryResource(serverRequestCode, "app_flight_tripService", TripCmsResourceResponse.class, this);
    }

    private void loadPassport() {
        setPassport(SpHelper.getObject("KeyTripPassportInfo", TripCmsResourceResponse.class));
        new CmsRequestService().queryResource(passportRequestCode, "app_flight_extremeVisa", TripCmsResourceResponse.class, this);
    }

    private void loadTripCards() {
        // The cache key comes from TripCardCacheKey.buildCacheKey(), the same key onDataBack
        // writes to. The cast holds because createPresenter returns a TripDataApi.
        buildCards(SpHelper.getObject(TripCardCacheKey.buildCacheKey(), TripCardBean.class));
        ((TripDataApi)presenter).requestCards(cardRequestCode, this);
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter is always the TripDataApi built by refreshMainTab.
        return refreshMainTab();
    }

    public TripDataApi refreshMainTab() {
        return new TripDataApi();
    }

    @Override
    public void dispatchOnStop() {
        super.dispatchOnStop();
        // The trace point is logged after the base class handles the stop.
        AppLogger.getInstance().logTrace("AppMain_Point_Travel");
    }

    @Override
    public void initViews() {
        // The login hook and pull-to-refresh are set up before the pager; the adapter stays empty
        // until buildCards posts a card list.
        setupLoginClick();
        setupRefresh();
        cardAdapter = new TripCardInfiniteAdapter(getContext());
        mTripCardViewpager.setAdapter(cardAdapter);
        mTripCardIndicator.setViewPager(mTripCardViewpager);
        mTripCardIndicator.setColors("#3C7FFE", "#E6E6E6");
    }

    void setupLoginClick() {
        // The network-error overlay appears only when nothing is cached under the passport key. A
        // tap retries the full load and hides the overlay only if a connection exists; otherwise
        // the overlay stays.
        if (SpHelper.getObject("KeyTripPassportInfo", CmsResourceBean.class) == null) {
            showNetworkError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isNetworkConnected()) {
                        loadData(true);
                        hideNetworkError();
                    }
                }
            });
        }
    }

    private void setupRefresh() {
        mTripRefreshLayoutWrapper.refreshEnabled = true;
        mTripRefreshLayoutWrapper.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            @Override
            public void onRefresh() {
                loadData(true);
                // finishRefresh runs right after the queries are sent, so the spinner closes
                // before the responses arrive; the views update later in onDataBack.
                mTripRefreshLayoutWrapper.finishRefresh();
            }

            @Override
            public void onCancelRefresh() {
            }
        });
    }

    @Override
    public void onDataBack(int requestCode, Object data) {
        // A null result changes nothing, and failures arrive in onNoData instead. Each branch
        // renders the result before caching it, so the next start shows the same content.
        if (data != null) {
            if (requestCode == cardRequestCode) {
                TripCardBean body = (TripCardBean)data;
                buildCards(body);
                SpHelper.putObject(TripCardCacheKey.buildCacheKey(), body);
            } else if (requestCode == passportRequestCode) {
                if (data instanceof TripCmsResourceResponse) {
                    TripCmsResourceResponse passportResponse = (TripCmsResourceResponse)data;
                    setPassport(passportResponse);
                    SpHelper.putObject("KeyTripPassportInfo", passportResponse);
                }
            } else if (requestCode == serverRequestCode) {
                if (data instanceof TripCmsResourceResponse) {
                    TripCmsResourceResponse response = (TripCmsResourceResponse)data;
                    setServer(response);
                    SpHelper.putObject("KeyTripServerInfo", response);

                    ((TripDataApi)presenter).requestShareVip(0, new DataCallback() {
                        @Override
                        public void onDataBack(int requestCode, Object returnObj) {
                            if (returnObj != null) {
                                vipShared = ((TripShareVipBean)returnObj).result;
                                mTripServerPresenter.refresh();
                            }
                        }

                        @Override
                        public void onNoData(int requestCode, ResponseBase responseBase) {
                            vipShared = false;
                            mTripServerPresenter.refresh();
                        }
                    });
                }
            } else if (requestCode == recommendRequestCode) {
                if (data instanceof TripCmsResourceResponse) {
                    TripCmsResourceResponse recommendResponse = (TripCmsResourceResponse)data;
                    setRecommend(recommendResponse);
                    SpHelper.putObject("KeyTripRecommandInfo", recommendResponse);
                }
            } else if (requestCode == ruleRequestCode) {
                if (data instanceof TripCmsResourceResponse) {
                    TripCmsResourceResponse bean = (TripCmsResourceResponse)data;
                    setRuleInfo(bean);
                    SpHelper.putObject("KeyTripRuleInfo", bean);
                }
            }
        }
    }

    private void setRuleInfo(TripCmsResourceResponse bean) {
        // A missing or empty list leaves ruleText and activityActive unchanged and skips the card
        // load.
        if (bean == null || bean.getData() == null || bean.getData().size() == 0) {
            return;
        }
        TripCmsResourceBean info = bean.getData().get(0);
        ruleText = info.getRule();
        // Only a status of exactly 1 turns the activity on; for example, 0 or 2 makes
        // activityActive false.
        activityActive = (info.getActStatus() == 1);
        loadTripCards();
    }

    /**
     * true gives a top margin of 0dp above the passport section, and false gives 16dp, converted
     * to pixels for the current screen.
     */
    private void setTopMargin(boolean visiable) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)mTripPassportPresenter.getLayoutParams();
        if (visiable) {
            layoutParams.topMargin = ScreenUtils.dpToPx(getContext(), 0.0F);
        } else {
            layoutParams.topMargin = ScreenUtils.dpToPx(getContext(), 16.0F);
        }
    }

    private void setRecommend(TripCmsResourceResponse response) {
        // A missing or empty list passes null, which clears the section instead of keeping stale
        // items.
        if (response == null || response.getData() == null || response.getData().size() == 0) {
            mTripServerRecommand.setData(null);
        } else {
            mTripServerRecommand.setData(response);
        }
    }

    private void setServer(TripCmsResourceResponse response) {
        if (response == null || response.getData() == null || response.getData().size() == 0) {
            mTripServerPresenter.setData(null);
        } else {
            List<TripCmsResourceBean> list = response.getData();
            mTripServerPresenter.setData(list);
        }
    }

    /**
     * Unlike setServer, the passport presenter receives the whole response rather than the item
     * list.
     */
    private void setPassport(TripCmsResourceResponse resp) {
        if (resp == null || resp.getData() == null || resp.getData().size() == 0) {
            mTripPassportPresenter.setData(null);
        } else {
            List<TripCmsResourceBean> list = resp.getData();
            mTripPassportPresenter.setData(resp);
        }
    }

    // 先是订单卡, 其次是延误卡, 最后是活动卡
    private void buildCards(TripCardBean body) {
        // A null body or result returns before clearing, so the cards already shown stay in place.
        // For example, 2 visa orders, 3 delayed flights and an active activity with baseInfo give
        // 6 cards in that order.
        if (body == null || body.result == null) {
            return;
        }
        cardList.clear();
        TripCardResultBean result = body.result;
        // 订单卡
        if (result.visaOrders != null && result.visaOrders.size() != 0) {
            for (TripCardResultBean.VisaOrdersBean visaOrdersBean : result.visaOrders) {
                TripCardResultBean resultBean = new TripCardResultBean();
                resultBean.visaOrders = new ArrayList<>();
                resultBean.visaOrders.add(visaOrdersBean);
                cardList.add(resultBean);
            }
        }
        // 延误
        if (result.delayFlight != null && result.delayFlight.flights != null && result.delayFlight.flights.size() != 0) {
            for (TripCardResultBean.DelayFlightBean.FlightsBean flightsBean : result.delayFlight.flights) {
                TripCardResultBean resultBean = new TripCardResultBean();
                resultBean.delayFlight = new TripCardResultBean.DelayFlightBean();
                resultBean.delayFlight.flights = new ArrayList<>();
                resultBean.delayFlight.flights.add(flightsBean);
                // Every single-flight card carries the same overall totals from the response.
                resultBean.delayFlight.totalFlightTimes = result.delayFlight.totalFlightTimes;
                resultBean.delayFlight.totalDelayRedpacket = result.delayFlight.totalDelayRedpacket;

                cardList.add(resultBean);
            }
        }
        // 活动
        if (activityActive && result.baseInfo != null) {
            TripCardResultBean info = new TripCardResultBean();
            info.baseInfo = result.baseInfo;
            cardList.add(info);
        }
        // The view changes are posted to the pager's queue, and cardList is read when the runnable
        // runs.
        mTripCardViewpager.post(new Runnable() {
            @Override
            public void run() {
                // 0 cards hides the card area and sets the 16dp margin. 1 card uses the standalone
                // TripCardView. 2 or more use the pager with its indicator.
                if (cardList.size() == 0) {
                    mTripCardToggle.setVisibility(View.GONE);
                    setTopMargin(false);
                } else {
                    if (cardList.size() == 1) {
                        mTripCardViewpager.setVisibility(View.GONE);
                        mTripCardIndicator.setVisibility(View.GONE);
                        mTripCard.setVisibility(View.VISIBLE);
                        mTripCard.setDatas(cardList.get(0));
                    } else {
                        mTripCardViewpager.setVisibility(View.VISIBLE);
                        mTripCardIndicator.setVisibility(View.VISIBLE);
                        mTripCard.setVisibility(View.GONE);
                        cardAdapter.setCards(cardList);
                        mTripCardIndicator.onDataSetChanged();
                    }
                    mTripCardToggle.setVisibility(View.VISIBLE);
                    setTopMargin(true);
                }
            }
        });
    }

    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {
        // On failure only the server message is logged; the views keep their cached content.
        LogUtils.error(responseBase.returnMsg);
    }
}
