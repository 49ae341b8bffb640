/*
 * Shows a news pager limited to one channel, and hides it until a directory of channels arrives.
 * On construction it first shows the directory saved in preferences, then requests a fresh one
 * signed with the current timestamp. Each response is saved and applied, and an empty response
 * hides both the root and content views. hasData tracks whether content is shown so the
 * VisibilityListener hears of changes, and refreshFragments either re-requests the directory or
 * reloads each page fragment.
 */
package com.minofen.insurance.homepage.zixun;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.PrefsUtil;
import com.minofen.base.views.pageIndicator.CustomPageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.ZXDirectoryInfo;
import com.minofen.insurance.homepage.zixun.viewpager.ZiXunFragment;
import com.minofen.insurance.homepage.zixun.viewpager.ZxFragmentPagerAdapter;

import java.util.ArrayList;

public class ZixunTabsComponent extends ZixunComponent {

    CustomPageIndicator pageIndicator;

    ViewPager viewPager;

    View contentView;

    ZxFragmentPagerAdapter pagerAdapter;

    /**
     * Set when a non-empty directory is applied; cleared only when a network response comes back
     * empty.
     */
    boolean hasData;

    VisibilityListener listener;

    /**
     * contentView and listener are assigned only after super() has already called findViews(), and
     * initialize() runs last so the cached display and the request see them set.
     */
    public ZixunTabsComponent(Context context, View rootView, View contentView, VisibilityListener listener) {
        super(context, rootView);
        this.contentView = contentView;
        this.listener = listener;
        initialize();
    }

    /**
     * Used for the cached copy: with no usable data it does nothing and leaves the views as they
     * are, unlike updateDirectory, which hides them.
     */
    private void showDirectory(ZXDirectoryInfo directoryInfo) {
        // 只展示一个频道
        if (directoryInfo != null && directoryInfo.result != null && directoryInfo.result.size() > 0) {
            directoryInfo.result = new ArrayList<>(directoryInfo.result.subList(0, 1));
            this.rootView.setVisibility(View.VISIBLE);
            this.contentView.setVisibility(View.VISIBLE);
            pagerAdapter.setDirectoryInfo(directoryInfo);
            pagerAdapter.notifyDataSetChanged();
            pageIndicator.notifyDataSetChanged();
            viewPager.setOffscreenPageLimit(1);
            hasData = true;
            if (listener != null) {
                listener.onVisibilityChanged(true);
            }
        }
    }

    /**
     * Applies a network response: a non-empty list shows one channel, while null or empty hides
     * both views and reports false each time, even if they are already hidden.
     */
    private void updateDirectory(ZXDirectoryInfo directoryInfo) {
        // 只展示一个频道
        if (directoryInfo != null && directoryInfo.result != null && directoryInfo.result.size() > 0) {
            //有数据的时候都可见
            if (!hasData) {
                // Reached only while nothing is shown, so "shown" is reported once per
                // change from empty, not on every refresh.
                hasData = true;
                if (listener != null) {
                    listener.onVisibilityChanged(true);
                }
                rootView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.VISIBLE);
            }
            // Keeps only the first channel; the copy detaches it from the subList view.
            directoryInfo.result = new ArrayList<>(directoryInfo.result.subList(0, 1));
            pagerAdapter.setDirectoryInfo(directoryInfo);
            pagerAdapter.notifyDataSetChanged();
            pageIndicator.notifyDataSetChanged();
            viewPager.setOffscreenPageLimit(1);
        } else {
            //无数据的时候都不可见
            rootView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            hasData = false;
            if (listener != null) {
                listener.onVisibilityChanged(false);
            }
        }
    }

    /**
     * Reads the same key that onDataBack writes, so a fresh start shows the previous response
     * before the network answers.
     */
    private void loadCachedDirectory() {
        ZXDirectoryInfo pre = PrefsUtil.getObject("KEY_HOME_ZX_TAB", ZXDirectoryInfo.class);
        showDirectory(pre);
    }

    @Override
    protected void initialize() {
        loadCachedDirectory();
        loadData();
    }

    protected HomeNewsApi newPresenter() {
        return new HomeNewsApi();
    }

    @Override
    protected void findViews() {
        pageIndicator = (CustomPageIndicator) rootView.findViewById(R.id.zx_pagerIndicator);
        viewPager = (ViewPager) rootView.findViewById(R.id.zx_viewPager);
        // Casts context, so this component needs an AppCompatActivity; the indicator is hidden
        // here and no other method in this class changes its visibility.
        pagerAdapter = new ZxFragmentPagerAdapter(((AppCompatActivity) context).getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        requestDirectory();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public void requestDirectory() {
        // The current time is signed by the presenter and sent together with its signature.
        long l = System.currentTimeMillis();
        String sign = ((HomeNewsApi) presenter).signTimestamp(l);
        ((HomeNewsApi) presenter).getDirectoryInfo(0, l, sign, "", new DataCallback() {
            // A no-data reply leaves the current views, hasData and the cache unchanged.
            @Override
            public void onNoData(int i, ResponseBase responseBase) {
            }

            @Override
            public void onDataBack(int i, Object response) {
                // Written under the key loadCachedDirectory reads, before updateDirectory cuts
                // result down to one entry.
                PrefsUtil.putObject("KEY_HOME_ZX_TAB", (ZXDirectoryInfo) response);
                updateDirectory((ZXDirectoryInfo) response);
            }
        });
    }

    /**
     * An empty adapter means no directory has been applied, so it asks again; otherwise each
     * ZiXunFragment page reloads and null fragments are skipped.
     */
    public void refreshFragments() {
        if (pagerAdapter != null && pagerAdapter.getCount() <= 0) {
            requestDirectory();
        } else if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                Fragment f = pagerAdapter.getFragment(i);
                if (f != null && f instanceof ZiXunFragment) {
                    ((ZiXunFragment) f).reload();
                }
            }
        }
    }

    /**
     * Returns the list of the adapter's primary fragment, or null when there is none.
     */
    public RecyclerView getCurrentRecyclerView() {
        if (pagerAdapter != null && pagerAdapter.getPrimaryFragment() != null) {
            ZiXunFragment fragment = pagerAdapter.getPrimaryFragment();
            return fragment.getListView();
        }
        return null;
    }

    public boolean hasContent() {
        return hasData;
    }

    /**
     * Receives true when content appears and false when a response is empty.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean show);
    }
}
