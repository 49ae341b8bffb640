/*
 * Renders up to four tool entries, each an icon and a name, into fixed slots and shows a "new"
 * marker on at most one slot. bind checks that toolList is non-empty, then compares each tool's
 * updateTime position by position with a cached response read under "INSURANCE_TOOLS". It picks
 * the newest updated position as redIndex and saves it under "INSURANCE_TOOLS_RED_INDEX", or
 * reloads the saved value when nothing changed. Each slot's click handler navigates to that tool's
 * detailUrl, hides its marker, logs a trace event, and clears the saved index if that slot held
 * the marker. initView must run before bind, because bind uses the four layouts it finds.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.data.ZXInsuranceMustKnowResponse;

import java.util.ArrayList;

/*
 * 保险工具的布局
 */
public class ZXInsuranceMustKnowHolder extends ZxListBaseDelegate<ZXInsuranceMustKnowResponse> {
    /**
     * Static hook passed to PatchProxy.proxy; when the result reports isSupported, the method
     * returns before its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    View firstLayout, secondLayout, thirdLayout, fourthLayout;
    /**
     * Slot position (0 to 3) that shows the "new" marker, or -1 for none; bind recomputes or
     * reloads it, and the click handlers compare against it.
     */
    int redIndex = -1;
    /**
     * Cleared at the start of every bind, so it only reflects the latest comparison.
     */
    ArrayList<Integer> updatedIndexs = new ArrayList<>();// 存储已更新的小标签的索引

    public ZXInsuranceMustKnowHolder(Context context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);
    }

    @Override
    void setDividerVisible(boolean visible) {
    }

    @Override
    void initView(View parent) {
        if (PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 5386, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The slots are found once, and each bind looks up their children again.
        firstLayout = parent.findViewById(R.id.layout_must_know_1);
        secondLayout = parent.findViewById(R.id.layout_must_know_2);
        thirdLayout = parent.findViewById(R.id.layout_must_know_3);
        fourthLayout = parent.findViewById(R.id.layout_must_know_4);
    }

    @Override
    void bind(final ZXInsuranceMustKnowResponse zxInsuranceMustKnowResponse, int position) {
        if (PatchProxy.proxy(new Object[]{zxInsuranceMustKnowResponse, new Integer(position)}, this, changeQuickRedirect, false, 5387, new Class[]{ZXInsuranceMustKnowResponse.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null chain or empty list leaves the slots with their previous content; passing this
        // guard guarantees that toolList.get(0) exists.
        if (null == zxInsuranceMustKnowResponse || null == zxInsuranceMustKnowResponse.result || null == zxInsuranceMustKnowResponse.result.content || null == zxInsuranceMustKnowResponse.result.content.toolList || 0 == zxInsuranceMustKnowResponse.result.content.toolList.size()) {
            return;
        }
        updatedIndexs.clear();

        final ArrayList<ZXInsuranceMustKnowResponse.ZXInsuranceMustKnowItem> toolList = zxInsuranceMustKnowResponse.result.content.toolList;

        //  计算"保险工具"栏目是否有更新
        ZXInsuranceMustKnowResponse sp = SpHelper.getObject("INSURANCE_TOOLS", ZXInsuranceMustKnowResponse.class);
        try {
            if (null == sp || null == sp.result || null == sp.result.content || null == sp.result.content.toolList || 0 == sp.result.content.toolList.size()) {
                // With no usable cache, the newest tool overall gets the marker: updateTimes [50,
                // 80, 80, 20] give redIndex 1, because the strict greater-than keeps the first of
                // a tie.
                long maxTime = toolList.get(0).updateTime;
                redIndex = 0;
                for (int i = 0; i < toolList.size(); i++) {
                    if (toolList.get(i).updateTime > maxTime) {
                        maxTime = toolList.get(i).updateTime;
                        redIndex = i;
                    }
                }
            } else {
                ArrayList<ZXInsuranceMustKnowResponse.ZXInsuranceMustKnowItem> spTool = sp.result.content.toolList;
                // Comparison stops at the shorter list: toolList times [50, 90, 70] against cached
                // [50, 60, 70, 10] add only position 1, and extra cached entries are ignored.
                for (int i = 0; i < toolList.size() && i <= spTool.size() - 1; i++) {
                    ZXInsuranceMustKnowResponse.ZXInsuranceMustKnowItem item = toolList.get(i);
                    ZXInsuranceMustKnowResponse.ZXInsuranceMustKnowItem cachedItem = spTool.get(i);
                    // 时间大的更新，标记为有热点
                    if (cachedItem.updateTime < item.updateTime) {
                        updatedIndexs.add(i);// 存储已更新的小标签的索引
                    }
                }

                if (updatedIndexs.size() == 0) {// 如果所有的tab都没有更新
                    redIndex = -1;
                } else {// 取更新时间最晚的一项
                    // Among the updated positions, the largest updateTime wins, starting from the
                    // first; for example, updated positions [0, 2] with times 60 and 95 give
                    // redIndex 2.
                    long maxTime = toolList.get(updatedIndexs.get(0)).updateTime;
                    redIndex = updatedIndexs.get(0);
                    for (int i = 0; i < updatedIndexs.size(); i++) {
                        if (toolList.get(updatedIndexs.get(i)).updateTime > maxTime) {
                            maxTime = toolList.get(updatedIndexs.get(i)).updateTime;
                            redIndex = updatedIndexs.get(i);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while comparing, such as a null list entry, falls back to the saved
            // index just below.
            redIndex = -1;
        }

        // Because -1 reads back the saved value, a marker picked on an earlier bind stays visible
        // across binds with no update until its slot is clicked.
        if (redIndex == -1) {// 如果没有更新，取sp 中用户没点过的红点索引
            redIndex = SpHelper.getInt("INSURANCE_TOOLS_RED_INDEX", -1);
        } else {// 更新了，更新存储的红点索引
            SpHelper.putInt("INSURANCE_TOOLS_RED_INDEX", redIndex);
        }

        //  第1个
        firstLayout.setVisibility(toolList.size() >= 1 ? View.VISIBLE : View.GONE);
        // After the guard, the list has at least one tool, so the first slot is always shown here;
        // each later slot is hidden with GONE when the list is too short for it.
        if (firstLayout.getVisibility() == View.VISIBLE) {
            ImageLoader.display((SimpleDraweeView) firstLayout.findViewById(R.id.img_icon_1), (Object) toolList.get(0).imageUrl);
            ((TextView) firstLayout.findViewById(R.id.tv_title_1)).setText(toolList.get(0).tbName);
            firstLayout.setOnClickListener(v -> {
                onFirstItemClick(toolList, v);
            });
            // INVISIBLE keeps the marker's space; only indices 0 to 3 map to a slot, so a saved
            // redIndex beyond that shows no marker.
            firstLayout.findViewById(R.id.layout_new_1).setVisibility(redIndex == 0 ? View.VISIBLE : View.INVISIBLE);
        }

        //  第2个
        secondLayout.setVisibility(toolList.size() >= 2 ? View.VISIBLE : View.GONE);
        if (secondLayout.getVisibility() == View.VISIBLE) {
            ImageLoader.display((SimpleDraweeView) secondLayout.findViewById(R.id.img_icon_2), (Object) toolList.get(1).imageUrl);
            ((TextView) secondLayout.findViewById(R.id.tv_title_2)).setText(toolList.get(1).tbName);
            secondLayout.setOnClickListener(v -> {
                onSecondItemClick(toolList, v);
            });
            secondLayout.findViewById(R.id.layout_new_2).setVisibility(redIndex == 1 ? View.VISIBLE : View.INVISIBLE);
        }

        //  第3个
        thirdLayout.setVisibility(toolList.size() >= 3 ? View.VISIBLE : View.GONE);
        if (thirdLayout.getVisibility() == View.VISIBLE) {
            ImageLoader.display((SimpleDraweeView) thirdLayout.findViewById(R.id.img_icon_3), (Object) toolList.get(2).imageUrl);
            ((TextView) thirdLayout.findViewById(R.id.tv_title_3)).setText(toolList.get(2).tbName);
            thirdLayout.setOnClickListener(v -> {
                onThirdItemClick(toolList, v);
            });
            thirdLayout.findViewById(R.id.layout_new_3).setVisibility(redIndex == 2 ? View.VISIBLE : View.INVISIBLE);
        }

        //  第4个
        fourthLayout.setVisibility(toolList.size() >= 4 ? View.VISIBLE : View.GONE);
        // The fourth slot is the last one; tools past position 3 are never displayed, although one
        // can still be chosen and saved as redIndex.
        if (fourthLayout.getVisibility() == View.VISIBLE) {
            ImageLoader.display((SimpleDraweeView) fourthLayout.findViewById(R.id.img_icon_4), (Object) toolList.get(3).imageUrl);
            ((TextView) fourthLayout.findViewById(R.id.tv_title_4)).setText(toolList.get(3).tbName);
            fourthLayout.setOnClickListener(v -> {
                onFourthItemClick(toolList, v);
            });
            fourthLayout.findViewById(R.id.layout_new_4).setVisibility(redIndex == 3 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    //  -------------------  click  -------------------
    private void onFourthItemClick(ArrayList<ZXInsuranceMustKnowResponse.ZXInsuranceMustKnowItem> toolList, View v) {
        if (PatchProxy.proxy(new Object[]{toolList, v}, this, changeQuickRedirect, false, 5388, new Class[]{ArrayList.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // toolList has at least four entries, because this listener is installed only when the
        // fourth slot is visible.
        new AppRouter().navigate(context, toolList.get(3).detailUrl);
        // The marker is hidden immediately whether or not this slot was the red one.
        fourthLayout.findViewById(R.id.layout_new_4).setVisibility(View.INVISIBLE);
        AppLogger.getInstance().logTrace("AppToutiao_Insurance_Tools_" + toolList.get(3).code + "_More");
        // Only the stored value is reset; the redIndex field stays the same until the next bind.
        if (redIndex == 3) {
            SpHelper.putInt("INSURANCE_TOOLS_RED_INDEX", -1);
        }
    }

    //  点击第3个item
    private void onThirdItemClick(ArrayList<ZXInsuranceMustKnowResponse.ZXInsuranceMustKnowItem> toolList, View v) {
        if (PatchProxy.proxy(new Object[]{toolList, v}, this, changeQuickRedirect, false, 5389, new Class[]{ArrayList.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Index 2 exists, because this listener is attached only when the third slot is visible.
        new AppRouter().navigate(context, toolList.get(2).detailUrl);
        thirdLayout.findViewById(R.id.layout_new_3).setVisibility(View.INVISIBLE);
        AppLogger.getInstance().logTrace("AppToutiao_Insurance_Tools_" + toolList.get(2).code + "_More");
        if (redIndex == 2) {
            SpHelper.putInt("INSURANCE_TOOLS_RED_INDEX", -1);
        }
    }

    //  点击第1个item
    private void onFirstItemClick(ArrayList<ZXInsuranceMustKnowResponse.ZXInsuranceMustKnowItem> toolList, View v) {
        if (PatchProxy.proxy(new Object[]{toolList, v}, this, changeQuickRedirect, false, 5391, new Class[]{ArrayList.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        new AppRouter().navigate(context, toolList.get(0).detailUrl);
        // Hiding happens before the redIndex check, so a click on any slot removes its marker from
        // the screen.
        firstLayout.findViewById(R.id.layout_new_1).setVisibility(View.INVISIBLE);

        AppLogger.getInstance().logTrace("AppToutiao_Insurance_Tools_" + toolList.get(0).code + "_More");
        if (redIndex == 0) {
            SpHelper.putInt("INSURANCE_TOOLS_RED_INDEX", -1);
        }
    }

    //  点击第2个item
    private void onSecondItemClick(ArrayList<ZXInsuranceMustKnowResponse.ZXInsuranceMustKnowItem> toolList, View v) {
        if (PatchProxy.proxy(new Object[]{toolList, v}, this, changeQuickRedirect, false, 5390, new Class[]{ArrayList.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Index 1 exists, because this listener is attached only when the second slot is visible.
        new AppRouter().navigate(context, toolList.get(1).detailUrl);
        secondLayout.findViewById(R.id.layout_new_2).setVisibility(View.INVISIBLE);
        AppLogger.getInstance().logTrace("AppToutiao_Insurance_Tools_" + toolList.get(1).code + "_More");
        // The saved marker is cleared only when it pointed at this slot, so clicking another slot
        // keeps it for the next bind.
        if (redIndex == 1) {
            SpHelper.putInt("INSURANCE_TOOLS_RED_INDEX", -1);
        }
    }
}
