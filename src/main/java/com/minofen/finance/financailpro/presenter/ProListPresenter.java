/*
 * Loads the product list for the finance home screen in two forms and loads the home banners.
 * loadList sends isRecommend as "Y" or "N". formatList rewrites each returned item in place with
 * display strings, and the flag captured by the callback decides whether the view receives
 * FinanRecommendInfo copies through showRecommend or the items through showList. initHolder fires
 * the recommended load, the full load and the banner load one after another, and each makes its
 * own onRequestStart and handleResponse calls, so replies can arrive in any order. The currentInfo
 * field is shared scratch state between both list loads.
 */
package com.minofen.finance.financailpro.presenter;

import android.content.Context;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.mvp.mvc.ContextPresenter;
import com.minofen.base.mvp.mvc.ResponseHandler;
import com.minofen.base.utils.ListUtil;
import com.minofen.base.utils.DateTimeUtil;
import com.minofen.finance.financailpro.data.BannerBean;
import com.minofen.finance.financailpro.data.FinanRecommendInfo;
import com.minofen.finance.financailpro.data.ProListBean;
import com.minofen.user.api.ApiEndpoints;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Loads the recommended list, the full product list and the home banners. Each request calls
 * presenter.load() on its own.
 */
public class ProListPresenter extends ContextPresenter<ProListPresenter.ProListView> {

    /**
     * Overwritten for each item in formatList, so after any load it points to the last item
     * formatted, whichever list that was.
     */
    private ProListBean.Info currentInfo;

    public ProListPresenter(final Context context, final ProListView activity) {
        super(context, activity);
    }

    /**
     * Expects a non-null bean, which the instanceof check in the caller guarantees. An empty
     * result list returns null so that no show method is called. Otherwise each item is mutated in
     * place and the same bean is returned.
     */
    private ProListBean formatList(final ProListBean beanData) {
        // 列表数据处理
        ProListBean data = beanData;
        ArrayList<ProListBean.Info> list = data.result;
        if (ListUtil.isEmpty(list)) {
            data = null;
        } else {
            for (int i = 0; i < list.size(); i++) {
                currentInfo = list.get(i);

                // 最小购买额
                currentInfo.minBuyAmtStr = currentInfo.minBuyAmt / 100 + "";

                // 开始时间格式化为"X月X日"
                Calendar calendar = Calendar.getInstance();
                // remainTimeToStart is read as an absolute timestamp in milliseconds, in the
                // default time zone.
                calendar.setTime(new Date(currentInfo.remainTimeToStart));
                // Calendar months start at zero, hence the + 1. A timestamp on 5 March gives
                // "3月5日".
                currentInfo.remainTimeToStartStr = (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";

                // The end value and the current clock both go to DateTimeUtil.daysFloor, so the
                // text changes with the time of formatting.
                currentInfo.remainTimeToEndStr = DateTimeUtil.daysFloor(currentInfo.remainTimeToEnd, System.currentTimeMillis()) + "";

            }
        }
        return data;
    }

    /**
     * Builds a new list of the same size, copying only four fields from each item. The list passed
     * in must be non-null.
     */
    private ArrayList<FinanRecommendInfo> toRecommend(final ArrayList<ProListBean.Info> list) {
        ArrayList<FinanRecommendInfo> recommendList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ProListBean.Info original = list.get(i);
            FinanRecommendInfo newRecommend = new FinanRecommendInfo();
            newRecommend.annualIncome = original.annualIncome;
            newRecommend.productCode = original.productCode;
            newRecommend.productName = original.productName;
            newRecommend.closePeriod = original.closePeriod;
            recommendList.add(newRecommend);
        }
        return recommendList;
    }

    /**
     * Call this to load product list.
     *
     * @param isRecommend - flag to judge if load recommend list or financial list.
     */
    public void loadList(final boolean isRecommend) {
        presenter.onRequestStart();

        // The same endpoint serves both lists, and only this flag tells them apart.
        BasePresenter builder = this.initParams()
                .putParam("isRecommend", isRecommend ? "Y" : "N");

        request(0, ProListBean.class, HttpMethod.POST,
                ApiEndpoints.getSalesOnlineProductListUrl(),
                builder.getParams(),
                false, new DataCallback() {

            @Override
            public void onDataBack(final int requestCode, final Object data) {
                presenter.handleResponse((ResponseBase) null);
                if (data instanceof ProListBean) {
                    ProListBean beanData = formatList((ProListBean) data);
                    // A successful reply with an empty list reaches no show method, while onNoData
                    // below calls the matching show method with null.
                    if (beanData != null) {
                        if (isRecommend) {
                            presenter.showRecommend(toRecommend(beanData.result));
                        } else {
                            presenter.showList(beanData.result);
                        }
                    }
                }
            }

            @Override
            public void onNoData(final int requestCode, final ResponseBase base) {
                presenter.handleResponse(base);
                if (isRecommend) {
                    presenter.showRecommend(null);
                } else {
                    presenter.showList((ArrayList<ProListBean.Info>) null);
                }
            }
        });
    }

    /**
     * The three requests share request code 0 and run independently, so the view sees three
     * loading starts and three handleResponse calls.
     */
    public ProListPresenter initHolder() {
        loadList(true);
        loadList(false);
        loadBanners();
        return this;
    }

    /**
     * Posts with no body and no header map. Errors reach only handleResponse, so the banner area
     * is not told about a failure.
     */
    public void loadBanners() {
        presenter.onRequestStart();

        request(0, BannerBean.class, HttpMethod.POST,
                ApiEndpoints.getSalesHomeBannerUrl(),
                null, false, new DataCallback() {
                    @Override
                    public void onDataBack(final int requestCode, final Object data) {
                        presenter.handleResponse((ResponseBase) null);
                        if (data instanceof BannerBean) {
                            BannerBean bannerBean = (BannerBean) data;
                            presenter.showBanners(bannerBean.result);
                        }
                    }

                    @Override
                    public void onNoData(final int requestCode, final ResponseBase base) {
                        presenter.handleResponse(base);
                    }
                });
    }

    public static abstract class ProListView extends ResponseHandler {
        public abstract void showList(final ArrayList<ProListBean.Info> list);

        public abstract void showRecommend(final ArrayList<FinanRecommendInfo> recommendList);

        public abstract void showBanners(final ArrayList<BannerBean.Info> list);
    }
}
