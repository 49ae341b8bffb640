/*
 * Shows up to five service entries from the page navigation CMS resource in one grid row.
 * fetchData requests the resource from the provider, tags it with its resource code, binds it and
 * stores it in MineCache. refresh instead rebinds the cached copy, so content can appear without a
 * network reply. bindViews must run before bindInfo or reset, because both use the adapter and
 * layout manager it creates.
 */
package com.minofen.insurance.minev3.floor.components.tabservice;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.MineCache;
import com.minofen.insurance.minev3.floor.components.MineComponent;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.MineServiceBean;

import java.util.List;

/*
 * 我的功能 服务
 */
public class MineTabServiceComponent extends MineComponent<MineCmsServiceInfo> {
    RecyclerView recyclerView;
    MineV3TabServiceAdapter adapter;
    GridLayoutManager layoutManager;

    public MineTabServiceComponent(Context context, View rootView) {
        super(context, rootView);
    }

    public void bindInfo(MineCmsServiceInfo data) {
        if (data == null || (!(data instanceof MineCmsServiceInfo)))
            return;

        List<MineServiceBean> showList = data.data;
        // A null or empty list returns early and leaves whatever the adapter already shows.
        if (showList == null || showList.size() <= 0)
            return;

        // show at most five entries
        if (showList.size() > 5) {
            showList = showList.subList(0, 5);
        }
        // The span count follows the item count so the row is always full: seven entries are cut
        // to five and get five columns, while three entries get three columns, each a third of the
        // width.
        layoutManager.setSpanCount(showList.size());

        adapter.setData(showList);
    }

    @Override
    public void bindViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycle);
        // Five is only the starting span count; bindInfo replaces it with the number of shown
        // entries.
        layoutManager = new GridLayoutManager(context, 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new MineV3TabServiceAdapter(context, null);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void reset() {
        adapter.setData(null);
    }


    @Override
    public void refresh() {
        loadData();
    }

    @Override
    public void fetchData() {
        provider.loadCmsService(0, "my_page_navi", "true", new DataCallback() {
            @Override
            public void onDataBack(int requestType, Object result) {
                MineCmsServiceInfo data = (MineCmsServiceInfo) result;
                data.resourceCode = "my_page_navi";
                bindInfo(data);
                saveInfo(data);
            }

            // An empty or failed reply changes nothing, so the grid keeps its last bound content.
            @Override
            public void onNoData(int requestType, ResponseBase baseBean) {
            }
        });
    }

    public void saveInfo(MineCmsServiceInfo data) {
        MineCache.getInstance().saveCmsService(data);
    }

    public void loadData() {
        bindInfo(MineCache.getInstance().getPageNavi());
    }
}
