/*
 * Shows one stored entry: its name, account, password and a list of key/value remark rows. It
 * offers buttons that copy the account or the password to the clipboard, and a delete button
 * behind a confirmation dialog. setPwdInfo stores the entry and fills the views. bindButterKnife
 * wires the buttons, and a confirmed delete hands the entry id to the OnDeleteListener layer,
 * which does the deleting.
 */
package com.minofen.policy.passwordbox.viewcontroller;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.mvp.mvc.MvcActBase;
import com.minofen.base.mvp.mvc.MvcViewBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.policy.R;
import com.minofen.policy.passwordbox.datatype.PwdBoxListBean;
import com.minofen.user.ui.widget.SafeClickListener;

public class PwdBoxCardEditViewController extends MvcViewBase<PwdBoxCardEditViewController.OnDeleteListener> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The bound views must already exist, because populateViews writes into them straight away.
     */
    public void setPwdInfo(PwdBoxListBean.PwdInfo pwdInfo) {
        if (PatchProxy.proxy(new Object[]{pwdInfo}, this, changeQuickRedirect, false, 13299, new Class[]{PwdBoxListBean.PwdInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        this.pwdInfo = pwdInfo;
        populateViews();
    }

    private void populateViews() {
        // With a null entry the views are left as they were.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13300, new Class[0], Void.TYPE).isSupported || pwdInfo == null) {
            return;
        }
        // Concatenating with "" turns a null name into the text "null" instead of passing null.
        name.setText("" + pwdInfo.name);
        account.setText(pwdInfo.account);
        pw.setText(pwdInfo.password);
        activity.showTitle("" + pwdInfo.name);

        // A null or empty remark adds no rows.
        if (TextUtils.isEmpty(pwdInfo.remark)) {
            return;
        }
        // Any failure, such as a remark that is not a JSON array, ends the loop silently; rows
        // added before the failure stay in the layout.
        try {
            // 备注为JSON数组，每项形如 {"键":"值"}
            JsonArray jsonArray = new JsonParser().parse(pwdInfo.remark).getAsJsonArray();
            // Each array element becomes one single-line TextView row, in array order.
            for (JsonElement jsonElement : jsonArray) {
                String jsonString = jsonElement.toString();
                if(jsonString != null){
                    // Stripping braces and quotes turns {"k":"v"} into k:v.
                    jsonString = jsonString.replace("{","").replace("}","");
                    jsonString = jsonString.replace("\"","");
                }
                // Only the first two pieces are shown: the key and the text up to the next colon.
                String[] split = jsonString.split(":");
                TextView textView = new TextView(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setTextSize(13);
                textView.setSingleLine();
                textView.setLayoutParams(layoutParams);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                if(split != null){
                    if (split.length > 0) {
                        // The key gets a ": " suffix and is grey at 13dp; the value that follows
                        // is set in a darker grey at the same size.
                        SpannableString keySpan = new SpannableString(split[0] + ": ");
                        keySpan.setSpan(new AbsoluteSizeSpan(13, true), 0, keySpan.length(), 0);
                        keySpan.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, keySpan.length(), 0);
                        builder.append(keySpan);
                    }
                    if (split.length > 1) {
                        SpannableString valueSpan = new SpannableString(split[1]);
                        valueSpan.setSpan(new AbsoluteSizeSpan(13, true), 0, valueSpan.length(), 0);
                        valueSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, valueSpan.length(), 0);
                        builder.append(valueSpan);
                    }
                }
                textView.setText(builder);
                // Rows are appended to the remark container below any views it already holds.
                miaoshu.addView(textView);
            }
        } catch (Throwable ignored) {

        }
    }


    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.account)
    TextView account;

    @BindView(R.id.pw)
    TextView pw;

    @BindView(R.id.copy_account)
    ImageView copyCount;

    @BindView(R.id.copy_pw)
    ImageView coupyPW;

    @BindView(R.id.dele)
    TextView dele;

    /**
     * Container that receives one TextView per remark entry.
     */
    @BindView(R.id.miaoshu_cotent)
    LinearLayout miaoshu;


    /**
     * The base class keeps the activity and the layer, which the code below uses as fields.
     */
    public PwdBoxCardEditViewController(MvcActBase activity, OnDeleteListener layer) {
        super(activity, layer);
    }

    @Override
    public void bindButterKnife(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 13301, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base call comes first, since the listeners below use the bound views.
        super.bindButterKnife(rootView);
        copyCount.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13303, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Every return path in this handler pairs the enter call with an exit call.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A blank account copies nothing, logs no event and shows no toast.
                if (StringUtils.isBlank(account.getText().toString())) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AppLogger.getInstance().logTrace("eventid:mima_lr_zhcopy");
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(account.getText().toString());
                ToastUtils.showToastWithFallback("账号已复制到剪贴板");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        coupyPW.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13304, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Same rule for the password: blank text copies nothing.
                if (StringUtils.isBlank(pw.getText().toString())) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AppLogger.getInstance().logTrace("eventid:mima_lr_mmcopy");
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(pw.getText().toString());
                ToastUtils.showToastWithFallback("密码已复制到剪贴板");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        dele.setOnClickListener(new SafeClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13305, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                showDeleteConfirm();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_pw_layout;
    }

    /**
     * The dialog fills its title, text and two buttons through callbacks. Confirm reports the id
     * and then closes the dialog; cancel only closes it; the divider is left untouched.
     */
    private void showDeleteConfirm() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13302, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(activity, new ConfirmDialog.ConfirmDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void bindTitle(TextView title) {
                if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 13306, new Class[]{TextView.class}, Void.TYPE).isSupported) {

                    return;
                }
                title.setText("确定要删除卡券？");
            }

            @Override
            public void bindContent(TextView content) {
                if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 13307, new Class[]{TextView.class}, Void.TYPE).isSupported) {

                    return;
                }
                content.setText("删除后，该卡券将无法恢复");
            }


            @Override
            public void bindConfirm(TextView positiveBtn) {
                if (PatchProxy.proxy(new Object[]{positiveBtn}, this, changeQuickRedirect, false, 13308, new Class[]{TextView.class}, Void.TYPE).isSupported) {

                    return;
                }
                positiveBtn.setText("删除");
                positiveBtn.setTextColor(Color.parseColor("#F95938"));
                positiveBtn.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13310, new Class[]{View.class}, Void.TYPE).isSupported) {

                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // pwdInfo is read at click time, so the id is that of the entry setPwdInfo
                        // stored last; the id is reported before the dialog closes.
                        layer.onDeleteConfirmed(pwdInfo.id);
                        dialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindCancel(TextView negativeBtn) {
                if (PatchProxy.proxy(new Object[]{negativeBtn}, this, changeQuickRedirect, false, 13309, new Class[]{TextView.class}, Void.TYPE).isSupported) {

                    return;
                }
                negativeBtn.setText("取消");
                negativeBtn.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13311, new Class[]{View.class}, Void.TYPE).isSupported) {

                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        dialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            @Override
            public void bindHorizontalDivider(View divider) {
            }
        });
    }

    /**
     * Null until setPwdInfo is called.
     */
    PwdBoxListBean.PwdInfo pwdInfo;

    /**
     * Implemented by the layer passed to the constructor; it receives the id of the entry the user
     * confirmed for deletion.
     */
    public interface OnDeleteListener {
        void onDeleteConfirmed(String id);
    }

}
