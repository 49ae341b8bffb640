/*
 * Binds AccountBalanceRecordActivity's page indicator and view pager from the inflated layout,
 * failing at bind time if either id is missing. unbind nulls both fields and throws if called a
 * second time.
 */
package com.minofen.finance.smallchange.ui;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.pageIndicator.CustomPageIndicator;
import com.minofen.finance.R;

public class AccountBalanceRecordActivity_ViewBinding implements Unbinder {
    private AccountBalanceRecordActivity target;

    public AccountBalanceRecordActivity_ViewBinding(AccountBalanceRecordActivity target, View source) {
        this.target = target;

        target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.pageIndicator, "field 'pageIndicator'", CustomPageIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        AccountBalanceRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pageIndicator = null;
        target.viewPager = null;
    }
}
