/*
 * Connects CustomPolicyInfoListPresenter's input, label, image and row fields to a layout's views,
 * and releases them in unbind. Several fields are EditText, so those ids must be editable text
 * views in the layout; the selection rows are bound as plain View. A missing id or a view of the
 * wrong class stops binding in the constructor with IllegalStateException. unbind may run only
 * once.
 */
package com.minofen.policy.custom.presenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;

public class CustomPolicyInfoListPresenter_ViewBinding implements Unbinder {
    /**
     * Robust redirect field; this class never reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null between the constructor and unbind; setting it to null is what makes a second
     * unbind throw.
     */
    private CustomPolicyInfoListPresenter target;

    /**
     * Lookups run in field order against source. The first failure stops the rest, so later fields
     * stay unset.
     */
    @UiThread
    public CustomPolicyInfoListPresenter_ViewBinding(CustomPolicyInfoListPresenter target, View source) {
        this.target = target;

        // The account id is a TextView in the detail binding, but here the typed lookup requires
        // the layout to supply an EditText.
        target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
        target.policyName = Utils.findRequiredViewAsType(source, R.id.policy_name, "field 'policyName'", EditText.class);
        target.policyType = Utils.findRequiredViewAsType(source, R.id.policy_type, "field 'policyType'", TextView.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.guarantee_start_time, "field 'startTime'", TextView.class);
        target.guaranteeTime = Utils.findRequiredViewAsType(source, R.id.guarantee_time, "field 'guaranteeTime'", TextView.class);
        target.baoe = Utils.findRequiredViewAsType(source, R.id.baoe, "field 'baoe'", EditText.class);
        target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
        target.policyOrder = Utils.findRequiredViewAsType(source, R.id.policy_order, "field 'policyOrder'", EditText.class);
        // These four rows are bound as plain View, so any view class satisfies them.
        target.seletPolicyType = Utils.findRequiredView(source, R.id.policy_type_layout, "field 'seletPolicyType'");
        target.selectStartTime = Utils.findRequiredView(source, R.id.guarantee_start_time_layout, "field 'selectStartTime'");
        target.selectGuaranteeTime = Utils.findRequiredView(source, R.id.guarantee_time_layout, "field 'selectGuaranteeTime'");
        target.selectCompanyName = Utils.findRequiredView(source, R.id.policy_company_layout, "field 'selectCompanyName'");
        target.baofei = Utils.findRequiredViewAsType(source, R.id.baofei, "field 'baofei'", EditText.class);
        target.nam_pop = Utils.findRequiredView(source, R.id.name_pop, "field 'nam_pop'");
        // recyclerView must be the project's VerticalRecyclerView type; a plain RecyclerView fails
        // the cast.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", VerticalRecyclerView.class);
        target.baofeilayout = Utils.findRequiredView(source, R.id.baofei_layout, "field 'baofeilayout'");
        target.orderlayout = Utils.findRequiredView(source, R.id.policy_order_layout, "field 'orderlayout'");
        // The image ids keep their own spelling, for example select_pooilcy_type. Renaming one
        // means changing the layout id as well, because R only holds ids declared in resources.
        target.policySelectImg = Utils.findRequiredViewAsType(source, R.id.select_pooilcy_type, "field 'policySelectImg'", ImageView.class);
        target.selectstarttimeImage = Utils.findRequiredViewAsType(source, R.id.select_start_time, "field 'selectstarttimeImage'", ImageView.class);
        target.selectguaranteetimeImage = Utils.findRequiredViewAsType(source, R.id.select_guarantee_time, "field 'selectguaranteetimeImage'", ImageView.class);
        target.selectCompanyImage = Utils.findRequiredViewAsType(source, R.id.select_company_name, "field 'selectCompanyImage'", ImageView.class);
        target.selectBirthdayImage = Utils.findRequiredViewAsType(source, R.id.select_birthday_time, "field 'selectBirthdayImage'", ImageView.class);
        target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
        target.birthday_layout = Utils.findRequiredView(source, R.id.birthday_layout, "field 'birthday_layout'");
        // birthday_time is an EditText, unlike the TextView date fields bound above.
        target.birthday_time = Utils.findRequiredViewAsType(source, R.id.birthday_time, "field 'birthday_time'", EditText.class);
    }

    /**
     * Throws if already cleared. Otherwise it nulls target first and then every bound field, so
     * the presenter stops referencing the views.
     */
    @Override
    public void unbind() {
        CustomPolicyInfoListPresenter target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.account = null;
        target.policyName = null;
        target.policyType = null;
        target.startTime = null;
        target.guaranteeTime = null;
        target.baoe = null;
        target.companyName = null;
        target.policyOrder = null;
        target.seletPolicyType = null;
        target.selectStartTime = null;
        target.selectGuaranteeTime = null;
        target.selectCompanyName = null;
        target.baofei = null;
        target.nam_pop = null;
        target.recyclerView = null;
        target.baofeilayout = null;
        target.orderlayout = null;
        target.policySelectImg = null;
        target.selectstarttimeImage = null;
        target.selectguaranteetimeImage = null;
        target.selectCompanyImage = null;
        target.selectBirthdayImage = null;
        target.space = null;
        target.birthday_layout = null;
        target.birthday_time = null;
    }
}
