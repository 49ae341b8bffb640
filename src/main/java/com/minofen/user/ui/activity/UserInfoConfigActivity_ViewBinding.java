/*
 * Connects a UserInfoConfigActivity to the views of its inflated layout. The constructor looks up
 * each required view by resource id under the given root and stores typed references in the
 * activity's fields. It routes clicks on twenty views to the activity's single onViewClicked
 * method. Each click passes through a debouncing listener, a Robust hot-patch check and NBS click
 * instrumentation before it reaches the activity. The binder keeps its own reference to every view
 * it gave a listener, so that unbind can detach those listeners after clearing the activity's
 * fields. The constructor must run on the UI thread once the layout is in place; unbind runs when
 * the views go away, and any later call does nothing.
 */
package com.minofen.user.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.user.R;

/**
 * Implements ButterKnife's Unbinder so the activity can hold this object and call unbind at
 * teardown. Its state is the activity reference plus one reference per view that received a click
 * listener.
 */
public class UserInfoConfigActivity_ViewBinding implements Unbinder {
    /**
     * Robust redirect slot for this class, null until a loaded patch assigns one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The bound activity. It is set at construction and stays non-null until unbind, which uses
     * null as its "already unbound" marker.
     */
    private UserInfoConfigActivity target;

    /**
     * Listener-bearing views are held apart from the activity's fields. Seven of them, from the
     * idmgr_btn view through the uc_setting_group view, have no activity field at all. For the
     * rest, unbind nulls the activity's copy before it removes listeners, so these references are
     * what it uses to reach the views.
     */
    private View usernameView;
    private View nickView;
    private View myIntegralView;
    private View ucNameGroupView;
    private View ucNavGentleView;
    private View realNameAuthenticationView;
    private View ucChangeEmailGroupView;
    private View ucNavAddressView;
    private View ucWxBindGroupView;
    private View headImgView;
    private View ucChangepasswordGroupView;
    private View myAskView;
    private View myApplyView;
    private View idmgrBtnView;
    private View contactView;
    private View yuanbaoGroupView;
    private View maimaiGroupView;
    private View newMyFamilyView;
    private View ucExitAccountView;
    private View ucSettingGroupView;

    @UiThread
    public UserInfoConfigActivity_ViewBinding(UserInfoConfigActivity target, View source) {
        this.target = target;

        // Scratch holder reused for every view that gets a listener. Views bound only to a field
        // skip it and use findRequiredViewAsType instead.
        View view;
        // findRequiredView throws IllegalStateException when the id is absent under source. The
        // description string goes into that message, naming the field and the method that needed
        // the view.
        view = Utils.findRequiredView(source, R.id.tv_username, "field 'tvUsername' and method 'onViewClicked'");
        // castView checks the found view against TextView and throws IllegalStateException naming
        // this field if the view is another type, rather than letting a bare ClassCastException
        // surface later.
        target.tvUsername = Utils.castView(view, R.id.tv_username, "field 'tvUsername'", TextView.class);
        // Kept so unbind can remove this listener after it has already nulled target.tvUsername.
        usernameView = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances. After a
        // click it disables every such listener until a reset posted to the view's queue runs. A
        // double tap, or taps on two rows in the same pass, therefore reaches onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // Per-listener Robust slot. It stays null unless a loaded patch targets this doClick.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                // PatchProxy.proxy consults changeQuickRedirect with this handler's constant and
                // argument types. With no redirect, isSupported is false and the normal body runs.
                // Otherwise the patch has already handled the click and the body is skipped.
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19607, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Marks the start of the click for NBS action instrumentation, before the activity
                // handles it.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // `target` here is the constructor parameter captured by the anonymous class, not
                // this.target. It therefore still points at the activity after unbind nulls the
                // field, and only removing the listener stops further clicks. Every handler calls
                // the same method, so the passed view is the activity's only way to tell which row
                // was tapped.
                target.onViewClicked(view);
                // Reached only when onViewClicked returns normally; if it throws, the entered
                // event gets no matching exit call.
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Field-only binding: findRequiredViewAsType does the required lookup and the checked cast
        // in one call, and the binder keeps no reference of its own.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", RelativeLayout.class);
        target.nickTxt = Utils.findRequiredViewAsType(source, R.id.nickTxt, "field 'nickTxt'", TextView.class);
        target.nickNameTxt = Utils.findRequiredViewAsType(source, R.id.nickNameTxt, "field 'nickNameTxt'", TextView.class);
        // The binder's nickView field and the activity's nickView end up holding the same view
        // object. The binder's copy outlives unbind's nulling of the activity's copy until its
        // listener is cleared.
        view = Utils.findRequiredView(source, R.id.nickView, "field 'nickView' and method 'onViewClicked'");
        target.nickView = Utils.castView(view, R.id.nickView, "field 'nickView'", RelativeLayout.class);
        nickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19618, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Label and value views for this row are bound without listeners; only the enclosing
        // myIntegral layout below reacts to clicks.
        target.tvMyIntegralName = Utils.findRequiredViewAsType(source, R.id.tv_myIntegral_name, "field 'tvMyIntegralName'", TextView.class);
        target.tvMyIntegral = Utils.findRequiredViewAsType(source, R.id.tv_myIntegral, "field 'tvMyIntegral'", TextView.class);
        view = Utils.findRequiredView(source, R.id.myIntegral, "field 'myIntegral' and method 'onViewClicked'");
        target.myIntegral = Utils.castView(view, R.id.myIntegral, "field 'myIntegral'", RelativeLayout.class);
        myIntegralView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19620, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.ucName = Utils.findRequiredViewAsType(source, R.id.uc_name, "field 'ucName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.uc_name_group, "field 'ucNameGroup' and method 'onViewClicked'");
        target.ucNameGroup = Utils.castView(view, R.id.uc_name_group, "field 'ucNameGroup'", RelativeLayout.class);
        ucNameGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19621, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.ucGentle = Utils.findRequiredViewAsType(source, R.id.uc_gentle, "field 'ucGentle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.uc_nav_gentle, "field 'ucNavGentle' and method 'onViewClicked'");
        target.ucNavGentle = Utils.castView(view, R.id.uc_nav_gentle, "field 'ucNavGentle'", RelativeLayout.class);
        ucNavGentleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19622, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.realNameAuthenticationVaule = Utils.findRequiredViewAsType(source, R.id.real_name_authentication_vaule, "field 'realNameAuthenticationVaule'", TextView.class);
        target.idtypeRightArrowImg = Utils.findRequiredViewAsType(source, R.id.idtype_right_arrow_img, "field 'idtypeRightArrowImg'", ImageView.class);
        // The clickable row is looked up after its value text and arrow image. A missing row
        // therefore fails only after those two fields are already assigned.
        view = Utils.findRequiredView(source, R.id.real_name_authentication, "field 'realNameAuthentication' and method 'onViewClicked'");
        target.realNameAuthentication = Utils.castView(view, R.id.real_name_authentication, "field 'realNameAuthentication'", RelativeLayout.class);
        realNameAuthenticationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19623, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.ucPhoneNo = Utils.findRequiredViewAsType(source, R.id.uc_phone_no, "field 'ucPhoneNo'", TextView.class);
        target.ucEmail = Utils.findRequiredViewAsType(source, R.id.uc_email, "field 'ucEmail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.uc_change_email_group, "field 'ucChangeEmailGroup' and method 'onViewClicked'");
        target.ucChangeEmailGroup = Utils.castView(view, R.id.uc_change_email_group, "field 'ucChangeEmailGroup'", RelativeLayout.class);
        ucChangeEmailGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19624, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.uc_nav_address, "field 'ucNavAddress' and method 'onViewClicked'");
        target.ucNavAddress = Utils.castView(view, R.id.uc_nav_address, "field 'ucNavAddress'", RelativeLayout.class);
        ucNavAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19625, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The ids here carry an _o suffix but the description strings use the field names. A
        // missing-view error therefore names wxBindState even though the lookup is by
        // wx_bind_state_o.
        target.wxBindState = Utils.findRequiredViewAsType(source, R.id.wx_bind_state_o, "field 'wxBindState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.uc_wx_bind_group_o, "field 'ucWxBindGroup' and method 'onViewClicked'");
        target.ucWxBindGroup = Utils.castView(view, R.id.uc_wx_bind_group_o, "field 'ucWxBindGroup'", RelativeLayout.class);
        ucWxBindGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19626, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Checked against ScrollView; any other view type under this id fails the constructor.
        target.scrollViewPanel = Utils.findRequiredViewAsType(source, R.id.scroll_view_panel, "field 'scrollViewPanel'", ScrollView.class);
        // The clickable avatar is checked against BaseDraweeView rather than a platform class, so
        // the layout must use that view type for this id.
        view = Utils.findRequiredView(source, R.id.headImg, "field 'headImg' and method 'onViewClicked'");
        target.headImg = Utils.castView(view, R.id.headImg, "field 'headImg'", BaseDraweeView.class);
        headImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19608, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // headerImg is a separate id from headImg, also cast to BaseDraweeView, and gets no
        // listener.
        target.headerImg = Utils.findRequiredViewAsType(source, R.id.headerImg, "field 'headerImg'", BaseDraweeView.class);
        view = Utils.findRequiredView(source, R.id.uc_changepassword_group, "field 'ucChangepasswordGroup' and method 'onViewClicked'");
        target.ucChangepasswordGroup = Utils.castView(view, R.id.uc_changepassword_group, "field 'ucChangepasswordGroup'", RelativeLayout.class);
        ucChangepasswordGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19609, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.myAsk, "field 'myAsk' and method 'onViewClicked'");
        target.myAsk = Utils.castView(view, R.id.myAsk, "field 'myAsk'", RelativeLayout.class);
        myAskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19610, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.myApply, "field 'myApply' and method 'onViewClicked'");
        target.myApply = Utils.castView(view, R.id.myApply, "field 'myApply'", RelativeLayout.class);
        myApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19611, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Dividers are bound as plain View through findRequiredView, so no type check applies and
        // any view under these ids is accepted.
        target.divider3line = Utils.findRequiredView(source, R.id.divider_3, "field 'divider3line'");
        target.divider4line = Utils.findRequiredView(source, R.id.divider_4, "field 'divider4line'");
        target.real_name = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'real_name'", TextView.class);
        // Like the other _o ids, weixin_icon_o, maimai_bind_state_o and maimai_icon_o are looked
        // up by id while the error text uses the field name.
        target.weixin_icon = Utils.findRequiredViewAsType(source, R.id.weixin_icon_o, "field 'weixin_icon'", ImageView.class);
        target.maimaiState = Utils.findRequiredViewAsType(source, R.id.maimai_bind_state_o, "field 'maimaiState'", TextView.class);
        target.maimaiicon = Utils.findRequiredViewAsType(source, R.id.maimai_icon_o, "field 'maimaiicon'", ImageView.class);
        // Listener-only binding: the description mentions only the method, no activity field
        // receives this view, and idmgrBtnView is the only reference the binder keeps.
        view = Utils.findRequiredView(source, R.id.idmgr_btn, "method 'onViewClicked'");
        idmgrBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19612, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.contact, "method 'onViewClicked'");
        contactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19613, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.yuanbao_groud, "method 'onViewClicked'");
        yuanbaoGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19614, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.maimai_group_o, "method 'onViewClicked'");
        maimaiGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19615, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_new_my_family, "method 'onViewClicked'");
        newMyFamilyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19616, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.uc_exit_account, "method 'onViewClicked'");
        ucExitAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19617, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Last binding. A new clickable row needs an activity field or a binder field, a lookup
        // with listener here, and a matching clear in unbind.
        view = Utils.findRequiredView(source, R.id.uc_setting_group, "method 'onViewClicked'");
        ucSettingGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19619, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Releases the activity's view references and detaches every listener this binder installed.
     * Repeat calls return at once.
     */
    @Override
    public void unbind() {
        // Local copy lets the field be nulled first, so the binder counts as unbound before the
        // activity's fields are cleared.
        UserInfoConfigActivity target = this.target;
        // A null target means unbind already ran, so a second call returns here without touching
        // any view.
        if (target == null) {
            return;
        }
        this.target = null;
        // Nulls exactly the fields the constructor assigned, in the same order. A field added to
        // the constructor needs a matching line here, or the activity keeps that view after
        // unbind.
        target.tvUsername = null;
        target.headerView = null;
        target.nickTxt = null;
        target.nickNameTxt = null;
        target.nickView = null;
        target.tvMyIntegralName = null;
        target.tvMyIntegral = null;
        target.myIntegral = null;
        target.ucName = null;
        target.ucNameGroup = null;
        target.ucGentle = null;
        target.ucNavGentle = null;
        target.realNameAuthenticationVaule = null;
        target.idtypeRightArrowImg = null;
        target.realNameAuthentication = null;
        target.ucPhoneNo = null;
        target.ucEmail = null;
        target.ucChangeEmailGroup = null;
        target.ucNavAddress = null;
        target.wxBindState = null;
        target.ucWxBindGroup = null;
        target.scrollViewPanel = null;
        target.headImg = null;
        target.headerImg = null;
        target.ucChangepasswordGroup = null;
        target.myAsk = null;
        target.myApply = null;
        target.divider3line = null;
        target.divider4line = null;
        target.real_name = null;
        target.weixin_icon = null;
        target.maimaiState = null;
        target.maimaiicon = null;
        // Each listener captured the activity, so removing it breaks the link from view to
        // activity. The binder's own reference is dropped as well.
        if (usernameView != null) {
            usernameView.setOnClickListener(null);
            usernameView = null;
        }
        if (nickView != null) {
            nickView.setOnClickListener(null);
            nickView = null;
        }
        if (myIntegralView != null) {
            myIntegralView.setOnClickListener(null);
            myIntegralView = null;
        }
        if (ucNameGroupView != null) {
            ucNameGroupView.setOnClickListener(null);
            ucNameGroupView = null;
        }
        if (ucNavGentleView != null) {
            ucNavGentleView.setOnClickListener(null);
            ucNavGentleView = null;
        }
        if (realNameAuthenticationView != null) {
            realNameAuthenticationView.setOnClickListener(null);
            realNameAuthenticationView = null;
        }
        if (ucChangeEmailGroupView != null) {
            ucChangeEmailGroupView.setOnClickListener(null);
            ucChangeEmailGroupView = null;
        }
        if (ucNavAddressView != null) {
            ucNavAddressView.setOnClickListener(null);
            ucNavAddressView = null;
        }
        if (ucWxBindGroupView != null) {
            ucWxBindGroupView.setOnClickListener(null);
            ucWxBindGroupView = null;
        }
        if (headImgView != null) {
            headImgView.setOnClickListener(null);
            headImgView = null;
        }
        if (ucChangepasswordGroupView != null) {
            ucChangepasswordGroupView.setOnClickListener(null);
            ucChangepasswordGroupView = null;
        }
        if (myAskView != null) {
            myAskView.setOnClickListener(null);
            myAskView = null;
        }
        if (myApplyView != null) {
            myApplyView.setOnClickListener(null);
            myApplyView = null;
        }
        if (idmgrBtnView != null) {
            idmgrBtnView.setOnClickListener(null);
            idmgrBtnView = null;
        }
        if (contactView != null) {
            contactView.setOnClickListener(null);
            contactView = null;
        }
        if (yuanbaoGroupView != null) {
            yuanbaoGroupView.setOnClickListener(null);
            yuanbaoGroupView = null;
        }
        if (maimaiGroupView != null) {
            maimaiGroupView.setOnClickListener(null);
            maimaiGroupView = null;
        }
        if (newMyFamilyView != null) {
            newMyFamilyView.setOnClickListener(null);
            newMyFamilyView = null;
        }
        if (ucExitAccountView != null) {
            ucExitAccountView.setOnClickListener(null);
            ucExitAccountView = null;
        }
        // Clearing the binder's references too means the binder itself holds no views, even if
        // something keeps it alive after unbind.
        if (ucSettingGroupView != null) {
            ucSettingGroupView.setOnClickListener(null);
            ucSettingGroupView = null;
        }
    }
}
