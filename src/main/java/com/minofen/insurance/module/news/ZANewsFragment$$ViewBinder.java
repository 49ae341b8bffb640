/*
 * Binds and releases the two views of ZANewsFragment. bind finds the page indicator and the view
 * pager by resource ID in source. Both views are required, and each is cast into the target's
 * public field. unbind sets both fields back to null.
 */
package com.minofen.insurance.module.news;

import android.view.View;

import butterknife.ButterKnife;

import com.minofen.insurance.R;

public class ZANewsFragment$$ViewBinder<T extends com.minofen.insurance.module.news.ZANewsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pagerIndicator, "field 'pagerIndicator'");
        target.pagerIndicator = finder.castView(view, R.id.pagerIndicator, "field 'pagerIndicator'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.pagerIndicator = null;
        target.viewPager = null;
    }
}
