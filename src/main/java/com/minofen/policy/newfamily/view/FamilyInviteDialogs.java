/*
 * Builds and shows the modal dialogs of the family-invitation flow: answering a received invite,
 * confirming a sent invite with share buttons, filling in one's own name and gender, a scrolling
 * notice, a real-name prompt, and a benefits dialog. Each static method inflates a layout, wraps
 * it with DialogUtils.showDialogWithAnimation and wires its click handlers. Where text or images
 * are configurable, it calls FamilyInviteManager.requestInvite and fills views from the
 * FamilyInviteCmsDto in that callback. Accept and decline actions go through
 * FamilyMemberApi.updateHolderInfo with status "1" or "2", and outcomes reach callers through
 * InviteAnswerListener or SaveInfoCallback. Most methods and callbacks begin with a PatchProxy
 * check that returns early when a patch takes the call.
 */
package com.minofen.policy.newfamily.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.utils.DialogUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.policy.R;
import com.minofen.policy.newfamily.FamilyInviteManager;
import com.minofen.policy.newfamily.api.FamilyMemberApi;
import com.minofen.policy.newfamily.data.FamilyInviteCmsDto;
import com.minofen.policy.newfamily.data.ShareData;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.ui.InviteFamilyMemberActivity;
import com.minofen.user.certification.cms.AuthRouter;
import com.minofen.user.certification.cms.CertificationCmsCache;
import com.minofen.user.webview.jsbridge.bean.LocalShareData;
import com.minofen.user.webview.share.ShareHelper;
import com.minofen.user.webview.share.WeChatShareHelper;

import java.util.HashMap;

/**
 * Holds only static dialog builders; the private constructor keeps callers from creating their own
 * instances, and no dialog state survives between calls.
 */
public class FamilyInviteDialogs {

    /**
     * Passed to every PatchProxy.proxy call in this class; when a patch attached here reports
     * isSupported, the guarded method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static FamilyInviteDialogs instance = new FamilyInviteDialogs();

    private FamilyInviteDialogs() {
        super();
    }

    /**
     * 处理/邀请后的回复结果
     */
    public static void showInviteAnswerDialog(final Context context, final SingleFamilyMemberInfo info, final InviteAnswerListener listener) {
        // The Object array carries the actual arguments and the Class array their declared types,
        // so the patch hook can match this method; Void.TYPE marks the void return.
        if (PatchProxy.proxy(new Object[]{context, info, listener}, null, changeQuickRedirect, true, 12967, new Class[]{Context.class, SingleFamilyMemberInfo.class, InviteAnswerListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflated with no parent and attachToRoot false because the view is handed to the dialog
        // rather than to a layout parent.
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_invite_answer, null, false);
        // The dialog is created here but only shown at the end, after every listener is attached.
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, root, Gravity.CENTER, true, false);
        TextView tvNameAndRelation = root.findViewById(R.id.tv_name_relation);
        // The title is the relationship text, a space, then the member name; for example
        // relationship "Mother" and name "Ann" give "Mother Ann".
        tvNameAndRelation.setText(FamilyMemberHelper.getRelationshipText(info) + " " + info.name);
        BaseDraweeView headIcon = root.findViewById(R.id.img_head);
        final SimpleDraweeView ivCenterPic = root.findViewById(R.id.center_simpledraweeview);

        // The centre picture is filled asynchronously, so the dialog may already be visible when
        // the callback runs; if dto is null or AcceptWindowImg is empty, the picture keeps its
        // layout default.
        FamilyInviteManager.getInstance().requestInvite(FamilyInviteManager.inviteType, new FamilyInviteManager.InviteCallback() {
            @Override
            public void onInviteResult(FamilyInviteCmsDto dto) {
                if (PatchProxy.proxy(new Object[]{dto}, this, changeQuickRedirect, false, 12973, new Class[]{FamilyInviteCmsDto.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (dto != null) {
                    if (!TextUtils.isEmpty(dto.AcceptWindowImg)) {
                        ImageLoader.display(ivCenterPic, (Object) dto.AcceptWindowImg);
                    }
                }
            }
        });

        // With no portrait URL, the avatar falls back to a drawable that FamilyMemberHelper picks
        // from the member's relationship; otherwise the URL is loaded into the same view.
        if (StringUtils.isBlank((CharSequence) info.headPortrait)) {
            ImageLoader.display(headIcon, FamilyMemberHelper.getRelationDrawable(context, info));
        } else {
            ImageLoader.display((SimpleDraweeView) headIcon, (Object) info.headPortrait);
        }
        // Accept sends status "1" for this member; the dialog stays open until the server answers.
        root.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12991, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppLogger.getInstance().logTrace("App_Popup_Success");
                // Request tag 0 is passed through and echoed back as the tag argument of the
                // callbacks.
                new FamilyMemberApi().updateHolderInfo(0, info, "1", new DataCallback() {
                    @Override
                    public void onDataBack(int tag, Object responseObj) {
                        if (PatchProxy.proxy(new Object[]{new Integer(tag), responseObj}, this, changeQuickRedirect, false, 12992, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Only a ResponseBase result dismisses the dialog, shows the server
                        // message and reports true; any other object leaves the dialog open and
                        // the listener uncalled.
                        if (responseObj instanceof ResponseBase) {
                            dialog.dismiss();
                            ResponseBase resp = (ResponseBase) responseObj;
                            ToastUtils.showToastWithFallback(resp.returnMsg);
                            if (listener != null) {
                                listener.onInviteAnswerResult(true);
                            }
                        }
                    }

                    @Override
                    public void onNoData(int i, ResponseBase responseBase) {
                        if (PatchProxy.proxy(new Object[]{new Integer(i), responseBase}, this, changeQuickRedirect, false, 12993, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (responseBase != null) {
                            ToastUtils.showToastWithFallback(responseBase.returnMsg);
                        }
                        if (listener != null) {
                            listener.onInviteAnswerResult(false);
                        }
                        dialog.dismiss();
                    }
                });
            }
        });

        // Decline sends status "2"; on success the listener still gets true, because its flag
        // reports whether the request went through, not whether the invite was accepted.
        root.findViewById(R.id.tv_deny).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12994, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppLogger.getInstance().logTrace("App_Popup_Failed");
                new FamilyMemberApi().updateHolderInfo(0, info, "2", new DataCallback() {
                    @Override
                    public void onDataBack(int tag, Object responseObj) {
                        if (PatchProxy.proxy(new Object[]{new Integer(tag), responseObj}, this, changeQuickRedirect, false, 12995, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (responseObj instanceof ResponseBase) {
                            dialog.dismiss();
                            ResponseBase resp = (ResponseBase) responseObj;
                            ToastUtils.showToastWithFallback(resp.returnMsg);
                            if (listener != null) {
                                listener.onInviteAnswerResult(true);
                            }
                        }
                    }

                    @Override
                    public void onNoData(int i, ResponseBase responseBase) {
                        if (PatchProxy.proxy(new Object[]{new Integer(i), responseBase}, this, changeQuickRedirect, false, 12996, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Mirrors the accept failure path but dismisses the dialog before the
                        // toast.
                        if (listener != null) {
                            listener.onInviteAnswerResult(false);
                        }
                        dialog.dismiss();
                        if (responseBase != null) {
                            ToastUtils.showToastWithFallback(responseBase.returnMsg);
                        }
                    }
                });
            }
        });

        // Closing only logs a cancel trace and dismisses; no request is sent and the listener is
        // not notified.
        root.findViewById(R.id.close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12997, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppLogger.getInstance().logTrace("App_Popup_Cancel");
                dialog.dismiss();
            }
        });
        // Shown only after every handler is in place.
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Expects map to hold a String under "mobilePhone"; the number is masked with
     * FamilyMemberHelper.maskValue using typeCardZero before it is shown.
     */
    public static void showInviteSentDialog(final Context context, HashMap map, final ShareData data) {
        if (PatchProxy.proxy(new Object[]{context, map, data}, null, changeQuickRedirect, true, 12968, new Class[]{Context.class, HashMap.class, ShareData.class}, Void.TYPE).isSupported) {
            return;
        }
        // The trace is logged when the dialog is requested, before any view exists.
        AppLogger.getInstance().logTrace("tag:Family_invite-success_share");
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_invite_sended, null, false);
        // The next line prefixes the masked number with fixed text and puts it in the phone field.
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, true, false);
        ((TextView) view.findViewById(R.id.tv_mobile_num)).setText("已向" + FamilyMemberHelper.maskValue(FamilyMemberHelper.typeCardZero, (String) map.get("mobilePhone")));


        // The tips text is replaced by InviteSuccessMess only when the configuration returns a
        // non-empty value; otherwise the layout text stays.
        FamilyInviteManager.getInstance().requestInvite(FamilyInviteManager.inviteType, new FamilyInviteManager.InviteCallback() {
            @Override
            public void onInviteResult(FamilyInviteCmsDto dto) {
                if (PatchProxy.proxy(new Object[]{dto}, this, changeQuickRedirect, false, 12998, new Class[]{FamilyInviteCmsDto.class}, Void.TYPE).isSupported)
                    return;
                if (dto != null) {
                    if (!TextUtils.isEmpty(dto.InviteSuccessMess)) {
                        ((TextView) view.findViewById(R.id.tips_text)).setText(dto.InviteSuccessMess);
                    }
                }
            }
        });
        // Closing also finishes the hosting InviteFamilyMemberActivity, which ends the invite
        // screen; under any other context only the dialog goes away.
        view.findViewById(R.id.close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12999, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
                if (context != null)
                    if (context instanceof InviteFamilyMemberActivity) {
                        ((InviteFamilyMemberActivity) (context)).finish();
                    }
            }
        });
        // The dialog is shown here, before the share buttons receive their listeners further down
        // in this same call.
        dialog.show();
        View shareWeiXin = view.findViewById(R.id.share_weixin);
        // WeChat sharing needs both non-null data and an InviteFamilyMemberActivity host, because
        // the share listener comes from that activity; otherwise the tap does nothing and the
        // dialog stays open.
        shareWeiXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13000, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (data != null) {
                    if (context != null) {
                        if (context instanceof InviteFamilyMemberActivity) {
                            // ShareData maps as activityUrl to url, tips to title, desc to desc
                            // and imgUrl to imageUrl; the QQ handler below uses the same mapping.
                            LocalShareData shareData = new LocalShareData();
                            shareData.url = data.activityUrl;
                            shareData.title = data.tips;
                            shareData.desc = data.desc;
                            shareData.imageUrl = data.imgUrl;
                            WeChatShareHelper.getInstance().shareLocalDataToSession(((InviteFamilyMemberActivity) context).createShareListener(), shareData);
                            dialog.dismiss();
                        }
                    }
                }
            }
        });
        View shareQQ = view.findViewById(R.id.share_qq);
        // Same conditions and field mapping as WeChat, but the activity itself and its
        // createShareCallback are passed to the QQ share.
        shareQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13001, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (data != null) {
                    if (context != null) {
                        if (context instanceof InviteFamilyMemberActivity) {
                            LocalShareData shareData = new LocalShareData();
                            shareData.url = data.activityUrl;
                            shareData.title = data.tips;
                            shareData.desc = data.desc;
                            shareData.imageUrl = data.imgUrl;
                            ShareHelper.getInstance().shareWebToQQ(((InviteFamilyMemberActivity) context), ((InviteFamilyMemberActivity) context).createShareCallback(), shareData);
                            dialog.dismiss();
                        }
                    }
                }
            }
        });
    }

    /**
     * Lets the member enter their real name and pick a gender, then saves both with the contact,
     * phone and relationship taken from info.
     */
    public static void showCompleteSelfInfoDialog(final Context context, final SingleFamilyMemberInfo info, final SaveInfoCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, info, callback}, null, changeQuickRedirect, true, 12969, new Class[]{Context.class, SingleFamilyMemberInfo.class, SaveInfoCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_complete_self_info, null, false);
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, root, Gravity.CENTER, true, true);
        final EditText nameEdit = root.findViewById(R.id.et_real_name);
        final Button maleButton = root.findViewById(R.id.btn_gender_m);
        final Button femaleButton = root.findViewById(R.id.btn_gender_f);
        // The selected gender is kept as the tag of the male button
        maleButton.setTag("");
        // Choosing female writes "F" into the male button's tag and swaps styles, filling the
        // female button green with white text and outlining the male button in gray.
        femaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13002, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                maleButton.setTag("F");
                maleButton.setBackground(context.getResources().getDrawable(R.drawable.rectangle_circular_gray_dedede_stroke));
                maleButton.setTextColor(Color.parseColor("#909090"));

                femaleButton.setBackground(context.getResources().getDrawable(R.drawable.rectangle_green_12c287_round_corner_solid));
                femaleButton.setTextColor(Color.parseColor("#ffffff"));
            }
        });
        // Choosing male writes "M" and applies the opposite styling, so exactly one button looks
        // selected after any tap.
        maleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12974, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                maleButton.setTag("M");
                maleButton.setBackground(context.getResources().getDrawable(R.drawable.rectangle_green_12c287_round_corner_solid));
                maleButton.setTextColor(Color.parseColor("#ffffff"));

                femaleButton.setBackground(context.getResources().getDrawable(R.drawable.rectangle_circular_gray_dedede_stroke));
                femaleButton.setTextColor(Color.parseColor("#909090"));
            }
        });
        root.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12975, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A blank name, or a tag still at its initial empty value because no gender was
                // tapped, shows the "complete your info" toast and keeps the dialog open without a
                // request.
                if (StringUtils.isBlank((CharSequence) nameEdit.getText().toString()) || "".equals(maleButton.getTag())) {
                    ToastUtils.showToastWithFallback("请完善信息");
                    return;
                }
                // For example, name "Ann" with tag "M" sends gender "M"; any other tag, which here
                // can only be "F", sends "F". contactsId, mobilePhone and relationship are copied
                // unchanged from info.
                HashMap params = new HashMap<>();
                params.put("contactsId", info.contactsId);
                params.put("name", nameEdit.getText().toString());
                params.put("gender", "M".equals(maleButton.getTag()) ? "M" : "F");
                params.put("mobilePhone", info.mobilePhone);
                params.put("relationship", info.relationship);
                // Request tag 1 is echoed back to the callbacks.
                new FamilyMemberApi().updateFamilyInfo(1, params, new DataCallback() {
                    @Override
                    public void onDataBack(int i, Object responseObj) {
                        if (PatchProxy.proxy(new Object[]{new Integer(i), responseObj}, this, changeQuickRedirect, false, 12976, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported)
                            return;
                        // The success toast and the true result are given only when the response
                        // is non-null.
                        ResponseBase resp = (ResponseBase) responseObj;
                        if (resp != null) {
                            ToastUtils.showToastWithFallback(resp.returnMsg);
                            if (callback != null) {
                                callback.onSaveResult(true);
                            }
                        }
                    }

                    @Override
                    public void onNoData(int i, ResponseBase responseBase) {
                        if (PatchProxy.proxy(new Object[]{new Integer(i), responseBase}, this, changeQuickRedirect, false, 12977, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported)
                            return;
                        if (responseBase != null) {
                            ToastUtils.showToastWithFallback(responseBase.returnMsg);
                        }
                    }
                });
                // The dialog closes as soon as the request is sent, without waiting for the reply,
                // so result toasts appear after it is gone.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A fixed notice whose text comes from the layout; the only action is closing.
     */
    public static void showNoticeDialog(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12970, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_notice, null, false);
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, true, false);

        TextView content = view.findViewById(R.id.tv_notice_content);
        // ScrollingMovementMethod lets text longer than the view scroll inside the TextView
        // instead of being cut off.
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        view.findViewById(R.id.close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12978, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Prompts the user to complete real-name verification, building the title, content and both
     * buttons through ConfirmDialog's bind callbacks.
     */
    public static void showRealNameDialog(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12971, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindTitle(TextView title) {
                if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 12979, new Class[]{TextView.class}, Void.TYPE).isSupported)
                    return;
                // The title comes from CertificationCmsCache for sharePolicyPage and falls back to
                // a fixed prompt only when that value is empty.
                title.setText(!TextUtils.isEmpty(CertificationCmsCache.getInstance().getTitle(CertificationCmsCache.sharePolicyPage)) ? CertificationCmsCache.getInstance().getTitle(CertificationCmsCache.sharePolicyPage) : "请完成实名认证");
            }

            // Left empty, so the divider keeps whatever ConfirmDialog gives it by default.
            @Override
            public void bindHorizontalDivider(View allMsg) {
            }

            @Override
            public void bindContent(TextView allMsg) {
                if (PatchProxy.proxy(new Object[]{allMsg}, this, changeQuickRedirect, false, 12980, new Class[]{TextView.class}, Void.TYPE).isSupported)
                    return;
                allMsg.setTextColor(Color.parseColor("#464646"));
                // The body text also comes from the cache with a fixed fallback, in gray and
                // centred.
                allMsg.setText(!TextUtils.isEmpty(CertificationCmsCache.getInstance().getText(CertificationCmsCache.sharePolicyPage)) ? CertificationCmsCache.getInstance().getText(CertificationCmsCache.sharePolicyPage) : "授权查看保单涉及隐私信息，应金融监管要求请先完成实名认证");
                allMsg.setGravity(Gravity.CENTER);
            }

            @Override
            public void bindConfirm(TextView button) {
                if (PatchProxy.proxy(new Object[]{button}, this, changeQuickRedirect, false, 12981, new Class[]{TextView.class}, Void.TYPE).isSupported)
                    return;
                // Confirm dismisses first, then opens real-name authentication; if buildAuthParams
                // returned "abc", the query passed is "?params=abc".
                button.setText("去实名");
                button.setTextColor(Color.parseColor("#12c287"));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12983, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        dialog.dismiss();
                        String params = CertificationCmsCache.getInstance().buildAuthParams(CertificationCmsCache.sharePolicyPage, "2", "");
                        new AuthRouter(context).openRealNameAuth(new Bundle(), "?params=" + params, new JumperListener());
                    }
                });
            }

            @Override
            public void bindCancel(TextView button) {
                if (PatchProxy.proxy(new Object[]{button}, this, changeQuickRedirect, false, 12982, new Class[]{TextView.class}, Void.TYPE).isSupported)
                    return;
                // The cancel button only dismisses; nothing is recorded.
                button.setText("下次再说");
                button.setTextColor(Color.parseColor("#464646"));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12984, new Class[]{View.class}, Void.TYPE).isSupported)
                            return;
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 同意/邀请家人码后的承接页面
     */
    public static void showFamilyWelfareDialog(final Context context, final SingleFamilyMemberInfo memberInfo, final InviteAnswerListener listener, final String pageTag) {
        // pageTag selects the configuration passed to requestInvite and is appended to the trace
        // tags; for example pageTag "home" logs "tag:Home_Benefit_home" when shown and
        // "tag:Home_BenefitClose_home" when closed.
        if (PatchProxy.proxy(new Object[]{context, memberInfo, listener, pageTag}, null, changeQuickRedirect, true, 12972, new Class[]{Context.class, SingleFamilyMemberInfo.class, InviteAnswerListener.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_family_welfare_dialog, null, false);
        // Unlike the other builders, this method never shows the dialog directly; only a
        // successful background image load does.
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, true, false);
        final TextView title = view.findViewById(R.id.title);
        final TextView des = view.findViewById(R.id.des);
        final SimpleDraweeView bg = view.findViewById(R.id.bg);
        final TextView button = view.findViewById(R.id.button);
        BaseDraweeView headIcon = view.findViewById(R.id.head_icon);
        view.findViewById(R.id.close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12985, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                dialog.dismiss();
                AppLogger.getInstance().logTrace("tag:Home_BenefitClose_" + pageTag);
            }
        });
        title.setText(FamilyMemberHelper.getRelationshipText(memberInfo) + " " + memberInfo.name);
        // A white circle background sits behind the avatar before the portrait or relationship
        // drawable is loaded.
        headIcon.setBackground(context.getResources().getDrawable(R.drawable.family_head_white_circle_bg));
        if (StringUtils.isBlank((CharSequence) memberInfo.headPortrait)) {
            ImageLoader.display(headIcon, FamilyMemberHelper.getRelationDrawable(context, memberInfo));
        } else {
            ImageLoader.display((SimpleDraweeView) headIcon, (Object) memberInfo.headPortrait);
        }
        // Configuration is looked up by pageTag here, not by FamilyInviteManager.inviteType as in
        // the other dialogs.
        FamilyInviteManager.getInstance().requestInvite(pageTag, new FamilyInviteManager.InviteCallback() {
            @Override
            public void onInviteResult(final FamilyInviteCmsDto dto) {
                if (PatchProxy.proxy(new Object[]{dto}, this, changeQuickRedirect, false, 12986, new Class[]{FamilyInviteCmsDto.class}, Void.TYPE).isSupported)
                    return;
                if (dto != null) {
                    if (dto.BenefitInviteTitle != null) {
                        des.setText(dto.BenefitInviteTitle);
                    }
                    // With no background image the callback stops here, so the button text,
                    // colours and click listener are never set and the dialog is never shown.
                    if (TextUtils.isEmpty(dto.BenefitInviteImg)) {
                        return;
                    }
                    // The dialog is only shown once the background image has loaded
                    ImageLoader.prefetch(dto.BenefitInviteImg, new BaseBitmapDataSubscriber() {
                        // On load, the image is displayed in the background view, the show trace
                        // is logged and the dialog appears, so it never opens without its image.
                        @Override
                        public void onNewResultImpl(Bitmap bitmap) {
                            if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 12987, new Class[]{Bitmap.class}, Void.TYPE).isSupported)
                                return;
                            ImageLoader.display(bg, dto.BenefitInviteImg);
                            AppLogger.getInstance().logTrace("tag:Home_Benefit_" + pageTag);
                            dialog.show();
                        }

                        // A failed load does nothing, leaving the dialog hidden.
                        @Override
                        public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

                        }
                    });
                    // These view updates run right after the prefetch starts, so they apply
                    // whether or not the image has loaded yet.
                    if (dto.BenefitInviteButton != null) {
                        button.setText(dto.BenefitInviteButton);
                    }
                    // One colour applies to both the title and the description; a value such as
                    // "#ff0000" parses, while an unparsable string is caught and both keep their
                    // default colours.
                    if (!TextUtils.isEmpty(dto.BenefitTitleColor)) {
                        try {
                            title.setTextColor(Color.parseColor(dto.BenefitTitleColor));
                            des.setTextColor(Color.parseColor(dto.BenefitTitleColor));
                        } catch (Exception e) {
                        }
                    }
                    // The button background is a GradientDrawable with 4dp corners in the
                    // configured colour; a parse failure leaves the layout's background in place.
                    if (!TextUtils.isEmpty(dto.BenefitInviteColor)) {
                        GradientDrawable normal = new GradientDrawable();
                        try {
                            normal.setColor(Color.parseColor(dto.BenefitInviteColor));
                            normal.setCornerRadius(ScreenUtils.dpToPx(context, 4.0F));
                            button.setBackground(normal);
                        } catch (Throwable t) {
                        }
                    }
                    // This looks up the same view as button and sends status "1" to accept, as in
                    // the answer dialog.
                    view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12988, new Class[]{View.class}, Void.TYPE).isSupported)
                                return;
                            AppLogger.getInstance().logTrace("App_Popup_Success");
                            // On both success and failure the user is sent to BenefitInviteUrl
                            // when it is non-empty, so the benefit page opens whatever the server
                            // replies.
                            new FamilyMemberApi().updateHolderInfo(0, memberInfo, "1", new DataCallback() {
                                @Override
                                public void onDataBack(int tag, Object responseObj) {
                                    if (PatchProxy.proxy(new Object[]{new Integer(tag), responseObj}, this, changeQuickRedirect, false, 12989, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported)
                                        return;
                                    // As elsewhere, only a ResponseBase result dismisses and
                                    // reports true; other objects leave the dialog open with no
                                    // navigation.
                                    if (responseObj instanceof ResponseBase) {
                                        dialog.dismiss();
                                        ResponseBase resp = (ResponseBase) responseObj;
                                        if (listener != null) {
                                            listener.onInviteAnswerResult(true);
                                        }
                                        if (!TextUtils.isEmpty(dto.BenefitInviteUrl)) {
                                            new AppRouter().navigate(context, dto.BenefitInviteUrl);
                                        }
                                    }
                                }

                                @Override
                                public void onNoData(int i, ResponseBase responseBase) {
                                    if (PatchProxy.proxy(new Object[]{new Integer(i), responseBase}, this, changeQuickRedirect, false, 12990, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    if (listener != null) {
                                        listener.onInviteAnswerResult(false);
                                    }
                                    if (!TextUtils.isEmpty(dto.BenefitInviteUrl)) {
                                        new AppRouter().navigate(context, dto.BenefitInviteUrl);
                                    }
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                }
            }
        });

    }


    /**
     * Receives true after a non-null save response; no code in this class calls it with false.
     */
    public interface SaveInfoCallback {
        void onSaveResult(boolean isSaveSuccess);
    }

    /**
     * Receives true when an accept or decline request returns a ResponseBase and false from
     * onNoData; close buttons never call it.
     */
    public interface InviteAnswerListener {
        void onInviteAnswerResult(boolean isQuerySuccess);
    }

}
