/*
 * Builds an insurance headline tab whose list header shows up to four tool shortcuts and a
 * horizontal hot list above the base fragment's content. Each block is first drawn from a copy
 * stored through SpHelper, then redrawn when a network callback arrives, and the fresh response is
 * written back to that copy. For the tools, bindTools compares each tool's updateTime with the
 * stored copy to pick at most one slot whose new_N badge is shown. That slot index is kept under
 * its own SpHelper key until the user taps that tool. dispatchOnPause, onPullRefresh and reloadAll
 * each start the requests, and the views must exist via onLayoutReady before either block can be
 * drawn.
 */
package com.minofen.insurance.headline.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.insurance.R;
import com.minofen.insurance.headline.adapter.HeadlineHotAdapter;
import com.minofen.insurance.headline.data.HlHotResponse;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.ZXDrectoryDto;
import com.minofen.insurance.homepage.zixun.data.ZXInsuranceMustKnowResponse;
import com.minofen.user.cms.CmsRequestService;

import java.util.ArrayList;

/**
 * Header fragment whose views are looked up lazily from placeholderView, the header inflated in
 * onLayoutReady.
 */
public class HLInsuranceFragment extends HeadlineBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View toolsContainer;
    private View toolView1;
    private View toolView2;
    private View toolView3;
    private View toolView4;

    private RecyclerView hotRecyclerView;

    private HeadlineHotAdapter hotAdapter;

    /**
     * Used both as the CMS resource code for the hot list and as the SpHelper key under which the
     * last hot response is cached.
     */
    private final String sourceKey_common = "AppToutiao_Demand_Insure_3.3.7";

    /**
     * Positions whose updateTime grew compared with the cached tool list. It is allocated in
     * subscribeLiveEvent, which also sets toolsContainer, so bindTools only reaches clear() after
     * that allocation.
     */
    private ArrayList<Integer> updatedToolIndexes;

    /**
     * Slot whose badge is shown: -1 for none, 0 to 3 for toolView1 to toolView4; an index of 4 or
     * more shows no badge.
     */
    private int newToolIndex = -1;

    /**
     * Stores the directory on the inherited field. The PatchProxy check that opens this and every
     * other method returns the proxied result instead when a replacement is registered for it.
     */
    public static HLInsuranceFragment newInstance(ZXDrectoryDto directory) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{directory}, null, changeQuickRedirect, true, 3120, new Class[]{ZXDrectoryDto.class}, HLInsuranceFragment.class);
        if (proxy.isSupported) {
            return (HLInsuranceFragment) proxy.result;
        }
        HLInsuranceFragment fragment = new HLInsuranceFragment();
        fragment.directory = directory;
        return fragment;
    }

    @Override
    public void onResumeWhenVisible() {

    }

    @Override
    public void dispatchOnPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3121, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Order: base handling, cached tools, cached hot list, then the network request for the
        // hot list, then the one for tools. Any exception thrown here is swallowed, so a failed
        // step skips the remaining ones silently.
        try {
            super.dispatchOnPause();
            restoreCache();
            requestDirectoryData();
            showProgress();
            requestPage();
        } catch (Exception e) {
        }
    }

    @Override
    public int getLayoutId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3122, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return super.getLayoutId();
    }

    @Override
    public BasePresenter createPresenter() {
        // The HomeNewsApi created here becomes the presenter that requestPage casts back to
        // HomeNewsApi.
        return dispatchVisibilityChange();
    }

    @Override
    public HomeNewsApi dispatchVisibilityChange() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3123, new Class[0], HomeNewsApi.class);
        if (proxy.isSupported) {
            return (HomeNewsApi) proxy.result;
        }
        return new HomeNewsApi();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3124, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Assigned before super.initViews() so the value is already in place while that call runs.
        columnCode = "APP04";
        super.initViews();
        // Does nothing if placeholderView is still null at this point; bindTools calls it again
        // when toolsContainer is missing.
        subscribeLiveEvent();
    }

    @Override
    public void onAdapterAttached() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3125, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the base fragment's top container for this tab.
        top_view_container.setVisibility(View.GONE);
    }

    @Override
    public void onLayoutReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3126, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflated against recycler_view without attaching, so the adapter alone places it as the
        // header.
        placeholderView = LayoutInflater.from(getContext()).inflate(R.layout.layout_hl_insurance_header, recycler_view, false);
        shareView = placeholderView.findViewById(R.id.layout_hl_share_banner);
        adapter.setHeaderView(placeholderView);
    }


    private void subscribeLiveEvent() {
        // Without the header there are no tool views to find, so the fields stay null and
        // bindTools bails out.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3127, new Class[0], Void.TYPE).isSupported || placeholderView == null) {
            return;
        }
        // A fresh list each time this runs, replacing any earlier one.
        updatedToolIndexes = new ArrayList<>();
        toolsContainer = placeholderView.findViewById(R.id.layout_hl_insurance_top4);
        toolView1 = toolsContainer.findViewById(R.id.layout_must_know_1);
        toolView2 = toolsContainer.findViewById(R.id.layout_must_know_2);
        toolView3 = toolsContainer.findViewById(R.id.layout_must_know_3);
        toolView4 = toolsContainer.findViewById(R.id.layout_must_know_4);
    }

    private void restoreCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3128, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Draws the last saved tools at once. Since this passes the cached response itself,
        // comparing it with the cache finds no newer entries and the badge falls back to the
        // stored index.
        bindTools(SpHelper.getObject("INSURANCE_TOOLS_3.3.7", ZXInsuranceMustKnowResponse.class));
    }

    private void requestPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3129, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((HomeNewsApi) presenter).getCmsByCode(0, "INSURANCE_TOOLS_3.3.7", new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int i, Object o) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), o}, this, changeQuickRedirect, false, 3140, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null result leaves the current tools as they are.
                ResponseBase responseBase = (ResponseBase) o;
                if (responseBase == null) {
                    return;
                }
                Gson gson = new Gson();
                try {
                    // gson is declared as Gson, so the NBSGsonInstrumentation branch is the one
                    // taken. A parse failure is caught and ignored, keeping whatever is already
                    // drawn.
                    ZXInsuranceMustKnowResponse tp = (ZXInsuranceMustKnowResponse) (!(gson instanceof Gson) ? gson.fromJson(responseBase.responseRaw, ZXInsuranceMustKnowResponse.class) : NBSGsonInstrumentation.fromJson(gson, responseBase.responseRaw, ZXInsuranceMustKnowResponse.class));
                    bindTools(tp);
                } catch (Exception e) {
                }
            }

            @Override
            public void onNoData(int i, ResponseBase responseBase) {
            }
        });
    }

    /**
     * Shows up to four tools, picks the badge slot and caches the response; must run on the UI
     * thread because it touches views.
     */
    private void bindTools(ZXInsuranceMustKnowResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3130, new Class[]{ZXInsuranceMustKnowResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // Retries the view lookup in case the header was not ready when initViews ran.
        if (toolsContainer == null) {
            subscribeLiveEvent();
        }
        if (toolsContainer == null) {
            return;
        }
        // An empty or partial response hides the block and returns before the cache is written, so
        // the previous copy survives.
        if (response == null || response.result == null || response.result.content == null || response.result.content.toolList == null || response.result.content.toolList.size() == 0) {
            toolsContainer.setVisibility(View.GONE);
            return;
        }
        toolsContainer.setVisibility(View.VISIBLE);
        updatedToolIndexes.clear();
        ArrayList<ZXInsuranceMustKnowResponse.ZXInsuranceMustKnowItem> toolList = response.result.content.toolList;
        // Read before the write at the end of this method, so the comparison is always against the
        // previously bound response.
        ZXInsuranceMustKnowResponse cacheResponse = SpHelper.getObject("INSURANCE_TOOLS_3.3.7", ZXInsuranceMustKnowResponse.class);
        try {
            if (cacheResponse != null && cacheResponse.result != null && cacheResponse.result.content != null && cacheResponse.result.content.toolList != null && cacheResponse.result.content.toolList.size() != 0) {
                ArrayList<ZXInsuranceMustKnowResponse.ZXInsuranceMustKnowItem> oldToolList = cacheResponse.result.content.toolList;
                // 记录所有红点索引，并找到最新更新的工具
                for (int i = 0;
                     i < toolList.size() && i <= oldToolList.size() - 1;
                     i++) {
                    if (oldToolList.get(i).updateTime < toolList.get(i).updateTime) {
                        // 记录所有红点索引
                        updatedToolIndexes.add(i);
                    }
                }
                // Nothing newer than the cache, so no new badge is chosen here.
                if (updatedToolIndexes.size() == 0) {
                    newToolIndex = -1;
                } else {
                    // 找到最新生成的工具
                    long maxTime = toolList.get(updatedToolIndexes.get(0)).updateTime;
                    newToolIndex = updatedToolIndexes.get(0);
                    for (int i = 0; i < updatedToolIndexes.size(); i++) {
                        if (toolList.get(updatedToolIndexes.get(i)).updateTime > maxTime) {
                            maxTime = toolList.get(updatedToolIndexes.get(i)).updateTime;
                            newToolIndex = updatedToolIndexes.get(i);
                        }
                    }
                }
            } else {
                // With no usable cache the newest tool in the whole list wins; the list is
                // non-empty thanks to the check above.
                long maxTime = toolList.get(0).updateTime;
                newToolIndex = 0;
                for (int i = 0; i < toolList.size(); i++) {
                    if (toolList.get(i).updateTime > maxTime) {
                        maxTime = toolList.get(i).updateTime;
                        newToolIndex = i;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during the comparison falls back to the stored badge index below.
            newToolIndex = -1;
        }
        // -1 reloads the badge saved earlier (default -1), so a badge the user has not tapped yet
        // reappears; otherwise the new choice replaces the saved one.
        if (newToolIndex == -1) {
            // 新的红点没找到，尝试在本地找旧的没消失掉的红点
            newToolIndex = SpHelper.getInt("INSURANCE_TOOLS_RED_INDEX_V2", -1);
        } else {
            SpHelper.putInt("INSURANCE_TOOLS_RED_INDEX_V2", newToolIndex);
        }

        // Slot N is shown only when the list has at least N items; items past the fourth are never
        // shown. Badges use INVISIBLE so the slot layout keeps its size.
        toolView1.setVisibility(toolList.size() >= 1 ? View.VISIBLE : View.GONE);
        if (toolView1.getVisibility() == View.VISIBLE) {
            ImageLoader.display((SimpleDraweeView) toolView1.findViewById(R.id.img_icon_1), toolList.get(0).imageUrl2);
            ((TextView) toolView1.findViewById(R.id.tv_title_1)).setText(toolList.get(0).tbName);
            // The lambda captures this bind's toolList, so a tap opens the item from the most
            // recent bind of this slot.
            toolView1.setOnClickListener(v -> onToolItem1Click(toolList, v));
            toolView1.findViewById(R.id.new_1).setVisibility(newToolIndex == 0 ? View.VISIBLE : View.INVISIBLE);
        }
        toolView2.setVisibility(toolList.size() >= 2 ? View.VISIBLE : View.GONE);
        if (toolView2.getVisibility() == View.VISIBLE) {
            ImageLoader.display((SimpleDraweeView) toolView2.findViewById(R.id.img_icon_2), toolList.get(1).imageUrl2);
            ((TextView) toolView2.findViewById(R.id.tv_title_2)).setText(toolList.get(1).tbName);
            toolView2.setOnClickListener(v -> onToolItem2Click(toolList, v));
            toolView2.findViewById(R.id.new_2).setVisibility(newToolIndex == 1 ? View.VISIBLE : View.INVISIBLE);
        }
        toolView3.setVisibility(toolList.size() >= 3 ? View.VISIBLE : View.GONE);
        if (toolView3.getVisibility() == View.VISIBLE) {
            ImageLoader.display((SimpleDraweeView) toolView3.findViewById(R.id.img_icon_3), toolList.get(2).imageUrl2);
            ((TextView) toolView3.findViewById(R.id.tv_title_3)).setText(toolList.get(2).tbName);
            toolView3.setOnClickListener(v -> onToolItem3Click(toolList, v));
            toolView3.findViewById(R.id.new_3).setVisibility(newToolIndex == 2 ? View.VISIBLE : View.INVISIBLE);
        }
        toolView4.setVisibility(toolList.size() >= 4 ? View.VISIBLE : View.GONE);
        if (toolView4.getVisibility() == View.VISIBLE) {
            ImageLoader.display((SimpleDraweeView) toolView4.findViewById(R.id.img_icon_4), toolList.get(3).imageUrl2);
            ((TextView) toolView4.findViewById(R.id.tv_title_4)).setText(toolList.get(3).tbName);
            toolView4.setOnClickListener(v -> onToolItem4Click(toolList, v));
            toolView4.findViewById(R.id.new_4).setVisibility(newToolIndex == 3 ? View.VISIBLE : View.INVISIBLE);
        }
        // Saved after the comparison so the next bind measures updates against this response.
        SpHelper.putObject("INSURANCE_TOOLS_3.3.7", response);
        if (recycler_view != null) {
            // Returns the outer list to the top so the refreshed header is in view.
            recycler_view.scrollToPosition(0);
        }
    }

    /**
     * Opens the first tool, hides its badge and logs a trace with the tool's code. The saved badge
     * index is cleared only if this slot holds the badge; newToolIndex itself keeps its value
     * until the next bind.
     */
    private void onToolItem1Click(ArrayList<ZXInsuranceMustKnowResponse.ZXInsuranceMustKnowItem> list, View v1) {
        if (PatchProxy.proxy(new Object[]{list, v1}, this, changeQuickRedirect, false, 3139, new Class[]{ArrayList.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        new AppRouter().navigate(getContext(), list.get(0).detailUrl);
        toolView1.findViewById(R.id.new_1).setVisibility(View.INVISIBLE);
        AppLogger.getInstance().logTrace("AppToutiao_Insurance_Tools_" + list.get(0).code + "_More");
        if (newToolIndex == 0) {
            SpHelper.putInt("INSURANCE_TOOLS_RED_INDEX_V2", -1);
        }
    }

    /**
     * Same as the first slot's handler, for list index 1 and the new_2 badge.
     */
    private void onToolItem2Click(ArrayList<ZXInsuranceMustKnowResponse.ZXInsuranceMustKnowItem> list, View v2) {
        if (PatchProxy.proxy(new Object[]{list, v2}, this, changeQuickRedirect, false, 3138, new Class[]{ArrayList.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        new AppRouter().navigate(getContext(), list.get(1).detailUrl);
        toolView2.findViewById(R.id.new_2).setVisibility(View.INVISIBLE);
        AppLogger.getInstance().logTrace("AppToutiao_Insurance_Tools_" + list.get(1).code + "_More");
        if (newToolIndex == 1) {
            SpHelper.putInt("INSURANCE_TOOLS_RED_INDEX_V2", -1);
        }
    }

    /**
     * Same as the first slot's handler, for list index 2 and the new_3 badge.
     */
    private void onToolItem3Click(ArrayList<ZXInsuranceMustKnowResponse.ZXInsuranceMustKnowItem> list, View v3) {
        if (PatchProxy.proxy(new Object[]{list, v3}, this, changeQuickRedirect, false, 3137, new Class[]{ArrayList.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        new AppRouter().navigate(getContext(), list.get(2).detailUrl);
        toolView3.findViewById(R.id.new_3).setVisibility(View.INVISIBLE);
        AppLogger.getInstance().logTrace("AppToutiao_Insurance_Tools_" + list.get(2).code + "_More");
        if (newToolIndex == 2) {
            SpHelper.putInt("INSURANCE_TOOLS_RED_INDEX_V2", -1);
        }
    }

    /**
     * Same as the first slot's handler, for list index 3 and the new_4 badge.
     */
    private void onToolItem4Click(ArrayList<ZXInsuranceMustKnowResponse.ZXInsuranceMustKnowItem> list, View v4) {
        if (PatchProxy.proxy(new Object[]{list, v4}, this, changeQuickRedirect, false, 3136, new Class[]{ArrayList.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        new AppRouter().navigate(getContext(), list.get(3).detailUrl);
        toolView4.findViewById(R.id.new_4).setVisibility(View.INVISIBLE);
        AppLogger.getInstance().logTrace("AppToutiao_Insurance_Tools_" + list.get(3).code + "_More");
        if (newToolIndex == 3) {
            SpHelper.putInt("INSURANCE_TOOLS_RED_INDEX_V2", -1);
        }
    }

    /**
     * Draws the hot list from the cached response before the network one arrives.
     */
    private void requestDirectoryData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3131, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        bindHot(SpHelper.getObject(sourceKey_common, HlHotResponse.class));
    }

    private void showProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3132, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passes whatever arrives to bindHot, but caches it only when it is an HlHotResponse, so a
        // wrong type hides the section without erasing the cached copy.
        new CmsRequestService().queryResource(0, sourceKey_common, HlHotResponse.class, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int code, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), data}, this, changeQuickRedirect, false, 3141, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                bindHot(data);
                if (data instanceof HlHotResponse) {
                    SpHelper.putObject(sourceKey_common, data);
                }
            }

            @Override
            public void onNoData(int i, ResponseBase responseBase) {
            }
        });
    }

    /**
     * Fills the horizontal hot list in the header; if placeholderView is null nothing happens.
     */
    private void bindHot(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 3133, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (placeholderView != null) {
            View layout = placeholderView.findViewById(R.id.layout_ins_hot);
            // Needs at least three items: with two, or null data, or any other type, the section
            // is hidden.
            if ((data instanceof HlHotResponse) && ((HlHotResponse) data).data != null && ((HlHotResponse) data).data.size() >= 3) {
                layout.setVisibility(View.VISIBLE);
                // The first successful bind builds the RecyclerView setup once; later binds only
                // swap the adapter's data.
                if (hotRecyclerView == null) {
                    hotRecyclerView = (RecyclerView) placeholderView.findViewById(R.id.recycler_insurance_hot);
                    hotRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    hotAdapter = new HeadlineHotAdapter(getContext(), ((HlHotResponse) data).data);
                    hotRecyclerView.setAdapter(hotAdapter);
                    // Turns off nested scrolling and focus-in-touch-mode for the inner horizontal
                    // list.
                    hotRecyclerView.setNestedScrollingEnabled(false);
                    hotRecyclerView.setFocusableInTouchMode(false);
                } else {
                    hotAdapter.replaceData(((HlHotResponse) data).data);
                }
            } else {
                layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPullRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3134, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pull to refresh only re-requests both blocks from the network; the cached copies are not
        // reloaded.
        requestPage();
        showProgress();
    }

    @Override
    public void reloadAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3135, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs the base reload, then requests the hot list before the tools, as dispatchOnPause
        // does.
        super.reloadAll();
        showProgress();
        requestPage();
    }
}
