/*
 * Keeps one shared red-point state for the news tab. updateRedPoint stores the latest info and
 * either shows its record count as the badge text or hides the badge when the count is zero.
 * markRedPointRead hides a visible badge and stores the current time plus the cache period from
 * the stored info, which isExpired compares to decide whether a refresh is due. setTabContainer
 * must be called before showRedPointText, hideRedPoint or isRedPointVisible, because they look up
 * the badge view without a null check on the container.
 */
package com.minofen.insurance.homepage.zixun;

import android.view.View;
import android.widget.TextView;

import com.minofen.base.utils.CacheUtils;
import com.minofen.base.views.TabContainer;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.data.NewsRedPointInfo;

public class NewsRedPointManager {
    private NewsRedPointInfo redPointInfo;
    private TabContainer tabContainer;

    private String lastUpdateTimeKey = "LastUpdateTime";
    private String cacheTimeKey = "cacheTime";

    private NewsRedPointManager() {
    }

    public static NewsRedPointManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class delays creating the instance until getInstance first reads it, and JVM
     * class initialization runs that creation only once.
     */
    private static class InstanceHolder {
        public static NewsRedPointManager INSTANCE = new NewsRedPointManager();
    }

    public void saveLastUpdateTime(long lastUpdateTime) {
        CacheUtils.putLong(lastUpdateTimeKey, lastUpdateTime);
    }

    public void setTabContainer(TabContainer container) {
        this.tabContainer = container;
    }

    /**
     * Null info or a null result leaves the badge untouched, but the field is still replaced, so a
     * later markRedPointRead saves nothing.
     */
    public void updateRedPoint(NewsRedPointInfo redPointInfo) {
        this.redPointInfo = redPointInfo;
        if (redPointInfo != null && redPointInfo.getResult() != null) {
            NewsRedPointInfo.ResultBean result = redPointInfo.getResult();
            if (result.getRecordNum() != 0) {
                if (tabContainer != null) {
                    TextView redPointView = (TextView) tabContainer.findViewById(R.id.tab_num_red_point);
                    if (redPointView != null) {
                        showRedPointText(result.getRecordNum() + "");
                    }
                }
            } else if (tabContainer != null) {
                hideRedPoint();
            }
        }
    }

    public void showRedPointText(String text) {
        TextView redPointView = (TextView) tabContainer.findViewById(R.id.tab_num_red_point);
        if (redPointView != null) {
            redPointView.setVisibility(View.VISIBLE);
            redPointView.setText(text);
        }
    }

    public long getLastUpdateTime() {
        return CacheUtils.getLong(lastUpdateTimeKey, 0L);
    }

    public void saveCacheTime(long lastUpdateTime) {
        CacheUtils.putLong(cacheTimeKey, lastUpdateTime);
    }

    public long getCacheTime() {
        return CacheUtils.getLong(cacheTimeKey, 24L);
    }

    /**
     * Elapsed time is truncated to whole hours, so with the default of 24 an update 23.9 hours ago
     * gives 23 and is not expired, while 24 hours is expired. A never-saved time of 0 always
     * counts as expired.
     */
    public boolean isExpired() {
        long lastUpdateTime = getLastUpdateTime();
        if (lastUpdateTime == 0) {
            return true;
        }
        long interval = (System.currentTimeMillis() - lastUpdateTime) / (1000 * 60 * 60);
        long cacheTime = getCacheTime();
        return interval < cacheTime ? false : true;
    }

    public void hideRedPoint() {
        TextView redPointView = (TextView) tabContainer.findViewById(R.id.tab_num_red_point);
        if (redPointView != null) {
            redPointView.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isRedPointVisible() {
        TextView redPointView = (TextView) tabContainer.findViewById(R.id.tab_num_red_point);
        return redPointView != null && redPointView.getVisibility() == View.VISIBLE;
    }

    /**
     * Saving happens only when the badge is visible, so reading while it is hidden leaves the
     * expiry window unchanged.
     */
    public void markRedPointRead() {
        if (tabContainer != null && isRedPointVisible()) {
            hideRedPoint();
            if (redPointInfo != null && redPointInfo.getResult() != null) {
                saveLastUpdateTime(System.currentTimeMillis());
                saveCacheTime(redPointInfo.getResult().getCacheTime());
            }
        }
    }
}
