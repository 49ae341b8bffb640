/*
 * Feeds a mixed list of family screen items into a RecyclerView, choosing one holder class per
 * item. getItemViewType maps each item to a type by its class and, for MineFloorDataDto, by its
 * channelCode. onCreateViewHolder builds the matching holder, and onBindViewHolder passes the raw
 * item to that holder's bind. Types that match nothing, and any exception while building a holder,
 * fall back to FloorErrorTypeDelegate. The listener given to setListener reaches only
 * FamilyBaoZhangZongLanHolder, at the moment that holder is created.
 */
package com.minofen.insurance.minev3.family;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.floor.viewholder.FloorErrorTypeDelegate;
import com.minofen.insurance.minev3.data.MineFamilyProtectionDto;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.family.listener.FamilyListContract;
import com.minofen.insurance.minev3.floor.MineV3BaseHolder;

import java.util.ArrayList;
import java.util.List;

public class MineFamilyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private List<Object> items;
    /**
     * These are final fields set to constant values, which lets them serve as switch case labels
     * in onCreateViewHolder; they must stay compile-time constants. -1 is the type for any item
     * that matches nothing.
     */
    private final int unknownViewType = -1;
    private final int familyProtectionViewType = 2;
    private final int jiaRenViewType = 3;
    private final int propertyViewType = 4;
    private List<Object> pendingItems;
    private FamilyListContract listener;

    public MineFamilyAdapter(Context context, List<Object> items) {

        this.context = context;
        this.items = items;
        pendingItems = new ArrayList<Object>();
    }

    /**
     * Must be called before the first FamilyBaoZhangZongLanHolder is created, since the listener
     * is handed to that holder only in onCreateViewHolder. A later call does not reach holders
     * that already exist.
     */
    public void setListener(FamilyListContract listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list itself and redraws every row; null empties the list.
     */
    public void setItems(List<Object> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 6071, new Class[]{List.class}, Void.TYPE).isSupported)
            return;
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6073, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        if (items == null) {
            return 0;
        }

        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 6074, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }

        RecyclerView.ViewHolder viewHolder = null;
        try {

            // Types 2, 3 and 4 get their own holders; -1 and any other value get the error holder.
            switch (viewType) {

                case familyProtectionViewType:

                    viewHolder = new FamilyBaoZhangZongLanHolder(context, R.layout.baozhang_zonglan_layout, viewGroup).setContract(listener);
                    break;
                case jiaRenViewType:

                    viewHolder = new FamilyJiaRenBaoZhangHolder(context, R.layout.jiaren_baozhang_layout, viewGroup);
                    break;
                case propertyViewType:

                    viewHolder = new FamilyPropertyHolder(context, R.layout.family_jiacai_holder_layout, viewGroup);
                    break;
                default:

                    viewHolder = new FloorErrorTypeDelegate(context, R.layout.floor_error_type_layout, viewGroup);
            }

        } catch (Exception e) {

            // If building any holder throws, the error holder is built instead.
            viewHolder = new FloorErrorTypeDelegate(context, R.layout.floor_error_type_layout, viewGroup);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 6075, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;

        // Only MineV3BaseHolder instances are bound, with the item at this position and an empty
        // extra string. Other holders are left as created.
        if (viewHolder instanceof MineV3BaseHolder) {

            Object object = items.get(position);
            ((MineV3BaseHolder) viewHolder).bind(object, position, "");
        }
    }

    @Override
    public int getItemViewType(int position) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 6076, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        int viewType = unknownViewType;

        // An item is typed by its class first. A MineFloorDataDto is then typed by exact
        // channelCode: "app_my_qrqm_family" gives 3, "app_my_qrqm_property" gives 4, and any other
        // code, including null, stays -1.
        Object object = items.get(position);
        if (object instanceof MineFloorDataDto) {

            MineFloorDataDto mineFloorData = (MineFloorDataDto) object;
            if ("app_my_qrqm_family".equals(mineFloorData.channelCode)) {
                viewType = jiaRenViewType;
            } else if ("app_my_qrqm_property".equals(mineFloorData.channelCode)) {
                viewType = propertyViewType;
            }

        } else if (object instanceof MineFamilyProtectionDto) {

            viewType = familyProtectionViewType;
        }

        return viewType;
    }
}
