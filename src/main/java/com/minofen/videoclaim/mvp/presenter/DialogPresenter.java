/*
 * Builds, fills and shows the app's modal dialogs through CustomDialog.Builder, handing itself to
 * each builder as the CustomDialog.DialogRegistry whose getActiveDialogs exposes the shared
 * dialogs list. Every show method follows the same order: set the content layout, copy any
 * non-null message fields into its views, create the dialog, register one click listener for the
 * button ids, then show. The click listener maps each button id to onEnsure or onCancel on a
 * DialogListener, or a TimeSelectListener for time selection, and closes the dialog in most
 * branches. Only the hang-up dialog is kept in a field, so dismissDialog can close it from
 * outside.
 */
package com.minofen.videoclaim.mvp.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.minofen.videoclaim.AndroidUtils;
import com.minofen.videoclaim.Logger2;
import com.minofen.videoclaim.PermissionHelper;
import com.minofen.videoclaim.R;
import com.minofen.videoclaim.dialog.CustomDialog;
import com.minofen.videoclaim.dialog.LocationDialog;
import com.minofen.videoclaim.http.ClaimApi;
import com.minofen.videoclaim.mvp.contract.ClaimCallbacks;
import com.minofen.videoclaim.ws.data.ClaimConfirmMessage;
import com.minofen.videoclaim.ws.data.ClaimDetailMessage;
import com.minofen.videoclaim.ws.data.ClaimSuccesMessage;
import com.minofen.videoclaim.ws.data.ManualLossMessage;

import java.util.ArrayList;

public class DialogPresenter extends BasePresenter implements CustomDialog.DialogRegistry {


    /**
     * Returned by reference from getActiveDialogs, so whatever the registry user adds or removes
     * is seen here; this class never changes the list itself.
     */
    ArrayList<CustomDialog> dialogs = new ArrayList<>();
    /**
     * Assigned only in showHangUpQueueEntryDialog; every other show method declares a local named
     * dialog that shadows this field, so dismissDialog reaches only the latest hang-up dialog.
     */
    CustomDialog dialog;
    int requestCode;

    public DialogPresenter() {
        requestCode = 1001;
    }

    @Override
    public ArrayList<CustomDialog> getActiveDialogs() {
        return dialogs;
    }

    /**
     * The picked time flows back through the listener: onSelectTime receives the select_time view
     * and may write a value into it, and ensure later reads whatever text that view then holds.
     */
    public void showSelectTimeDialog(Context context, final ClaimCallbacks.TimeSelectListener listener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context, this);

        builder.setContentLayout(R.layout.dialog_order_queue_time);
        CustomDialog dialog = builder.create();
        // Kept final so the click handler can pass this view to onSelectTime as the place to show
        // the chosen time.
        final TextView selectTime = (TextView) builder.findViewById(R.id.select_time);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                if (view.getId() == R.id.cancel) {
                    listener.onCancel();
                    dialog.dismiss();
                } else if (view.getId() == R.id.ensure) {
                    // The dialog closes only when a time is present, yet onEnsure runs either way:
                    // with empty text the dialog stays open and the listener gets "" and can
                    // react, e.g. by prompting again.
                    if (!TextUtils.isEmpty(((TextView) dialog.getContentView().findViewById(R.id.select_time)).getText().toString())) {
                        dialog.dismiss();
                    }
                    listener.onEnsure(((TextView) dialog.getContentView().findViewById(R.id.select_time)).getText().toString());
                } else if (view.getId() == R.id.goto_select_time) {
                    // Passes the current text as the time key, which may be empty before any pick,
                    // together with the view to update.
                    listener.onSelectTime(((TextView) dialog.getContentView().findViewById(R.id.select_time)).getText().toString(),selectTime);
                }

            }
        };

        // One handler serves all three buttons and tells them apart by view id.
        builder.setClickListener(R.id.cancel, onClickListener)
                .setClickListener(R.id.ensure, onClickListener)
                .setClickListener(R.id.goto_select_time, onClickListener);

        dialog.show();

    }

    /**
     * The dialog is stored in the field so dismissDialog can close it from outside, for instance
     * when the queue state changes.
     */
    public void showHangUpQueueEntryDialog(Context context, final DialogListener listener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context, this);

        builder.setContentLayout(R.layout.dialog_huang_up_tips_layout);
        dialog = builder.create();
        // Captured separately because the field can be overwritten by a later call; the buttons
        // then still close their own dialog, not the newest one.
        final CustomDialog hangUpDialog = dialog;
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                if (view.getId() == R.id.cancel) {
                    // Cancel notifies before dismissing while ensure dismisses first, so a
                    // listener handling cancel still sees the dialog on screen.
                    listener.onCancel(null);
                    hangUpDialog.dismiss();
                } else if (view.getId() == R.id.ensure) {
                    hangUpDialog.dismiss();
                    listener.onEnsure(null);
                }
            }
        };

        builder.setClickListener(R.id.cancel, onClickListener)
                .setClickListener(R.id.ensure, onClickListener);
        Logger2.logDebug("VC showHangUpQueueEntryDialog SHOW");
        dialog.show();
    }

    /**
     * Amounts are written only when both data and its content are non-null; otherwise the layout's
     * own text stays in place.
     */
    public void showClaimConfirmDialog(Context context, ClaimConfirmMessage data, final DialogListener listener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context, this);

        builder.setContentLayout(R.layout.dialog_claims_confirm_layout);
        if (data != null && data.content != null) {
            TextView amount = builder.findViewById(R.id.claimAmt);
            // Concatenating with "" turns the value into a String, so setText gets text rather
            // than a number; a null field would show as "null".
            amount.setText(data.content.claimAmt + "");
            TextView desc = builder.findViewById(R.id.incrAmt);
            desc.setText(data.content.incrAmt + "");
        }
        CustomDialog dialog = builder.create();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                if (view.getId() == R.id.ensure) {
                    dialog.dismiss();
                    listener.onEnsure(null);
                } else if (view.getId() == R.id.cancel) {
                    listener.onCancel(null);
                    dialog.dismiss();
                }
            }
        };

        builder.setClickListener(R.id.ensure, onClickListener)
                .setClickListener(R.id.cancel, onClickListener);

        dialog.show();
    }

    /**
     * The repair_factory row acts as the confirm action and hands the whole message to onEnsure,
     * the one handler in this class that passes non-null data.
     */
    public void showClaimDetailDialog(Context context, final ClaimDetailMessage data, final DialogListener listener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context, this);

        builder.setContentLayout(R.layout.dialog_claim_detail_layout);
        if (data != null && data.content != null) {
            // Price and garage sections are checked separately, so a message carrying only one of
            // them still fills that part.
            if (data.content.claimDetail != null) {
                ((TextView) builder.findViewById(R.id.fixed_price)).setText(data.content.claimDetail.calcLossAmt + " 元");
                ((TextView) builder.findViewById(R.id.claim_price)).setText(data.content.claimDetail.claimAmt + " 元");
            }
            // Prefixing with "" means a null garage name or address is shown as the text "null"
            // instead of raising an error.
            if (data.content.garageInfo != null) {
                ((TextView) builder.findViewById(R.id.repair_factory)).setText("" + data.content.garageInfo.garageName);
                ((TextView) builder.findViewById(R.id.repair_factory_addr)).setText("" + data.content.garageInfo.address);
            }
        }

        CustomDialog dialog = builder.create();

        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                if (view.getId() == R.id.repair_factory) {
                    listener.onEnsure(data);
                } else if (view.getId() == R.id.close) {
                    listener.onCancel(null);
                } else {
                    // Any other id returns early, so only close and repair_factory dismiss the
                    // dialog.
                    return;
                }
                dialog.dismiss();
            }
        };
        builder.setClickListener(R.id.close, onClickListener)
                .setClickListener(R.id.repair_factory, onClickListener);

        dialog.show();
    }

    /**
     * Shows the loss amount with a yuan suffix; the single ensure button notifies the listener
     * before dismissing.
     */
    public void showClaimSuccessDialog(Context context, ClaimSuccesMessage data, final DialogListener listener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context, this);

        builder.setContentLayout(R.layout.dialog_claim_success_layout).setTitleResId(AndroidUtils.dip2px(context, 250.0F));
        if (data != null && data.content != null) {
            ((TextView) builder.findViewById(R.id.value)).setText(data.content.calcLossAmt + " 元");
        }
        CustomDialog dialog = builder.create();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                if (view.getId() == R.id.ensure) {
                    listener.onEnsure(null);
                    dialog.dismiss();
                }
            }
        };

        builder.setClickListener(R.id.ensure, onClickListener);

        dialog.show();
    }

    /**
     * Shows the adjuster's name and phone joined on one line, and offers only a close button,
     * which reports through onEnsure, not onCancel.
     */
    public void showManualLossDialog(Context context, ManualLossMessage data, final DialogListener listener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context, this);

        builder.setContentLayout(R.layout.dialog_manual_loass_layout);
        // Looked up before the null check; with no data the layout's default text remains.
        TextView claimInfo = builder.findViewById(R.id.claim_info);
        if (data != null && data.content != null) {
            String info = "理赔员：" + data.content.name + " | 手机号: " + data.content.phone;
            claimInfo.setText(info);
        }

        CustomDialog dialog = builder.create();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                if (view.getId() == R.id.close) {
                    listener.onEnsure(null);
                    dialog.dismiss();
                }

            }
        };

        builder.setClickListener(R.id.close, onClickListener);


        dialog.show();

    }

    /**
     * The time string is placed inside the tip sentence as given, so a null time appears as
     * "null".
     */
    public void showQueueSuccessDialog(Context context, String time, final DialogListener listener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context, this);

        builder.setContentLayout(R.layout.dialog_order_queue_time_success);
        TextView desc = builder.findViewById(R.id.tips);

        desc.setText("您在" + time + "期间呼入，将有优先排队权");
        CustomDialog dialog = builder.create();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                if (view.getId() == R.id.ensure) {
                    dialog.dismiss();
                    // The only handler here that tolerates a null listener, so callers may show
                    // this dialog purely for information.
                    if (listener != null)
                        listener.onEnsure(null);
                }

            }
        };
        builder.setClickListener(R.id.ensure, onClickListener);
        dialog.show();
    }

    /**
     * Title and tips replace the layout text only when non-null; both buttons notify first and
     * then dismiss, and unknown ids return without closing.
     */
    public void showCommonDialog(Context context, String title, String tips, final DialogListener listener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context, this);

        builder.setContentLayout(R.layout.dialog_common_layout).setTitleResId(AndroidUtils.dip2px(context, 250.0F));
        if (title != null) {
            TextView titleView = builder.findViewById(R.id.title);
            titleView.setText("" + title);
        }
        if (tips != null) {
            TextView desc = builder.findViewById(R.id.tips);
            desc.setText("" + tips);

        }

        CustomDialog dialog = builder.create();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                if (view.getId() == R.id.ensure) {
                    listener.onEnsure(null);
                } else if (view.getId() == R.id.cancel) {
                    listener.onCancel(null);
                } else {
                    return;
                }
                dialog.dismiss();
            }
        };

        builder.setClickListener(R.id.ensure, onClickListener)
                .setClickListener(R.id.cancel, onClickListener);

        dialog.show();
    }

    /**
     * Gives a new ClaimApi on every call; nothing is cached here.
     */
    @Override
    public ClaimApi createApi() {
        return new ClaimApi();
    }

    /**
     * The dialog is dismissed before onEnsure runs, so the listener can open the next screen
     * without this dialog still in front of it.
     */
    public void showCaptureFaceDialog(Context context, final DialogListener listener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context, this);

        builder.setContentLayout(R.layout.dialog_capture_face_layout).
                setTitleResId(AndroidUtils.dip2px(context, 150.0F));

        CustomDialog dialog = builder.create();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                if (view.getId() == R.id.ensure) {
                    dialog.dismiss();
                    listener.onEnsure(null);
                }
            }
        };

        builder.setClickListener(R.id.ensure, onClickListener);

        dialog.show();
    }

    /**
     * Hands everything to a new LocationDialog, passing this presenter as its registry so the
     * dialog can use the shared list too.
     */
    public void showLocationDialog(Context context, ClaimDetailMessage data, DialogListener listener) {
        LocationDialog locationDialog = new LocationDialog();
        locationDialog.show(context, data, this, listener);
    }

    /**
     * The content text goes into the title view; ensure sends the user to the app's system
     * settings so permissions can be granted there by hand.
     */
    public void showPermissionDialog(Context context, String content, final DialogListener listener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context, this);

        builder.setContentLayout(R.layout.dialog_permission_layout);
        if (content != null) {
            TextView desc = builder.findViewById(R.id.title);
            desc.setText("" + content);

        }

        CustomDialog dialog = builder.create();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View view) {

                if (view.getId() == R.id.cancel) {
                    listener.onCancel(null);
                    dialog.dismiss();
                } else if (view.getId() == R.id.ensure) {
                    // The context must be an Activity; any other Context fails this cast when
                    // ensure is tapped.
                    openAppSettings((Activity) context);
                    dialog.dismiss();
                    listener.onEnsure(null);
                }
            }
        };

        builder.setClickListener(R.id.ensure, onClickListener)
                .setClickListener(R.id.cancel, onClickListener);
        dialog.show();
    }

    /**
     * Opens the system settings screen showing details for this app, so the user can change its
     * permissions there.
     */
    public static void openAppSettings(Activity activity) {
        final Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package-scheme URI from the activity's own package name, which tells the
        // settings screen which app to show.
        i.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // Starts the settings screen in its own task, apart from the caller's back stack.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
    }

    /**
     * Same flow as showCommonDialog, with a different layout: non-null title and tips are copied
     * in, and both buttons notify and then dismiss.
     */
    public void showNoOrderTimeDialog(Context context, String title, String tips, final DialogListener listener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context, this);

        builder.setContentLayout(R.layout.dialog_no_order_time_layout).setTitleResId(AndroidUtils.dip2px(context, 250.0F));
        if (title != null) {
            TextView titleView = builder.findViewById(R.id.title);
            titleView.setText("" + title);
        }
        if (tips != null) {
            TextView desc = builder.findViewById(R.id.tips);
            desc.setText("" + tips);

        }

        CustomDialog dialog = builder.create();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                if (view.getId() == R.id.ensure) {
                    listener.onEnsure(null);
                } else if (view.getId() == R.id.cancel) {
                    listener.onCancel(null);
                } else {
                    return;
                }
                dialog.dismiss();
            }
        };

        builder.setClickListener(R.id.ensure, onClickListener)
                .setClickListener(R.id.cancel, onClickListener);

        dialog.show();
    }

    /**
     * Closes only the dialog held in the field, i.e. the last hang-up dialog; before any such
     * dialog was shown the field is null and nothing happens.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Cancel and ensure each notify the listener and then dismiss; any other id returns early and
     * leaves the dialog open.
     */
    public void showGiveUpDialog(Context context, final DialogListener listener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context, this);

        builder.setContentLayout(R.layout.dialog_giveup_claim_layout);

        CustomDialog dialog = builder.create();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                if (view.getId() == R.id.cancel) {
                    listener.onCancel(null);
                } else if (view.getId() == R.id.ensure) {
                    listener.onEnsure(null);
                } else {
                    return;
                }
                dialog.dismiss();
            }
        };

        builder.setClickListener(R.id.cancel, onClickListener)
                .setClickListener(R.id.ensure, onClickListener);

        dialog.show();
    }

    /**
     * Ensure asks for CALL_PHONE and does not close the dialog; only when every requested
     * permission is granted does the listener hear onEnsure and a call start to a fixed number. If
     * permission is denied the listener is not called.
     */
    public void showErrorDialog(final Context context, String content, String tip, final DialogListener listener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context, this);

        builder.setContentLayout(R.layout.dialog_error_layout).setTitleResId(AndroidUtils.dip2px(context, 250.0F));
        if (content != null) {
            TextView titleView = builder.findViewById(R.id.title);
            titleView.setText("" + content);
        }
        if (tip != null) {
            TextView tipView = builder.findViewById(R.id.tips);
            tipView.setText("" + tip);
        }
        CustomDialog dialog = builder.create();

        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                if (view.getId() == R.id.ensure) {
                    // The context is cast to Activity for the permission request, so it must be an
                    // Activity.
                    PermissionHelper.getInstance().requestPermissions((Activity) context, new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onAllGranted() {
                            listener.onEnsure(null);
                            // Starting ACTION_CALL can throw, for example when no app handles it
                            // or the permission check fails, so exceptions are caught and only
                            // printed.
                            try {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:5550100"));
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onResult(String[] permissions, int[] results, boolean onSettings) {

                        }
                    }, new String[]{Manifest.permission.CALL_PHONE});

                } else if (view.getId() == R.id.cancel) {
                    listener.onCancel(null);
                    dialog.dismiss();
                }
            }
        };

        builder.setClickListener(R.id.ensure, onClickListener)
                .setClickListener(R.id.cancel, onClickListener);

        dialog.show();
    }

    /**
     * Result callback shared by most dialogs; in this class's own handlers data is null everywhere
     * except showClaimDetailDialog, which passes its message.
     */
    public interface DialogListener {
        void onEnsure(Object data);

        void onCancel(Object data);
    }
}
