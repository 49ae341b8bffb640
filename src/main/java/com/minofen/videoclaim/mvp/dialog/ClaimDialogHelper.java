/*
 * Turns claim-flow events into modal prompts and reports the user's choice back through callback
 * methods. The detail dialog is the only one whose callback receives a payload. Each handler
 * closes the dialog it was built for, held in a final local rather than a shared field. The only
 * shared mutable state is the hang-up dialog field read by dismissDialog, plus the list handed out
 * as the dialog registry. The error and permission dialogs cast their context to Activity when a
 * button is clicked, so they need an Activity context.
 */
package com.minofen.videoclaim.mvp.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.minofen.videoclaim.R;
import com.minofen.videoclaim.dialog.CustomDialog;
import com.minofen.videoclaim.dialog.LocationDialog;
import com.minofen.videoclaim.Logger;
import com.minofen.videoclaim.PermissionHelper;
import com.minofen.videoclaim.AndroidUtils;
import com.minofen.videoclaim.http.ClaimApi;
import com.minofen.videoclaim.mvp.contract.ViewContract;
import com.minofen.videoclaim.ws.data.ClaimConfirmMessage;
import com.minofen.videoclaim.ws.data.ClaimDetailMessage;
import com.minofen.videoclaim.ws.data.ClaimSuccesMessage;
import com.minofen.videoclaim.ws.data.ManualLossMessage;

import java.util.ArrayList;

/**
 * Builds and shows the dialogs of the video claim flow. Each show method inflates a layout through
 * CustomDialog.Builder with this helper as listener, fills its text views, attaches click
 * handlers and shows it. The caller learns the outcome only through the ClaimDialogCallback or
 * ViewActions it passes in.
 */
public class ClaimDialogHelper extends AbstractModel implements CustomDialog.DialogRegistry {

    /**
     * Assigned only in showHangUpTipsDialog; every other show method declares a local of the same
     * name. So dismissDialog can reach only the latest hang-up dialog, or nothing if none was
     * shown.
     */
    CustomDialog dialog;
    int requestCode =1001;
    /**
     * Handed out by getActiveDialogs as the registry list; every builder here receives this helper
     * as its registry.
     */
    ArrayList<CustomDialog> dialogs = new ArrayList<CustomDialog>();


    /**
     * Returns the field itself, not a copy, so whatever a caller adds or removes changes this
     * helper's list too.
     */
    @Override
    public ArrayList<CustomDialog> getActiveDialogs() {
        return dialogs;
    }

    /**
     * Each call builds a fresh ClaimApi, so two callers never get the same client instance from
     * this method.
     */
    @Override
    public ClaimApi getRequest() {
        return new ClaimApi();
    }

    /**
     * 弹出排队挂起提示弹窗
     */
    public void showHangUpTipsDialog(Context context, final ClaimDialogCallback callback) {
        // The handlers close the dialog they were built for, even after a later call replaced the
        // field. Cancel reports before dismissing, while ensure dismisses first and reports
        // afterwards. The callback is used unchecked, so a null one throws on click.
        CustomDialog.Builder appDialogBuilder = new CustomDialog.Builder(context, this);
        appDialogBuilder.setContentLayout(R.layout.dialog_huang_up_tips_layout);
        dialog = appDialogBuilder.create();
        final CustomDialog hangUpDialog = dialog;
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.cancel) {
                    callback.onCancel(null);
                    hangUpDialog.dismiss();
                } else if (view.getId() == R.id.ensure) {
                    hangUpDialog.dismiss();
                    callback.onConfirm(null);
                }
            }
        };
        appDialogBuilder.setClickListener(R.id.cancel, onClickListener).setClickListener(R.id.ensure, onClickListener);

        Logger.logDebug("VC showHangUpQueueEntryDialog SHOW");
        dialog.show();
    }

    /**
     * Closes only the dialog held in the field, which showHangUpTipsDialog sets. The null check
     * covers the case where that method was never called. The field is not cleared, so repeated
     * calls dismiss the same dialog again.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Reports through ViewActions rather than a ClaimDialogCallback. Cancel calls reset before
     * dismissing. The goto_select_time button hands the current text and the select_time view
     * itself to showMessageIn.
     */
    public void showQueueTimeDialog(Context context, final ViewContract.ViewActions viewActions) {

        CustomDialog.Builder appDialogBuilder = new CustomDialog.Builder(context, this);
        appDialogBuilder.setContentLayout(R.layout.dialog_order_queue_time);
        final CustomDialog dialog = appDialogBuilder.create();
        final TextView timeView  = (TextView)appDialogBuilder.findViewById(R.id.select_time);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.cancel) {
                    viewActions.reset();
                    dialog.dismiss();
                } else if (view.getId() == R.id.ensure) {
                    // Ensure closes the dialog only when select_time holds text; with it empty the
                    // dialog stays up. showMessage is called with the text either way, so the view
                    // is told even when nothing was chosen.
                    if (!TextUtils.isEmpty(((TextView)dialog.getContentView().findViewById(R.id.select_time)).getText().toString())){
                        dialog.dismiss();
                    }
                    viewActions.showMessage(((TextView)dialog.getContentView().findViewById(R.id.select_time)).getText().toString());
                }else if (view.getId() == R.id.goto_select_time) {
                    viewActions.showMessageIn(((TextView)dialog.getContentView().findViewById(R.id.select_time)).getText().toString(),timeView);
                }
            }
        };
        appDialogBuilder.setClickListener(R.id.cancel, onClickListener).setClickListener(R.id.ensure, onClickListener).setClickListener(R.id.goto_select_time,onClickListener);
        dialog.show();

    }

    /**
     * 弹出预约排队时间成功弹窗
     */
    public void showQueueTimeSuccessDialog(Context context, String timeRang, final ClaimDialogCallback callback) {
        CustomDialog.Builder appDialogBuilder = new CustomDialog.Builder(context, this);
        appDialogBuilder.setContentLayout(R.layout.dialog_order_queue_time_success);
        TextView tipView = (TextView)appDialogBuilder.findViewById(R.id.tips);
        // Wraps the range in a fixed sentence; for a timeRang of 09:00-10:00 the tips view reads
        // 您在09:00-10:00期间呼入，将有优先排队权.
        tipView.setText("您在"+timeRang+"期间呼入，将有优先排队权");
        final CustomDialog dialog = appDialogBuilder.create();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.ensure) {
                    dialog.dismiss();
                    // Unlike most dialogs here, a null callback is allowed: the dialog still
                    // closes and nothing is reported.
                    if (callback!=null){
                        callback.onConfirm(null);
                    }
                }
            }
        };
        appDialogBuilder.setClickListener(R.id.ensure, onClickListener);
        dialog.show();
    }

    /**
     * 弹出人脸采集提示弹窗
     */
    public void showCaptureFaceDialog(Context context, final ClaimDialogCallback callback) {

        CustomDialog.Builder appDialogBuilder = new CustomDialog.Builder(context, this);
        // The 150 dp width is converted to pixels for the screen density before reaching the
        // builder. The ensure handler dismisses first, then confirms without a null check on
        // callback.
        appDialogBuilder.setContentLayout(R.layout.dialog_capture_face_layout).setWidth(AndroidUtils.dip2px(context, 150));
        final CustomDialog dialog = appDialogBuilder.create();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.ensure) {
                    dialog.dismiss();
                    callback.onConfirm(null);
                }
            }
        };
        appDialogBuilder.setClickListener(R.id.ensure, onClickListener);
        dialog.show();
    }

    /**
     * 弹出系统建议定损金额弹窗
     */
    public void showClaimConfirmDialog(Context context, ClaimConfirmMessage confirmMessage, final ClaimDialogCallback callback) {
        CustomDialog.Builder appDialogBuilder = new CustomDialog.Builder(context, this);
        appDialogBuilder.setContentLayout(R.layout.dialog_claims_confirm_layout);
        // Both the message and its content must be non-null for the amounts to be filled;
        // otherwise the views keep their inflated text. Example: claimAmt 800 and incrAmt 50 show
        // as 800 and 50, with no unit added, unlike the detail dialog's 元 suffix.
        if (confirmMessage != null && confirmMessage.content != null) {
            ((TextView) appDialogBuilder.findViewById(R.id.claimAmt)).setText(confirmMessage.content.claimAmt + "");
            ((TextView) appDialogBuilder.findViewById(R.id.incrAmt)).setText(confirmMessage.content.incrAmt + "");
        }
        final CustomDialog dialog = appDialogBuilder.create();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ensure dismisses before confirming, while cancel reports before dismissing. So a
                // caller that opens another dialog from onCancel does so while this one is still
                // up.
                if (view.getId() == R.id.ensure) {
                    dialog.dismiss();
                    callback.onConfirm(null);
                } else if (view.getId() == R.id.cancel) {
                    callback.onCancel(null);
                    dialog.dismiss();
                }
            }
        };
        appDialogBuilder.setClickListener(R.id.ensure, onClickListener).setClickListener(R.id.cancel, onClickListener);
        dialog.show();
    }

    /**
     * 弹出理赔详情弹窗
     */
    public void showClaimDetailDialog(Context context, final ClaimDetailMessage detailMessage, final ClaimDialogCallback callback) {
        CustomDialog.Builder appDialogBuilder = new CustomDialog.Builder(context, this);
        appDialogBuilder.setContentLayout(R.layout.dialog_claim_detail_layout);
        // Price lines and garage lines are guarded separately, so a message with claimDetail but
        // no garageInfo still shows the amounts. Example: calcLossAmt 1200 gives fixed_price the
        // text 1200 元.
        if (detailMessage != null && detailMessage.content != null) {
            if (detailMessage.content.claimDetail != null) {
                ((TextView) appDialogBuilder.findViewById(R.id.fixed_price)).setText(detailMessage.content.claimDetail.calcLossAmt + " 元");
                ((TextView) appDialogBuilder.findViewById(R.id.claim_price)).setText(detailMessage.content.claimDetail.claimAmt + " 元");
            }
            if (detailMessage.content.garageInfo != null) {
                ((TextView) appDialogBuilder.findViewById(R.id.repair_factory)).setText(detailMessage.content.garageInfo.garageName + "");
                ((TextView) appDialogBuilder.findViewById(R.id.repair_factory_addr)).setText(detailMessage.content.garageInfo.address + "");
            }
        }
        final CustomDialog dialog = appDialogBuilder.create();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close reports cancel with null. Tapping the repair factory name counts as
                // confirm and passes the whole detail message, the only callback call in this
                // class with a non-null argument.
                if (view.getId() == R.id.close) {
                    callback.onCancel(null);
                    dialog.dismiss();
                } else if (view.getId() == R.id.repair_factory) {
                    callback.onConfirm(detailMessage);
                    dialog.dismiss();
                }
            }
        };
        appDialogBuilder.setClickListener(R.id.close, onClickListener).setClickListener(R.id.repair_factory, onClickListener);
        dialog.show();
    }

    /**
     * 弹出放弃理赔二次确认
     */
    public void showGiveUpClaimDialog(Context context, final ClaimDialogCallback callback) {
        CustomDialog.Builder appDialogBuilder = new CustomDialog.Builder(context, this);
        appDialogBuilder.setContentLayout(R.layout.dialog_giveup_claim_layout);
        final CustomDialog dialog = appDialogBuilder.create();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons report first and dismiss afterwards; the callback must be non-null
                // or a click throws.
                if (view.getId() == R.id.cancel) {
                    callback.onCancel(null);
                    dialog.dismiss();
                } else if (view.getId() == R.id.ensure) {
                    callback.onConfirm(null);
                    dialog.dismiss();
                }
            }
        };
        appDialogBuilder.setClickListener(R.id.cancel, onClickListener).setClickListener(R.id.ensure, onClickListener);
        dialog.show();
    }

    /**
     * 弹出理赔成功弹窗
     */
    public void showClaimSuccessDialog(Context context, final ClaimSuccesMessage successMessage, final ClaimDialogCallback callback) {
        CustomDialog.Builder appDialogBuilder = new CustomDialog.Builder(context, this);
        appDialogBuilder.setContentLayout(R.layout.dialog_claim_success_layout).setWidth(AndroidUtils.dip2px(context, 250));
        // Only calcLossAmt is shown, with the 元 suffix; a missing message or content leaves the
        // value view as inflated.
        if (successMessage != null && successMessage.content != null) {
            ((TextView) appDialogBuilder.findViewById(R.id.value)).setText(successMessage.content.calcLossAmt + " 元");
        }
        final CustomDialog dialog = appDialogBuilder.create();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.ensure) {
                    // Confirm runs before the dismiss, so callback work starts while this dialog
                    // is still on screen.
                    callback.onConfirm(null);
                    dialog.dismiss();
                }
            }
        };
        appDialogBuilder.setClickListener(R.id.ensure, onClickListener);
        dialog.show();
    }

    /**
     * Receivers get null from every dialog except the detail dialog's repair-factory click, which
     * passes its ClaimDetailMessage. Receivers must cast obj themselves.
     */
    public interface ClaimDialogCallback {
        void onConfirm(Object obj);

        void onCancel(Object obj);
    }

    /**
     * 显示人工定损
     */
    public void showManualLossDialog(Context context, final ManualLossMessage manualLossMessage, final ClaimDialogCallback callback) {
        CustomDialog.Builder appDialogBuilder = new CustomDialog.Builder(context, this);
        appDialogBuilder.setContentLayout(R.layout.dialog_manual_loass_layout);
        // claim_info is looked up even without a message, but written only when the message and
        // its content exist. Name and phone then appear joined in one line as 理赔员：name | 手机号:
        // phone.
        TextView messageView = (TextView) appDialogBuilder.findViewById(R.id.claim_info);
        if (manualLossMessage != null && manualLossMessage.content != null) {
            messageView.setText("理赔员：" + manualLossMessage.content.name + " | 手机号: " + manualLossMessage.content.phone);
        }
        final CustomDialog dialog = appDialogBuilder.create();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This dialog has only a close button, and closing it reports onConfirm, not
                // onCancel.
                if (view.getId() == R.id.close) {
                    callback.onConfirm(null);
                    dialog.dismiss();
                }
            }
        };
        appDialogBuilder.setClickListener(R.id.close, onClickListener);
        dialog.show();
    }

    /**
     * 通用 dialog
     *
     * @param title    标题
     * @param tips     提示语
     */
    public void showCommonDialog(Context context, String title, String tips, final ClaimDialogCallback callback) {
        // The 250 dp width, converted to pixels for the screen density, is shared by the common,
        // no-order-time, error and success dialogs.
        CustomDialog.Builder appDialogBuilder = new CustomDialog.Builder(context, this);
        appDialogBuilder.setContentLayout(R.layout.dialog_common_layout).setWidth(AndroidUtils.dip2px(context, 250));
        // Each text is set only when non-null, so a null title or tips keeps that view's inflated
        // text while the other can still be replaced.
        if (title != null) {
            ((TextView) appDialogBuilder.findViewById(R.id.title)).setText(title + "");
        }
        if (tips != null) {
            ((TextView) appDialogBuilder.findViewById(R.id.tips)).setText(tips + "");
        }
        final CustomDialog dialog = appDialogBuilder.create();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.ensure) {
                    callback.onConfirm(null);
                    dialog.dismiss();
                } else if (view.getId() == R.id.cancel) {
                    callback.onCancel(null);
                    dialog.dismiss();
                }
            }
        };
        appDialogBuilder
                .setClickListener(R.id.ensure, onClickListener)
                .setClickListener(R.id.cancel, onClickListener);
        dialog.show();
    }

    /**
     * 无选中排队时间和长时间未呼入弹窗
     */
    public void showNoOrderTimeDialog(Context context, String title, String tips, final ClaimDialogCallback callback) {
        CustomDialog.Builder appDialogBuilder = new CustomDialog.Builder(context, this);
        appDialogBuilder.setContentLayout(R.layout.dialog_no_order_time_layout).setWidth(AndroidUtils.dip2px(context, 250));
        // Built like showCommonDialog with a different layout; a null title or tips leaves that
        // view's text as inflated.
        if (title != null) {
            ((TextView) appDialogBuilder.findViewById(R.id.title)).setText(title + "");
        }
        if (tips != null) {
            ((TextView) appDialogBuilder.findViewById(R.id.tips)).setText(tips + "");
        }
        final CustomDialog dialog = appDialogBuilder.create();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.ensure) {
                    callback.onConfirm(null);
                    dialog.dismiss();
                } else if (view.getId() == R.id.cancel) {
                    callback.onCancel(null);
                    dialog.dismiss();
                }
            }
        };
        appDialogBuilder.setClickListener(R.id.ensure, onClickListener).setClickListener(R.id.cancel, onClickListener);
        dialog.show();
    }

    /**
     * Ensure does not close this dialog. It requests CALL_PHONE and, once granted, reports confirm
     * and then starts a direct call to a fixed number. The cast needs an Activity context at click
     * time.
     */
    public void showErrorDialog(final Context context, String title, String tips, final ClaimDialogCallback callback) {
        CustomDialog.Builder appDialogBuilder = new CustomDialog.Builder(context, this);
        appDialogBuilder.setContentLayout(R.layout.dialog_error_layout).setWidth(AndroidUtils.dip2px(context, 250));
        if (title != null) {
            ((TextView) appDialogBuilder.findViewById(R.id.title)).setText(title + "");
        }
        if (tips != null) {
            ((TextView) appDialogBuilder.findViewById(R.id.tips)).setText(tips + "");
        }
        final CustomDialog dialog = appDialogBuilder.create();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.ensure) {
                    // 获得拨号权限后拨打客服电话
                    PermissionHelper.getInstance()
                            .requestPermissions((Activity) context,
                                    new PermissionHelper.PermissionCallback() {
                                        @Override
                                        public void onGranted() {

                                            // Confirm is reported before the call intent starts,
                                            // so it is reported even when starting the call fails;
                                            // such a failure is only printed.
                                            callback.onConfirm(null);
                                            try {
                                                Intent phoneIntent = new Intent(Intent.ACTION_CALL,
                                                        Uri.parse("tel:" + "5550100"));
                                                context.startActivity(phoneIntent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        // A denial does nothing here: no callback is made and the
                                        // dialog stays open.
                                        @Override
                                        public void onDenied(String[] permission, int[] grantResult,
                                                boolean neverAsk) {

                                        }

                                    }, new String[]{Manifest.permission.CALL_PHONE});

                } else if (view.getId() == R.id.cancel) {
                    // Cancel reports and then dismisses; it is the only path that closes this
                    // dialog.
                    callback.onCancel(null);
                    dialog.dismiss();
                }
            }
        };
        appDialogBuilder.setClickListener(R.id.ensure, onClickListener).setClickListener(R.id.cancel, onClickListener);
        dialog.show();
    }

    /**
     * 只提醒用户获取相关权限
     */
    public void showPermissionDialog(final Context context, String title, final ClaimDialogCallback callback) {
        // The context is cast to Activity when ensure is clicked, so it must be an Activity.
        CustomDialog.Builder appDialogBuilder = new CustomDialog.Builder(context, this);
        appDialogBuilder.setContentLayout(R.layout.dialog_permission_layout);
        if (title != null) {
            ((TextView) appDialogBuilder.findViewById(R.id.title)).setText(title + "");
        }
        final CustomDialog dialog = appDialogBuilder.create();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.cancel) {
                    callback.onCancel(null);
                    dialog.dismiss();
                } else if (view.getId() == R.id.ensure) {
                    // Opens the app's settings page first, then dismisses and confirms, so
                    // onConfirm runs after the settings activity has been started.
                    openAppSettings((Activity) context);
                    dialog.dismiss();
                    callback.onConfirm(null);
                }
            }
        };
        appDialogBuilder.setClickListener(R.id.ensure, onClickListener).setClickListener(R.id.cancel, onClickListener);
        dialog.show();
    }

    /**
     * Hands the message, this helper and the callback to a new LocationDialog; the callback is
     * neither checked nor wrapped here.
     */
    public void showLocationDialog(Context context, final ClaimDetailMessage message, ClaimDialogCallback callback) {
        LocationDialog locationDialog = new LocationDialog();
        locationDialog.show(context, message, this, callback);

    }

    /**
     * 打开应用详情设置页
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The data URI uses the package scheme with the activity's own package name, so the
        // details page shown is this app's.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        // setFlags replaces any earlier flags, leaving NEW_TASK as the only one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

}
