/*
 * Shows the running rules as HTML in a scrollable, centered dialog. If the caller passes a NewCms,
 * the productDesc of its first entry is rendered at once. Otherwise a CmsRequestService query for
 * the "runrule" resource is started, and the text is filled in when a non-empty result arrives,
 * which can happen after the dialog is already visible. The fetched result is stored in cms, a
 * field shared by the callback and showContent. Only the close button reacts to clicks.
 */
package com.minofen.insurance.running.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DialogUtils;
import com.minofen.insurance.R;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.newcms.data.NewCms;

@NBSInstrumented
public class RunRuleDialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    Context context;
    Dialog dialog;
    View rootView;
    TextView titleText, contentText;
    ImageView closeButton;
    /**
     * Holds either the rules supplied by the caller or, once the query returns data, the fetched
     * ones; showContent reads only this field.
     */
    NewCms cms;


    public RunRuleDialog(Context context, NewCms cms) {
        this.context = context;
        this.cms = cms;
        initDialog();
    }

    private void initDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7272,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rootView = LayoutInflater.from(context)
                                 .inflate(R.layout.dialog_run_rule_layout, null);
        initViews();
        dialog = DialogUtils.showDialogWithAnimation(context, rootView, Gravity.CENTER, false, false);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7273,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleText = (TextView) rootView.findViewById(R.id.dialog_title);
        contentText = (TextView) rootView.findViewById(R.id.dialog_content);
        // ScrollingMovementMethod lets long rule text scroll inside the TextView instead of being
        // cut off.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        closeButton = (ImageView) rootView.findViewById(R.id.close_btn);

        closeButton.setOnClickListener(this);

        if (cms != null) {
            showContent();
        } else {
            CmsRequestService cmsService = new CmsRequestService();
            // The callback fills the text only when the result has at least one data entry;
            // otherwise the content stays as the layout defines it.
            cmsService.queryResource(0, "runrule", NewCms.class, new DataCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDataBack(int id, Object o) {

                    if (PatchProxy.proxy(new Object[]{new Integer(id), o}, this, changeQuickRedirect, false, 7277,
                            new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NewCms cms = ((NewCms) o);
                    if (cms != null && cms.data != null && cms.data.size() > 0) {
                        // The fetched object replaces the outer field so that showContent, and any
                        // later call to it, sees the new data.
                        RunRuleDialog.this.cms = cms;
                        showContent();
                    }
                }

                @Override
                public void onNoData(int id, ResponseBase responseBase) {

                }
            });
        }
    }

    private void showContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7274,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Checked again here because the constructor path calls showContent without testing the
        // data list.
        if (cms == null || cms.data == null || cms.data.isEmpty()) {
            return;
        }
        // Only the first entry is used; a list of three entries shows just the productDesc at
        // index 0, which Html.fromHtml turns into styled text, so tags such as <br> become line
        // breaks.
        String productDesc = cms.data.get(0).productDesc;
        contentText.setText(Html.fromHtml(productDesc));
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7275,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7276,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();

        switch (id) {
            case R.id.close_btn:
                dialog.dismiss();
                break;
            // Other ids are ignored, since only close_btn has this listener attached.
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
