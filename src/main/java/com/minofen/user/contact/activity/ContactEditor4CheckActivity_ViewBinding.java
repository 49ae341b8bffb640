/*
 * Connects ContactEditor4CheckActivity's fields to views found under a source view and sends taps
 * on them back to the activity's onViewClicked. The constructor looks up each id and casts the
 * view where the field type needs it. For the seven clickable views it also keeps the view in its
 * own field and attaches a DebouncingOnClickListener, whose doClick wraps the activity call in NBS
 * click enter and exit calls. unbind reverses this by clearing the target, nulling the activity's
 * sixteen bound fields and detaching every stored listener. Once the target is cleared, further
 * unbind calls return at once.
 */
package com.minofen.user.contact.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.user.R;

public class ContactEditor4CheckActivity_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The activity being bound; unbind clears it, and a null value marks this binding as already
     * undone.
     */
    private ContactEditor4CheckActivity target;

    /**
     * Each clickable view is held here as well as in the activity, so unbind can still detach its
     * listener after nulling the activity's fields.
     */
    private View maleView;

    private View femaleView;

    private View birthdayView;

    private View relationshipView;

    private View headImgView;

    private View hasInsuranceView;

    private View addCertView;

    /**
     * Must run on the main thread. Each required lookup fails with an error naming the field when
     * the id is absent from source, so the layout must contain every id used here.
     */
    @UiThread
    public ContactEditor4CheckActivity_ViewBinding(final ContactEditor4CheckActivity activity, View source) {
        target = activity;
        View view;
        // The description string is only used in that failure message; castView then checks that
        // the view really is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_sexmal, "field 'tvMal' and method 'onViewClicked'");
        activity.tvMal = Utils.castView(view, R.id.tv_sexmal, "field 'tvMal'", TextView.class);
        maleView = view;
        // The debouncing listener ignores further clicks until it re-enables itself, so a quick
        // double tap reaches doClick once.
        maleView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(final View view) {
                // Each anonymous listener has its own patch slot, so a patch can take over this
                // button's tap without touching the others.
                if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 17401,
                        new Class[] { View.class }, void.class).isSupported) {
                    return;
                }
                // Enter and exit bracket the activity call so NBS ties the work to this tap; if
                // onViewClicked throws, onClickEventExit is not reached.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                activity.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The female button follows the same lookup, cast, store and listener steps as the male
        // one.
        view = Utils.findRequiredView(source, R.id.tv_sexfema, "field 'tvFemal' and method 'onViewClicked'");
        activity.tvFemal = Utils.castView(view, R.id.tv_sexfema, "field 'tvFemal'", TextView.class);
        femaleView = view;
        femaleView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(final View view) {
                if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 17402,
                        new Class[] { View.class }, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                activity.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The name view gets no listener, so findRequiredViewAsType does the lookup and the cast
        // in one step.
        activity.tVName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tVName'", TextView.class);
        // Birthday taps reach onViewClicked, which casts the view back to TextView for the
        // birthday picker.
        view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tVBirthday' and method 'onViewClicked'");
        activity.tVBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tVBirthday'", TextView.class);
        birthdayView = view;
        birthdayView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(final View view) {
                if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 17403,
                        new Class[] { View.class }, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                activity.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Relationship taps likewise go through onViewClicked with the view cast to TextView.
        view = Utils.findRequiredView(source, R.id.tv_relative, "field 'tvRelationship' and method 'onViewClicked'");
        activity.tvRelationship = Utils.castView(view, R.id.tv_relative, "field 'tvRelationship'", TextView.class);
        relationshipView = view;
        relationshipView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(final View view) {
                if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 17404,
                        new Class[] { View.class }, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                activity.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        activity.tvPersionId = Utils.findRequiredViewAsType(source, R.id.personid, "field 'tvPersionId'", TextView.class);
        activity.tvPhoneNo = Utils.findRequiredViewAsType(source, R.id.phoneNo, "field 'tvPhoneNo'", TextView.class);
        // passportContainer, twportContainer and hkportContainer are plain View fields, so
        // findRequiredView is used with no type check.
        activity.passportContainer = Utils.findRequiredView(source, R.id.passport, "field 'passportContainer'");
        activity.twportContainer = Utils.findRequiredView(source, R.id.twport, "field 'twportContainer'");
        activity.hkportContainer = Utils.findRequiredView(source, R.id.hkport, "field 'hkportContainer'");
        activity.insureSwitch = Utils.findRequiredViewAsType(source, R.id.insure_switch, "field 'insureSwitch'", Switch.class);
        view = Utils.findRequiredView(source, R.id.headImg, "field 'headImg' and method 'onViewClicked'");
        // The head image is cast to SimpleDraweeView; its tap leads to the picture-pick route in
        // the activity.
        activity.headImg = Utils.castView(view, R.id.headImg, "field 'headImg'", SimpleDraweeView.class);
        headImgView = view;
        headImgView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(final View view) {
                if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 17405,
                        new Class[] { View.class }, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                activity.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hasinsurance, "field 'tvHasInsurance' and method 'onViewClicked'");
        // tvHasInsurance is a TextView because onViewClicked hands it to the insurance picker.
        activity.tvHasInsurance = Utils.castView(view, R.id.tv_hasinsurance, "field 'tvHasInsurance'", TextView.class);
        hasInsuranceView = view;
        hasInsuranceView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(final View view) {
                if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 17406,
                        new Class[] { View.class }, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                activity.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_addcert, "field 'addCertContainer' and method 'onViewClicked'");
        // addCertContainer is a plain View, so no cast is needed; the chained assignment stores
        // the same view in addCertView and in the activity field.
        addCertView = activity.addCertContainer = view;
        // The listener is attached through the local view, which is the same object as
        // addCertView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(final View view) {
                if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 17407,
                        new Class[] { View.class }, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                activity.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // genderContainer must be a ViewGroup; genderDivider is a plain View, and neither gets a
        // listener.
        activity.genderContainer = Utils.findRequiredViewAsType(source, R.id.genderContaniner, "field 'genderContainer'", ViewGroup.class);
        activity.genderDivider = Utils.findRequiredView(source, R.id.genderdivider, "field 'genderDivider'");
    }

    @Override
    public void unbind() {
        // Copying target to a local and clearing the field first makes a repeated unbind stop at
        // the null check.
        ContactEditor4CheckActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        // All sixteen fields assigned in the constructor are reset to null, so the activity must
        // not use them after unbind.
        target.tvMal = null;
        target.tvFemal = null;
        target.tVName = null;
        target.tVBirthday = null;
        target.tvRelationship = null;
        target.tvPersionId = null;
        target.tvPhoneNo = null;
        target.passportContainer = null;
        target.twportContainer = null;
        target.hkportContainer = null;
        target.insureSwitch = null;
        target.headImg = null;
        target.tvHasInsurance = null;
        target.addCertContainer = null;
        target.genderContainer = null;
        target.genderDivider = null;
        // Listeners are removed through the views stored here, since the activity's fields no
        // longer reach them. Each view is nulled once detached, and the null checks skip views
        // that are already cleared.
        if (maleView != null) {
            maleView.setOnClickListener(null);
            maleView = null;
        }
        if (femaleView != null) {
            femaleView.setOnClickListener(null);
            femaleView = null;
        }
        if (birthdayView != null) {
            birthdayView.setOnClickListener(null);
            birthdayView = null;
        }
        if (relationshipView != null) {
            relationshipView.setOnClickListener(null);
            relationshipView = null;
        }
        if (headImgView != null) {
            headImgView.setOnClickListener(null);
            headImgView = null;
        }
        if (hasInsuranceView != null) {
            hasInsuranceView.setOnClickListener(null);
            hasInsuranceView = null;
        }
        if (addCertView != null) {
            addCertView.setOnClickListener(null);
            addCertView = null;
        }
    }
}
