/*
 * Shows the running-group rules as scrollable HTML text in a centered dialog built through
 * DialogUtils. The content comes from the NewCms passed in. When that is null, it comes from a CMS
 * load by the code "runrule", whose callback stores the result in cms and fills the text later.
 * Only the first entry's productDesc is shown, and only the close icon reacts to taps.
 */
package com.minofen.insurance.running.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DialogUtils;
import com.minofen.insurance.R;
import com.minofen.user.newcms.CmsPresenter;
import com.minofen.user.newcms.data.NewCms;

/**
 * 跑团规则弹层
 */
public class RunRuleDialog implements View.OnClickListener {
    Dialog dialog;
    View rootView;

    TextView titleText;
    TextView contentText;
    ImageView closeButton;

    NewCms cms;
    Context context;


    public RunRuleDialog(Context context, NewCms newCms) {
        this.context = context;
        cms = newCms;
        initDialog();
    }

    private void initDialog() {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_run_rule_layout, null);
        initViews();
        dialog = DialogUtils.showDialogWithAnimation(context, rootView, Gravity.CENTER, false, false);
    }

    private void initViews() {
        titleText = (TextView) rootView.findViewById(R.id.dialog_title);
        contentText = (TextView) rootView.findViewById(R.id.dialog_content);
        // Lets the content scroll inside its TextView when the rules are longer than the view.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        closeButton = (ImageView) rootView.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this);
        if (cms != null) {
            showContent();
        } else {
            // The callback keeps the layout text when the load reports no data or returns a null
            // or empty list. Only a non-empty result replaces cms and is rendered.
            new CmsPresenter().loadCmsByCode(0, "runrule", NewCms.class, new DataCallback() {
                @Override
                public void onDataBack(int what, Object obj) {
                    NewCms newCms = (NewCms) obj;
                    if (newCms != null && newCms.data != null && newCms.data.size() > 0) {
                        cms = newCms;
                        showContent();
                    }
                }

                @Override
                public void onNoData(int what, ResponseBase notice) {
                }
            });
        }
    }

    /**
     * Guards against a missing or empty data list, so both the constructor path and the async
     * callback can call it. With two entries, only entry 0 is shown.
     */
    private void showContent() {
        if (cms != null && cms.data != null && !cms.data.isEmpty()) {
            String desc = cms.data.get(0).productDesc;
            contentText.setText((Html.fromHtml(desc)));
        }
    }

    public void show() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_btn) {
            // Close only dismisses; nothing is reported back to a caller.
            dialog.dismiss();
        }
    }
}
