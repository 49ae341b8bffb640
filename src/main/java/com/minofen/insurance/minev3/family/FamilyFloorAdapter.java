/*
 * Turns a mixed list of floor objects into rows: getItemViewType classifies each item by its class
 * and, for MineFloorDataDto, by channelCode. onCreateViewHolder maps that type to a floor holder,
 * and onBindViewHolder passes the item to the holder's bind. Items that match no type, and holders
 * that fail to build, fall back to an EmptyFloor error row.
 */
package com.minofen.insurance.minev3.family;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.minofen.insurance.R;
import com.minofen.insurance.homepage.floor.holder.EmptyFloor;
import com.minofen.insurance.minev3.data.MineFamilyProtectionDto;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.floor.FloorViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FamilyFloorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  Context context;
  List<Object> extraItems;
  List<Object> items;
  final int typeFamily = 3;
  final int typeProperty = 4;
  final int typeProtection = 2;
  final int typeUnknown = -1;

  public FamilyFloorAdapter(Context context, List<Object> items) {
    this.context = context;
    // The caller's list is kept by reference, not copied. setItems swaps it and redraws every row.
    this.items = items;
    this.extraItems = new ArrayList();
  }

  public void setItems(List<Object> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    // A null list shows no rows.
    return this.items == null ? 0 : this.items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // A family channel code gives 3, a property channel code gives 4, and a protection DTO gives
    // 2. Any other object, including a MineFloorDataDto with a different code, gives -1, which
    // ends up as EmptyFloor.
    Object object = this.items.get(position);
    if (object instanceof MineFloorDataDto) {
      MineFloorDataDto dto = (MineFloorDataDto) object;
      if ("app_my_qrqm_family".equals(dto.channelCode)) {
        return 3;
      }
      if ("app_my_qrqm_property".equals(dto.channelCode)) {
        return 4;
      }
    } else if (object instanceof MineFamilyProtectionDto) {
      return 2;
    }
    return -1;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    try {
      // Only FloorViewHolder instances are bound, each with an empty lastKey. The raw item is
      // passed through unchecked, so its class has to match the holder built for that view type,
      // and getItemViewType ensures this. Any exception from bind is printed instead of
      // propagated.
      if (holder instanceof FloorViewHolder) {
        ((FloorViewHolder) holder).bind(this.items.get(position), position, "");
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
    RecyclerView.ViewHolder holder;
    try {
      switch (viewtype) {
        case 2:
          holder = new FamilyAnalysisFloor(this.context, R.layout.fragment_family_analysis_layout, parent);
          break;
        case 3:
          holder = new FamilyMemberTabFloor(this.context, R.layout.fragmnet_family_ceping_layout, parent);
          break;
        case 4:
          holder = new FamilyPropertyFloor(this.context, R.layout.family_jiacai_holder_layout, parent);
          break;

        default:
          holder = new EmptyFloor(this.context, R.layout.floor_error_type_layout, parent);
          break;
      }
    } catch (Exception ex) {
      // If a holder cannot be built, for example because its layout fails to inflate, the row
      // falls back to the error layout.
      holder = new EmptyFloor(this.context, R.layout.floor_error_type_layout, parent);
    }
    return holder;
  }
}
