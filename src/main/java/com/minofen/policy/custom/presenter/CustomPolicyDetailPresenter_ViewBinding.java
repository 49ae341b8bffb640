/*
 * Connects CustomPolicyDetailPresenter's view fields to the views of an attached layout, and
 * releases them later. ButterKnife.bind in BasePresenter.attachView finds this class by the
 * presenter's class name, so the constructor runs on each attach and must find every listed id in
 * the source view. After unbind drops the references, the presenter's bind methods throw
 * NullPointerException on the first view they touch directly.
 */
package com.minofen.policy.custom.presenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class CustomPolicyDetailPresenter_ViewBinding implements Unbinder {
    /**
     * Robust redirect field; this class has no proxied method, so nothing here reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only so unbind can clear the presenter's fields; null means the bindings were already
     * released.
     */
    private CustomPolicyDetailPresenter target;

    /**
     * Each lookup throws IllegalStateException naming the field when the id is missing from
     * source. The typed lookups also throw it when the view is of another class. The description
     * string is used only in that message.
     */
    @UiThread
    public CustomPolicyDetailPresenter_ViewBinding(CustomPolicyDetailPresenter target, View source) {
        this.target = target;

        // The account id is assigned to insurance_name, matching the presenter's annotation.
        target.insurance_name = Utils.findRequiredViewAsType(source, R.id.account, "field 'insurance_name'", TextView.class);
        target.guarantee_start_time = Utils.findRequiredViewAsType(source, R.id.guarantee_start_time, "field 'guarantee_start_time'", TextView.class);
        target.guarantee_time = Utils.findRequiredViewAsType(source, R.id.guarantee_time, "field 'guarantee_time'", TextView.class);
        target.baoe = Utils.findRequiredViewAsType(source, R.id.baoe, "field 'baoe'", TextView.class);
        target.baofei = Utils.findRequiredViewAsType(source, R.id.baofei, "field 'baofei'", TextView.class);
        target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
        target.policyType = Utils.findRequiredViewAsType(source, R.id.policy_style, "field 'policyType'", TextView.class);
        // Plain findRequiredView keeps these as View, because the presenter only changes their
        // visibility and sets listeners on them.
        target.phone_service = Utils.findRequiredView(source, R.id.phone_service, "field 'phone_service'");
        target.phone_text = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phone_text'", TextView.class);
        target.policyName = Utils.findRequiredViewAsType(source, R.id.policy_name, "field 'policyName'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.policy_status, "field 'status'", TextView.class);
        target.policyNo = Utils.findRequiredViewAsType(source, R.id.policy_no, "field 'policyNo'", TextView.class);
        target.shareLayout = Utils.findRequiredView(source, R.id.share_layout, "field 'shareLayout'");
        target.authTitleTxt = Utils.findRequiredViewAsType(source, R.id.auth_title_text, "field 'authTitleTxt'", TextView.class);
        target.authDescTxt = Utils.findRequiredViewAsType(source, R.id.auth_desc_text, "field 'authDescTxt'", TextView.class);
        target.baofeiLayout = Utils.findRequiredView(source, R.id.baofei_layout, "field 'baofeiLayout'");
        target.companyLayout = Utils.findRequiredView(source, R.id.company_layout, "field 'companyLayout'");
        target.shouquanrenLayout = Utils.findRequiredView(source, R.id.shouquanren_layout, "field 'shouquanrenLayout'");
        target.shouquqnrenName = Utils.findRequiredViewAsType(source, R.id.shouquqnren_name, "field 'shouquqnrenName'", TextView.class);
        target.shouquqnrenTxt = Utils.findRequiredViewAsType(source, R.id.shouqquanren_txt, "field 'shouquqnrenTxt'", TextView.class);
        target.haveShareDes = Utils.findRequiredViewAsType(source, R.id.have_share_des, "field 'haveShareDes'", TextView.class);
        target.haveShareLayout = Utils.findRequiredView(source, R.id.have_share_des_layout, "field 'haveShareLayout'");
        target.haveShareName = Utils.findRequiredViewAsType(source, R.id.have_share_name, "field 'haveShareName'", TextView.class);
        // titleLayout must actually be a RelativeLayout, because the typed lookup casts to that
        // class.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.birthdayLayout = Utils.findRequiredView(source, R.id.birthday_layout, "field 'birthdayLayout'");
        target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    }

    /**
     * A second call throws, because the first call sets target to null.
     */
    @Override
    public void unbind() {
        CustomPolicyDetailPresenter target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the fields stops the presenter holding the views. A later setData then fails
        // inside onDataChanged, and setData's catch swallows the error.
        this.target = null;
        target.insurance_name = null;
        target.guarantee_start_time = null;
        target.guarantee_time = null;
        target.baoe = null;
        target.baofei = null;
        target.companyName = null;
        target.policyType = null;
        target.phone_service = null;
        target.phone_text = null;
        target.policyName = null;
        target.status = null;
        target.policyNo = null;
        target.shareLayout = null;
        target.authTitleTxt = null;
        target.authDescTxt = null;
        target.baofeiLayout = null;
        target.companyLayout = null;
        target.shouquanrenLayout = null;
        target.shouquqnrenName = null;
        target.shouquqnrenTxt = null;
        target.haveShareDes = null;
        target.haveShareLayout = null;
        target.haveShareName = null;
        target.titleLayout = null;
        target.birthdayLayout = null;
        target.birthday = null;
    }
}
