/*
 * Connects FamilyActivity's view fields to views in an inflated layout and later releases them.
 * The constructor looks up each id under source and stores the view in the matching target field,
 * casting where a concrete type is needed. unbind clears the stored target and every one of those
 * fields, and it may run only once.
 */
package com.minofen.insurance.minev3.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.pinned.PinnedHeaderScrollView;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.insurance.R;

public class FamilyActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FamilyActivity target;

    /**
     * Must run on the UI thread; a missing id makes the lookup throw an IllegalStateException that
     * names the field in the given description.
     */
    @UiThread
    public FamilyActivity_ViewBinding(FamilyActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", VerticalRecyclerView.class);
        target.tabFirst = Utils.findRequiredView(source, R.id.fenxi, "field 'tabFirst'");
        target.tabSec = Utils.findRequiredView(source, R.id.pingce, "field 'tabSec'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PinnedHeaderScrollView.class);
        target.tabThird = Utils.findRequiredView(source, R.id.chefang, "field 'tabThird'");
        target.familyHeadstack = Utils.findRequiredViewAsType(source, R.id.family_info_headstack, "field 'familyHeadstack'", LinearLayout.class);
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.toobar_txt, "field 'titleTxt'", TextView.class);
        target.toolbar = Utils.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
        target.topLayout = Utils.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
        target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
        target.toobarLine = Utils.findRequiredView(source, R.id.toobar_line, "field 'toobarLine'");
        target.familyName = Utils.findRequiredViewAsType(source, R.id.family_name, "field 'familyName'", TextView.class);
        target.familyWelfare = Utils.findRequiredView(source, R.id.family_welfare, "field 'familyWelfare'");
        target.familyNameIcon = Utils.findRequiredViewAsType(source, R.id.family_name_icon, "field 'familyNameIcon'", ImageView.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewflipper, "field 'viewFlipper'", ViewFlipper.class);
        target.msgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'msgTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        FamilyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first means any later unbind fails fast before touching the fields.
        this.target = null;
        target.recyclerView = null;
        target.tabFirst = null;
        target.tabSec = null;
        target.scrollView = null;
        target.tabThird = null;
        target.familyHeadstack = null;
        target.titleTxt = null;
        target.toolbar = null;
        target.topLayout = null;
        target.left = null;
        target.toobarLine = null;
        target.familyName = null;
        target.familyWelfare = null;
        target.familyNameIcon = null;
        target.viewFlipper = null;
        target.msgTitle = null;
    }
}
