/*
 * Supplies a pager with one HomeTopTabBaseFragment per HomeTopTab and remembers the position each
 * live fragment was placed at, so that a new tab list keeps only the pages that did not move.
 * setTabs swaps the list and calls notifyDataSetChanged, which makes the pager ask getItemPosition
 * about every existing fragment. instantiateItem records each fragment's position in
 * fragmentIndexMap and destroyItem removes it, so the map covers only fragments the pager
 * currently holds. getItemId is derived from the tab's service code, so a stored fragment is
 * matched to its tab and not to a bare index.
 */
package com.minofen.insurance.homepage.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.insurance.homepage.HomeTopTab;
import com.minofen.insurance.homepage.HomeTopTabBaseFragment;
import com.minofen.insurance.homepage.HomeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeHostPageAdapter extends FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<HomeTopTab> tabs;
    /**
     * Live fragment to the position it was last instantiated at; getItemPosition compares this
     * with the fragment's index in the current tabs.
     */
    private final Map<HomeTopTabBaseFragment, Integer> fragmentIndexMap = new HashMap<>();
    /**
     * Passed to every fragment, both when it is created and each time it is attached again.
     */
    private HomeView listener;

    public HomeHostPageAdapter(FragmentManager fm, HomeView listener) {
        super(fm);
        this.listener = listener;
    }

    /**
     * Keeps a fragment only if its tab's service code sits at the same index as before; any other
     * case returns POSITION_NONE so the pager destroys and recreates that page. For example, with
     * tabs [A, B, C] the fragment for B is recorded at 1; after setTabs([B, C]) B is found at 0, 0
     * is not 1, so B is rebuilt.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 3580, new Class[]{Object.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // With no tabs, every page is dropped.
        if (null == tabs || tabs.size() == 0) {
            return POSITION_NONE;
        }

        if (object instanceof HomeTopTabBaseFragment) {
            HomeTopTabBaseFragment fragment = (HomeTopTabBaseFragment) object;
            // The HomeTopTab returned here supplies the service code that is looked up in the new
            // list.
            HomeTopTab homeTopTab = fragment.dispatchVisibilityChange();
            // Null when the fragment was never recorded; Integer.equals then yields false, so the
            // page is dropped.
            Integer position = fragmentIndexMap.get(fragment);
            Integer tag = -1;
            for (HomeTopTab tab : tabs) {
                if (TextUtils.equals(tab.getServiceCode(), homeTopTab.getServiceCode())) {
                    tag = tabs.indexOf(tab);
                    break;
                }
            }
            // The tag >= 0 test keeps a tab that is missing from the new list (tag -1) from
            // counting as unchanged.
            if (tag >= 0 && tag.equals(position)) {
                // 位置未 发生变化
                return POSITION_UNCHANGED;
            }
            return POSITION_NONE;
        }
        return POSITION_NONE;
    }

    /**
     * The pager calls this only when it holds no fragment under the id from getItemId, so a new
     * fragment is built just for a new tab.
     */
    @Override
    public Fragment getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 3581, new Class[]{int.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }

        return createFragment(tabs.get(position));
    }

    /**
     * Tabs with equal service codes get equal ids, so a tab that moves to another index is given
     * back the fragment it already had.
     */
    @Override
    public long getItemId(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 3582, new Class[]{int.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }

        return tabs.get(position).getServiceCode().hashCode();
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3583, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // A null list counts as empty, so the pager can be attached before setTabs is first
        // called.
        return tabs != null ? tabs.size() : 0;
    }

    /**
     * Without notifyDataSetChanged the pager would keep the old count and pages; the call triggers
     * getItemPosition for each current fragment.
     */
    public void setTabs(List<HomeTopTab> tabs) {
        if (PatchProxy.proxy(new Object[]{tabs}, this, changeQuickRedirect, false, 3584, new Class[]{List.class}, void.class).isSupported) {
            return;
        }

        this.tabs = tabs;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 3585, new Class[]{ViewGroup.class, int.class}, Object.class);
        if (result.isSupported) {
            return (Object) result.result;
        }

        // The superclass either reuses the fragment stored under this position's item id or builds
        // one through getItem.
        Object object = super.instantiateItem(container, position);
        if (object instanceof HomeTopTabBaseFragment) {
            HomeTopTabBaseFragment fragment = (HomeTopTabBaseFragment) object;
            // A reused fragment may have been made for an older HomeTopTab object with the same
            // service code, so the current tab object and listener are set on it each time.
            fragment.setTab(tabs.get(position));
            fragment.setListener(listener);
            fragmentIndexMap.put(fragment, position);
        }
        return object;
    }


    /**
     * The page the pager last reported as primary; null until setPrimaryItem is first called.
     */
    private Fragment currentFragment;

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 3586, new Class[]{ViewGroup.class, int.class, Object.class}, void.class).isSupported) {
            return;
        }

        // Stored before the superclass call, so getCurrentFragment already returns the new page
        // while that call runs.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 3587, new Class[]{ViewGroup.class}, void.class).isSupported) {
            return;
        }

        super.finishUpdate(container);

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, o}, this, changeQuickRedirect, false, 3588, new Class[]{View.class, Object.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return super.isViewFromObject(view, o);
    }

    private HomeTopTabBaseFragment createFragment(HomeTopTab homeTopTab) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{homeTopTab}, this, changeQuickRedirect, false, 3589, new Class[]{HomeTopTab.class}, HomeTopTabBaseFragment.class);
        if (result.isSupported) {
            return (HomeTopTabBaseFragment) result.result;
        }

        // Created through the fragment class's own factory; instantiateItem sets the tab and
        // listener again after this.
        HomeTopTabBaseFragment fragment = HomeTopTabBaseFragment.createForTab(homeTopTab);
        fragment.setListener(listener);
        return fragment;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 3590, new Class[]{ViewGroup.class, int.class, Object.class}, void.class).isSupported) {
            return;
        }

        // The mapping is removed so getItemPosition no longer finds a position for a fragment the
        // pager has let go.
        super.destroyItem(container, position, object);
        if (object instanceof HomeTopTabBaseFragment) {
            fragmentIndexMap.remove(object);
        }
    }
}
