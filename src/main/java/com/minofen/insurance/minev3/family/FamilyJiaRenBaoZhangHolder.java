/*
 * Delegates a family floor to a MineFamilyFloor. The constructor creates it and hands it the item
 * view for click handling, and bind passes each new floor data to bindFloorData.
 */
package com.minofen.insurance.minev3.family;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.family.floor.MineFamilyFloor;
import com.minofen.insurance.minev3.floor.MineV3BaseHolder;

public class FamilyJiaRenBaoZhangHolder extends MineV3BaseHolder<MineFloorDataDto> {
    public static ChangeQuickRedirect changeQuickRedirect;
    MineFamilyFloor floor;

    public FamilyJiaRenBaoZhangHolder(Context context, int layoutId, ViewGroup viewGroup) {
        super(context, layoutId, viewGroup);
        floor = new MineFamilyFloor(context);
        floor.onViewClick(itemView);
    }

    /**
     * Left empty. All setup is in the constructor, because floor is only assigned after the
     * superclass constructor returns.
     */
    @Override
    public void initView(View view) {

    }

    @Override
    public void bind(MineFloorDataDto data, int position, String extra) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(position), extra}, this, changeQuickRedirect, false, 6067,
                new Class[]{MineFloorDataDto.class, Integer.TYPE, String.class}, Void.TYPE).isSupported)
            return;

        floor.bindFloorData(data);
    }

}
