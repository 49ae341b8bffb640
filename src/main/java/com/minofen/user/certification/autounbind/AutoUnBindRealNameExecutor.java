/*
 * Holds one shared state for moving a real-name binding from another account. A caller stores the
 * bound account, may show a confirm dialog, and then startUnBind opens one of two in-app routes
 * chosen by the enum. When the route reports success and a listener was given, rebindAccount
 * submits the stored account with a "_rebind" suffix and clears it, and the listener then gets
 * onSuccess(0). A cancel from the route is passed on as onCancel. The instance is created eagerly
 * and shared, so a stored account stays until a rebind clears it or a setter replaces it.
 */
package com.minofen.user.certification.autounbind;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.user.certification.autounbind.data.AutoFaceReturnData;
import com.minofen.user.certification.request.CertificationApi;

public class AutoUnBindRealNameExecutor {
    /**
     * Created once at class load, so every caller of getInstance shares boundAccount and the other
     * fields.
     */
    private static AutoUnBindRealNameExecutor instance = new AutoUnBindRealNameExecutor();
    CertificationApi realNameBinder = new CertificationApi();
    String boundAccount;
    public String[] extraCodes;

    private AutoUnBindRealNameExecutor() {
    }

    public static AutoUnBindRealNameExecutor getInstance() {
        return instance;
    }

    public void setBoundAccount(String account) {
        boundAccount = account;
    }

    public String getBoundAccount() {
        return boundAccount;
    }

    /**
     * The boundAccount parameter shadows the field: the dialog text shows the parameter, while
     * rebindAccount later uses whatever the field holds. Choosing cancel only dismisses the
     * dialog, so unBindListener is never called on that path.
     */
    public void showUnbindConfirmDialog(final Context context, final UnBindRealNameEnum ubrne, final String boundAccount, final JumperListener unBindListener) {
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindTitle(TextView title) {
                dialog.setWindowStyle(false, Gravity.CENTER, false);
                title.setText("");
            }

            @Override
            public void bindContent(TextView content) {
                content.setText("您的的身份信息已绑定于云帆账号" + boundAccount + ",请按照指引完成身份认证，原绑定关系将自动解除");
            }

            @Override
            public void bindConfirm(TextView confirm) {
                confirm.setText(" 继续认证 ");
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed first, then the route starts with the same enum
                        // and listener that were passed into the dialog.
                        dialog.dismiss();
                        startUnBind(context, ubrne, unBindListener);
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancel) {
                cancel.setText("放弃认证");
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void bindHorizontalDivider(View divider) {

            }
        });
    }

    public void startUnBind(Context context, UnBindRealNameEnum ubrne, final JumperListener unBindListener) {
        // A null type returns without navigating and without calling the listener.
        if (null == ubrne) {
            return;
        }
        if (UnBindRealNameEnum.SIMPLE_TYPE == ubrne) {
            AppRouter appRouter = new AppRouter();
            appRouter.navigate(context, "zaapp://autoUnBindRealName.ocr", null, new JumperListener() {
                @Override
                public void onSuccess(Object result) {
                    super.onSuccess(result);
                    // The rebind and the success report both depend on a listener. With a null
                    // listener the route still opens, but the stored account is neither submitted
                    // nor cleared.
                    if (null != unBindListener) {
                        rebindAccount();
                        unBindListener.onSuccess(0);
                    }
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    if (null != unBindListener) {
                        unBindListener.onCancel();
                    }
                }
            });
        } else if (UnBindRealNameEnum.OCR_TYPE == ubrne) {
            AppRouter appRouter = new AppRouter();
            appRouter.navigate(context, "zaapp://autoUnBindRealName.face", null, new JumperListener() {
                @Override
                public void onSuccess(Object result) {
                    super.onSuccess(result);
                    // Here the result type decides the outcome. An AutoFaceReturnData result is
                    // reported as onCancel with no rebind. Any other result, null included,
                    // rebinds and reports onSuccess(0).
                    if (null != result && result instanceof AutoFaceReturnData) {
                        if (null != unBindListener) {
                            unBindListener.onCancel();
                        }
                    } else {
                        if (null != unBindListener) {
                            rebindAccount();
                            unBindListener.onSuccess(0);
                        }
                    }
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    if (null != unBindListener) {
                        unBindListener.onCancel();
                    }
                }
            });
        }
    }

    public String returnUrl;
    public String redirectTitle;

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setRedirectTitle(String redirectTitle) {
        this.redirectTitle = redirectTitle;
    }

    public void setExtraCodes(String[] extraCodes) {
        this.extraCodes = extraCodes;
    }

    /**
     * Runs at most once per stored account. A null or empty account is skipped, and after a submit
     * the field is set to empty, so a second success does nothing. The request passes a null
     * callback, so its result is not seen here. For example, account "abc" submits "abc_rebind".
     */
    private void rebindAccount() {
        if (!TextUtils.isEmpty(boundAccount)) {
            realNameBinder.submitAuthChannel(boundAccount + "_rebind", (DataCallback) null);
            boundAccount = "";
        }
    }

    public enum UnBindRealNameEnum {
        SIMPLE_TYPE,
        OCR_TYPE
    }
}
