/*
 * Binds the identity-information screen's views into fields of IdentityInformationActivity and
 * releases them again. The constructor looks up each view by id under the given root view and
 * assigns it to the matching field on the target. unbind clears the target reference and then
 * every one of those fields. The Utils lookups throw when an id is absent, and the typed ones also
 * throw when the view has another class, naming the field in the message. So layout ids, view
 * classes and field declarations must change together.
 */
package com.minofen.user.certification.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.user.R;

public class IdentityInformationActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity whose fields were filled in. unbind sets it to null, and that null is how a
     * repeated unbind call is recognised.
     */
    private IdentityInformationActivity target;

    /**
     * Must run on the UI thread once the layout containing all these ids is under source. A lookup
     * that fails stops the constructor partway, leaving earlier fields set and later ones
     * untouched.
     */
    @UiThread
    public IdentityInformationActivity_ViewBinding(IdentityInformationActivity target, View source) {
        this.target = target;

        target.mIdentifyHeadImg = Utils.findRequiredViewAsType(source, R.id.identify_headImg, "field 'mIdentifyHeadImg'", BaseDraweeView.class);
        target.mIdentifyCompleteText = Utils.findRequiredViewAsType(source, R.id.identify_complete_text, "field 'mIdentifyCompleteText'", TextView.class);
        target.mIdentifyName = Utils.findRequiredViewAsType(source, R.id.identify_name, "field 'mIdentifyName'", TextView.class);
        target.mIdentifyNumber = Utils.findRequiredViewAsType(source, R.id.identify_number, "field 'mIdentifyNumber'", TextView.class);
        target.mIdentifyUpload = Utils.findRequiredViewAsType(source, R.id.identify_upload, "field 'mIdentifyUpload'", TextView.class);
        // Bound as a plain View with no class check, as are idCardGroup and mannualGroup below.
        // Any view type with this id is accepted.
        target.mIdentifyUploadContainer = Utils.findRequiredView(source, R.id.identify_upload_container, "field 'mIdentifyUploadContainer'");
        target.mTvIdentifyCard = Utils.findRequiredViewAsType(source, R.id.tv_identify_card, "field 'mTvIdentifyCard'", TextView.class);
        target.mIdentifyCardGroup = Utils.findRequiredViewAsType(source, R.id.identify_card_group, "field 'mIdentifyCardGroup'", RelativeLayout.class);
        target.mTvIdentifyFace = Utils.findRequiredViewAsType(source, R.id.tv_identify_face, "field 'mTvIdentifyFace'", TextView.class);
        target.mIdentifyFaceGroup = Utils.findRequiredViewAsType(source, R.id.identify_face_group, "field 'mIdentifyFaceGroup'", RelativeLayout.class);

        target.levelName = Utils.findRequiredViewAsType(source, R.id.user_info_level_name, "field 'levelName'", TextView.class);
        target.certifyLevelOne = Utils.findRequiredViewAsType(source, R.id.user_info_level_1, "field 'certifyLevelOne'", SimpleDraweeView.class);
        target.certifyLevelTwo = Utils.findRequiredViewAsType(source, R.id.user_info_level_2, "field 'certifyLevelTwo'", SimpleDraweeView.class);
        target.certifyLevelThree = Utils.findRequiredViewAsType(source, R.id.user_info_level_3, "field 'certifyLevelThree'", SimpleDraweeView.class);
        target.unBindCerti = Utils.findRequiredViewAsType(source, R.id.id_remove_certi, "field 'unBindCerti'", TextView.class);
        target.idCardGroup = Utils.findRequiredView(source, R.id.identify_bankcard_group, "field 'idCardGroup'");
        target.mannualGroup = Utils.findRequiredView(source, R.id.identify_mannual_group, "field 'mannualGroup'");
        target.mannualTips = Utils.findRequiredViewAsType(source, R.id.tv_identify_mannual, "field 'mannualTips'", TextView.class);
        target.identifyInfoBg = Utils.findRequiredViewAsType(source, R.id.identify_info_bg, "field 'identifyInfoBg'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        IdentityInformationActivity target = this.target;
        // A second call, or a call after a failed construction cleared nothing, returns here
        // without touching the activity.
        if (target == null) {
            return;
        }
        // The reference is dropped before the fields are cleared, so a nested or repeated unbind
        // during clearing takes the early return above.
        this.target = null;
        target.mIdentifyHeadImg = null;
        target.mIdentifyCompleteText = null;
        target.mIdentifyName = null;
        target.mIdentifyNumber = null;
        target.mIdentifyUpload = null;
        target.mIdentifyUploadContainer = null;
        target.mTvIdentifyCard = null;
        target.mIdentifyCardGroup = null;
        target.mTvIdentifyFace = null;
        target.mIdentifyFaceGroup = null;
        target.levelName = null;
        target.certifyLevelOne = null;
        target.certifyLevelTwo = null;
        target.certifyLevelThree = null;
        target.unBindCerti = null;
        target.idCardGroup = null;
        target.mannualGroup = null;
        target.mannualTips = null;
        target.identifyInfoBg = null;
    }
}
