/*
 * Shows a mixed list of floor objects as rows of a RecyclerView. getItemViewType turns a
 * MineFloorDataDto's channelCode into the family or property type and gives every other item the
 * unknown type. onCreateViewHolder builds the matching holder, or an EmptyFloor error row.
 * onBindViewHolder passes each item to FloorViewHolder.bind. The family row's refresh listener
 * calls refreshFloors, which resets the property row through the shared carHouseDelegate field.
 */
package com.minofen.insurance.minev3.floor;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.minofen.insurance.R;
import com.minofen.insurance.homepage.floor.holder.EmptyFloor;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.floor.delegate.family.MineFamilyDelegate;
import com.minofen.insurance.minev3.floor.delegate.family2.FamilyDelegate;

import java.util.ArrayList;
import java.util.List;

public class FloorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used by reference and may be null, in which case getItemCount reports 0 rows.
     */
    List<Object> items;
    List<Object> cache;
    Context context;

    /**
     * 未识别楼层，用于屏蔽不支持的楼层
     */
    final int unknownType = -1;
    // 家人楼层
    final int familyType = 2;
    // 车产家楼层
    final int propertyType = 3;

    /**
     * Holds only the most recently created property holder and stays null until a property row has
     * been created.
     */
    FamilyDelegate carHouseDelegate;

    public FloorAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
        cache = new ArrayList<>();
    }

    /**
     * Does nothing if no property row exists yet or that row has no houseCarHolder.
     */
    public void refreshFloors() {
        if (carHouseDelegate != null) {
            if (carHouseDelegate.houseCarHolder != null) {
                carHouseDelegate.houseCarHolder.reset();
            }
        }
    }

    /**
     * Stores the list without copying it; notifyDataSetChanged then rebinds every row, and passing
     * null empties the list.
     */
    public void setItems(List<Object> obj) {
        this.items = obj;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object object = items.get(position);
        if (object instanceof MineFloorDataDto) {
            MineFloorDataDto data = (MineFloorDataDto) object;
            // For example, a dto with "app_my_qrqm_family" gets type 2, while one with
            // "app_my_qrqm_service" falls through to -1 and shows the error layout.
            if ("app_my_qrqm_family".equals(data.channelCode)) {
                return familyType;
            }
            if ("app_my_qrqm_property".equals(data.channelCode)) {
                return propertyType;
            }
        }
        return unknownType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Holders that are not FloorViewHolder get no bind call. The site argument is always
            // an empty string, and any exception from bind is printed rather than thrown.
            if (holder instanceof FloorViewHolder) {
                ((FloorViewHolder) holder).bind(items.get(position), position, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            switch (viewType) {
                case familyType:
                    // Links the two floors, so that a refresh from the family floor resets the car
                    // and house floor.
                    return new MineFamilyDelegate(context, R.layout.mine_family_floor_layout, parent).setListener(new FloorRefreshListener() {
                        @Override
                        public void onRefresh() {
                            refreshFloors();
                        }
                    });
                case propertyType:
                    // Each new property holder overwrites the field, so refreshFloors reaches only
                    // the latest one.
                    carHouseDelegate = new FamilyDelegate(context, R.layout.mine_car_house_floor_layout, parent);
                    return carHouseDelegate;
                default: {
                    return new EmptyFloor(context, R.layout.floor_error_type_layout, parent);
                }
            }
        } catch (Exception e) {
            // If building a holder throws, the row falls back to the error layout, so a holder is
            // still returned.
            return new EmptyFloor(context, R.layout.floor_error_type_layout, parent);
        }

    }

    public interface FloorRefreshListener {
        public void onRefresh();
    }
}
