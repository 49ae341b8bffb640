/*
 * Wraps HouseCarHolder for the property floor. Tapping the ice layout flips the static
 * FamilyActivity.showFenxi flag, swaps the icon and asks the delegate to redraw the most recently
 * bound data. bind forwards data to the delegate and keeps it so that later toggles can redraw it.
 */
package com.minofen.insurance.minev3.family;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.floor.FloorViewHolder;
import com.minofen.insurance.minev3.floor.delegate.family2.HouseCarHolder;

public class FamilyPropertyFloor extends FloorViewHolder<MineFloorDataDto> {
  HouseCarHolder delegate;
  MineFloorDataDto floorData;

  public FamilyPropertyFloor(Context context, int layoutResId, ViewGroup parent) {
    super(context, layoutResId, parent);
  }

  @Override
  protected void initView(View rootView) {
    this.delegate = new HouseCarHolder(rootView, this.context);
    // The ice toggle is forced visible here, and the delegate starts in its loading state.
    this.delegate.views.iceLayout.setVisibility(View.VISIBLE);
    this.delegate.setLoading(true);

    this.delegate.views.iceLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        FamilyActivity.showFenxi = !FamilyActivity.showFenxi;

        if (!FamilyActivity.showFenxi) {
          FamilyPropertyFloor.this.delegate.views.iceImage.setImageDrawable(FamilyPropertyFloor.this.context.getResources()
              .getDrawable(R.drawable.mine_car_hourse_ice_colse));
        } else {
          FamilyPropertyFloor.this.delegate.views.iceImage.setImageDrawable(FamilyPropertyFloor.this.context.getResources()
              .getDrawable(R.drawable.mine_car_hourse_ice_open));
        }

        // Before the first bind there is no data, so a tap only flips the flag and the icon.
        if (FamilyPropertyFloor.this.floorData != null) {
          FamilyPropertyFloor.this.delegate.updateData(FamilyPropertyFloor.this.floorData);
        }
      }
    });

    // The starting icon follows the static flag, which may have been flipped on an earlier holder.
    if (!FamilyActivity.showFenxi) {
      this.delegate.views.iceImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_colse));
    } else {
      this.delegate.views.iceImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_open));
    }
  }

  @Override
  public void bind(MineFloorDataDto data, int position, String lastKey) {
    // The data goes to the delegate first and is then kept for the toggle handler to reuse.
    this.delegate.bindData(data);

    this.floorData = data;
  }
}
