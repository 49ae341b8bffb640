/*
 * Butter Knife binding for ChooseAddAreaActivity. The constructor finds the three ListViews and
 * the ViewFlipper in the given view and assigns them to the activity's fields, and unbind clears
 * them again.
 */
package com.minofen.user.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.ViewFlipper;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.user.R;

public class ChooseAddAreaActivity_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ChooseAddAreaActivity target;

    @UiThread
    public ChooseAddAreaActivity_ViewBinding(ChooseAddAreaActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is absent from
        // source or the view is of another class, so the layout must contain all four ids.
        target.provinceList = Utils.findRequiredViewAsType(source, R.id.province_list, "field 'provinceList'", ListView.class);
        target.cityList = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'cityList'", ListView.class);
        target.districtList = Utils.findRequiredViewAsType(source, R.id.district_list, "field 'districtList'", ListView.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewflipper, "field 'viewFlipper'", ViewFlipper.class);
    }

    @Override
    public void unbind() {
        ChooseAddAreaActivity target = this.target;
        // target is cleared on the first unbind, so a second call returns here without touching
        // the activity.
        if (target == null) {
            return;
        }
        this.target = null;
        target.provinceList = null;
        target.cityList = null;
        target.districtList = null;
        target.viewFlipper = null;
    }
}
