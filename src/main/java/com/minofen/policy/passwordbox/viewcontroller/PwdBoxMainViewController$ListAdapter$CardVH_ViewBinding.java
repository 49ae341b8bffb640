/*
 * Connects a card row's holder to its inflated layout. The constructor looks up eight views by id
 * and stores each in the matching CardVH field. unbind drops the target and clears those fields.
 * Each lookup goes through ButterKnife's required-view helpers, so a layout missing one of these
 * ids fails at bind time with the field's name, instead of leaving a null that onBindItem would
 * only hit later.
 */
package com.minofen.policy.passwordbox.viewcontroller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class PwdBoxMainViewController$ListAdapter$CardVH_ViewBinding implements Unbinder {
    /**
     * Robust redirect hook; nothing in this class consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PwdBoxMainViewController.ListAdapter.CardVH target;

    @UiThread
    public PwdBoxMainViewController$ListAdapter$CardVH_ViewBinding(PwdBoxMainViewController.ListAdapter.CardVH cardVH, View view) {
        this.target = cardVH;
        // The third argument is only the label used in the failure message when the id is absent
        // or has a different view type.
        cardVH.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        cardVH.des1 = Utils.findRequiredViewAsType(view, R.id.des1, "field 'des1'", TextView.class);
        cardVH.des2 = Utils.findRequiredViewAsType(view, R.id.des2, "field 'des2'", TextView.class);
        cardVH.copy = Utils.findRequiredViewAsType(view, R.id.copy, "field 'copy'", ImageView.class);
        cardVH.copy_container = Utils.findRequiredView(view, R.id.copy_container, "field 'copy_container'");
        cardVH.copyCount = Utils.findRequiredViewAsType(view, R.id.tv_copyaccount, "field 'copyCount'", TextView.class);
        cardVH.copyPwd = Utils.findRequiredViewAsType(view, R.id.tv_copypwd, "field 'copyPwd'", TextView.class);
        cardVH.content = Utils.findRequiredView(view, R.id.content_layout, "field 'content'");
    }

    @Override
    public void unbind() {
        PwdBoxMainViewController.ListAdapter.CardVH cardVH = this.target;
        // A second unbind finds target already null and returns, so the clearing runs at most
        // once.
        if (cardVH == null) {
            return;
        }
        this.target = null;
        cardVH.title = null;
        cardVH.des1 = null;
        cardVH.des2 = null;
        cardVH.copy = null;
        cardVH.copy_container = null;
        cardVH.copyCount = null;
        cardVH.copyPwd = null;
        cardVH.content = null;
    }
}
