/*
 * Lets a sideways-scrolling list stretch a load-more item at its end as the user drags left past
 * it, and asks a listener to load more once the drag went far enough. The view watches its own
 * touches as an OnItemTouchListener. At the last item, each MOVE widens the holder's layout and
 * sets pendingLoad once the width reaches thresholdWidth. A scroll listener tracks the last
 * visible position. When scrolling settles at the end, it scrolls the item back off screen, then
 * after the computed scroll time restores the layout width and hint and calls onLoadMore if a load
 * is pending. The last adapter item must be a BetterLodeMoreViewHolder.LoadMoreHolder and the
 * layout manager a LinearLayoutManager.
 */
package com.minofen.insurance.ui.activity.homemessage;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.insurance.R;

public class BetterLoadMoreRecycleView extends RecyclerView implements RecyclerView.OnItemTouchListener {
    /**
     * Consulted by each PatchProxy.proxy call below; when a call reports isSupported, the method
     * returns at once, with the proxied result where it returns a value, instead of running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private int lastVisiblePosition; //最后一个可见元素的位置
    /**
     * Lists with this many items or fewer never get the load-more behaviour; it starts at 0, so
     * any non-empty list qualifies until it is set.
     */
    private int maxVisibilityItems;
    private int maxScrollDuration = 2000;
    private int moveX;
    /**
     * Raw X of the previous DOWN or MOVE event; the touch handler treats 0 as having no earlier
     * position.
     */
    private float lastMoveX;
    private BetterLodeMoreViewHolder.LoadMoreHolder loadMoreHolder;
    private View holderItemView;
    private LinearLayout loadMoreLayout;
    /**
     * Width of the load-more layout as measured when the holder was first cached; the delayed
     * reset restores this width.
     */
    private int measuredWidth;
    /**
     * Static, so shared by all instances; the attribute constructor overwrites it with 120dp in
     * pixels, e.g. 360 at density 3, making thresholdWidth 216.
     */
    private static int triggerWidth = 150;
    private static int thresholdWidth = (int) (triggerWidth * 0.6);
    private int screenWidth;
    /**
     * 1 once the stretch reached thresholdWidth, 0 otherwise; the delayed runnable reads it and
     * clears it after scrolling stops.
     */
    private int pendingLoad; //等待加载

    /**
     * Leaves context, screenWidth and both listeners unset; only the attribute constructor wires
     * up scrolling and touch handling.
     */
    public BetterLoadMoreRecycleView(Context context) {
        super(context);
    }

    public BetterLoadMoreRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        measureScreenWidth();
        addScrollListener();
        // Both widths are derived from density here, replacing the static defaults of 150 and 90.
        triggerWidth = ScreenUtils.dpToPx(context, 120.0F);
        thresholdWidth = (int) (triggerWidth * 0.6);
        addOnItemTouchListener(this);
    }

    /**
     * 设置可见元素的最大数量
     */
    public void setMaxVisibilityItems(int maxVisibilityItems) {
        this.maxVisibilityItems = maxVisibilityItems;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), l, t, r, b}, this, changeQuickRedirect, false, 8109, new Class[]{boolean.class, int.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, l, t, r, b);
    }

    private void addScrollListener() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8110, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        addOnScrollListener(new OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 8116, new Class[]{RecyclerView.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when scrolling has stopped with the final adapter item visible and the
                // list holds more than maxVisibilityItems items.
                if (getAdapter().getItemCount() > maxVisibilityItems && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition == (getAdapter().getItemCount() - 1)) {
                    prepareLoadMoreView();
                    // The instanceof test is also false for null, so nothing happens if no holder
                    // was cached.
                    if (loadMoreHolder instanceof BetterLodeMoreViewHolder.LoadMoreHolder) {
                        // Distance from the load-more item's left edge to the screen's right edge;
                        // scrolling by its negative moves the content back so that item slides off
                        // to the right.
                        int distanceX = (int) (screenWidth - holderItemView.getX());
                        smoothScrollBy(-distanceX, 0);
                        // The reset runs once the estimated smooth-scroll time for that distance
                        // has passed.
                        new Handler().postDelayed(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8118, new Class[]{}, Void.TYPE).isSupported) {
                                    return;
                                }
                                LinearLayout layout = loadMoreHolder.layout;
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
                                params.width = measuredWidth;
                                layout.setLayoutParams(params);
                                loadMoreHolder.hintText.setText("左滑查看更多");
                                loadMoreHolder.arrowIcon.setBackground(context.getResources().getDrawable(R.drawable.left_arr_icon));
                                // The load fires only if the drag had reached thresholdWidth; with
                                // a null listener pendingLoad stays 1, because it is cleared only
                                // after onLoadMore is called.
                                if (recycleListener != null && pendingLoad == 1) {
                                    recycleListener.onLoadMore();
                                    pendingLoad = 0;
                                }
                            }
                        }, computeScrollDuration(distanceX, 0, 0, 0));
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, 8117, new Class[]{RecyclerView.class, int.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                // The cast assumes a LinearLayoutManager; any other manager throws here.
                LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rv, e}, this, changeQuickRedirect, false, 8111, new Class[]{RecyclerView.class, MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // A DOWN records where the gesture starts; otherwise only MOVE events are handled.
        // lastMoveX is updated below on every MOVE, whether or not the list is at its end.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            lastMoveX = e.getRawX();
        }
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            moveX = (int) e.getRawX();
            // Same end-of-list condition as the idle handler.
            if (getAdapter().getItemCount() > maxVisibilityItems && lastVisiblePosition == (getAdapter().getItemCount() - 1)) {
                prepareLoadMoreView();
                if (loadMoreHolder instanceof BetterLodeMoreViewHolder.LoadMoreHolder) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) loadMoreLayout.getLayoutParams();
                    // Stretching continues while the layout is no wider than triggerWidth and the
                    // finger moves left or has no earlier X.
                    if (params.width <= triggerWidth && (lastMoveX == 0 || moveX - lastMoveX < 0)) {
                        // Checked before this move's growth is added, so the hint and flag change
                        // on the move after the width reached thresholdWidth.
                        if (params.width >= thresholdWidth) {
                            loadMoreHolder.hintText.setText("释放查看更多");
                            loadMoreHolder.arrowIcon.setBackground(context.getResources().getDrawable(R.drawable.right_arr_icon));
                            pendingLoad = 1;
                        }
                        // Grows by 40% of the leftward travel: lastMoveX 500 and moveX 450 add 20
                        // pixels. One step can push the width past triggerWidth, and the next move
                        // then takes the reset branch.
                        params.width += (int) ((lastMoveX - moveX) * 0.4);
                        loadMoreLayout.setLayoutParams(params);
                        loadMoreLayout.invalidate();
                    } else {
                        // Reached when the finger moves right or the width has passed
                        // triggerWidth.
                        LogUtils.debug("...params.width==" + params.width + "...moveX==" + moveX + "...lastMoveX==" + lastMoveX);
                        //恢复到初始状态
                        if (params.width < thresholdWidth) {
                            loadMoreHolder.hintText.setText("左滑查看更多");
                            loadMoreHolder.arrowIcon.setBackground(context.getResources().getDrawable(R.drawable.left_arr_icon));
                            pendingLoad = 0;
                        }
                        // Snaps the width back to the gap between the item's left edge and the
                        // screen's right edge.
                        params.width = (int) (screenWidth - holderItemView.getX());
                        loadMoreLayout.setLayoutParams(params);
                        loadMoreLayout.invalidate();
                    }
                }
            }
            lastMoveX = moveX;
        }
        // Never intercepts, so the list keeps scrolling as usual beneath the stretch.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // nothing
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // nothing
    }

    /**
     * 准备LoadMoreView
     */
    private void prepareLoadMoreView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8112, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Cached on the first call; later calls reuse this holder without looking it up again.
        if (loadMoreHolder == null) {
            // Assumes the last adapter position has a laid-out LoadMoreHolder; the cast fails for
            // any other holder type.
            loadMoreHolder = (BetterLodeMoreViewHolder.LoadMoreHolder) findViewHolderForAdapterPosition(getAdapter().getItemCount() - 1);
            holderItemView = loadMoreHolder.itemView;
            loadMoreLayout = loadMoreHolder.layout;
            measuredWidth = loadMoreLayout.getMeasuredWidth();
        }
    }

    private void measureScreenWidth() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8113, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    /**
     * Estimates smooth-scroll time in ms. With zero velocity it is 300 times one plus the share of
     * the container crossed: dx 540 in a 1080-wide view gives (0.5 + 1) * 300 = 450. The result is
     * capped at maxScrollDuration.
     */
    private int computeScrollDuration(int dx, int dy, int vx, int vy) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dx, dy, vx, vy}, this, changeQuickRedirect, false, 8114, new Class[]{int.class, int.class, int.class, int.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        final int absDx = Math.abs(dx);
        final int absDy = Math.abs(dy);
        final boolean horizontal = absDx > absDy;
        final int velocity = (int) Math.sqrt(vx * vx + vy * vy);
        final int delta = (int) Math.sqrt(dx * dx + dy * dy);
        final int containerSize = horizontal ? getWidth() : getHeight();
        final int halfContainerSize = containerSize / 2;
        final float distanceRatio = Math.min(1.f, 1.f * delta / containerSize);
        final float distance = halfContainerSize + halfContainerSize
                * interpolate(distanceRatio);

        final int duration;
        // With a velocity, distance is half the container plus half of it times the eased ratio,
        // and the time is four times distance over velocity in ms.
        if (velocity > 0) {
            duration = 4 * Math.round(1000 * Math.abs(distance / velocity));
        } else {
            final float absDelta = (horizontal ? absDx : absDy);
            duration = (int) (((absDelta / containerSize) + 1) * 300);
        }
        return Math.min(duration, maxScrollDuration);

    }

    /**
     * Maps 0..1 onto a sine curve from about -0.233 to 0.233: t = 1 becomes 0.5, then about 0.236
     * radians, whose sine is about 0.233.
     */
    private float interpolate(float t) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 8115, new Class[]{float.class}, Float.TYPE);
        if (proxyResult.isSupported) {
            return (float) proxyResult.result;
        }
        t -= 0.5f; // center the values about 0.
        t *= 0.3f * Math.PI / 2.0f;
        return (float) Math.sin(t);
    }

    LoadMoreListener recycleListener;

    public void setiRecycleView(LoadMoreListener recycleListener) {
        this.recycleListener = recycleListener;
    }

    public interface LoadMoreListener {
        public void onLoadMore();
    }
}
