/*
 * Connects the holder of a regular password row to its inflated layout. The same holder serves
 * both the entry content and the banner placeholder row, so it carries both sets of views.
 * onBindItem later switches between them by visibility. The constructor fills all sixteen fields
 * through ButterKnife's required-view helpers, and unbind nulls them again once. A layout lacking
 * any of these ids, or holding one under an incompatible view class, fails at bind time instead of
 * during binding of a row.
 */
package com.minofen.policy.passwordbox.viewcontroller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class PwdBoxMainViewController$ListAdapter$VH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PwdBoxMainViewController.ListAdapter.VH target;

    @UiThread
    public PwdBoxMainViewController$ListAdapter$VH_ViewBinding(PwdBoxMainViewController.ListAdapter.VH vH, View view) {
        this.target = vH;
        // contentView and bView are the two alternative halves of a row: entry content and banner
        // frame.
        vH.contentView = Utils.findRequiredView(view, R.id.pwb_item_content, "field 'contentView'");
        vH.bView = Utils.findRequiredView(view, R.id.item_ad_banner_view, "field 'bView'");
        // The banner image is a Fresco SimpleDraweeView, so the layout must declare that class for
        // the typed lookup to succeed.
        vH.bannerImg = Utils.findRequiredViewAsType(view, R.id.item_ad_banner_img, "field 'bannerImg'", SimpleDraweeView.class);
        vH.bannerImgDelete = Utils.findRequiredViewAsType(view, R.id.item_ad_banner_delete, "field 'bannerImgDelete'", ImageView.class);
        vH.img = Utils.findRequiredViewAsType(view, R.id.img, "field 'img'", SimpleDraweeView.class);
        vH.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
        vH.shareTag = Utils.findRequiredViewAsType(view, R.id.share_tag, "field 'shareTag'", TextView.class);
        vH.account = Utils.findRequiredViewAsType(view, R.id.account, "field 'account'", TextView.class);
        vH.pwd = Utils.findRequiredViewAsType(view, R.id.pwd, "field 'pwd'", TextView.class);
        vH.iconEye = Utils.findRequiredViewAsType(view, R.id.icon_eye, "field 'iconEye'", ImageView.class);
        vH.iconEdit = Utils.findRequiredViewAsType(view, R.id.icon_edit, "field 'iconEdit'", ImageView.class);
        vH.tvCopyaccount = Utils.findRequiredViewAsType(view, R.id.tv_copyaccount, "field 'tvCopyaccount'", TextView.class);
        vH.tvCopypwd = Utils.findRequiredViewAsType(view, R.id.tv_copypwd, "field 'tvCopypwd'", TextView.class);
        // Bound as a LinearLayout, unlike copy_container in the card holder, which is a plain
        // View; the entry layout must use that type.
        vH.copyContainer = Utils.findRequiredViewAsType(view, R.id.copy_container, "field 'copyContainer'", LinearLayout.class);
        vH.divider = Utils.findRequiredView(view, R.id.divider, "field 'divider'");
        vH.acountContainer = Utils.findRequiredView(view, R.id.account_container, "field 'acountContainer'");
    }

    @Override
    public void unbind() {
        PwdBoxMainViewController.ListAdapter.VH vH = this.target;
        // Returning on a null target makes repeated unbind calls harmless.
        if (vH == null) {
            return;
        }
        this.target = null;
        vH.contentView = null;
        vH.bView = null;
        vH.bannerImg = null;
        vH.bannerImgDelete = null;
        vH.img = null;
        vH.name = null;
        vH.shareTag = null;
        vH.account = null;
        vH.pwd = null;
        vH.iconEye = null;
        vH.iconEdit = null;
        vH.tvCopyaccount = null;
        vH.tvCopypwd = null;
        vH.copyContainer = null;
        vH.divider = null;
        vH.acountContainer = null;
    }
}
