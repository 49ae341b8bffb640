/*
 * Shows a floor's data in a HouseCarPanel with a toggle image that flips the static
 * FamilyActivity.firstLaunchFlag, which other holders also read and flip. initView builds the
 * panel, wires the toggle and picks its image from the flag. bind updates the panel, reveals the
 * toggle when the data has services, and keeps the data so the toggle can redraw with it.
 */
package com.minofen.insurance.minev3.family;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.floor.MineV3BaseHolder;
import com.minofen.insurance.minev3.floor.components.housecar.HouseCarPanel;

public class FamilyPropertyHolder extends MineV3BaseHolder<MineFloorDataDto> {
    public static ChangeQuickRedirect changeQuickRedirect;
    HouseCarPanel carComponent;
    MineFloorDataDto floorData;

    public FamilyPropertyHolder(Context context, int layoutId, ViewGroup viewGroup) {
        super(context, layoutId, viewGroup);
    }

    @Override
    public void initView(View view) {

        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6068, new Class[]{View.class}, Void.TYPE).isSupported)
            return;

        carComponent = new HouseCarPanel(view, context);
        // The toggle starts hidden, and bind is the only place that reveals it.
        carComponent.iceViews.iceImage.setVisibility(View.GONE);
        carComponent.setCarHouseVisible(true);

        // Each click inverts the shared flag and swaps to the closed image for false or the open
        // image for true. It then calls updateCell with the last bound data, if there is any.
        carComponent.iceViews.iceImage.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6070, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                NBSActionInstrumentation.onClickEventEnter(v, this);
                FamilyActivity.firstLaunchFlag = !FamilyActivity.firstLaunchFlag;

                if (FamilyActivity.firstLaunchFlag == false) {
                    carComponent.iceViews.iceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_colse));
                } else {
                    carComponent.iceViews.iceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_open));
                }
                if (floorData != null) {
                    carComponent.updateCell(floorData);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Sets the starting image from the flag's current value, which other holders may have
        // changed earlier.
        if (FamilyActivity.firstLaunchFlag == false) {
            carComponent.iceViews.iceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_colse));
        } else {
            carComponent.iceViews.iceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_open));
        }
    }

    @Override
    public void bind(MineFloorDataDto data, int position, String extra) {

        if (PatchProxy.proxy(new Object[]{data, new Integer(position), extra}, this, changeQuickRedirect, false, 6069, new Class[]{MineFloorDataDto.class, Integer.TYPE, String.class}, Void.TYPE).isSupported)
            return;

        carComponent.updateData(data);
        // There is no else branch here. Once a bind with services has shown the toggle, it stays
        // visible when later data has no services or is null.
        if (data != null && data.services != null && data.services.size() > 0) {
            carComponent.iceViews.iceImage.setVisibility(View.VISIBLE);
        }
        // Stored after the panel update, so a later toggle click redraws with this same data.
        floorData = data;
    }

}
