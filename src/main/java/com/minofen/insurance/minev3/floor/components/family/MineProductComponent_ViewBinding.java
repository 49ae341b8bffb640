/*
 * Fills a MineProductComponent's view fields from a source view by resource ID, so the component
 * can use them without looking them up itself. All of the work happens in the constructor in one
 * pass, which is annotated to run on the UI thread. Each lookup goes through ButterKnife's Utils,
 * which throws IllegalStateException naming the field when the ID is absent or the view has
 * another type. The fields cover a first-product block, a second block holding two products, a
 * video area with a picture and a Lottie animation, and several icons and labels.
 */
package com.minofen.insurance.minev3.floor.components.family;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class MineProductComponent_ViewBinding implements Unbinder {

    /**
     * Declared for Robust, but no method in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The binding keeps the component it filled, and unbind does not read it.
     */
    private MineProductComponent target;

    @UiThread
    public MineProductComponent_ViewBinding(MineProductComponent target, View source) {
        this.target = target;

        // The string argument only names the field in the error message when the lookup fails.
        // Here the view must be a MineFamilyProductCutDownProgress.
        target.cutDownProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'cutDownProgress'", MineFamilyProductCutDownProgress.class);
        target.playPic = Utils.findRequiredViewAsType(source, R.id.play_pic, "field 'playPic'", SimpleDraweeView.class);
        target.headPic = Utils.findRequiredViewAsType(source, R.id.head_pic, "field 'headPic'", SimpleDraweeView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.guaranteeProgressOne = Utils.findRequiredViewAsType(source, R.id.guarantee_progress_one, "field 'guaranteeProgressOne'", TextView.class);
        target.guaranteeProgressTwo = Utils.findRequiredViewAsType(source, R.id.guarantee_progress_two, "field 'guaranteeProgressTwo'", TextView.class);
        target.desTitle = Utils.findRequiredViewAsType(source, R.id.des_title, "field 'desTitle'", TextView.class);
        target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
        target.gotoDetail = Utils.findRequiredViewAsType(source, R.id.goto_detail, "field 'gotoDetail'", TextView.class);
        target.productTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'productTitle'", TextView.class);
        target.productDes = Utils.findRequiredViewAsType(source, R.id.tv_product_des, "field 'productDes'", TextView.class);
        // These five use findRequiredView, which checks that the view is present but not its type,
        // so any View subclass is accepted.
        target.firstLayoutTop = Utils.findRequiredView(source, R.id.first_layout_top, "field 'firstLayoutTop'");
        target.firstProduct = Utils.findRequiredView(source, R.id.first_product_layout, "field 'firstProduct'");
        target.secLayout = Utils.findRequiredView(source, R.id.sec_layout, "field 'secLayout'");
        target.secLayoutFirstPro = Utils.findRequiredView(source, R.id.sec_layout_first_product, "field 'secLayoutFirstPro'");
        target.secLayoutSecPro = Utils.findRequiredView(source, R.id.sec_layout_sec_product, "field 'secLayoutSecPro'");
        // Each product in the second block has its own title, description and detail TextViews.
        // Swapping the first and second IDs would show one product's text under the other product.
        target.secLayoutFirstProTitle = Utils.findRequiredViewAsType(source, R.id.sec_layout_first_product_title, "field 'secLayoutFirstProTitle'", TextView.class);
        target.secLayoutFirstProDes = Utils.findRequiredViewAsType(source, R.id.sec_layout_first_product_des, "field 'secLayoutFirstProDes'", TextView.class);
        target.secLayoutFirstProDetail = Utils.findRequiredViewAsType(source, R.id.sec_layout_first_product_goto_detail, "field 'secLayoutFirstProDetail'", TextView.class);
        target.secLayoutSecProTitle = Utils.findRequiredViewAsType(source, R.id.sec_layout_sec_product_title, "field 'secLayoutSecProTitle'", TextView.class);
        target.secLayoutSecProDes = Utils.findRequiredViewAsType(source, R.id.sec_layout_sec_product_des, "field 'secLayoutSecProDes'", TextView.class);
        target.secLayoutSecProDetail = Utils.findRequiredViewAsType(source, R.id.sec_layout_sec_product_goto_detail, "field 'secLayoutSecProDetail'", TextView.class);
        // Each lookup is independent, so the order of these lines does not matter; secProSecIcon
        // is bound before secProFirIcon without effect.
        target.secHead = Utils.findRequiredViewAsType(source, R.id.sec_head, "field 'secHead'", SimpleDraweeView.class);
        target.secTitle = Utils.findRequiredViewAsType(source, R.id.sec_title, "field 'secTitle'", TextView.class);
        target.secProSecIcon = Utils.findRequiredViewAsType(source, R.id.sec_pro_sec_icon, "field 'secProSecIcon'", SimpleDraweeView.class);
        target.secProFirIcon = Utils.findRequiredViewAsType(source, R.id.sec_pro_fir_icon, "field 'secProFirIcon'", SimpleDraweeView.class);
        // The field firProIcon maps to the ID fist_pro_icon. Because the names differ, a search
        // for one will not find the other.
        target.firProIcon = Utils.findRequiredViewAsType(source, R.id.fist_pro_icon, "field 'firProIcon'", SimpleDraweeView.class);
        target.popDialog = Utils.findRequiredViewAsType(source, R.id.pop_dialog, "field 'popDialog'", TextView.class);
        // videoLayout may be any View, while lottieAnimationView must be a LottieAnimationView.
        target.videoLayout = Utils.findRequiredView(source, R.id.video_layout, "field 'videoLayout'");
        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_image, "field 'lottieAnimationView'", LottieAnimationView.class);
        // productIcon, firstIcon and secIcon are bound as TextViews, so the component can only set
        // them through TextView methods.
        target.productIcon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'productIcon'", TextView.class);
        target.firstIcon = Utils.findRequiredViewAsType(source, R.id.first_icon, "field 'firstIcon'", TextView.class);
        target.secIcon = Utils.findRequiredViewAsType(source, R.id.sec_icon, "field 'secIcon'", TextView.class);
        // The field icon maps to the ID icon_simpleDraweeView and must be a SimpleDraweeView.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon_simpleDraweeView, "field 'icon'", SimpleDraweeView.class);
        // detailLayout is bound last. Since a missing ID throws, a layout lacking any earlier ID
        // fails before this line and leaves the remaining fields unset.
        target.detailLayout = Utils.findRequiredView(source, R.id.detail_layout, "field 'detailLayout'");
    }

    @Override
    public void unbind() {

    }

}
