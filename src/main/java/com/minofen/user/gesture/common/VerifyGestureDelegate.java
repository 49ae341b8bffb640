/*
 * Gesture unlock screen. It shows the user's nickname, or else the masked phone number, along with
 * the avatar, then checks drawn gestures; on success it reports VERIFY_SUCCESS to the activity's
 * page manager and finishes. When GestureManager reports a verifying state, the other-account link
 * is shown and each failed attempt counts down a persisted try counter. When that counter reaches
 * zero, a dialog wipes the saved gesture settings and forces a logout. The forgot-gesture link
 * routes to a reset page and relays its result, and the switch-account link asks for confirmation
 * before logging out.
 */
package com.minofen.user.gesture.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.user.R;
import com.minofen.user.data.GestureInfo;
import com.minofen.user.data.UserData;
import com.minofen.user.gesture.manager.GestureManager;
import com.minofen.user.gesture.widget.GestureContentView;
import com.minofen.user.manager.CmsManager;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.UserManager;

@NBSInstrumented
public class VerifyGestureDelegate extends BaseGestureDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the dialog shown most recently. The dialog listeners reach it through this field to
     * style or dismiss it.
     */
    ConfirmDialog confirmDialog;
    @BindView(R.id.text_forget_gesture)
    TextView forgetGesture;
    @BindView(R.id.gesture_container)
    ViewGroup gestureContainer;
    @BindView(R.id.text_other_account)
    TextView otherAccount;
    /**
     * Set in setupViews from GestureManager.isVerifying(). It shows the other-account link and
     * also turns on the try limit in onVerifyError. It has no initializer, so the value set during
     * the superclass constructor survives.
     */
    private boolean otherAccountVisible;
    @BindView(R.id.text_phone_number)
    TextView phone;
    @BindView(R.id.text_tip)
    TextView textTip;
    @BindView(R.id.user_logo)
    SimpleDraweeView userLogo;

    /**
     * The generated binding attaches listeners to both the forgot-gesture view and the
     * other-account view and routes them here, where the view id picks the action.
     */
    @OnClick
    void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17817, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int viewId = view.getId();
        if (viewId == R.id.text_other_account) {
            showSwitchAccountDialog();
        } else if (viewId == R.id.text_forget_gesture) {
            gotoForgetGesture();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Runs from the base constructor, after view binding and after the content view is built.
     */
    @Override
    public void setupViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17816, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.setupViews();
        UserData userData = UserManager.getInstance().getUserData();
        // The nickname is used when present; otherwise the phone number is shown with its middle
        // masked.
        if (userData.accountInfo == null || TextUtils.isEmpty(userData.accountInfo.nickName)) {
            String phoneNo = userData.getPhoneNo();
            // Example: 13812345678 becomes 138****5678, keeping the first three characters and
            // everything from index 7 onward.
            if (!TextUtils.isEmpty(phoneNo)) {
                // mask the middle four digits by position
                phone.setText(phoneNo.substring(0, 3) + "****" + phoneNo.substring(7));
            }
        } else {
            phone.setText(userData.accountInfo.nickName);
        }
        // The avatar is loaded only when a head picture URL exists; otherwise userLogo is left
        // untouched.
        if (!(userData == null || userData.accountInfo == null || TextUtils.isEmpty(userData.accountInfo.headPicUrl))) {
            ImageLoader.display(userLogo, (Object) userData.accountInfo.headPicUrl);
        }
        otherAccountVisible = GestureManager.getInstance().isVerifying();
        // Switches the shared content view into verify mode before any gesture is drawn.
        this.gestureContentView.setIsVerifyGesture(true);
        if (this.otherAccountVisible) {
            this.otherAccount.setVisibility(View.VISIBLE);
        } else {
            this.otherAccount.setVisibility(View.GONE);
        }
    }

    /**
     * All setup happens in the base constructor, which in turn calls this class's
     * attachContentView and setupViews.
     */
    public VerifyGestureDelegate(ActivityBase activityBase, View view) {
        super(activityBase, view);
    }

    @Override
    public void attachContentView(GestureContentView gestureContentView) {
        if (PatchProxy.proxy(new Object[]{gestureContentView}, this, changeQuickRedirect, false, 17818, new Class[]{GestureContentView.class}, Void.TYPE).isSupported) {
            return;
        }
        gestureContentView.setParentView(this.gestureContainer);
    }

    @Override
    public void onGestureComplete(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 17819, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onGestureComplete(str);
        gestureContentView.clearDrawlineState(1000);
    }

    @Override
    public void onVerifySuccess(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 17820, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity != null) {
            if (this.activity.pageManager != null) {
                this.activity.pageManager.onSuccess(GestureManager.VerifyGestureStatusEnum.VERIFY_SUCCESS);
            }
            this.activity.finish();
        }
    }

    @Override
    public void onVerifyError(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 17821, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onVerifyError(str);
        // In limited mode the stored counter is decremented first. Example: a stored 3 becomes 2,
        // so the tip says two tries are left and 2 is saved. A stored 1 becomes 0, so the closed
        // dialog opens, 0 is saved, and the method returns without clearing the line or shaking
        // the tip.
        if (this.otherAccountVisible) {
            int tryTimes = GestureManager.getInstance().getTryTimes() - 1;
            if (tryTimes <= 0) {
                showGestureClosedDialog();
                GestureManager.getInstance().saveTryTimes(0);
                return;
            }
            this.textTip.setText("密码错误，还可以输入 " + tryTimes + "次");
            GestureManager.getInstance().saveTryTimes(tryTimes);
        } else {
            // Unlimited mode just asks the user to draw again, and nothing is counted.
            this.textTip.setText("密码错误，请重新输入手势密码");
        }
        // Every path that did not return ends here: the line is cleared after 1000 ms, the tip
        // turns red, and it shakes.
        gestureContentView.clearDrawlineState(1000);
        textTip.setTextColor(activity.getResources().getColor(R.color.color_red));
        shakeView(textTip);
    }

    /**
     * Opens a dialog with an empty cancel label. Its confirm button wipes the gesture settings,
     * logs out, opens the login route and finishes the activity.
     */
    private void showGestureClosedDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17822, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.confirmDialog = new ConfirmDialog();
        this.confirmDialog.show(this.activity, new ConfirmDialog.ConfirmDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void bindHorizontalDivider(View view) {
            }

            @Override
            public void bindTitle(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 17825, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                VerifyGestureDelegate.this.confirmDialog.setWindowStyle(false, 17, false);
            }

            @Override
            public void bindContent(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 17826, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                textView.setText("你已连续5次输错手势，手势密码已经关闭，请重新登录");
            }

            @Override
            public void bindConfirm(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 17827, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                textView.setText("确定");
                textView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17829, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        if (VerifyGestureDelegate.this.activity != null) {
                            // A fresh GestureInfo replaces the stored one, with an empty code and
                            // both gesture login and stroke hiding turned off, so the gesture lock
                            // is off after logout.
                            GestureInfo gestureInfo = new GestureInfo();
                            gestureInfo.gestureInputCode = "";
                            gestureInfo.isGestureLoginOpen = false;
                            gestureInfo.isHideGestureStroke = false;
                            GestureManager.getInstance().saveGestureInfo(gestureInfo);
                            LoginManager.getInstance().logout();
                            new AppRouter().navigate(VerifyGestureDelegate.this.activity, "zaapp://zai.login");
                            VerifyGestureDelegate.this.activity.finish();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindCancel(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 17828, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The empty label leaves the cancel button without text.
                textView.setText("");
            }
        });
    }

    /**
     * Asks for confirmation before switching accounts. Confirming logs out, clears the common CMS
     * data, navigates to the previous-level route and finishes the activity. Cancelling only
     * dismisses the dialog.
     */
    private void showSwitchAccountDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17823, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.confirmDialog = new ConfirmDialog();
        this.confirmDialog.show(this.activity, new ConfirmDialog.ConfirmDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void bindTitle(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 17830, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                VerifyGestureDelegate.this.confirmDialog.setWindowStyle(true, 17, false);
                textView.setText("如果切换账号，将退出登录状态，是否切换？");
            }

            @Override
            public void bindContent(TextView textView) {
            }

            @Override
            public void bindConfirm(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 17831, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                textView.setText("确定");
                textView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17833, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        LoginManager.getInstance().logout();
                        CmsManager.getInstance().clearCommonCms();
                        new AppRouter().navigate(VerifyGestureDelegate.this.activity, "zaapp://zai.prev.level", null, -1);
                        VerifyGestureDelegate.this.activity.finish();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindCancel(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 17832, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                textView.setText("取消");
                textView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17834, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        VerifyGestureDelegate.this.confirmDialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindHorizontalDivider(View view) {
            }
        });
    }

    /**
     * Opens the forgot-gesture page with an empty Bundle, and the JumperListener below handles its
     * result.
     */
    private void gotoForgetGesture() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17824, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.activity == null) {
            return;
        }
        new AppRouter().navigate(this.activity, "zaapp://zai.forget.gesture", new Bundle(), new JumperListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 17835, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A successful reset reports FORGET_SUCCESS to the page manager and finishes the
                // activity, just as a successful verify does.
                super.onSuccess(obj);
                if (VerifyGestureDelegate.this.activity != null) {
                    if (VerifyGestureDelegate.this.activity.pageManager != null) {
                        VerifyGestureDelegate.this.activity.pageManager.onSuccess(GestureManager.VerifyGestureStatusEnum.FORGET_SUCCESS);
                    }
                    VerifyGestureDelegate.this.activity.finish();
                }
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17836, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The cancel is passed on to the page manager, but the activity stays open so the
                // user can still draw the gesture.
                super.onCancel();
                if (VerifyGestureDelegate.this.activity.pageManager != null) {
                    VerifyGestureDelegate.this.activity.pageManager.onCancel();
                }
            }
        });
    }
}
