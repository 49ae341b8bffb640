/*
 * Binds a floor's data to a HouseCarPanel and adds a toggle image that flips the static
 * FamilyActivity.firstLaunchFlag, which other holders also read and flip. initView builds the
 * panel, wires the toggle and sets its image from the flag's current value. bind hands new data to
 * the panel, shows or hides the toggle depending on whether the data has services, and keeps the
 * data so a toggle click can refresh the panel through updateCell.
 */
package com.minofen.insurance.minev3.family;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.floor.MineV3BaseHolder;
import com.minofen.insurance.minev3.floor.components.housecar.HouseCarPanel;

public class FamilyJiaCaiHolder extends MineV3BaseHolder<MineFloorDataDto> {
    public static ChangeQuickRedirect changeQuickRedirect;
    HouseCarPanel carComponent;
    MineFloorDataDto floorData;



    @Override
    public void initView(View view) {

        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6064, new Class[]{View.class}, Void.TYPE).isSupported)
            return;

        carComponent = new HouseCarPanel(view, context);
        // The toggle stays hidden until bindData sees at least one service. bindData only ever
        // hides it again for a floor without services.
        carComponent.iceViews.iceImage.setVisibility(View.GONE);
        carComponent.setCarHouseVisible(true);

        // A click inverts the shared flag, shows the closed image for false or the open image for
        // true, then redraws the panel from the last bound data. Before the first bind, floorData
        // is null and only the image changes.
        carComponent.iceViews.iceImage.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6066, new Class[]{View.class}, Void.TYPE).isSupported)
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

        // Matches the starting image to the flag as it is now, since another holder may already
        // have flipped it.
        if (FamilyActivity.firstLaunchFlag == false) {
            carComponent.iceViews.iceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_colse));
        } else {
            carComponent.iceViews.iceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_open));
        }
    }

    @Override
    public void bind(MineFloorDataDto data, int position, String extra) {

        if (PatchProxy.proxy(new Object[]{data, new Integer(position), extra}, this, changeQuickRedirect, false, 6065, new Class[]{MineFloorDataDto.class, Integer.TYPE, String.class}, Void.TYPE).isSupported)
            return;

        // The panel is updated before floorData is stored, so a toggle click always redraws with
        // the most recently bound data. Null data hides the toggle.
        carComponent.updateData(data);
        if (data != null && data.services != null && data.services.size() > 0) {
            carComponent.iceViews.iceImage.setVisibility(View.VISIBLE);
        } else {
            carComponent.iceViews.iceImage.setVisibility(View.GONE);
        }
        floorData = data;
    }

    protected FamilyJiaCaiHolder() {
        super(null, 0, null);
    }
}
