/*
 * Builds the family feature's dialogs as static helpers. Each method either inflates a layout or
 * uses ConfirmDialog, then wires click listeners that close over the dialog and the Context, and
 * then shows it. Buttons that change data send a request through a new FamilyApi. On success they
 * refresh the caller only when the Context is MyFamilyMainActivity or FamilyMemberInfoActivity;
 * any other Context gets no refresh. The invite-sent dialog masks the phone number with
 * FamilyMemberHelper. It passes share data to the WeChat or QQ helpers only when it is shown from
 * InviteFamilyMemberActivity.
 */
package com.minofen.policy.newfamily.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DialogUtils;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.utils.StringUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.policy.R;
import com.minofen.policy.newfamily.api.FamilyApi;
import com.minofen.policy.newfamily.data.ShareData;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.ui.FamilyMemberInfoActivity;
import com.minofen.policy.newfamily.ui.InviteFamilyMemberActivity;
import com.minofen.policy.newfamily.ui.MyFamilyMainActivity;
import com.minofen.user.webview.jsbridge.bean.LocalShareData;

import java.util.HashMap;

public class FamilyDialogs {
    private static FamilyDialogs instance = new FamilyDialogs();

    /**
     * Private so the class is not instantiated; callers use the static methods.
     */
    private FamilyDialogs() {

    }

    /**
     * Shows a read-only notice whose only action is the close button.
     */
    public static void showNoticeDialog(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_notice, null, false);
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, true, false);

        TextView tvNoticeContent = (TextView) view.findViewById(R.id.tv_notice_content);
        // Lets the notice text scroll inside its TextView when it is longer than the view's
        // height.
        tvNoticeContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        view.findViewById(R.id.close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * 显示邀请人确认的Dialog
     */
    public static void showInviteAnswerDialog(final Context context, final SingleFamilyMemberInfo quired) {
        // Shows the avatar and "relationship name" for the member in quired, with accept, deny and
        // close actions that all act on this one dialog.
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_invite_answer, null, false);
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, true, false);

        TextView tvNameAndRelation = (TextView) view.findViewById(R.id.tv_name_relation);
        // Joins the relationship text and the name with one space, for example "母亲" and a name
        // give "母亲 name"; an unknown relationship code gives a leading space only.
        tvNameAndRelation.setText(FamilyMemberHelper.getRelationshipName(quired) + " " + quired.name);

        // 头像
        BaseDraweeView draweeView = (BaseDraweeView) view.findViewById(R.id.img_head);
        // Falls back to a bundled drawable chosen by relationship and gender when the member has
        // no portrait URL.
        if (StringUtil.isEmpty(quired.headPortrait)) {
            FrescoUtils.setImage(draweeView, FamilyMemberHelper.getMemberAvatar(context, quired));
        } else {
            FrescoUtils.setImage(draweeView, quired.headPortrait);
        }

        // 同意邀请
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 同意邀请
                FamilyApi api = new FamilyApi();
                // The accept and deny buttons send the same request and differ only in the status
                // string, "1" here and "2" below, plus the deny path's toasts.
                api.updateHolderInfo(0, quired, "1", new DataCallback() {
                    @Override
                    public void onDataBack(int requestCode, Object responseBase) {
                        ResponseBase resp = (ResponseBase) responseBase;
                        // A negative returnCode or a null response leaves the dialog open, so the
                        // user can press accept again.
                        if (resp != null && resp.returnCode >= 0) {
                            // Reloads whichever screen opened the dialog so the accepted member
                            // shows its new state; the two activities reload through different
                            // methods.
                            if (context instanceof MyFamilyMainActivity) {
                                ((MyFamilyMainActivity) context).loadFamilyData();
                            } else if (context instanceof FamilyMemberInfoActivity) {
                                ((FamilyMemberInfoActivity) context).loadMemberInfo();
                            }
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNoData(int requestCode, ResponseBase responseBase) {
                        // A null response is not dismissed, so a failed call with no body keeps
                        // the dialog on screen.
                        if (responseBase != null) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        // 拒绝邀请
        view.findViewById(R.id.tv_deny).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拒绝邀请
                FamilyApi api = new FamilyApi();
                // Same flow as accept, but it also toasts the server message on both the data and
                // no-data paths.
                api.updateHolderInfo(0, quired, "2", new DataCallback() {
                    @Override
                    public void onDataBack(int requestCode, Object responseBase) {
                        ResponseBase resp = (ResponseBase) responseBase;
                        if (resp != null && resp.returnCode >= 0) {
                            ToastUtil.showToastIfNotEmpty(resp.returnMsg);
                            if (context instanceof MyFamilyMainActivity) {
                                ((MyFamilyMainActivity) context).loadFamilyData();
                            } else if (context instanceof FamilyMemberInfoActivity) {
                                ((FamilyMemberInfoActivity) context).loadMemberInfo();
                            }
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNoData(int requestCode, ResponseBase responseBase) {
                        if (responseBase != null) {
                            ToastUtil.showToastIfNotEmpty(responseBase.returnMsg);
                            dialog.dismiss();
                        }
                    }
                });
            }
        });

        // Closing sends no request; the invitation stays unanswered.
        view.findViewById(R.id.close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 显示邀请已发送的Dialog
     */
    public static void showInviteSentDialog(final Context context, HashMap requestParams, final ShareData shareData) {
        // Records the share-screen event as soon as the dialog is built, before the user takes any
        // action.
        com.za.tracker.EventTracker.getInstance().trackEvent("tag:Family_invite-success_share");

        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_invite_sended, null, false);
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, true, false);

        // 显示打码后的手机号
        String phone = (String) requestParams.get("mobilePhone");
        // The phone comes from the "mobilePhone" key of the invite request map and must be a
        // String or the cast fails; a missing key gives null, which maskValue turns into "".
        TextView tvMobile = (TextView) view.findViewById(R.id.tv_mobile_num);
        // Masks with the identity rule, keeping the first 3 and last 4 characters, so
        // "13812345678" shows as "138****5678".
        tvMobile.setText("已向" + FamilyMemberHelper.maskValue(FamilyMemberHelper.typeCodeIdentity, phone));

        view.findViewById(R.id.close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Closing also finishes the invite screen, so the user returns past it rather than
                // to the filled-in form.
                if (context != null && context instanceof InviteFamilyMemberActivity) {
                    ((InviteFamilyMemberActivity) context).finish();
                }
            }
        });

        dialog.show();

        /**
         * 微信分享
         */
        view.findViewById(R.id.share_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without share data, or outside InviteFamilyMemberActivity, the click does
                // nothing and the dialog stays open.
                if (shareData != null && context != null && context instanceof InviteFamilyMemberActivity) {

                    LocalShareData localShareData = new LocalShareData();
                    // Maps ShareData onto the share payload: activityUrl becomes url and tips
                    // becomes title.
                    localShareData.url = shareData.activityUrl;
                    localShareData.title = shareData.tips;
                    localShareData.desc = shareData.desc;
                    localShareData.imageUrl = shareData.imgUrl;
                    // The share listener comes from the hosting InviteFamilyMemberActivity, so
                    // results are handled by that screen.
                    com.minofen.user.webview.share.WeChatShareHelper.getInstance().shareLocalDataToSession(
                            ((InviteFamilyMemberActivity) context).createShareListener(), localShareData);


                    dialog.dismiss();

                }
            }
        });

        /**
         * QQ分享
         */
        view.findViewById(R.id.share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareData != null && context != null && context instanceof InviteFamilyMemberActivity) {

                    LocalShareData localShareData = new LocalShareData();
                    localShareData.url = shareData.activityUrl;
                    localShareData.title = shareData.tips;
                    localShareData.desc = shareData.desc;
                    localShareData.imageUrl = shareData.imgUrl;
                    // QQ sharing needs the activity itself as well as its callback, unlike the
                    // WeChat call.
                    com.minofen.user.webview.share.ShareHelper.getInstance().shareWebToQQ((InviteFamilyMemberActivity) context,
                            ((InviteFamilyMemberActivity) context).createShareCallback(), localShareData);

                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 显示实名认证的Dialog
     */
    public static void showRealNameDialog(final Context context) {
        // Prompts for real-name verification through ConfirmDialog, which calls back into the
        // listener to fill each part of its layout.
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindRoot(View view) {

            }

            @Override
            public void bindTitle(TextView v) {
                // The title is hidden, so only the content line and the two buttons show.
                v.setVisibility(View.GONE);
            }

            @Override
            public void bindContent(TextView v) {
                v.setText("由于保单涉及被保人隐私信息，需要你完成实名后才可查看家人的授权保单");
            }

            @Override
            public void bindConfirm(TextView v) {
                v.setText("去实名");
                v.setTextColor(Color.parseColor("#12c287"));
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses before routing so the dialog is not left over the next screen.
                        dialog.dismiss();

                        // 实名认证
                        Router router = new Router();
                        // Hands the deep link to Router, which opens the verification flow.
                        router.navigate(context, "zaapp://zai.idauth.simple?params={\"type\":\"2\"}");
                    }
                });
            }

            @Override
            public void bindCancel(TextView v) {
                v.setText("下次再说");
                v.setTextColor(Color.parseColor("#464646"));

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses only; nothing is recorded for declining.
                        dialog.dismiss();
                    }
                });
            }
        });
    }


    /**
     * 显示完善自己信息Dialog
     */
    public static void showCompleteInfoDialog(final Context context, final SingleFamilyMemberInfo member) {
        // Collects the user's real name and gender, then sends them with the member's existing
        // contact id, phone and relationship.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_complete_self_info, null, false);
        // Unlike the other dialogs here, the last flag passed is true.
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, true, true);

        final EditText etRealName = (EditText) view.findViewById(R.id.et_real_name);
        final Button maleButton = (Button) view.findViewById(R.id.btn_gender_m);
        final Button femaleButton = (Button) view.findViewById(R.id.btn_gender_f);

        // 空Tag表示未选择性别
        maleButton.setTag("");

        // 女
        femaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen gender is kept only in maleButton's tag, even when the female button
                // is pressed; the confirm handler reads it from there.
                maleButton.setTag("F");

                // Restyles both buttons so that only the chosen one looks selected.
                maleButton.setBackground(context.getResources().getDrawable(R.drawable.rectangle_circular_gray_dedede_stroke));
                maleButton.setTextColor(Color.parseColor("#909090"));

                femaleButton.setBackground(context.getResources().getDrawable(R.drawable.rectangle_green_12c287_round_corner_solid));
                femaleButton.setTextColor(Color.parseColor("#ffffff"));
            }
        });

        // 男
        maleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maleButton.setTag("M");

                maleButton.setBackground(context.getResources().getDrawable(R.drawable.rectangle_green_12c287_round_corner_solid));
                maleButton.setTextColor(Color.parseColor("#ffffff"));

                femaleButton.setBackground(context.getResources().getDrawable(R.drawable.rectangle_circular_gray_dedede_stroke));
                femaleButton.setTextColor(Color.parseColor("#909090"));
            }
        });

        // 确定
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a non-empty name and a tag other than the initial "", meaning one of
                // the gender buttons was pressed; otherwise a toast asks the user to complete the
                // form.
                if (!StringUtil.isEmpty(etRealName.getText().toString()) && !"".equals(maleButton.getTag())) {
                    HashMap params = new HashMap();
                    params.put("contactsId", member.contactsId);
                    params.put("name", etRealName.getText().toString());
                    // Any tag other than "M" is sent as "F".
                    params.put("gender", "M".equals(maleButton.getTag()) ? "M" : "F");
                    params.put("mobilePhone", member.mobilePhone);
                    params.put("relationship", member.relationship);

                    FamilyApi api = new FamilyApi();
                    // The response message is toasted whether or not returnCode marks success.
                    api.updateMemberInfo(1, params, new DataCallback() {
                        @Override
                        public void onDataBack(int requestCode, Object responseBase) {
                            ResponseBase resp = (ResponseBase) responseBase;
                            if (resp != null) {
                                ToastUtil.showToastIfNotEmpty(resp.returnMsg);
                                if (resp.returnCode >= 0) {
                                    // On FamilyMemberInfoActivity this refreshes the user's own
                                    // info, not the member info reloaded after an invite answer.
                                    if (context instanceof MyFamilyMainActivity) {
                                        ((MyFamilyMainActivity) context).loadFamilyData();
                                    } else if (context instanceof FamilyMemberInfoActivity) {
                                        ((FamilyMemberInfoActivity) context).loadSelfInfo();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onNoData(int requestCode, ResponseBase responseBase) {
                            // A no-data result with a null response shows nothing; the dialog is
                            // already gone by then.
                            if (responseBase != null) {
                                ToastUtil.showToastIfNotEmpty(responseBase.returnMsg);
                            }
                        }
                    });

                    // Dismisses as soon as the request is sent, without waiting for the result, so
                    // a failure is reported only by toast.
                    dialog.dismiss();
                } else {
                    ToastUtil.showToastIfNotEmpty("请完善信息");
                }
            }
        });

        dialog.show();
    }
}
