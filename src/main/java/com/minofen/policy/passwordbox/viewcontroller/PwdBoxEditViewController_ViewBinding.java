package com.minofen.policy.passwordbox.viewcontroller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.policy.passwordbox.view.JudgeUserInputEditText;
import com.minofen.policy.passwordbox.view.PwdBoxSeekBar;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PwdBoxEditContactsView;
import com.minofen.policy.R;

/**
 * Binds each field of PwdBoxEditViewController by view id (the ids that its @BindView fields name).
 */
public class PwdBoxEditViewController_ViewBinding implements Unbinder {
    private PwdBoxEditViewController target;

    @UiThread
    public PwdBoxEditViewController_ViewBinding(PwdBoxEditViewController target, View source) {
        this.target = target;

        target.pwdNameContainer = Utils.findRequiredViewAsType(source, R.id.pwd_name_container, "field 'pwdNameContainer'", ViewGroup.class);
        target.boxIcon = Utils.findRequiredViewAsType(source, R.id.box_icon, "field 'boxIcon'", SimpleDraweeView.class);
        target.pwdName = Utils.findRequiredViewAsType(source, R.id.pwd_name, "field 'pwdName'", JudgeUserInputEditText.class);
        target.changePwdArea = Utils.findRequiredView(source, R.id.change_pwd_area, "field 'changePwdArea'");
        target.shareTv = Utils.findRequiredViewAsType(source, R.id.share_tv, "field 'shareTv'", TextView.class);
        target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
        target.accountLayout = Utils.findRequiredView(source, R.id.account_layout, "field 'accountLayout'");
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.iconEye = Utils.findRequiredViewAsType(source, R.id.icon_eye, "field 'iconEye'", ImageView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
        target.shareOpenDesc = Utils.findRequiredView(source, R.id.share_open_desc, "field 'shareOpenDesc'");
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", Switch.class);
        target.contactNames = Utils.findRequiredViewAsType(source, R.id.contact_names, "field 'contactNames'", TextView.class);
        target.contactsView = Utils.findRequiredViewAsType(source, R.id.contacts_view, "field 'contactsView'", PwdBoxEditContactsView.class);
        target.contacts_layout = Utils.findRequiredView(source, R.id.contacts_layout, "field 'contacts_layout'");
        target.shareTag = Utils.findRequiredViewAsType(source, R.id.share_tag, "field 'shareTag'", TextView.class);
        target.deleteBtn = Utils.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn'");
        target.generatePwdBtn = Utils.findRequiredView(source, R.id.generate_pwd_btn, "field 'generatePwdBtn'");
        target.imgAccoutCopy = Utils.findRequiredViewAsType(source, R.id.img_accout_copy, "field 'imgAccoutCopy'", ImageView.class);
        target.imgPwdCopy = Utils.findRequiredViewAsType(source, R.id.img_pwd_copy, "field 'imgPwdCopy'", ImageView.class);
        target.pwdLength = Utils.findRequiredViewAsType(source, R.id.pwd_length, "field 'pwdLength'", TextView.class);
        target.pwdSeeker = Utils.findRequiredViewAsType(source, R.id.pwd_seeker, "field 'pwdSeeker'", PwdBoxSeekBar.class);
        target.pwdGenerateEnter = Utils.findRequiredView(source, R.id.pwd_generate_enter, "field 'pwdGenerateEnter'");
        target.generateArrow = Utils.findRequiredView(source, R.id.generate_arrow, "field 'generateArrow'");
        target.pwdGenerateContainer = Utils.findRequiredViewAsType(source, R.id.pwd_generate_container, "field 'pwdGenerateContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PwdBoxEditViewController target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pwdNameContainer = null;
        target.boxIcon = null;
        target.pwdName = null;
        target.changePwdArea = null;
        target.shareTv = null;
        target.account = null;
        target.accountLayout = null;
        target.password = null;
        target.iconEye = null;
        target.remark = null;
        target.shareOpenDesc = null;
        target.switchButton = null;
        target.contactNames = null;
        target.contactsView = null;
        target.contacts_layout = null;
        target.shareTag = null;
        target.deleteBtn = null;
        target.generatePwdBtn = null;
        target.imgAccoutCopy = null;
        target.imgPwdCopy = null;
        target.pwdLength = null;
        target.pwdSeeker = null;
        target.pwdGenerateEnter = null;
        target.generateArrow = null;
        target.pwdGenerateContainer = null;
    }
}
