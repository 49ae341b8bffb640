/*
 * Renders a title row and up to two video cards, with the left card showing the first video and
 * the right card the second, and marks at most one card with a hot icon. bind first checks that
 * the nested video list is non-empty. It then compares each video's updateTime with a cached
 * response read under "INSURANCE_ORIGINAL", picks the newest updated position as hotIndex, and
 * persists that choice under "INSURANCE_ORIGINAL_HOT_INDEX". The click handlers navigate to the
 * item's URL, log a trace event, and clear the persisted index when the clicked card was the hot
 * one. initView must run before bind, because bind dereferences the three layouts that initView
 * looks up.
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
import com.minofen.insurance.homepage.zixun.data.ZXInsuranceClassroomResponse;

import java.util.ArrayList;

/*
 * 保险课堂的布局
 */
public class ZXInsuranceClassroomHolder extends ZxListBaseDelegate<ZXInsuranceClassroomResponse> {
    /**
     * Static hook passed to PatchProxy.proxy at the start of each method; when the returned result
     * reports isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    View titleLayout, leftLayout, rightLayout;
    /**
     * Position of the card that shows the hot icon, or -1 for none; bind recomputes or reloads it
     * on each call, and the click handlers compare the clicked position against it.
     */
    int hotIndex = -1;
    /**
     * Cleared at the start of every bind, so it only holds the positions found by the latest
     * comparison against the cache.
     */
    ArrayList<Integer> updatedIndexs = new ArrayList<>();// 存储已更新的小标签的索引

    public ZXInsuranceClassroomHolder(Context context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);
    }

    @Override
    void setDividerVisible(boolean visible) {
    }

    @Override
    void initView(View parent) {
        if (PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 5379, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The three containers are found once and reused by every bind; their child views are
        // looked up again on each bind.
        titleLayout = parent.findViewById(R.id.layout_title);
        rightLayout = parent.findViewById(R.id.layout_right);
        leftLayout = parent.findViewById(R.id.layout_left);
    }

    @Override
    void bind(final ZXInsuranceClassroomResponse insuranceClassroomResponse, int position) {
        if (PatchProxy.proxy(new Object[]{insuranceClassroomResponse, new Integer(position)}, this, changeQuickRedirect, false, 5380, new Class[]{ZXInsuranceClassroomResponse.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // For a null chain or an empty list nothing is redrawn, so the views keep the previous
        // bind's content; passing this guard also guarantees that videoList.get(0) below exists.
        if (null == insuranceClassroomResponse || null == insuranceClassroomResponse.result || null == insuranceClassroomResponse.result.content || null == insuranceClassroomResponse.result.content.videoList || 0 == insuranceClassroomResponse.result.content.videoList.size()) {
            return;
        }

        ((TextView) titleLayout.findViewById(R.id.tv_title)).setText(insuranceClassroomResponse.result.content.title);
        // The listener is replaced on each bind, so a click always uses the response from the most
        // recent bind.
        titleLayout.setOnClickListener(v -> {
            onTitleClick(insuranceClassroomResponse, v);
        });

        final ArrayList<ZXInsuranceClassroomResponse.ZXInsuranceClassroomVideoItem> videoList = insuranceClassroomResponse.result.content.videoList;
        updatedIndexs.clear();

        //  计算"保险原创"栏目是否有更新
        ZXInsuranceClassroomResponse sp = SpHelper.getObject("INSURANCE_ORIGINAL", ZXInsuranceClassroomResponse.class);
        // With no usable cache, the newest video overall is hot: updateTimes [100, 300, 200] give
        // hotIndex 1, and ties keep the lower index because the test is a strict greater-than.
        try {
            if (null == sp || null == sp.result || null == sp.result.content || null == sp.result.content.videoList || 0 == sp.result.content.videoList.size()) {
                hotIndex = 0;
                long maxTime = videoList.get(0).updateTime;
                hotIndex = 0;
                for (int i = 0; i < videoList.size(); i++) {
                    if (videoList.get(i).updateTime > maxTime) {
                        maxTime = videoList.get(i).updateTime;
                        hotIndex = i;
                    }
                }
            } else {
                ArrayList<ZXInsuranceClassroomResponse.ZXInsuranceClassroomVideoItem> spVideo = sp.result.content.videoList;
                // Positions are compared pairwise by index, and only up to the shorter list:
                // updateTimes [100, 300, 200] against cached [100, 250] add only position 1, and
                // position 2 is never checked.
                for (int i = 0; i < videoList.size() && i <= spVideo.size() - 1; i++) {
                    ZXInsuranceClassroomResponse.ZXInsuranceClassroomVideoItem item = videoList.get(i);
                    ZXInsuranceClassroomResponse.ZXInsuranceClassroomVideoItem cachedItem = spVideo.get(i);
                    // 时间大的更新，标记为有热点
                    if (cachedItem.updateTime < item.updateTime) {
                        updatedIndexs.add(i);// 存储已更新的小标签的索引
                    }
                }

                // No updated position yields -1, which below means falling back to the stored
                // index.
                if (updatedIndexs.size() == 0) {
                    hotIndex = -1;
                } else {
                    // Among the updated positions, the largest updateTime wins, and ties keep the
                    // earliest; for example, updated positions [0, 2] with times 150 and 400 give
                    // hotIndex 2.
                    long maxTime = videoList.get(updatedIndexs.get(0)).updateTime;
                    hotIndex = updatedIndexs.get(0);
                    for (int i = 0; i < updatedIndexs.size(); i++) {
                        if (videoList.get(updatedIndexs.get(i)).updateTime > maxTime) {
                            maxTime = videoList.get(updatedIndexs.get(i)).updateTime;
                            hotIndex = updatedIndexs.get(i);
                        }
                    }
                }
            }
        } catch (Exception E) {
            // Any exception during the comparison, such as a null entry in either list, is treated
            // like "no update" and falls through to the stored index.
            hotIndex = -1;
        }

        // A fresh pick is saved so the icon persists through later binds that find no update; -1
        // instead restores the saved value, which a click on the hot card resets to -1.
        if (hotIndex == -1) {
            hotIndex = SpHelper.getInt("INSURANCE_ORIGINAL_HOT_INDEX", -1);
        } else {
            SpHelper.putInt("INSURANCE_ORIGINAL_HOT_INDEX", hotIndex);
        }

        // Because of the guard above, the size is at least 1 here, so the left card is shown on
        // every bind that reaches this point.
        leftLayout.setVisibility(videoList.size() >= 1 ? View.VISIBLE : View.GONE);
        if (leftLayout.getVisibility() == View.VISIBLE) {
            //  左侧
            ImageLoader.display((SimpleDraweeView) leftLayout.findViewById(R.id.img_bg1), (Object) videoList.get(0).coverImage);
            ((TextView) leftLayout.findViewById(R.id.tv_class_name1)).setText(videoList.get(0).tbName);
            ((TextView) leftLayout.findViewById(R.id.tv_play_num1)).setText(videoList.get(0).playNum + "人观看");
            ((TextView) leftLayout.findViewById(R.id.tv_class_count1)).setText("更新至第" + videoList.get(0).articleNum + "课");
            ((TextView) leftLayout.findViewById(R.id.tv_class_des1)).setText(videoList.get(0).title);
            leftLayout.setOnClickListener(v -> {
                onLeftItemClick(videoList, v);
            });
            // INVISIBLE rather than GONE keeps the icon's space in the card; only positions 0 and
            // 1 have icons, so a saved hotIndex of 2 or more shows nothing.
            leftLayout.findViewById(R.id.img_hot1).setVisibility(hotIndex == 0 ? View.VISIBLE : View.INVISIBLE);
        }
        //  右侧
        rightLayout.setVisibility(videoList.size() >= 2 ? View.VISIBLE : View.GONE);
        // The right card is hidden with GONE when only one video exists, so content left from an
        // earlier bind is not shown.
        if (rightLayout.getVisibility() == View.VISIBLE) {
            ImageLoader.display((SimpleDraweeView) rightLayout.findViewById(R.id.img_bg2), (Object) videoList.get(1).coverImage);
            ((TextView) rightLayout.findViewById(R.id.tv_class_name2)).setText(videoList.get(1).tbName);
            ((TextView) rightLayout.findViewById(R.id.tv_play_num2)).setText(videoList.get(1).playNum + "人观看");
            ((TextView) rightLayout.findViewById(R.id.tv_class_count2)).setText("更新至第" + videoList.get(1).articleNum + "课");
            ((TextView) rightLayout.findViewById(R.id.tv_class_des2)).setText(videoList.get(1).title);
            rightLayout.setOnClickListener(v -> {
                onRightItemClick(videoList, v);
            });
            rightLayout.findViewById(R.id.img_hot2).setVisibility(hotIndex == 1 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    //  -------------------  click  -------------------
    //  点击标题
    private void onTitleClick(ZXInsuranceClassroomResponse itemBean, View view) {
        if (PatchProxy.proxy(new Object[]{itemBean, view}, this, changeQuickRedirect, false, 5383, new Class[]{ZXInsuranceClassroomResponse.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // bind installs this listener only after confirming that result and content are non-null.
        new AppRouter().navigate(context, itemBean.result.content.detailUrl);
        AppLogger.getInstance().logTrace("AppToutiao_Insurance_Original_More");
    }

    //  点击左侧
    private void onLeftItemClick(ArrayList<ZXInsuranceClassroomResponse.ZXInsuranceClassroomVideoItem> videos, View view) {
        if (PatchProxy.proxy(new Object[]{videos, view}, this, changeQuickRedirect, false, 5382, new Class[]{ArrayList.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        new AppRouter().navigate(context, videos.get(0).articleUrl);
        // The icon is hidden immediately on any click, but the persisted index is cleared only
        // when this card was the hot one.
        leftLayout.findViewById(R.id.img_hot1).setVisibility(View.INVISIBLE);
        AppLogger.getInstance().logTrace("AppToutiao_Insurance_Original_" + videos.get(0).code + "_Content" + videos.get(0).articleId);
        // Only the stored value is reset; the hotIndex field keeps its value until the next bind
        // recomputes or reloads it.
        if (hotIndex == 0) {
            SpHelper.putInt("INSURANCE_ORIGINAL_HOT_INDEX", -1);
        }
    }

    //  点击右侧
    private void onRightItemClick(ArrayList<ZXInsuranceClassroomResponse.ZXInsuranceClassroomVideoItem> videos, View view) {
        if (PatchProxy.proxy(new Object[]{videos, view}, this, changeQuickRedirect, false, 5381, new Class[]{ArrayList.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // videos has at least two entries, because this listener is installed only when the right
        // card is visible.
        new AppRouter().navigate(context, videos.get(1).articleUrl);
        rightLayout.findViewById(R.id.img_hot2).setVisibility(View.INVISIBLE);
        AppLogger.getInstance().logTrace("AppToutiao_Insurance_Original_" + videos.get(1).code + "_Content" + videos.get(1).articleId);
        if (hotIndex == 1) {
            SpHelper.putInt("INSURANCE_ORIGINAL_HOT_INDEX", -1);
        }
    }
}
