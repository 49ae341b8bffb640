/*
 * Binds ContactEditorActivity's fields to views under the given source view and routes clicks on
 * seven of them to the activity's onViewClicked. The constructor looks each view up by id, fails
 * when a required view is missing or has the wrong type, and keeps every clickable view in its own
 * field, view1 to view7, so that unbind can detach its listener later. unbind clears the
 * activity's references and those listeners once; a second call finds target null and returns. The
 * constructor must run before unbind, and both belong on the UI thread.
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

public class ContactEditorActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nulled at the start of unbind, so a null value marks this binding as already released.
     */
    private ContactEditorActivity target;

    /**
     * view1 to view7 hold, in binding order, the views behind tvMal, tvFemal, tVBirthday,
     * tvRelationship, headImg, tvHasInsurance and addCertContainer, so unbind can remove each
     * listener.
     */
    private View view1;

    private View view2;

    private View view3;

    private View view4;

    private View view5;

    private View view6;

    private View view7;

    @UiThread
    public ContactEditorActivity_ViewBinding(final ContactEditorActivity target, View source) {
        this.target = target;


        // findRequiredView throws when the id is absent from source; the description string names
        // the field and method, so the exception says which binding failed.
        View view = Utils.findRequiredView(source, R.id.tv_sexmal, "field 'tvMal' and method 'onViewClicked'");
        // castView checks that the found view is a TextView and fails with the same kind of named
        // message if it is not.
        target.tvMal = Utils.castView(view, R.id.tv_sexmal, "field 'tvMal'", TextView.class);
        view1 = view;
        // The library's DebouncingOnClickListener ignores further clicks until the main thread has
        // handled the current one, so a fast double tap reaches doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // When a Robust patch is loaded and reports this call as supported, the patch
                // handles the click and the body below is skipped.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17422,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Enter and exit bracket the handler, so the NBS instrumentation records the click
                // with onViewClicked inside it.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // All seven listeners call this same method with the clicked view, so
                // onViewClicked tells them apart by v's id.
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Same steps as tvMal: look up, cast, remember in view2, then attach a debouncing
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_sexfema, "field 'tvFemal' and method 'onViewClicked'");
        target.tvFemal = Utils.castView(view, R.id.tv_sexfema, "field 'tvFemal'", TextView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17423,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // findRequiredViewAsType does the lookup and cast in one call for views that get no
        // listener, so no viewN field is kept for them.
        target.tVName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tVName'", TextView.class);
        // tVBirthday is clickable and stored in view3.
        view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tVBirthday' and method 'onViewClicked'");
        target.tVBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tVBirthday'", TextView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17424,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The id tv_relative binds tvRelationship, which is stored in view4.
        view = Utils.findRequiredView(source, R.id.tv_relative, "field 'tvRelationship' and method 'onViewClicked'");
        target.tvRelationship = Utils.castView(view, R.id.tv_relative, "field 'tvRelationship'", TextView.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17425,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Like tVName, tvPersionId and tvPhoneNo are display-only TextViews with no listener.
        target.tvPersionId = Utils.findRequiredViewAsType(source, R.id.personid, "field 'tvPersionId'", TextView.class);
        target.tvPhoneNo = Utils.findRequiredViewAsType(source, R.id.phoneNo, "field 'tvPhoneNo'", TextView.class);
        // The three containers stay plain Views with no cast, so any view type under these ids is
        // accepted.
        target.passportContainer = Utils.findRequiredView(source, R.id.passport, "field 'passportContainer'");
        target.twportContainer = Utils.findRequiredView(source, R.id.twport, "field 'twportContainer'");
        target.hkportContainer = Utils.findRequiredView(source, R.id.hkport, "field 'hkportContainer'");
        // The cast fails unless the layout uses a Switch under insure_switch.
        target.insureSwitch = Utils.findRequiredViewAsType(source, R.id.insure_switch, "field 'insureSwitch'", Switch.class);
        view = Utils.findRequiredView(source, R.id.headImg, "field 'headImg' and method 'onViewClicked'");
        // headImg must be a Fresco SimpleDraweeView; the cast fails for any other view class.
        target.headImg = Utils.castView(view, R.id.headImg, "field 'headImg'", SimpleDraweeView.class);
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17426,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hasinsurance, "field 'tvHasInsurance' and method 'onViewClicked'");
        // tvHasInsurance is clickable and stored in view6.
        target.tvHasInsurance = Utils.castView(view, R.id.tv_hasinsurance, "field 'tvHasInsurance'", TextView.class);

        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17427,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // addCertContainer is stored as a plain View, so no castView step comes before assigning
        // it.
        view = Utils.findRequiredView(source, R.id.tv_addcert, "field 'addCertContainer' and method 'onViewClicked'");
        target.addCertContainer = view;
        view7 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17428,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // genderContainer must be a ViewGroup; it and genderDivider are bound last and get no
        // listener.
        target.genderContainer = Utils.findRequiredViewAsType(source, R.id.genderContaniner, "field 'genderContainer'", ViewGroup.class);
        target.genderDivider = Utils.findRequiredView(source, R.id.genderdivider, "field 'genderDivider'");
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field first makes the body run at most once;
        // a repeated call returns at the check below.
        ContactEditorActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        // After these assignments any use of the bound fields inside the activity gets null.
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
        // Each remembered view drops its listener, which holds a reference to target, and its
        // field is cleared; the null checks skip views that are already cleared.
        if (view1 != null) {
            view1.setOnClickListener(null);
            view1 = null;
        }
        if (view2 != null) {
            view2.setOnClickListener(null);
            view2 = null;
        }
        if (view3 != null) {
            view3.setOnClickListener(null);
            view3 = null;
        }
        if (view4 != null) {
            view4.setOnClickListener(null);
            view4 = null;
        }
        if (view5 != null) {
            view5.setOnClickListener(null);
            view5 = null;
        }
        if (view6 != null) {
            view6.setOnClickListener(null);
            view6 = null;
        }
        if (view7 != null) {
            view7.setOnClickListener(null);
            view7 = null;
        }
    }
}
