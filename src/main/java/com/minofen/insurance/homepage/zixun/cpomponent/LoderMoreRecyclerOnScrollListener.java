/*
 * Scroll listener for the feed list that does two jobs. On each scroll step it adds dy to a
 * running offset and reports it. It also works out the last visible position for linear, grid or
 * staggered managers. In linear lists it decides which video item should auto-play from where
 * video views sit relative to the top. When scrolling settles idle with the last item visible, it
 * calls the onReachBottom hook. lastPlayedPosition carries over between scroll steps so the same
 * item is not started again on every frame.
 */
package com.minofen.insurance.homepage.zixun.cpomponent;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mellavan.zanetwork.DebugLog;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.viewpager.zxholder.ZXVideoHolder;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.insurance.ui.widget.find.ZAVideoPlayer;

public class LoderMoreRecyclerOnScrollListener extends ABRecycleviewListener {

    /**
     * Latest state from onScrollStateChanged; only compared against idle there.
     */
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * Reused buffer for per-span last positions, sized on the first staggered scroll.
     */
    private int[] spanLastPositions;
    /**
     * Detected on the first onScrolled and kept afterward.
     */
    protected LayoutManagerType layoutManagerType;
    /**
     * Updated in onScrolled and read in onScrollStateChanged; stays 0 until the first scroll step.
     */
    private int lastVisiblePosition;
    /**
     * Adapter position of the video last auto-played; 0 is also the starting value that the upward
     * branch checks for.
     */
    private int lastPlayedPosition = 0;

    /**
     * Sum of every dy received, so it is the vertical offset since this listener began counting.
     */
    public int totalScrollY = 0;

    public enum LayoutManagerType {
        LinearLayout,
        StaggeredGridLayout,
        GridLayout
    }

    /**
     * Largest value in the array; expects at least one element.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        this.scrollState = newState;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // Fires only when children exist, the list is idle and the position recorded by the last
        // onScrolled is at or past the final item; for example, with 20 items, lastVisiblePosition
        // 19 triggers it.
        if (visibleItemCount > 0 && this.scrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition >= totalItemCount - 1) {
            onReachBottom(recyclerView);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        totalScrollY += dy;
        onScrollOffsetChanged(totalScrollY);

        recyclerView.computeVerticalScrollOffset();

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // The manager type is cached, so swapping the manager later keeps the first type.
        if (layoutManagerType == null) {
            if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LayoutManagerType.LinearLayout;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutManagerType = LayoutManagerType.GridLayout;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LayoutManagerType.StaggeredGridLayout;
            } else {
                DebugLog.log("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
                return;
            }
        }

        switch (layoutManagerType) {
            case LinearLayout: {
                LinearLayoutManager ll = (LinearLayoutManager) layoutManager;
                lastVisiblePosition = ll.findLastVisibleItemPosition();

                // Auto-play logic is skipped when the player reports network play not allowed;
                // lastVisiblePosition has already been updated above.
                if (!ZAVideoPlayer.isNetworkAllowed()) {
                    return;
                }

                int fPos = ll.findFirstVisibleItemPosition();
                int lPos = ll.findLastVisibleItemPosition();

                View fView = layoutManager.findViewByPosition(fPos);
                View lView = layoutManager.findViewByPosition(lPos);

                if (fView == null || lView == null) {
                    return;
                }

                RecyclerView.ViewHolder fPosViewHolder = recyclerView.getChildViewHolder(fView);
                RecyclerView.ViewHolder lPosViewHolder = recyclerView.getChildViewHolder(lView);

                // The first visible item is a video, so play decisions use that video's position
                // relative to the list top.
                if (fPosViewHolder instanceof ZXVideoHolder) {
                    View videoLayout = fView.findViewById(R.id.zx_video);
                    // Bottom edge of the video area relative to the list's top; it equals the
                    // video height when the item sits fully at the top.
                    int bottom = fView.getTop() + videoLayout.getHeight();

                    if (dy > 0) { //上升
                        // For example, with height 600, once bottom is at or above 200 the next
                        // item is started.
                        if (bottom <= videoLayout.getHeight() / 3) { //当视频向上滑出自身高度2/3时播放下一条视频

                            // Keeps the same next item from being restarted on each later scroll
                            // frame.
                            if (lastPlayedPosition == fPos + 1) {
                                return;
                            }

                            lastPlayedPosition = fPos + 1;
                            View nView = layoutManager.findViewByPosition(lastPlayedPosition);
                            if (nView != null && recyclerView.getChildViewHolder(nView) instanceof ZXVideoHolder) {
                                ZXVideoHolder holder = (ZXVideoHolder) recyclerView.getChildViewHolder(nView);
                                holder.autoPlay();
                            } else {
                                // The next item is not laid out or is not a video, so
                                // ZAVideoPlayer.completeAndRecord is called instead.
                                ZAVideoPlayer.completeAndRecord();
                            }

                        } else if (lastPlayedPosition == 0) {
                            // Nothing has played yet and the first video is still mostly in view:
                            // start it and record its position.
                            View nView = layoutManager.findViewByPosition(fPos);

                            if (recyclerView.getChildViewHolder(nView) instanceof ZXVideoHolder) {
                                ZXVideoHolder holder = (ZXVideoHolder) recyclerView.getChildViewHolder(nView);
                                holder.autoPlay();
                                lastPlayedPosition = fPos;
                            }
                        }
                    }

                    if (dy < 0) { //下降
                        // 当视频露出自身高度2/3以上时播放该视频
                        int top = fView.getTop() + videoLayout.getHeight();
                        // For example, with height 600 this fires while top is at least 400, i.e.
                        // two thirds of the video is visible.
                        if (top >= videoLayout.getHeight() * 2 / 3) {

                            // Needs at least two children laid out before replaying on a downward
                            // scroll.
                            if (layoutManager.getChildCount() < 2) {
                                return;
                            }

                            //防止自动播放后，下降触发播放第上一个
                            if (lastPlayedPosition == fPos) {
                                return;
                            }


                            lastPlayedPosition = fPos;
                            ZXVideoHolder holder = (ZXVideoHolder) fPosViewHolder;
                            holder.autoPlay();
                        }
                    }


                } else {
                    // The first visible item is not a video, so look for one among the first three
                    // positions.
                    if (dy > 0) {
                        int playPosition = -1;
                        // Later positions overwrite earlier ones, so the lowest qualifying video
                        // in the window wins.
                        for (int i = fPos; i < fPos + 3; i++) {
                            View nView = layoutManager.findViewByPosition(i);
                            if (nView == null) {
                                continue;
                            }

                            if (recyclerView.getChildViewHolder(nView) instanceof ZXVideoHolder) {
                                View videoLayout = nView.findViewById(R.id.zx_video);
                                // For example, adBottomMargin 400 and video height 600 give a
                                // threshold of 200 - 300 = -100, so the view's top must be at or
                                // above -100.
                                if (nView.getTop() <= MainActivity.adBottomMargin / 2 - videoLayout.getHeight() / 2) { //y值判断规则，需要视频的1/2显示出来时播放
                                    playPosition = i;
                                }
                            }
                        }
                        // Skips when nothing qualifies or the chosen video is already the last one
                        // played.
                        if (playPosition >= 0 && playPosition != lastPlayedPosition) {
                            View playView = layoutManager.findViewByPosition(playPosition);
                            ZXVideoHolder holder = (ZXVideoHolder) recyclerView.getChildViewHolder(playView);
                            holder.autoPlay();
                            lastPlayedPosition = playPosition;
                        }
                    }

                    if (dy < 0) {
                        // Scrolling down with a video as the last visible item, directly under a
                        // non-video item.
                        if (lPosViewHolder instanceof ZXVideoHolder) {
                            View nView = layoutManager.findViewByPosition(lPos - 1);
                            RecyclerView.ViewHolder previousHolder = recyclerView.getChildViewHolder(nView);
                            if (previousHolder != null && !(previousHolder instanceof ZXVideoHolder)) {
                                // Calls completeAndRecord once the view's bottom, less a third of
                                // its height, reaches adBottomMargin.
                                if (lView.getBottom() - lView.getHeight() / 3 >= MainActivity.adBottomMargin) {
                                    ZAVideoPlayer.completeAndRecord();
                                }
                            }
                        } else {
                            return;
                        }
                    }


                }

                // The linear case ends here, after the auto-play checks.
                return;
            }
            case GridLayout: {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
                break;
            }
            case StaggeredGridLayout: {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                if (spanLastPositions == null) {
                    // Allocated once, from the span count of the first staggered manager seen.
                    spanLastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(spanLastPositions);
                // The highest last-visible position across all spans drives the bottom check.
                lastVisiblePosition = findMax(spanLastPositions);
                break;
            }
        }
    }

    /**
     * Hook called on reaching the bottom; it does nothing here, and subclasses override it.
     */
    public void onReachBottom(View view) {

    }

    /**
     * Hook that receives totalScrollY after each scroll step; empty by default.
     */
    public void onScrollOffsetChanged(int number) {

    }
}
