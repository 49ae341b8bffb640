/*
 * Shows service cells in a two-column grid, collapsed to the first six when there are more than
 * six, with a text that toggles between collapsed and expanded. bindData stores the list, sends
 * one floor-data request per cell's moduleCode, and picks the collapsed or expanded display from
 * the static MineFragmentV3.skipFloorAnim flag, which the toggle flips. Each response reaches
 * updateService, which swaps the matching cell in services and refreshes the adapter. reset hides
 * the floor and installs a fresh empty adapter.
 */
package com.minofen.insurance.minev3.floor.delegate.service;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DensityUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.MineFragmentV3;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.data.MineFloorServiceCellDto;
import com.minofen.insurance.minev3.data.MineFloorServieCellInfo;
import com.minofen.insurance.minev3.floor.delegate.FloorDelegate;

import java.util.List;

public class ServiceFloorDelegate extends FloorDelegate<MineFloorDataDto> {


    /**
     * List from the last bindData, shared by the grid, the toggle and updateService; null before
     * binding and after reset.
     */
    List<MineFloorServiceCellDto> services;
    TextView toggleText;
    RecyclerView recyclerView;
    ServiceGridAdapter adapter;
    GridSpacingDecoration spacingDecoration;

    public ServiceFloorDelegate(Context context, View itemView) {
        super(context, itemView);
    }

    /**
     * Takes the first service in the response, marks it as detail, and replaces every entry with
     * an equal moduleCode; a response arriving while services is null is ignored.
     */
    private synchronized void updateService(MineFloorServieCellInfo cellInfo) {

        if (cellInfo != null && cellInfo.data != null && cellInfo.data.services != null && cellInfo.data.services.size() > 0 && services != null) {

            MineFloorServiceCellDto serviceCellDto = cellInfo.data.services.get(0);
            serviceCellDto.isDetailTag = true;

            for (int i = 0; i < services.size(); i++) {
                MineFloorServiceCellDto mineFloorServiceCellDto = services.get(i);
                if (mineFloorServiceCellDto.moduleCode != null && mineFloorServiceCellDto.moduleCode.equals(serviceCellDto.moduleCode)) {
                    services.set(i, serviceCellDto);
                    // Notifies once per matching entry; a collapsed subList is a view over
                    // services, so a replaced cell among the first six shows too.
                    adapter.notifyDataSetChanged();
                }
            }
        }


    }

    public void reset() {
        itemView.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.setData(null);
        }
        services = null;

        // Removing the decoration here pairs with bindData adding it back, so offsets are not
        // doubled.
        recyclerView.removeItemDecoration(spacingDecoration);
        adapter = new ServiceGridAdapter(context, services);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView(View itemView) {

        // 8dp of spacing, split by the decoration into half on each side of the gap between
        // columns.
        spacingDecoration = new GridSpacingDecoration(DensityUtils.dp2px(context, 8.0F));

        recyclerView = (RecyclerView) itemView.findViewById(R.id.mine_service_recycle);
        recyclerView.setNestedScrollingEnabled(false);


        toggleText = (TextView) itemView.findViewById(R.id.open_colse_list);

        toggleText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Returns without change when there are fewer than six services; bindData shows
                // this text only for more than six.
                if (services == null || services.size() < 6) {
                    return;
                }

                // The flag is static, so the expanded state survives rebinding and the next
                // bindData restores it.
                MineFragmentV3.skipFloorAnim = !MineFragmentV3.skipFloorAnim;

                if (MineFragmentV3.skipFloorAnim) {

                    toggleText.setText(" 收起 ");
                    Drawable drawable = context.getResources().getDrawable(R.drawable.mine_service_up_icon);
                    // / 这一步必须要做,否则不会显示.
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        toggleText.setCompoundDrawables(null, null, drawable, null);
                    }

                    if (adapter != null) {
                        adapter.setData(services);
                    }

                } else {
                    toggleText.setText("展开全部");
                    Drawable drawable = context.getResources().getDrawable(R.drawable.mine_service_down_icon);
                    // / 这一步必须要做,否则不会显示.
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        toggleText.setCompoundDrawables(null, null, drawable, null);
                    }
                    // Collapsing truncates only above six cells; with exactly six the full list
                    // stays.
                    if (services != null && services.size() > 6) {
                        adapter.setData(services.subList(0, 6));
                    }

                }
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(spacingDecoration);

        adapter = new ServiceGridAdapter(context, services);
        recyclerView.setAdapter(adapter);
    }

    public void bindData(MineFloorDataDto data) {

        // Null data or a null list returns early, leaving the previous grid and visibility as they
        // were.
        if (data == null || data.services == null) return;

        // One request per cell is sent before the list is stored; each response may later replace
        // that cell through updateService.
        for (MineFloorServiceCellDto cell : data.services) {
            loadServices(cell.moduleCode);
        }
        itemView.setVisibility(View.VISIBLE);
        // Removing before adding keeps exactly one instance of the decoration however many times
        // bindData runs.
        recyclerView.removeItemDecoration(spacingDecoration);
        recyclerView.addItemDecoration(spacingDecoration);
        // This holds data.services itself, so updateService's set calls change the caller's list.
        services = data.services;


        if (services != null) {
            // For example, nine services collapsed show six cells in three rows, with the toggle
            // offering to expand.
            if (services.size() > 6) {

                toggleText.setVisibility(View.VISIBLE);

                if (!MineFragmentV3.skipFloorAnim) {
                    toggleText.setText("展开全部");
                    Drawable drawable = context.getResources().getDrawable(R.drawable.mine_service_down_icon);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        toggleText.setCompoundDrawables(null, null, drawable, null);
                    }
                    if (services.size() > 6) {
                        adapter.setData(services.subList(0, 6));
                    }
                } else {
                    toggleText.setText(" 收起 ");

                    Drawable drawable = context.getResources().getDrawable(R.drawable.mine_service_up_icon);
                    // / 这一步必须要做,否则不会显示.
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        toggleText.setCompoundDrawables(null, null, drawable, null);
                    }
                    adapter.setData(services);
                }
            } else {
                adapter.setData(services);
                toggleText.setVisibility(View.GONE);
            }
        }

    }

    public void loadServices(String floorCode) {
        // Every request uses fromType 0, the same fixed key and empty filters; onNoData does
        // nothing, so a failed request leaves its cell unchanged.
        presenter.requestFloorData(0, floorCode, "app_my_qrqm_service", "", "", "", "", "false", new DataCallback() {
            @Override
            public void onDataBack(int fromType, Object dataObj) {
                if (dataObj instanceof MineFloorServieCellInfo) {
                    updateService((MineFloorServieCellInfo) dataObj);
                }
            }

            @Override
            public void onNoData(int errorType, ResponseBase errorObj) {

            }
        });
    }

    /**
     * Inner decoration that splits spacing between the two columns: even positions get the right
     * half, odd positions the left half, so 8px spacing gives 4px each side of the middle gap and
     * none at the outer edges.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public GridSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            int position = parent.getChildLayoutPosition(view);

            if (position % 2 == 0) {
                outRect.right = spacing / 2;
            } else {
                outRect.left = spacing / 2;
            }
        }
    }
}
