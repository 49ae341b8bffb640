/*
 * A floor delegate that passes its context, layout resource id and parent to AbFloorBaseDelegate
 * unchanged, and whose initView hook is empty, so the inflated view gets no setup of its own.
 */
package com.minofen.insurance.homepage.floor.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;

public class FloorErrorTypeDelegate extends AbFloorBaseDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FloorErrorTypeDelegate(Context context, int layoutResId, ViewGroup viewGroup) {
        super(context, layoutResId, viewGroup);
    }

    @Override
    void initView(View view) {

    }

}
