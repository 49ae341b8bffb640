/*
 * Runs a finance floor on the mine page that shows the first returned service's summary and a
 * figure that can be masked. fetchData asks for services with channel code app_my_qrqm_finance,
 * renders the reply, then stores it in MineCache, and refresh renders again from that cache. The
 * toggle at R.id.mine_finance_floor_ice flips the static MineFragmentV3.firstShowPending, which
 * other readers of that flag share, then re-renders the last data with buttonInfo either shown or
 * replaced by asterisks.
 */
package com.minofen.insurance.minev3.floor.components.finance;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.MineCache;
import com.minofen.insurance.minev3.MineFragmentV3;
import com.minofen.insurance.minev3.data.MineFloorServiceCellDto;
import com.minofen.insurance.minev3.data.MineFloorServiceInfo;
import com.minofen.insurance.minev3.floor.components.MineComponent;

import java.util.HashMap;

public class MineFinanceFloorComponent extends MineComponent<MineFloorServiceInfo> {
    private ImageView iceImage;

    private TextView descText;

    private TextView countText;

    private String adsUrl;

    /**
     * The last data given to updateView, kept so the toggle can redraw without another request.
     */
    private MineFloorServiceInfo serviceInfo;

    public MineFinanceFloorComponent(Context context, View view) {
        super(context, view);
    }

    @Override
    public void bindViews(View view) {
        descText = view.findViewById(R.id.des);
        countText = view.findViewById(R.id.count);
        iceImage = view.findViewById(R.id.ice_image);
        view.findViewById(R.id.onclick).setOnClickListener(v -> onAdsClick(v));
        // The first icon follows the shared flag: true shows the open image, false the closed one.
        if (!MineFragmentV3.firstShowPending) {
            iceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_colse));
        } else {
            iceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_open));
        }
        view.findViewById(R.id.mine_finance_floor_ice).setOnClickListener(v -> onIceToggleClick(v));
    }

    private void onAdsClick(View view) {
        // adsUrl holds the first service's link from the last update that had services; before any
        // such update it is null.
        new AppRouter().navigate(context, adsUrl);
        AppLogger.getInstance().logTrace("tag:My_finance");
    }

    private void onIceToggleClick(View v) {
        MineFragmentV3.firstShowPending = !MineFragmentV3.firstShowPending;
        if (!MineFragmentV3.firstShowPending) {
            iceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_colse));
        } else {
            iceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_open));
        }
        updateView(serviceInfo);
    }

    public void updateView(MineFloorServiceInfo data) {
        serviceInfo = data;
        // The floor is hidden unless the reply holds at least one service, and only the first
        // service is shown.
        if (data != null && data.data != null && data.data.services != null && data.data.services.size() > 0) {
            rootView.setVisibility(View.VISIBLE);
            MineFloorServiceCellDto item = data.data.services.get(0);
            adsUrl = item.adsUrl;
            // An empty summary or buttonInfo leaves the earlier text on screen instead of clearing
            // it.
            if (!TextUtils.isEmpty(item.summary)) {
                descText.setText(item.summary);
            }
            if (MineFragmentV3.firstShowPending) {
                if (!TextUtils.isEmpty(item.buttonInfo)) {
                    countText.setText(item.buttonInfo);
                }
            } else {
                // While the flag is false the figure is masked whatever buttonInfo holds.
                countText.setText("***");
            }
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void refresh() {
        loadCachedData();
    }

    @Override
    public void reset() {
        rootView.setVisibility(View.GONE);
    }

    @Override
    public void fetchData() {
        HashMap param = new HashMap<>();
        param.put("channelCode", "app_my_qrqm_finance");

        // onNoData does nothing, so a failed request keeps whatever is on screen, including data
        // drawn from the cache.
        provider.loadMineFloorServiceWithParams(0, param, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object responseObject) {
                updateView((MineFloorServiceInfo) responseObject);
                // The reply is drawn first and then the same object is handed to the cache for
                // refresh to replay.
                saveServiceInfo((MineFloorServiceInfo) responseObject);
            }

            @Override
            public void onNoData(int requestCode, ResponseBase responseBase) {
            }
        });
    }

    public void saveServiceInfo(MineFloorServiceInfo data) {
        MineCache.getInstance().saveFinance(data);
    }

    public void loadCachedData() {
        updateView(MineCache.getInstance().getFinance());
    }

}
