/*
 * Shows a row of auto-scrolling banners in an InfiniteViewPager over a background image, with a
 * page indicator. bindProgram clears items, refills it from filterItems and hands it to the
 * HomeTopBannerAdapter. About 300 ms later it attaches the indicator and starts auto-scroll.
 * filterItems keeps every material but records those tagged beijing1 and beijing2 in primaryItem
 * and secondaryItem, which drive the background and the color sent to colorListener. When neither
 * tag is present, the color instead follows the selected page's own homeBannerRgb.
 */
package com.minofen.insurance.homepage.floor.holder;

import android.content.Context;
import android.graphics.Color;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.SquarenessPageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.adapter.HomeTopBannerAdapter;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BannerPagerFloor extends FloorHolder {

    InfiniteViewPager pager;
    HomeTopBannerAdapter adapter;
    SquarenessPageIndicator indicator;

    SimpleDraweeView background;

    /**
     * Cleared and refilled in place on each bind, then passed to the adapter through setItems.
     */
    List<CMSItem> items = new ArrayList<>();
    /**
     * Set by filterItems to the last material tagged beijing1 (primaryItem) or beijing2
     * (secondaryItem). Each is null when no material carries that tag.
     */
    CMSItem primaryItem;
    CMSItem secondaryItem;

    public BannerPagerFloor(Context context, int viewType, ViewGroup parent) {
        super(context, viewType, parent);
    }

    @Override void initViews(View view) {
        background = (SimpleDraweeView) itemView.findViewById(R.id.background);
        pager = (InfiniteViewPager) itemView.findViewById(R.id.main_ad_container);
        indicator = (SquarenessPageIndicator) itemView.findViewById(R.id.indator_container);
        adapter = new HomeTopBannerAdapter(context);
        pager.setAdapter(adapter);
    }

    @Override public void bind(Object data, int index, String flag) {
        bindProgram((CMSProgram) data, index, flag);
    }

    private ArrayList<CMSItem> filterItems(List<CMSItem> data) {
        // Both tags are reset first, so an earlier bind's tags never carry over. Calling this
        // twice on the same data gives the same list and fields.
        primaryItem = null;
        secondaryItem = null;

        ArrayList<CMSItem> list = new ArrayList<>();
        if (data != null) {
            for (CMSItem item : data) {
                if (!TextUtils.isEmpty(item.extroInfo)) {
                    // items tagged beijing1 / beijing2 also supply the background color and image
                    try {
                        JSONObject extraObj = new JSONObject(item.extroInfo);
                        if (!TextUtils.isEmpty((String) extraObj.get("homeBannerRgb"))) {
                            // A later material with the same tag replaces an earlier one. A
                            // missing key or a non-string value throws, leaving the item untagged.
                            if ("beijing1".equals((String) extraObj.get("homeBannerRgb"))) {
                                primaryItem = item;
                            } else if ("beijing2".equals((String) extraObj.get("homeBannerRgb"))) {
                                secondaryItem = item;
                            }
                        }
                    } catch (Exception e) {
                        // unparsable extra info: the item stays a plain banner
                    }
                    // Every material goes into the returned list, tagged or not, so tagged items
                    // also appear as pages.
                    list.add(item);
                } else {
                    list.add(item);
                }

            }
        }
        applyBackground();
        return list;
    }

    private void applyBackground() {
        // Does nothing when neither tag was found, leaving the background and colorListener to
        // onPageSelected.
        if (secondaryItem != null || primaryItem != null) {
            String backgroundImage = "";
            String backgroundColor = "";
            if (primaryItem != null) {
                // The primary item's image URL is what colorListener receives as the color. The
                // image loaded into background comes only from the secondary item.
                backgroundColor = primaryItem.getImgUrl();
            }
            if (secondaryItem != null) {
                backgroundImage = secondaryItem.getImgUrl();
            }
            background.setImageURI(backgroundImage);
            if (null != colorListener)
                colorListener.onFloorSelected(backgroundColor);
        }
    }

    protected void bindProgram(final CMSProgram program, int index, String flag) {
        if (items != null) {
            items.clear();
        }
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrollStateChanged(int state) {

            }

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                // Per-page colors apply only when no beijing tag was found, and a position at or
                // past items.size() is ignored. For example, selecting page 1 whose extroInfo
                // holds homeBannerRgb "#3366ff" calls setBannerColor("#3366ff"). An empty value or
                // a missing key gives "#ffffff".
                if (primaryItem == null && secondaryItem == null) {
                    if (items != null && position < items.size()) {
                        CMSItem item = items.get(position);
                        try {
                            JSONObject extraObj = new JSONObject(item.extroInfo);
                            String bannerColor = "#ffffff";
                            if (!TextUtils.isEmpty((String) extraObj.get("homeBannerRgb"))) {
                                bannerColor = (String) extraObj.get("homeBannerRgb");
                            }
                            setBannerColor(bannerColor);
                        } catch (Exception e) {
                            setBannerColor("#ffffff");
                        }
                    }
                }
            }
        });
        RecyclerView.LayoutParams layoutParam = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (program != null && program.materialVOList != null) {
            // Only a program whose code is app_middle gets its size reset. For other codes the
            // layout params stay as they were.
            if ("app_middle".equals(program.code) && null != layoutParam) {
                layoutParam.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                layoutParam.width = RecyclerView.LayoutParams.MATCH_PARENT;
            }
            itemView.setVisibility(View.VISIBLE);
            if (null != items && null != filterItems(program.materialVOList)) {
                items.addAll(filterItems(program.materialVOList));
            }
            adapter.setItems(items);
            // Each bind posts another runnable. It runs after setItems, so the indicator attaches
            // to a pager that was already given the new items.
            itemView.postDelayed(new Runnable() {
                @Override public void run() {
                    indicator.setViewPager(pager);
                    pager.startAutoScroll();
                }
            }, 300);
        } else {
            // This branch only hides the row and leaves its layout size unchanged.
            itemView.setVisibility(View.GONE);
        }
    }

    public void setBannerColor(String color) {
        try {
            // An empty color leaves the background as it is but is still reported. A string that
            // Color.parseColor rejects throws, and the catch then skips the colorListener call as
            // well.
            if (!TextUtils.isEmpty(color)) {
                background.setBackgroundColor(Color.parseColor(color));
            }

            if (null != colorListener) {
                colorListener.onFloorSelected(color);
            }
        } catch (Throwable ignore) {

        }
    }
}
