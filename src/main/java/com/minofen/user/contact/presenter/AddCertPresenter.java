/*
 * Backs a screen for entering or changing one certificate of a contact. loadData is reached
 * through setTitle. It wires the save button, builds the list of selectable certificate types from
 * the launching intent and prefills the three fields. showCertTypeDialog offers that list. On
 * save, isReady validates the fields and hands a Bundle back through the activity's page manager
 * before closing the screen; that Bundle carries the previous type, so the caller can tell a type
 * change from a plain edit.
 */
package com.minofen.user.contact.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.mvp.ActivityHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.contact.activity.AddCertActivity;
import com.minofen.user.contact.views.SelectDialog;

import java.util.ArrayList;

public class AddCertPresenter extends ActivityHelper {
    /**
     * Filled only by loadData, so showCertTypeDialog offers an empty list if it runs before
     * loadData.
     */
    ArrayList<String> certTypes = new ArrayList<>();
    private final AddCertActivity addCertActivity;
    private boolean isEdit;

    public AddCertPresenter(AddCertActivity certActivity) {
        super(certActivity);
        this.addCertActivity = certActivity;
    }

    /**
     * Checks name, then type, then number; only the first empty field is reported in a toast, and
     * true is returned when all three are filled.
     */
    private boolean validateInput() {
        String message;
        if(this.isViewEmpty(this.addCertActivity.etName)) {
            message = "请输入英文姓名或拼音";
        } else if(this.isViewEmpty(this.addCertActivity.etCerttype)) {
            message = "请选择证件类型";
        } else if(this.isViewEmpty(this.addCertActivity.etCertnum)) {
            message = "请输入证件号码";
        } else {
            return true;
        }

        ToastUtils.showToastWithFallback(message);
        return false;
    }

    @Override
    protected boolean isReady() {
        if(this.validateInput()) {
            Bundle bundle = new Bundle();
            // The keys certName, certNum, name and certOldName are the ones the editor's
            // openAddCertPage reads in its success callback; certName holds the chosen type label,
            // and certOldName is passed through unchanged from the launching intent.
            bundle.putString("certName", this.addCertActivity.etCerttype.getText().toString());
            bundle.putString("certNum", this.addCertActivity.etCertnum.getText().toString());
            bundle.putString("name", this.addCertActivity.etName.getText().toString());
            bundle.putString("certOldName", this.addCertActivity.getIntent().getStringExtra("certOldName"));
            this.addCertActivity.pageManager.onSuccess(bundle);
            this.addCertActivity.finish();
        }

        return true;
    }

    @Override
    public Object setTitle(String title) {
        // Routes title setup through loadData, which finishes with the base setTitle, so every
        // title call also adds the save button, extends the type list and refills the fields.
        return this.loadData(title);
    }

    public void showCertTypeDialog(final TextView target) {
        final SelectDialog dialog = SelectDialog.newInstance("取消", "完成", true, false, false, this.certTypes.toArray(new String[this.certTypes.size()]));
        dialog.setListener(new SelectDialog.OnSelectListener() {
            @Override
            public void onConfirm(String selected) {
                target.setText(selected);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show(this.addCertActivity.getSupportFragmentManager(), "");
    }

    public AddCertPresenter loadData(String title) {
        this.addCertActivity.addTitleText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddCertPresenter.this.isReady();
            }
        });
        Intent intent = this.addCertActivity.getIntent();
        // only offer certificate types that the contact does not have yet
        if(StringUtils.isBlank(intent.getStringExtra("hkamPasscheckNumber"))) {
            this.certTypes.add("港澳通行证");
        }

        if(StringUtils.isBlank(intent.getStringExtra("twPasscheckNumber"))) {
            this.certTypes.add("台湾通行证");
        }

        if(StringUtils.isBlank(intent.getStringExtra("passPort"))) {
            this.certTypes.add("护照");
        }

        // The type being edited is appended even though the contact already holds it, so it stays
        // selectable. Example: for a contact with only a passport who is editing that passport,
        // the checks above add the two pass types and this adds the passport label from
        // certOldName.
        String certOldName = intent.getStringExtra("certOldName");
        if(!StringUtils.isBlank(certOldName)) {
            this.certTypes.add(certOldName);
        }

        this.addCertActivity.etName.setText(intent.getStringExtra("name"));
        this.addCertActivity.etCertnum.setText(intent.getStringExtra("certNum"));
        this.addCertActivity.etCerttype.setText(certOldName);
        this.isEdit = intent.getBooleanExtra("toEdit", false);
        return (AddCertPresenter)super.setTitle(title);
    }
}
