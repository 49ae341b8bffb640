/*
 * Shows the tools section as a fixed four-column grid fed by the page widget CMS resource, and
 * hides the whole section while the shared BooleanStateHolder flag is set. fetchData requests the
 * resource, caches it and binds it. It then requests customer service info for the current account
 * and, when that arrives, attaches it as JSON to the matching bean and binds again. refresh
 * rebinds the cached copy. lastMd5 stores the digest of the last bound data so that unchanged
 * content is not pushed to the adapter twice, and reset clears it.
 */
package com.minofen.insurance.minev3.floor.components.toolservice;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.BooleanStateHolder;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.JsonUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.MineCache;
import com.minofen.insurance.minev3.floor.components.MineComponent;
import com.minofen.insurance.mine.data.CustomerServiceInfo;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.MineServiceBean;
import com.minofen.user.manager.UserManager;

/*
 * my tools
 * */
public class MineToolServiceComponent extends MineComponent<MineCmsServiceInfo> {
    RecyclerView recyclerView;
    /**
     * Digest of the last data handed to the adapter; null means nothing has been bound since
     * creation or since reset.
     */
    String lastMd5;
    MineToolRecycleGridViewAdapter adapter;
    TextView title;

    public MineToolServiceComponent(Context context, View rootView) {
        super(context, rootView);
    }

    public void bindInfo(MineCmsServiceInfo data) {
        // Visibility is set on every call, before the digest check, so a flag change takes effect
        // even when the data is null or unchanged.
        if (BooleanStateHolder.getInstance().getFlag()) {
            this.rootView.setVisibility(View.GONE);
        } else {
            this.rootView.setVisibility(View.VISIBLE);
        }
        try{
            // skip rebinding when the content is unchanged
            if (data == null || (lastMd5 != null && lastMd5.equals(data.getMd5())))
                return;

            lastMd5 = data.getMd5();
            if (data == null || (!(data instanceof MineCmsServiceInfo))) {
                return;
            }
            adapter.setData(data.data);
        }catch (Exception e){

        }

    }

    @Override
    public void bindViews(View rootView) {
        title = rootView.findViewById(R.id.title);
        recyclerView = rootView.findViewById(R.id.recycle);
        recyclerView.setNestedScrollingEnabled(false);

        title.setText("实用工具");
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(manager);
        adapter = new MineToolRecycleGridViewAdapter(context, null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void reset() {
        // A fresh adapter empties the grid, and clearing lastMd5 lets the next bindInfo reach the
        // adapter even with the same data as before.
        adapter = new MineToolRecycleGridViewAdapter(context, null);
        recyclerView.setAdapter(adapter);
        this.lastMd5 = null;
    }


    @Override
    public void refresh() {
        loadData();
    }

    @Override
    public void fetchData() {
        provider.loadCmsService(0, "my_page_widget", "true", new DataCallback() {
            @Override
            public void onDataBack(int requestType, Object result) {
                MineCmsServiceInfo data = (MineCmsServiceInfo) result;
                data.resourceCode = "my_page_widget";
                // The customer service lookup starts only after a successful CMS reply; onNoData
                // from either request leaves the grid as it was.
                saveInfo(data);
                bindInfo(data);
                loadCustomerService(data);
            }

            @Override
            public void onNoData(int requestType, ResponseBase baseBean) {
            }
        });
    }

    public void saveInfo(MineCmsServiceInfo data) {
        MineCache.getInstance().saveCmsService(data);
    }

    public void loadData() {
        bindInfo(MineCache.getInstance().getPageWidget());
    }

    private void loadCustomerService(MineCmsServiceInfo data) {
        final String accountId = UserManager.getInstance().getAccountId();
        provider.loadCustomerService(0, accountId, new DataCallback() {
            @Override
            public void onDataBack(int requestType, Object cs) {
                attachCustomerService(data, (CustomerServiceInfo) cs);
            }

            @Override
            public void onNoData(int requestType, ResponseBase baseBean) {
            }
        });
    }

    /**
     * A null reply attaches nothing. Only the first bean whose serviceCode is customerService
     * receives the JSON. The rebind still goes through the digest check, so the adapter updates
     * only if getMd5 now returns something other than lastMd5.
     */
    private void attachCustomerService(MineCmsServiceInfo data, CustomerServiceInfo cs) {
        if (cs == null) {
            return;
        }
        if (data != null && data.data != null) {
            for (MineServiceBean serviceBean : data.data) {
                if (serviceBean != null && null != serviceBean.serviceCode && "customerService".equals(serviceBean.serviceCode)) {
                    serviceBean.extraInfo = JsonUtils.toJson(cs);
                    bindInfo(data);
                    break;
                }
            }
        }
    }
}
