package com.minofen.insurance.module.contact.helper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.delegate.ActionDelegate;
import com.minofen.insurance.module.contact.fragment.AddCertFragment;

import java.util.ArrayList;

/**
 * The add-certificate screen's helper: it offers the certificate types that the contact still
 * lacks (and the one being edited), and its save hands the name, type and number back to the
 * contact form (result 1).
 */
public class AddCertHelper extends ActionDelegate<AddCertHelper> {

    private final AddCertFragment fragment;
    private final ArrayList<String> certTypes = new ArrayList<>();

    public AddCertHelper(AddCertFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    public AddCertHelper setTitle(String title) {
        Intent intent = fragment.getActivity().getIntent();
        if (StringUtils.isEmpty(intent.getStringExtra("hkamPasscheckNumber"))) {
            certTypes.add("港澳通行证");
        }
        if (StringUtils.isEmpty(intent.getStringExtra("twPasscheckNumber"))) {
            certTypes.add("台湾通行证");
        }
        if (StringUtils.isEmpty(intent.getStringExtra("passPort"))) {
            certTypes.add("护照");
        }
        String certOldName = intent.getStringExtra("certOldName");
        if (!StringUtils.isEmpty(certOldName)) {
            certTypes.add(certOldName);
        }
        fragment.etName.setText(intent.getStringExtra("name"));
        fragment.etCertnum.setText(intent.getStringExtra("certNum"));
        fragment.etCerttype.setText(certOldName);

        ActionBarPanel.BasePanelAdapter back = new ActionBarPanel.BasePanelAdapter(mContext, ActionBarPanel.PanelSide.LEFT);
        back.addPanel(mContext.getResources().getDrawable(R.drawable.back_icon), null);
        ActionBarPanel.BasePanelAdapter save = new ActionBarPanel.BasePanelAdapter(mContext, ActionBarPanel.PanelSide.RIGHT);
        save.addPanel(null, "保存");
        fragment.setActionBarPanel(back, save, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide side, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (side == ActionBarPanel.PanelSide.RIGHT) {
                    save();
                } else {
                    fragment.getActivity().finish();
                }
            }
        });
        return init(title);
    }

    /** The types offered; the picked one goes into typeView. */
    public void selectCertType(final TextView typeView) {
        final String[] types = certTypes.toArray(new String[certTypes.size()]);
        new AlertDialog.Builder(mContext).setItems(types, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                typeView.setText(types[which]);
            }
        }).setNegativeButton(R.string.cancel, null).show();
    }

    private void save() {
        String message = null;
        if (isEmpty(fragment.etName)) {
            message = "请输入英文姓名或拼音";
        } else if (isEmpty(fragment.etCerttype)) {
            message = "请选择证件类型";
        } else if (isEmpty(fragment.etCertnum)) {
            message = "请输入证件号码";
        }
        if (message != null) {
            fragment.showResultMessage(message, false);
            return;
        }
        Intent result = new Intent();
        result.putExtra("certName", fragment.etCerttype.getText().toString());
        result.putExtra("certNum", fragment.etCertnum.getText().toString());
        result.putExtra("name", fragment.etName.getText().toString());
        result.putExtra("certOldName", fragment.getActivity().getIntent().getStringExtra("certOldName"));
        fragment.getActivity().setResult(1, result);
        fragment.getActivity().finish();
    }

    private static boolean isEmpty(TextView view) {
        return StringUtils.isEmpty(view.getText().toString().trim());
    }
}
