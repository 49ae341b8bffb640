/*
 * Connects ComplexCertificationActivity's view fields to the views of an inflated layout, and
 * sends clicks on ten of those views to the activity's single onClick method. The constructor
 * looks up each view by id in source and casts it where the field needs a narrower type. It writes
 * the view into the activity, and for each clickable view also keeps it in a field of this class.
 * unbind undoes this: it clears the activity's sixteen view fields, detaches each stored listener
 * and drops the stored views, and a second call returns at once.
 */
package com.minofen.user.certification.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.user.R;
import com.minofen.user.ui.custom.MsjCreditStepsInfoView;
import com.minofen.user.ui.custom.XCRoundRectImageView;

public class ComplexCertificationActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The activity that the constructor fills; unbind sets it to null, and that null is how a
     * repeated unbind call is detected.
     */
    private ComplexCertificationActivity target;

    /**
     * Holds the front card container so unbind can remove its click listener; the other nine view
     * fields below follow the same rule and are null after unbind.
     */
    private View viewCardFront;

    private View viewCardBack;

    private View viewCardScale;

    private View viewCardScaleBack;

    private View viewCardDelFront;

    private View viewCardDelBack;

    private View viewNext;

    private View viewCertiPic;

    private View viewCertiCamera;

    /**
     * The cancel button has no activity field bound to it, so this reference is the only handle
     * unbind has to detach its listener.
     */
    private View viewCertiCancel;

    /**
     * UiThread marks that this must run on the main thread. Every lookup is a required one, so a
     * missing id or a view of the wrong type throws an IllegalStateException whose message quotes
     * the description string, for example "field 'cardFront'". Construction then stops with the
     * activity only partly bound.
     */
    @UiThread
    public ComplexCertificationActivity_ViewBinding(ComplexCertificationActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is looked up, cast into the activity field, stored in
        // this class and given a listener before the next lookup overwrites it.
        View view;
        // Non-clickable views are fetched and cast in one call and only written into the activity,
        // so unbind has nothing to detach for them.
        target.cardFront = Utils.findRequiredViewAsType(source, R.id.iv_identify_card_front, "field 'cardFront'", XCRoundRectImageView.class);
        target.cardBack = Utils.findRequiredViewAsType(source, R.id.iv_identify_card_back, "field 'cardBack'", XCRoundRectImageView.class);
        view = Utils.findRequiredView(source, R.id.card_view_front, "field 'frontGroup' and method 'onClick'");
        // castView checks the view already found against ViewGroup; the same object is then stored
        // in viewCardFront, so the activity field and the listener owner are one instance.
        target.frontGroup = Utils.castView(view, R.id.card_view_front, "field 'frontGroup'", ViewGroup.class);
        viewCardFront = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances
        // and re-enables it on the next main-thread post. Two quick taps, even on different views
        // here, therefore reach the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // Each anonymous listener has its own static hook, which doClick passes to
            // PatchProxy.proxy.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // When the proxy reports isSupported the click ends here, and neither the tracking
                // calls nor target.onClick run.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16602,
                    new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // The enter and exit tracking calls bracket target.onClick with no finally block,
                // so if onClick throws, the exit call is skipped.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // All ten listeners call this same method, so the view argument is the only thing
                // that tells the activity which control was tapped.
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.card_view_back, "field 'backGroup' and method 'onClick'");
        target.backGroup = Utils.castView(view, R.id.card_view_back, "field 'backGroup'", ViewGroup.class);
        viewCardBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16604,
                    new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The scan and delete containers for both card sides follow the same steps: required
        // lookup, ViewGroup cast, storage for unbind, then a debounced listener.
        view = Utils.findRequiredView(source, R.id.rl_card_scale, "field 'frontScanle' and method 'onClick'");
        target.frontScanle = Utils.castView(view, R.id.rl_card_scale, "field 'frontScanle'", ViewGroup.class);
        viewCardScale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16605,
                    new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_card_scale_back, "field 'backScanle' and method 'onClick'");
        target.backScanle = Utils.castView(view, R.id.rl_card_scale_back, "field 'backScanle'", ViewGroup.class);
        viewCardScaleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16606,
                    new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_card_del_front, "field 'frontDel' and method 'onClick'");
        target.frontDel = Utils.castView(view, R.id.rl_card_del_front, "field 'frontDel'", ViewGroup.class);
        viewCardDelFront = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16607,
                    new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_card_del_back, "field 'backDel' and method 'onClick'");
        target.backDel = Utils.castView(view, R.id.rl_card_del_back, "field 'backDel'", ViewGroup.class);
        viewCardDelBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16608,
                    new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // fragmentGroup, stepView, tv_tips and mannualEntrance are looked up but get no listener
        // from this class, so unbind only nulls them.
        target.fragmentGroup = Utils.findRequiredViewAsType(source, R.id.upload_identify_card, "field 'fragmentGroup'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'nextBtn' and method 'onClick'");
        // nextBtn must be a Button; a layout that used another view type for btn_next would fail
        // this cast.
        target.nextBtn = Utils.castView(view, R.id.btn_next, "field 'nextBtn'", Button.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16609,
                    new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", MsjCreditStepsInfoView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tv_tips'", TextView.class);
        target.mannualEntrance = Utils.findRequiredViewAsType(source, R.id.real_name_mannual_operation, "field 'mannualEntrance'", TextView.class);
        // Without a type argument selectorCont stays a plain View, so no cast can fail for it.
        target.selectorCont = Utils.findRequiredView(source, R.id.show_selector, "field 'selectorCont'");
        // certiPicBtn and certiCamBtn are plain View fields, so the found view is assigned
        // directly with no castView check.
        view = Utils.findRequiredView(source, R.id.certi_picBt, "field 'certiPicBtn' and method 'onClick'");
        target.certiPicBtn = view;
        viewCertiPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16610,
                    new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.certi_cameraBt, "field 'certiCamBtn' and method 'onClick'");
        target.certiCamBtn = view;
        viewCertiCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16611,
                    new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The description names only the method because no field takes this view; an absent id
        // still throws.
        view = Utils.findRequiredView(source, R.id.certi_cancelBt, "method 'onClick'");
        viewCertiCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16603,
                    new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Copying target into a local and nulling this.target before anything else makes a second call
     * return at once.
     */
    @Override
    public void unbind() {
        ComplexCertificationActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        // Clears all sixteen view fields the constructor set, so the activity holds no references
        // into the discarded layout.
        target.cardFront = null;
        target.cardBack = null;
        target.frontGroup = null;
        target.backGroup = null;
        target.frontScanle = null;
        target.backScanle = null;
        target.frontDel = null;
        target.backDel = null;
        target.fragmentGroup = null;
        target.nextBtn = null;
        target.stepView = null;
        target.tv_tips = null;
        target.mannualEntrance = null;
        target.selectorCont = null;
        target.certiPicBtn = null;
        target.certiCamBtn = null;
        // The listeners capture the constructor's target parameter rather than the field. Nulling
        // this.target alone would therefore not stop a later click from reaching the activity;
        // removing each listener does.
        if (viewCardFront != null) {
            viewCardFront.setOnClickListener(null);
            viewCardFront = null;
        }
        if (viewCardBack != null) {
            viewCardBack.setOnClickListener(null);
            viewCardBack = null;
        }
        if (viewCardScale != null) {
            viewCardScale.setOnClickListener(null);
            viewCardScale = null;
        }
        if (viewCardScaleBack != null) {
            viewCardScaleBack.setOnClickListener(null);
            viewCardScaleBack = null;
        }
        if (viewCardDelFront != null) {
            viewCardDelFront.setOnClickListener(null);
            viewCardDelFront = null;
        }
        if (viewCardDelBack != null) {
            viewCardDelBack.setOnClickListener(null);
            viewCardDelBack = null;
        }
        if (viewNext != null) {
            viewNext.setOnClickListener(null);
            viewNext = null;
        }
        if (viewCertiPic != null) {
            viewCertiPic.setOnClickListener(null);
            viewCertiPic = null;
        }
        if (viewCertiCamera != null) {
            viewCertiCamera.setOnClickListener(null);
            viewCertiCamera = null;
        }
        if (viewCertiCancel != null) {
            viewCertiCancel.setOnClickListener(null);
            viewCertiCancel = null;
        }
    }
}
