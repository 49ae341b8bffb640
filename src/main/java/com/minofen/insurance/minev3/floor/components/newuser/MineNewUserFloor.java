/*
 * Shows a new-user banner image from the first service cell of the floor data and opens that
 * cell's link when tapped. fetchData requests the floor and calls reset when the response has no
 * cells; otherwise it passes the data to showBanner. showBanner loads the image and sets a click
 * handler that adds a stored label to the link, navigates and sends two tracking events. refresh
 * is empty, so the banner only changes when fetchData runs.
 */
package com.minofen.insurance.minev3.floor.components.newuser;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.za.tracking.StatsManager;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.PrefsStore;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.data.MineFloorServiceCellDto;
import com.minofen.insurance.minev3.data.MineFloorServiceInfo;
import com.minofen.insurance.minev3.floor.components.MineComponent;

import java.util.Set;

public class MineNewUserFloor extends MineComponent<MineFloorDataDto> {
    View newUserLayout;
    SimpleDraweeView imageView;

    public MineNewUserFloor(Context context, View root) {
        super(context, root);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void bindViews(View itemView) {
        imageView = (SimpleDraweeView) itemView.findViewById(R.id.simepleView);
        newUserLayout = itemView.findViewById(R.id.xinren_layout);
    }

    public void showBanner(MineFloorDataDto mineFloorDataDto) {
        // A null argument fails instanceof and returns here, leaving the floor's visibility as it
        // was.
        if (!(mineFloorDataDto instanceof MineFloorDataDto)) {
            return;
        }

        // A null or empty services list hides the floor; only the first cell is ever used.
        if (mineFloorDataDto == null || mineFloorDataDto.services == null || mineFloorDataDto.services.size() <= 0) {
            rootView.setVisibility(View.GONE);
            return;
        }

        final MineFloorServiceCellDto cell = mineFloorDataDto.services.get(0);
        if (cell == null) {
            rootView.setVisibility(View.GONE);
            return;
        }

        rootView.setVisibility(View.VISIBLE);

        // The concatenation always passes a String, which becomes "null" when serviceImg is null.
        ImageLoader.display(imageView, (Object) ("" + cell.serviceImg));

        // Each call replaces the listener, so a tap always uses the cell from the latest
        // showBanner.
        newUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = cell.adsUrl;

                String label = PrefsStore.instance.getStringOrDefault("JL_GUILDE_CHECKED_LABEL", "");
                if (!TextUtils.isEmpty(label) && !TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Set<String> set = uri.getQueryParameterNames();
                    if (set == null || !set.contains("label")) {
                        url = uri.buildUpon()
                                .appendQueryParameter("label", label)
                                .build()
                                .toString();
                    }
                }

                new Router().navigate(context, url);

                // The event name is the fixed prefix followed by the cell's materialId.
                StatsManager.getInstance().uploadCustomEvent("eventid:2018A_" + cell.materialId);
                StatsManager.getInstance().uploadCustomEvent("tag:My_Banner");
            }
        });
    }

    @Override
    public void reset() {
        rootView.setVisibility(View.GONE);
    }

    @Override
    public void fetchData() {
        // onNoData is empty, so a failed request keeps whatever banner is currently shown.
        provider.loadMineFloorService(0, "", "app_my_qrqm_new_user", "", "false", new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object data) {
                MineFloorServiceInfo info = (MineFloorServiceInfo) data;
                // The same emptiness test as in showBanner, handled here through reset; a
                // non-empty list whose first cell is null is left for showBanner to hide.
                if (info == null || info.data == null || info.data.services == null || info.data.services.size() <= 0) {
                    reset();

                } else {
                    MineFloorDataDto mineFloorDataDto = info.data;
                    showBanner(mineFloorDataDto);

                }

            }

            @Override
            public void onNoData(int requestCode, ResponseBase responseBase) {

            }
        });
    }
}
