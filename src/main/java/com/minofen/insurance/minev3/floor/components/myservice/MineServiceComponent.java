/*
 * Drives the service floor: fetchData loads the floor list over the network, renders the floor
 * whose channelCode is app_my_qrqm_service and stores it in MineCache, while refresh re-renders
 * from that cache only. Rendering first swaps cached detail cells into the list, then requests
 * each cell's detail with loadService; each answer is cached per code and merged into the shared
 * services list in place. At most four cells show unless the static
 * MineFragmentV3.serviceListExpanded flag is set, which the toggle flips. bindViews must run
 * before renderFloor, refresh or reset, which use its views and adapter.
 */
package com.minofen.insurance.minev3.floor.components.myservice;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.BooleanStateHolder;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.MineCache;
import com.minofen.insurance.minev3.MineFragmentV3;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.data.MineFloorInfo;
import com.minofen.insurance.minev3.data.MineFloorServiceCellDto;
import com.minofen.insurance.minev3.data.MineFloorServiceInfo;
import com.minofen.insurance.minev3.floor.components.MineComponent;

import java.util.HashMap;
import java.util.List;

public class MineServiceComponent  extends MineComponent<MineFloorDataDto> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView recyclerView;
    private MineMyServiceGridAdapter adapter;
    private TextView expandToggle;

    //服务卡片默认最大的显示的个数
    private final int maxVisibleCount = 4;

    /**
     * The same list object as the rendered floorDataDto.services; the adapter holds either this
     * list or a subList view of it, so set() calls in mergeServiceInfo reach the grid without a
     * new list being handed over.
     */
    private List<MineFloorServiceCellDto> services;

    public MineServiceComponent(Context context, View rootView) {
        super(context, rootView);
    }

    /**
     * Splits the spacing between the grid's two columns: even positions (left column) get half on
     * their right, odd positions half on their left, so neighbours end up a full spacing apart and
     * outer edges get nothing. For example spacing 24 px gives 12 px on each inner side, a 24 px
     * gap.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 6414, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                return;
            }

            // getChildLayoutPosition returns -1 (RecyclerView.NO_POSITION) for a view without a
            // position, and -1 % 2 is -1 in Java, so such a view gets the right-column offset.
            int position = parent.getChildLayoutPosition(view);

            boolean leftColumn = position % 2 == 0;

            if (leftColumn) {
                outRect.right = spacing / 2;
            } else {
                outRect.left = spacing / 2;
            }
        }
    }

    private SpaceItemDecoration spaceDecoration;

    @Override
    public void bindViews(View host) {
        if (PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 6404, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // 8 dp converted to pixels for the current screen density.
        spaceDecoration = new SpaceItemDecoration(ScreenUtils.dpToPx(context, 8.0F));

        recyclerView = (RecyclerView) host.findViewById(R.id.mine_service_recycle);
        // Nested scrolling is off so the grid does not scroll on its own inside the page's
        // scrolling container.
        recyclerView.setNestedScrollingEnabled(false);

        expandToggle = (TextView) host.findViewById(R.id.open_colse_list);
        expandToggle.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6412, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Taps do nothing with no list or fewer than maxVisibleCount cells;
                // onClickEventExit is still called on this early return so every enter is paired
                // with an exit.
                if (services == null || services.size() < maxVisibleCount) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                // XOR with true flips the static flag; it is shared by every instance and read
                // again by renderFloor, so the chosen state survives a re-render.
                MineFragmentV3.serviceListExpanded ^= true;
                if (MineFragmentV3.serviceListExpanded) {
                    expandToggle.setText(" " + "收起" + " ");
                    Drawable drawableRight = context.getResources().getDrawable(R.drawable.mine_service_up_icon);
                    if (drawableRight != null) {
                        drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
                        expandToggle.setCompoundDrawables(null, null, drawableRight, null);
                    }

                    if (adapter != null) {
                        adapter.updateData(services);
                    }
                } else {
                    expandToggle.setText("展开全部");
                    Drawable drawableRight = context.getResources().getDrawable(R.drawable.mine_service_down_icon);
                    if (drawableRight != null) {
                        drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
                        expandToggle.setCompoundDrawables(null, null, drawableRight, null);
                    }

                    // Collapsing shows the first four, e.g. 7 cells become a subList view of
                    // indexes 0 to 3. With exactly four the adapter keeps its current list, which
                    // already holds all of them.
                    if (services != null && services.size() > maxVisibleCount) {
                        adapter.updateData(services.subList(0, maxVisibleCount));
                    }
                }
                AppLogger.getInstance().logTrace("tag:My_unfoldServices");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Two columns, matching the even/odd split in SpaceItemDecoration.
        GridLayoutManager gridLayout = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayout);
        recyclerView.addItemDecoration(spaceDecoration);
        // services may still be null here; the real list arrives later through updateData in
        // renderFloor.
        adapter = new MineMyServiceGridAdapter(context, services);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6405, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Renders from MineCache only; no network request is made here.
        requestFloorData();
    }

    @Override
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6406, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // 清空数据
        rootView.setVisibility(View.GONE);
        // The old adapter is emptied and redrawn, then replaced by a fresh one with no data, and
        // the spacing decoration is detached.
        if (adapter != null) {
            adapter.updateData(null);
        }
        services = null;
        recyclerView.removeItemDecoration(spaceDecoration);
        adapter = new MineMyServiceGridAdapter(context, services);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Maps the code passed to loadService to the first detailed cell returned for it; entries are
     * only added, never removed, and outlive reset.
     */
    private volatile HashMap<String, MineFloorServiceCellDto> serviceCache = new HashMap<>();

    /**
     * 按模块编码请求单个服务的详情，结果缓存到 serviceCache 并合并到当前列表
     */
    private void loadService(final String channelCode) {
        if (PatchProxy.proxy(new Object[]{channelCode}, this, changeQuickRedirect, false, 6401, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // onNoData is left empty, so when no data comes back the cell keeps its current content.
        provider.loadMineFloorService(0, channelCode, "app_my_qrqm_service", "", "false", new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int taskId, final Object result) {
                if (PatchProxy.proxy(new Object[]{taskId, result}, this, changeQuickRedirect, false, 6411, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A result of any other type is dropped without caching or merging.
                if (result instanceof MineFloorServiceInfo) {
                    MineFloorServiceInfo service = (MineFloorServiceInfo) result;
                    if (service.data != null && service.data.services != null && service.data.services.size() > 0) {
                        if (service.data.services.get(0) != null) {
                            MineFloorServiceCellDto cellDto = service.data.services.get(0);
                            if (cellDto != null) {
                                // Only index 0 of the response is cached; later entries are
                                // ignored.
                                serviceCache.put(channelCode, cellDto);
                            }
                        }
                    }

                    // Merged even when nothing was cached; mergeServiceInfo repeats the emptiness
                    // checks itself.
                    mergeServiceInfo(service);
                }
            }

            @Override
            public void onNoData(int taskId, ResponseBase responseBase) {
            }
        });
    }

    /**
     * Replaces, in place in floorDataDto.services, every cell whose moduleCode has a cached
     * detail, so a render starts from the last known details instead of bare shells. Cells that
     * are null, have a null or empty code, or have no cache entry stay as they are.
     */
    private void applyCachedServices(MineFloorDataDto floorDataDto) {
        if (PatchProxy.proxy(new Object[]{floorDataDto}, this, changeQuickRedirect, false, 6402, new Class[]{MineFloorDataDto.class}, Void.TYPE).isSupported) {
            return;
        }

        if (floorDataDto.services == null || serviceCache == null) {
            return;
        }

        List<MineFloorServiceCellDto> cellList = floorDataDto.services;
        for (int i = 0; i < cellList.size(); i++) {
            MineFloorServiceCellDto shell = cellList.get(i);
            if (shell != null && !TextUtils.isEmpty(shell.moduleCode)) {
                if (serviceCache.get(shell.moduleCode) != null) {
                    cellList.set(i, serviceCache.get(shell.moduleCode));
                }
            }
        }
    }

    public void renderFloor(MineFloorDataDto floorDataDto) {
        // Returns without touching any view when there is no floor or no service list.
        if (PatchProxy.proxy(new Object[]{floorDataDto}, this, changeQuickRedirect, false, 6403, new Class[]{MineFloorDataDto.class}, Void.TYPE).isSupported || floorDataDto == null || floorDataDto.services == null) {
            return;
        }

        applyCachedServices(floorDataDto);

        // 获取每个数据并更新UI
        for (MineFloorServiceCellDto serviceCellDto : floorDataDto.services) {
            if (serviceCellDto != null) {
                loadService(serviceCellDto.moduleCode);
            }
        }

        // When the shared flag is true the whole floor is hidden, but the list below is still
        // stored and pushed to the adapter.
        if (BooleanStateHolder.getInstance().getFlag()){
            rootView.setVisibility(View.GONE);
        } else{
            rootView.setVisibility(View.VISIBLE);
        }

        services = floorDataDto.services;
        if (services != null) {
            // For 6 cells the toggle shows and the grid gets 4 or all 6 depending on the expanded
            // flag; for 3 or 4 cells the grid gets the whole list and the toggle is hidden.
            if (services.size() > maxVisibleCount) {
                expandToggle.setVisibility(View.VISIBLE);
                if (!MineFragmentV3.serviceListExpanded) {
                    expandToggle.setText("展开全部");
                    Drawable drawableRight = context.getResources().getDrawable(R.drawable.mine_service_down_icon);
                    if (drawableRight != null) {
                        drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
                        expandToggle.setCompoundDrawables(null, null, drawableRight, null);
                    }
                    if (services.size() > maxVisibleCount) {
                        adapter.updateData(services.subList(0, maxVisibleCount));
                    }
                } else {
                    expandToggle.setText(" " + "收起" + " ");
                    Drawable drawableRight = context.getResources().getDrawable(R.drawable.mine_service_up_icon);
                    if (drawableRight != null) {
                        drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
                        expandToggle.setCompoundDrawables(null, null, drawableRight, null);
                    }
                    adapter.updateData(services);
                }
            } else {
                adapter.updateData(services);
                expandToggle.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Marks the returned detail with isDetailTag and puts it in place of every entry whose
     * moduleCode equals its code, redrawing after each match; entries with a null code are
     * skipped. Since this runs from a network callback, services may already have been replaced or
     * cleared by then, and when reset has set it to null the detail ends up only in serviceCache.
     */
    private void mergeServiceInfo(MineFloorServiceInfo data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 6407, new Class[]{MineFloorServiceInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        if (data != null && data.data != null && data.data.services != null && data.data.services.size() > 0) {
            if (services == null) {
                return;
            }

            MineFloorServiceCellDto shell =  data.data.services.get(0);
            if (shell != null) {
                shell.isDetailTag = true;
                for (int i = 0; i < services.size(); i++) {
                    MineFloorServiceCellDto service = services.get(i);
                    if (service == null || service.moduleCode == null) {
                        continue;
                    }
                    if (service.moduleCode.equals(shell.moduleCode)) {
                        // When the adapter holds a subList view of services, this set() reaches it
                        // as well, because a subList shares its backing list's storage.
                        services.set(i, shell);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void fetchData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6408, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The none_trace preference is sent as "1" when true and "0" otherwise.
        String strNonetrace = "0";
        boolean b = PreferenceCache.instance.getBoolean("none_trace", false).booleanValue();
        if (b){
            strNonetrace = "1";
        }
        provider.loadMineFloor(0, "", "false",strNonetrace, 0, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int taskId, Object result) {
                if (PatchProxy.proxy(new Object[]{taskId, result}, this, changeQuickRedirect, false, 6413, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                // The result is cast directly; a null result fails the check below and nothing
                // happens.
                MineFloorInfo floorInfo = (MineFloorInfo) result;
                if (floorInfo != null && floorInfo.data != null && floorInfo.data.size() > 0) {
                    for (MineFloorDataDto data : floorInfo.data) {
                        // Only the first floor with the service channel code is used; the loop
                        // stops there.
                        if (data != null && "app_my_qrqm_service".equals(data.channelCode)) {
                            renderFloor(data);
                            // Saved after rendering, and data at this point already has cached
                            // details swapped in by renderFloor, so the next refresh starts from
                            // that list.
                            reportFloorData(data);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onNoData(int taskId, ResponseBase responseBase) {
            }
        });
    }

    public void reportFloorData(MineFloorDataDto data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 6409, new Class[]{MineFloorDataDto.class}, Void.TYPE).isSupported) {
            return;
        }

        MineCache.getInstance().saveServiceFloor(data);
    }

    public void requestFloorData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6410, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A null from the cache is passed on; renderFloor returns early for it.
        renderFloor(MineCache.getInstance().getServiceFloor());
    }
}
