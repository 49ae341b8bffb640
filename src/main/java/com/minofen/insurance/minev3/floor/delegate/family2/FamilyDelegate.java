/*
 * Hosts the family floor of the mine page. initView builds a HouseCarHolder over the floor view,
 * hides the holder's add button and routes taps on the title area to the family route with an
 * empty Bundle. bind passes each cell's data to that holder.
 */
package com.minofen.insurance.minev3.floor.delegate.family2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.base.manager.Router;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.floor.FloorViewHolder;

public class FamilyDelegate extends FloorViewHolder<MineFloorDataDto> {

    public HouseCarHolder houseCarHolder;

    public FamilyDelegate(Context context, int layoutId, ViewGroup parentView){
        super(context, layoutId, parentView);
    }

    /**
     * Must run before bind, because bind dereferences the holder created here.
     */
    @Override
    protected void initView(View view) {
        houseCarHolder = new HouseCarHolder(view, context);
        // With the add toggle hidden, the holder's add dialog cannot be opened from this floor.
        houseCarHolder.addButton.setVisibility(View.GONE);
        view.findViewById(R.id.title_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                new Router().navigate(context, "zaapp://zai.my.family", bundle);
            }
        });
    }

    @Override
    public void bind(MineFloorDataDto cell, int position, String moduleId) {
        houseCarHolder.bindData(cell);
    }
}
