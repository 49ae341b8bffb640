/*
 * Drives the logged-out driving card: a background image and a start button that opens the driving
 * summary page. loadData first shows any cached GoodDriverResponse, then asks the presenter for
 * fresh data with request id 0. The presenter's answer arrives in onDataBack, which redraws the
 * card and writes the response back under the same cache key. The stored result is shared by the
 * cache path, the network path and the click handler.
 */
package com.minofen.insurance.homepage.car.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CacheUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.car.presenter.CarHomepagePresenter;
import com.minofen.insurance.homepage.car.data.CarHomeCacheKeys;
import com.minofen.insurance.homepage.car.data.GoodDriverResponse;
import com.minofen.insurance.homepage.car.data.GoodDriverResult;
import com.minofen.insurance.homepage.health.adapter.BaseDataAdapter;
import com.minofen.user.cms.CmsNavigator;

public class CarGdNoLoginDataAdapter extends BaseDataAdapter<String, CarHomepagePresenter> {

    @BindView(R.id.img_start)
    ImageView img_start;

    @BindView(R.id.img_bg)
    BaseDraweeView img_bg;
    /**
     * Set by the cache, the network answer or setResult, and null until one of them supplies data.
     */
    GoodDriverResult result;

    public CarGdNoLoginDataAdapter(Context context, View items, CarHomepagePresenter presenter) {
        super(context, items, presenter);
    }

    @Override
    protected void initViews() {}

    @Override
    public void onNoData(int requestId, ResponseBase baseModel) {

    }

    /**
     * The result must be non-null, as bindData reads its image directly.
     */
    public void setResult(GoodDriverResult result) {
        this.result = result;
        bindData();
    }

    @Override
    protected void bindData() {
        ImageLoader.display((SimpleDraweeView) img_bg, (Object) result.image);

    }

    @Override
    protected void bindListeners() {
        img_start.setOnClickListener(this);
    }

    /**
     * Set after the first cache hit and never reset here, so later loadData calls skip the cache
     * and only send a new request.
     */
    boolean loaded = false;

    public void loadData() {
        loadFromCache();
        presenter.requestGoodDriverData(0, this);
    }

    // Shows the cached result once, until the network result arrives
    void loadFromCache() {
        if (loaded) return;
        GoodDriverResponse response = CacheUtils.getObject(CarHomeCacheKeys.goodDriverKey(), GoodDriverResponse.class);

        // A response without a result leaves the flag false, so the next loadData tries the cache
        // again.
        if (response != null && response.result != null) {
            result = response.result;
            bindData();
            loaded = true;
        }
    }

    @Override
    public void onDataBack(int requestId, Object result) {
        GoodDriverResponse response = (GoodDriverResponse) result;
        // Empty answers are ignored: they leave any cached data on screen and are not written to
        // the cache.
        if (response != null && response.result != null) {
            this.result = response.result;
            bindData();
            CacheUtils.putObject(CarHomeCacheKeys.goodDriverKey(), response);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_start:
                // A tap before any data has loaded does nothing.
                if (result == null) return;
                CmsNavigator.getInstance().jumpToUrl(context, result.drivingsummaryUrl, "1", "");
                break;
        }
    }
}
