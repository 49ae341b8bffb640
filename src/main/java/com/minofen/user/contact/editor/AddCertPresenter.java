/*
 * Runs the certificate add or edit screen of AddCertActivity. init adds a save button to the title
 * bar, builds the list of certificate types offered by the picker from Intent extras, and
 * pre-fills the name, type and number fields. Pressing save calls isReady, which validates the
 * fields, hands them back in a Bundle through pageManager.onSuccess and finishes the activity.
 * showCertTypePicker offers the certTypes that init collected, so init has to run first.
 */
package com.minofen.user.contact.editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.mvp.ActivityHelper;
import com.minofen.base.utils.StringUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.user.contact.activity.AddCertActivity;
import com.minofen.user.contact.views.SelectDialog;

import java.util.ArrayList;

public class AddCertPresenter extends ActivityHelper {

    private final AddCertActivity certActivity;
    /**
     * Options for the type picker, filled by init; calling init again appends the same entries
     * again.
     */
    ArrayList<String> certTypes = new ArrayList<>();
    private boolean editing;

    public AddCertPresenter(AddCertActivity activity) {
        super(activity);
        certActivity = activity;
    }

    /**
     * Checks name, then type, then number, and shows a toast only for the first empty one. Returns
     * true only when all three have content.
     */
    private boolean checkInput() {
        boolean check_ok = false;
        if (isViewEmpty(certActivity.etName)) {

            ToastUtil.showToastIfNotEmpty("请输入英文姓名或拼音");

        } else if (isViewEmpty(certActivity.etCerttype)) {

            ToastUtil.showToastIfNotEmpty("请选择证件类型");

        } else if (isViewEmpty(certActivity.etCertnum)) {

            ToastUtil.showToastIfNotEmpty("请输入证件号码");

        } else {
            check_ok = true;
        }
        return check_ok;
    }

    /**
     * Returns true whether or not validation passed. On failure the activity stays open with its
     * toast; on success the result is delivered before finish.
     */
    @Override
    protected boolean isReady() {

        if (checkInput()) {
            Bundle b = new Bundle();
            b.putString("certName", certActivity.etCerttype.getText().toString());
            b.putString("certNum", certActivity.etCertnum.getText().toString());
            b.putString("name", certActivity.etName.getText().toString());
            // Copied unchanged from the incoming Intent, so the receiver gets the old type next to
            // the chosen type stored as certName.
            b.putString("certOldName", certActivity.getIntent().getStringExtra("certOldName"));
            certActivity.pageManager.onSuccess(b);
            certActivity.finish();
        }
        return true;
    }

    /**
     * Delegates to init, which ends by calling super.setTitle, so this override does not call
     * itself.
     */
    @Override
    public Object setTitle(String msg) {
        return init(msg);
    }

    /**
     * The options are a copy of certTypes taken at call time. Confirming writes the chosen option
     * into textView, and canceling only closes the dialog.
     */
    public void showCertTypePicker(final TextView textView) {
        final SelectDialog dialog = SelectDialog.newInstance("取消", "完成", true, false, false, certTypes.toArray(new String[certTypes.size()]));
        dialog.setListener(new SelectDialog.OnSelectListener() {
            @Override
            public void onConfirm(String option) {
                textView.setText(option);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show(certActivity.getSupportFragmentManager(), "");
    }

    /**
     * Adds a save button wired to isReady, fills certTypes and the fields from the Intent, then
     * sets the title through the parent.
     */
    public AddCertPresenter init(String msg) {

        certActivity.addTitleText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isReady();
            }
        });

        Intent i = certActivity.getIntent();
        // A type is offered only when its number extra (hkamPasscheckNumber, twPasscheckNumber or
        // passPort) is empty. For example, with passPort set and the other two empty, only the two
        // pass types are added here.
        if (StringUtil.isEmpty((CharSequence) i.getStringExtra("hkamPasscheckNumber"))) {
            certTypes.add("港澳通行证");
        }
        if (StringUtil.isEmpty((CharSequence) i.getStringExtra("twPasscheckNumber"))) {
            certTypes.add("台湾通行证");
        }
        if (StringUtil.isEmpty((CharSequence) i.getStringExtra("passPort"))) {
            certTypes.add("护照");
        }
        String oldCert = i.getStringExtra("certOldName");
        // The type being edited is added back so it stays selectable even though its number extra
        // is filled.
        if (!StringUtil.isEmpty((CharSequence) oldCert))
            certTypes.add(oldCert);

        certActivity.etName.setText(i.getStringExtra("name"));
        certActivity.etCertnum.setText(i.getStringExtra("certNum"));
        certActivity.etCerttype.setText(oldCert);
        // Missing extra defaults to false.
        editing = i.getBooleanExtra("toEdit", false);
        // The cast relies on the parent's setTitle returning this presenter.
        return (AddCertPresenter) super.setTitle(msg);
    }
}
