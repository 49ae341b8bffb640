/*
 * Shows a grid of tool entries under a fixed heading, filled from a CMS service list. loadData
 * renders the cached widget CMS. fetchData requests the "my_page_widget" list, caches it and
 * renders it. It then asks for customer service info and, when that arrives, stores it as JSON on
 * the entry whose serviceCode is "customerService" and renders again. render skips adapter updates
 * while the MD5 matches the last one shown, and reset clears that MD5 and installs an empty
 * adapter; reset needs the views that bindViews looks up.
 */
package com.minofen.insurance.minev3.floor.components.toolservice;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.ObservableFlag;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.GsonUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.mine.data.CustomerServiceInfo;
import com.minofen.insurance.minev3.MineCacheManager;
import com.minofen.insurance.minev3.floor.components.MineComponent;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.MineServiceBean;
import com.minofen.user.manager.UserManager;

public class ToolServiceComponent extends MineComponent<MineCmsServiceInfo> {

    TextView titleView;
    RecyclerView recyclerView;

    /**
     * MD5 of the last list handed to the adapter; null means nothing shown yet, so the next
     * non-null render always updates.
     */
    String lastMd5;
    MineToolRecycleGridViewAdapter toolAdapter;

    public ToolServiceComponent(Context context, View rootView) {
        super(context, rootView);
    }

    @Override
    public void refresh() {
        loadData();

    }

    /**
     * Only the first entry with that code gets the JSON. A null info, a null list or no match
     * leaves the data untouched and renders nothing.
     */
    private void attachCustomerService(MineCmsServiceInfo dto, CustomerServiceInfo info) {
        if (info == null) {
            return;
        }

        String code = "customerService";

        if (dto != null && dto.data != null) {
            for (MineServiceBean serviceBean : dto.data) {
                if (serviceBean != null && serviceBean.serviceCode != null) {
                    if (code.equals(serviceBean.serviceCode)) {
                        serviceBean.extraInfo = GsonUtils.toJson(info);
                        render(dto);
                        break;
                    }
                }
            }
        }

    }

    private void fetchCustomerService(MineCmsServiceInfo dto) {
        String userId = UserManager.getInstance().getAccountId();

        // No-data responses are ignored, so the list stays as already rendered, without customer
        // service info.
        this.provider.loadCustomerService(0, userId, new DataCallback() {
            @Override
            public void onDataBack(int requestId, Object retObject) {
                CustomerServiceInfo info = (CustomerServiceInfo) retObject;

                attachCustomerService(dto, info);
            }

            @Override
            public void onNoData(int requestId, ResponseBase result) {
            }
        });
    }

    @Override
    public void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.title);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle);
        recyclerView.setNestedScrollingEnabled(false);

        titleView.setText("实用工具");

        // Four tools per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this.context, 4);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts with no data; render supplies the list later.
        toolAdapter = new MineToolRecycleGridViewAdapter(this.context, null);
        recyclerView.setAdapter(toolAdapter);
    }

    public void render(final MineCmsServiceInfo dto) {
        // Visibility follows the shared flag on every call, even when the dto is null or
        // unchanged.
        if (ObservableFlag.getInstance().isFlag()) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);
        }

        try {
            // A dto whose MD5 equals lastMd5 changes nothing; a new MD5 replaces lastMd5 and
            // pushes dto.data to the adapter. Any exception here is swallowed.
            if (dto != null && (lastMd5 == null || !lastMd5.equals(dto.getMd5()))) {
                lastMd5 = dto.getMd5();

                if (dto instanceof MineCmsServiceInfo) {
                    toolAdapter.setData(dto.data);
                }

            }

        } catch (Exception ex) {

        }

    }

    @Override
    public void reset() {
        toolAdapter = new MineToolRecycleGridViewAdapter(this.context, null);
        recyclerView.setAdapter(toolAdapter);

        lastMd5 = null;
    }

    public void saveCache(MineCmsServiceInfo dto) {
        MineCacheManager.getInstance().putCms(dto);
    }

    @Override
    public void fetchData() {
        this.provider.loadCmsService(0, "my_page_widget", "true", new DataCallback() {
            @Override
            public void onDataBack(int requestId, Object retObject) {
                MineCmsServiceInfo info = (MineCmsServiceInfo) retObject;
                info.resourceCode = "my_page_widget";

                // The result is cached before rendering, so a later loadData can show it.
                saveCache(info);

                render(info);

                fetchCustomerService(info);
            }

            @Override
            public void onNoData(int requestId, ResponseBase result) {

            }
        });
    }

    /**
     * Uses only the cache; a null cache result updates visibility and nothing else.
     */
    public void loadData() {
        MineCmsServiceInfo info = MineCacheManager.getInstance().getWidgetCms();
        render(info);
    }

}
