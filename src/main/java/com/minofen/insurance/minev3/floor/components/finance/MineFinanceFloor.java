/*
 * Shows a single finance entry on the mine page, taken from the first service cell of a
 * MineFloorServiceInfo, and hides the whole floor when there is no such cell. fetchData requests
 * the floor from the provider, renders it through showServices and then stores it with
 * MineCacheManager. refresh redraws from that cache through loadCachedData. The static
 * MineFragmentV3.needLoadTools flag is shared state that decides whether the button text is shown
 * or masked as "***". Tapping the toggle flips that flag, swaps the icon and re-renders the last
 * info kept in serviceInfo, so bindViews has to run before any showServices call.
 */
package com.minofen.insurance.minev3.floor.components.finance;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.za.tracking.StatsManager;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.MineCacheManager;
import com.minofen.insurance.minev3.MineFragmentV3;
import com.minofen.insurance.minev3.data.MineFloorServiceCellDto;
import com.minofen.insurance.minev3.data.MineFloorServiceInfo;
import com.minofen.insurance.minev3.floor.components.MineComponent;

public class MineFinanceFloor extends MineComponent<MineFloorServiceInfo> {
    ImageView iceImage;
    /**
     * Last info passed to showServices, null included; the toggle re-renders from it without
     * fetching again.
     */
    MineFloorServiceInfo serviceInfo;

    TextView descriptionView;
    TextView countView;

    /**
     * Link opened by a tap on the floor, taken from the first cell in showServices; it is null
     * until a cell has been shown and is not cleared when the floor is hidden.
     */
    String adsUrl;

    public MineFinanceFloor(Context context, View root) {
        super(context, root);
    }

    @Override
    public void refresh() {
        loadCachedData();
    }

    @Override
    public void bindViews(View view) {
        descriptionView = view.findViewById(R.id.des);
        countView = view.findViewById(R.id.count);
        iceImage = view.findViewById(R.id.ice_image);

        view.findViewById(R.id.onclick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Router().navigate(context, adsUrl);
                StatsManager.getInstance().uploadCustomEvent("tag:My_finance");
            }
        });

        // Matches the icon to the flag's current value at bind time, since the flag is static and
        // may already have been flipped.
        if (!MineFragmentV3.needLoadTools) {
            iceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_colse));
        } else {
            iceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_open));
        }

        view.findViewById(R.id.mine_finance_floor_ice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the static field changes the masking for every reader of
                // MineFragmentV3.needLoadTools, not just this floor.
                MineFragmentV3.needLoadTools = !MineFragmentV3.needLoadTools;
                if (!MineFragmentV3.needLoadTools) {
                    iceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_colse));
                } else {
                    iceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_open));
                }

                // Re-renders at once so countView switches between the real text and "***"; if
                // nothing was stored yet, this hides the floor.
                showServices(serviceInfo);
            }
        });
    }


    public void showServices(MineFloorServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;

        // A null info, null data, null list or empty list hides the floor, which is also what
        // happens when the cache holds nothing.
        if (serviceInfo == null || serviceInfo.data == null || serviceInfo.data.services == null || serviceInfo.data.services.size() <= 0) {

            rootView.setVisibility(View.GONE);

            return;
        }

        rootView.setVisibility(View.VISIBLE);

        MineFloorServiceCellDto service = serviceInfo.data.services.get(0);
        adsUrl = service.adsUrl;

        // An empty summary leaves the view's current text in place.
        if (!TextUtils.isEmpty(service.summary)) {
            descriptionView.setText(service.summary);
        }

        // With the flag set, buttonInfo is shown, and an empty buttonInfo keeps the old text; with
        // it cleared, "***" is shown whatever the data holds.
        if (MineFragmentV3.needLoadTools) {
            if (!TextUtils.isEmpty(service.buttonInfo)) {
                countView.setText(service.buttonInfo);
            }

        } else {
            countView.setText("***");
        }
    }

    @Override
    public void reset() {
        rootView.setVisibility(View.GONE);
    }

    public void cacheServiceInfo(MineFloorServiceInfo serviceInfo) {
        MineCacheManager.getInstance().putFinance(serviceInfo);
    }

    @Override
    public void fetchData() {
        // Renders before caching, so the screen updates first and a later refresh reads the same
        // info back; onNoData does nothing, leaving the floor as it was.
        provider.loadMineFloorService(0, "", "app_my_qrqm_finance", "", "false", new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object data) {
                MineFloorServiceInfo info = (MineFloorServiceInfo) data;
                showServices(info);
                cacheServiceInfo(info);
            }

            @Override
            public void onNoData(int reasonCode, ResponseBase responseBase) {

            }
        });
    }

    /**
     * Goes through showServices, so a null result from the cache hides the floor.
     */
    public void loadCachedData() {
        MineFloorServiceInfo serviceInfo = MineCacheManager.getInstance().getFinance();
        showServices(serviceInfo);
    }
}
