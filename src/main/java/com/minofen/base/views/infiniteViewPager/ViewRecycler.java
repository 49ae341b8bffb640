/*
 * Caches pager page views for reuse, keeping one SparseArray per view type keyed by the position
 * each view last showed. setViewTypeCount must run first, since it builds the per-type maps that
 * the other methods read. Views come in through addScrapView, or in bulk through scrapActiveViews,
 * which then trims each map. getScrapView returns the view for the same position if one is cached,
 * and otherwise the one with the highest key.
 */
package com.minofen.base.views.infiniteViewPager;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ViewRecycler {
    /**
     * Each method first asks PatchProxy whether a hot-patch redirect handles it; if the result
     * reports isSupported, the patched result replaces the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Parallel to activeViewTypes: slot i holds the view at position i and its type, with -1
     * marking a cleared slot.
     */
    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];

    /**
     * One map per view type, indexed by type, from position to scrapped view.
     */
    @SuppressWarnings("unchecked")
    private SparseArray<View>[] scrapViews;
    private int viewTypeCount;

    private SparseArray<View> currentScrapViews;

    public void setViewTypeCount(int viewTypeCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(viewTypeCount)}, this, changeQuickRedirect, false, 1369, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        //noinspection unchecked
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }
        // The new maps start empty, so changing the count discards every previously scrapped view.
        this.viewTypeCount = viewTypeCount;
        currentScrapViews = scrapViews[0];
        this.scrapViews = scrapViews;
    }

    /**
     * Returns a scrap view for the given position and view type, or null if
     * none is available.
     *
     * @param position The position to display
     * @param viewType The view type to look up
     */
    View getScrapView(int position, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), new Integer(viewType)}, this, changeQuickRedirect, false, 1370, new Class[]{int.class, int.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // With one type the viewType argument is ignored; with several, a type outside
        // 0..viewTypeCount-1 returns null instead of failing.
        if (viewTypeCount == 1) {
            return retrieveFromScrap(currentScrapViews, position);
        } else if (viewType >= 0 && viewType < scrapViews.length) {
            return retrieveFromScrap(scrapViews[viewType], position);
        }
        return null;
    }

    /**
     * @param scrap The view to add
     */
    void addScrapView(View scrap, int position, int viewType) {
        if (PatchProxy.proxy(new Object[]{scrap, new Integer(position), new Integer(viewType)}, this, changeQuickRedirect, false, 1371, new Class[]{View.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // scrap views are keyed by position
        if (viewTypeCount == 1) {
            // SparseArray.put replaces an entry with the same key, so scrapping a second view for
            // one position evicts the first.
            currentScrapViews.put(position, scrap);
        } else {
            scrapViews[viewType].put(position, scrap);
        }

        // setAccessibilityDelegate exists from API 14, so the delegate left over from the view's
        // last use is cleared only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            scrap.setAccessibilityDelegate(null);
        }
    }

    /**
     * Move all views remaining in activeViews to the scrap views.
     */
    void scrapActiveViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1372, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final View[] activeViews = this.activeViews;
        final int[] activeViewTypes = this.activeViewTypes;
        final boolean multipleScraps = viewTypeCount > 1;

        SparseArray<View> scrapViews = currentScrapViews;
        final int count = activeViews.length;
        // The slot index is the position key, so slot 3 is cached under key 3. Slots are cleared
        // before the type check, so views with a negative type leave the active arrays without
        // being cached.
        for (int i = count - 1; i >= 0; --i) {
            final View victim = activeViews[i];
            if (victim != null) {
                final int itemPosition = i;
                final int whichScrap = activeViewTypes[i];

                activeViews[i] = null;
                activeViewTypes[i] = -1;

                if (!shouldRecycleViewType(whichScrap)) {
                    // Do not move views that should be ignored
                    continue;
                }

                if (multipleScraps) {
                    scrapViews = this.scrapViews[whichScrap];
                }
                scrapViews.put(itemPosition, victim);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    victim.setAccessibilityDelegate(null);
                }
            }
        }

        //裁剪scrap views
        trimScrapViews();
    }

    private void trimScrapViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1373, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final int activeParts = activeViews.length;
        final int scrapParts = viewTypeCount;
        final SparseArray<View>[] scrapViews = this.scrapViews;

        for (int j = 0; j < scrapParts; j++) {
            final SparseArray<View> scrap = scrapViews[j];
            final int scrapCount = scrap.size();
            // Keys stay sorted ascending, so dropping from the end removes the highest positions.
            // Five cached views against three active slots give an excess of 2, removing indices 4
            // and 3; a zero or negative excess removes nothing.
            final int excess = scrapCount - activeParts;
            for (int i = scrapCount - 1, count = 0; count < excess; i--, count++) {
                scrap.remove(scrap.keyAt(i));
            }
        }
    }

    /**
     * Get a view from scrap: recycle the view with the same position if it
     * exists, or just the last one.
     *
     * @param scrapSparse
     * @return
     */
    static View retrieveFromScrap(SparseArray<View> scrapSparse, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{scrapSparse, new Integer(position)}, null, changeQuickRedirect, true, 1374, new Class[]{SparseArray.class, int.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        final int size = scrapSparse.size();
        if (size <= 0) {
            return null;
        }

        // An exact key match wins and is removed from the cache; for keys 2, 5 and 9, position 5
        // returns the view at 5.
        for (int i = 0; i < size; i++) {
            final int fromPosition = scrapSparse.keyAt(i);

            final View view = scrapSparse.get(fromPosition);
            // Here we just want to match position, ignore the content
            if (fromPosition == position) {
                scrapSparse.remove(fromPosition);
                return view;
            }
        }

        // Otherwise the last index, which holds the highest key, is taken, so position 7 returns
        // the view cached at 9.
        final int index = size - 1;
        final View r = scrapSparse.valueAt(index);
        scrapSparse.remove(scrapSparse.keyAt(index));
        return r;
    }

    public boolean shouldRecycleViewType(int viewType) {
        return viewType >= 0;
    }
}
