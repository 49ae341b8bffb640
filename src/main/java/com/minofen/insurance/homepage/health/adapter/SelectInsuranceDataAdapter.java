/*
 * Shows a vertical list of service entries plus a "check more" row that opens a URL, and keeps the
 * whole section hidden when there is nothing to show. loadData first binds whatever response was
 * cached earlier, only once per instance, and then asks the presenter for fresh data with this
 * object as callback. onDataBack and onNoData decide visibility; a non-empty reply is bound and
 * written back to the cache. The data list and moreUrl are shared by the cache path, the network
 * path and the click handler.
 */
package com.minofen.insurance.homepage.health.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CacheUtils;
import com.mellavan.zanetwork.DebugLog;
import com.minofen.base.utils.StringUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.health.data.HealthConstants;
import com.minofen.insurance.homepage.health.presenter.HealthServicePresenter;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.MineServiceBean;

import java.util.List;

import org.json.JSONObject;

public class SelectInsuranceDataAdapter extends BaseDataAdapter<MineServiceBean, HealthServicePresenter> {

    @BindView(R.id.layout_check_more)
    View layout_check_more;
    @BindView(R.id.select_insurance_recycler)
    RecyclerView recyclerView;

    SelectInsuranceAdapter adapter;
    String moreUrl;
    public List<MineServiceBean> data;

    public SelectInsuranceDataAdapter(Context context, View view, HealthServicePresenter commonAdapterCallback) {
        super(context, view, commonAdapterCallback);
    }

    @Override
    protected void initViews() {
        // Turning nested scrolling off lets the list move with its enclosing scroll container
        // instead of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);        // 不让RecyclerView抢占焦点
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Must run before any bindData call, which dereferences adapter; later lists reach it
        // through setData.
        adapter = new SelectInsuranceAdapter(context, data);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindData() {
        adapter.setData(data);
    }

    @Override
    protected void bindListeners() {
        layout_check_more.setOnClickListener(this);
    }

    /**
     * The cached list appears at once and is replaced when onDataBack delivers the reply;
     * onDataBack does not look at the request id 0.
     */
    public void loadData() {
        loadCachedData();
        presenter.getCmsServiceInfo(0, "App_MainTabHealth_PolicyList", this);
    }

    /**
     * Set after the first loadCachedData call whatever it found, so pull-to-refresh and later
     * loadData calls go straight to the network.
     */
    boolean loaded = false;

    void loadCachedData() {
        if (loaded) {
            return;
        }
        MineCmsServiceInfo cachedData = CacheUtils.getObject(HealthConstants.policyListTag, MineCmsServiceInfo.class);
        // A missing cache or an empty list hides the section, and it stays hidden until a
        // non-empty onDataBack arrives.
        if (cachedData == null || cachedData.data == null || cachedData.data.size() == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);

            // A missing or malformed extraInfo is only logged; the list below is still bound, and
            // moreUrl keeps any earlier value.
            try {
                JSONObject object = new JSONObject(cachedData.extraInfo);
                if (object.has("moreUrl")) {
                    this.moreUrl = object.getString("moreUrl");
                }
            } catch (Throwable t) {
                DebugLog.log(t.toString());
            }

            this.data = cachedData.data;
            bindData();
        }
        loaded = true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_check_more) {
            // With no moreUrl ever parsed, the tap does nothing.
            if (StringUtils.isBlank((CharSequence) moreUrl)) {
                return;
            }
            new UrlRouter().route(context, moreUrl);
        }
    }

    @Override
    public void onDataBack(int requestId, Object data) {
        MineCmsServiceInfo response = (MineCmsServiceInfo) data;
        // A null response or an empty list falls through to the else branch and hides the section
        // without touching the cache.
        if (response != null && response.data != null && response.data.size() != 0) {
            view.setVisibility(View.VISIBLE);

            try {
                JSONObject object = new JSONObject(response.extraInfo);
                if (object.has("moreUrl")) {
                    this.moreUrl = object.getString("moreUrl");
                }
            } catch (Throwable t) {
                DebugLog.log(t.toString());
            }

            this.data = response.data;
            bindData();
            // Only non-empty replies are stored, so an empty reply never overwrites a cached list
            // that loadCachedData could show next time.
            CacheUtils.putObject(HealthConstants.policyListTag, response);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNoData(int requestId, ResponseBase response) {
        // Hides the section but leaves data and moreUrl as they were.
        view.setVisibility(View.GONE);
    }
}
