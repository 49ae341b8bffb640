/*
 * Shows a program's material list in an auto-scrolling infinite pager with a circle page
 * indicator. initViews finds the pager and indicator once and attaches a single
 * BannerPagerAdapter. Each bind swaps that adapter's items, then 300 ms later, through the item
 * view, links the indicator to the pager and starts auto scroll. Programs coded "app_middle" are
 * also resized: wrap-content height and match-parent width when there is material, zero size when
 * there is none.
 */
package com.minofen.insurance.homepage.floor.holder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.adapter.BannerPagerAdapter;
import com.minofen.user.cms.CMSProgram;

public class BannerFloorHolder extends FloorHolder {
    InfiniteViewPager bannerPager;
    CirclePageIndicator pageIndicator;

    BannerPagerAdapter bannerAdapter;

    public BannerFloorHolder(Context context, int viewType, ViewGroup parent) {
        super(context, viewType, parent);
    }

    protected void bindProgram(CMSProgram program, int position, String type) {
        // getLayoutParams may return null, so each resize below checks lp1 before writing to it.
        RecyclerView.LayoutParams lp1 = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (program != null && program.materialVOList != null) {
            if ("app_middle".equals(program.code) && lp1 != null) {
                // -2 and -1 are ViewGroup.LayoutParams.WRAP_CONTENT and MATCH_PARENT, which
                // replace the zero size the empty branch may have set on this view in an earlier
                // bind.
                lp1.height=-2;
                lp1.width=-1;
            }
            itemView.setVisibility(View.VISIBLE);
            bannerAdapter.setItems(program.materialVOList);
            // Posted with postDelayed, so the indicator is attached and scrolling begins only
            // after this bind returns; each bind posts a new runnable.
            itemView.postDelayed(new Runnable() {
                                                      @Override
                                                      public void run() {
                                                       pageIndicator.setViewPager(bannerPager);
                                                       bannerPager.startAutoScroll();
                                                      }
                                                  }
                    , 300);

        } else {
            // collapse the middle banner when it has nothing to show
            if ("app_middle".equals(program.code) && lp1 != null) {
                // Zero width and height take the row out of the layout without changing its
                // visibility; for any other code the empty case changes nothing, so the view keeps
                // its earlier size.
                lp1.height=0;
                lp1.width=0;
            }
        }
    }

    @Override
    void initViews(View itemView) {
        bannerPager = (InfiniteViewPager) this.itemView.findViewById(R.id.main_ad_container);
        pageIndicator = (CirclePageIndicator) this.itemView.findViewById(R.id.indator_container);
        // One adapter per holder; later binds only replace its items through setItems.
        bannerAdapter = new BannerPagerAdapter(context);
        bannerPager.setAdapter(bannerAdapter);
    }

    @Override
    public void bind(Object item, int position, String type) {
        bindProgram((CMSProgram) item, position, type);
    }
}
