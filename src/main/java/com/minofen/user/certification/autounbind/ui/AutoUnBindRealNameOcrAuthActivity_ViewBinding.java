/*
 * Binds the ID-card OCR activity's views from a root view into twenty-two activity fields and
 * attaches click listeners to thirteen views, all of which forward to the activity's one onClick
 * handler. The constructor resolves the views one after another; a missing id or a wrong type
 * throws and stops binding at that point. Every listener passes through the same chain:
 * debouncing, a patch-proxy check, instrumentation hooks, then target.onClick. unbind may run only
 * once: it nulls the activity fields, then removes and forgets each listener view.
 */
package com.minofen.user.certification.autounbind.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.user.R;
import com.minofen.user.ui.custom.MsjCreditStepsInfoView;

public class AutoUnBindRealNameOcrAuthActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity being bound; unbind sets it to null, so a second call is rejected.
     */
    private AutoUnBindRealNameOcrAuthActivity target;
    /**
     * Thirteen references, one for each clicked view, held so unbind can remove every listener
     * without relying on the activity's own fields.
     */
    private View viewCardViewFront;
    private View viewCardViewBack;
    private View viewCardScale;
    private View viewCardScaleBack;
    private View viewCardDelFront;
    private View viewCardDelBack;
    private View viewBtnNext;
    private View viewCertiPicBt;
    private View viewCertiCameraBt;
    private View viewCheckNext;
    private View viewCallLine;
    /**
     * viewCertiCancelBt and viewModifyName have no matching activity field, so these are the only
     * references this binding keeps to those two views.
     */
    private View viewCertiCancelBt;
    private View viewModifyName;

    @UiThread
    public AutoUnBindRealNameOcrAuthActivity_ViewBinding(AutoUnBindRealNameOcrAuthActivity target, View source) {
        this.target = target;

        View view;
        // ocrView stays a plain View; a class is enforced only by lookups that pass a type or go
        // through castView.
        target.ocrView = Utils.findRequiredView(source, R.id.ocr_view, "field 'ocrView'");
        target.cardFront = Utils.findRequiredViewAsType(source, R.id.iv_identify_card_front, "field 'cardFront'", ImageView.class);
        target.cardBack = Utils.findRequiredViewAsType(source, R.id.iv_identify_card_back, "field 'cardBack'", ImageView.class);
        // The view is looked up once and used twice: cast to ViewGroup for frontGroup, and kept
        // uncast for the listener and for unbind.
        view = Utils.findRequiredView(source, R.id.card_view_front, "field 'frontGroup' and method 'onClick'");
        target.frontGroup = Utils.castView(view, R.id.card_view_front, "field 'frontGroup'", ViewGroup.class);
        viewCardViewFront = view;
        // Every listener here forwards to the same target.onClick, so the activity tells the
        // thirteen sources apart by the id of the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // If the patch proxy reports support, the click ends here without the
                // instrumentation hooks or target.onClick; the numeric key differs from listener
                // to listener and is passed as given.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16429,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // The enter and exit hooks wrap the handler call, so the instrumentation records
                // the click around onClick.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // backGroup mirrors frontGroup for card_view_back; both containers end up calling the same
        // handler.
        view = Utils.findRequiredView(source, R.id.card_view_back, "field 'backGroup' and method 'onClick'");
        target.backGroup = Utils.castView(view, R.id.card_view_back, "field 'backGroup'", ViewGroup.class);
        viewCardViewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16434,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Both scale containers, and the delete containers below, follow the same pattern as the
        // card containers: required, cast to ViewGroup, and given a listener.
        view = Utils.findRequiredView(source, R.id.rl_card_scale, "field 'frontScanle' and method 'onClick'");
        target.frontScanle = Utils.castView(view, R.id.rl_card_scale, "field 'frontScanle'", ViewGroup.class);
        viewCardScale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16435,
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
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16436,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // frontDel and backDel are cast to ViewGroup, so castView throws here if the layout puts a
        // view that is not a ViewGroup at these ids.
        view = Utils.findRequiredView(source, R.id.rl_card_del_front, "field 'frontDel' and method 'onClick'");
        target.frontDel = Utils.castView(view, R.id.rl_card_del_front, "field 'frontDel'", ViewGroup.class);
        viewCardDelFront = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16437,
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
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16438,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // fragmentGroup gets no listener, so it is not among the views whose listeners unbind
        // removes.
        target.fragmentGroup = Utils.findRequiredViewAsType(source, R.id.upload_identify_card, "field 'fragmentGroup'", ViewGroup.class);
        // castView throws if btn_next is not a Button, even though the lookup itself found the
        // view.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'nextBtn' and method 'onClick'");
        target.nextBtn = Utils.castView(view, R.id.btn_next, "field 'nextBtn'", Button.class);
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16439,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Bound by the custom view type, so the layout must inflate MsjCreditStepsInfoView, or a
        // subclass of it, at step_view.
        target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", MsjCreditStepsInfoView.class);
        // This lookup and the next two bind views used only as fields, with no listener attached.
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tv_tips'", TextView.class);
        target.mannualEntrance = Utils.findRequiredViewAsType(source, R.id.real_name_mannual_operation, "field 'mannualEntrance'", TextView.class);
        target.selectorCont = Utils.findRequiredView(source, R.id.show_selector, "field 'selectorCont'");
        // certiPicBtn is stored as a plain View, so any widget at this id passes the lookup while
        // still acting as a click source.
        view = Utils.findRequiredView(source, R.id.certi_picBt, "field 'certiPicBtn' and method 'onClick'");
        target.certiPicBtn = view;
        viewCertiPicBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16440,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // certiCamBtn mirrors certiPicBtn: a plain View that is both an activity field and a click
        // source.
        view = Utils.findRequiredView(source, R.id.certi_cameraBt, "field 'certiCamBtn' and method 'onClick'");
        target.certiCamBtn = view;
        viewCertiCameraBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16441,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The next two fields are typed TextView, so an EditText or any other TextView subclass in
        // the layout also passes the check.
        target.check_info_layout = Utils.findRequiredView(source, R.id.check_info_layout, "field 'check_info_layout'");
        target.edUserName = Utils.findRequiredViewAsType(source, R.id.et_user_info_name, "field 'edUserName'", TextView.class);
        target.edIdentifyNum = Utils.findRequiredViewAsType(source, R.id.tv_identify_num, "field 'edIdentifyNum'", TextView.class);
        // The activity holds this view as button, while the binding tracks the same view as
        // viewCheckNext for unbind.
        view = Utils.findRequiredView(source, R.id.check_next, "field 'button' and method 'onClick'");
        target.button = Utils.castView(view, R.id.check_next, "field 'button'", Button.class);
        viewCheckNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // Each anonymous listener class has its own static redirect field, so the proxy
                // check is evaluated separately for each listener.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16430,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // callPhone is cast to TextView for the activity, while the listener is set on the uncast
        // view.
        view = Utils.findRequiredView(source, R.id.tv_call_line, "field 'callPhone' and method 'onClick'");
        target.callPhone = Utils.castView(view, R.id.tv_call_line, "field 'callPhone'", TextView.class);
        viewCallLine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16431,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The description names only onClick because no activity field receives this view; it is
        // bound purely as a click source but is still required.
        view = Utils.findRequiredView(source, R.id.certi_cancelBt, "method 'onClick'");
        viewCertiCancelBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16432,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Like the cancel view, this one is click-only and bound to no activity field, yet a
        // missing ib_modify_name still makes the whole constructor throw.
        view = Utils.findRequiredView(source, R.id.ib_modify_name, "method 'onClick'");
        viewModifyName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16433,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the method can still
        // null the activity's fields after marking the binding spent.
        AutoUnBindRealNameOcrAuthActivity target = this.target;
        // A second unbind throws instead of running against references that are already cleared.
        if (target == null) { 
            throw new IllegalStateException("Bindings already cleared."); 
        }

        this.target = null;

        // After this block every bound activity field is null, so activity code that runs after
        // unbind must not read them.
        target.ocrView = null;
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
        target.check_info_layout = null;
        target.edUserName = null;
        target.edIdentifyNum = null;
        target.button = null;
        target.callPhone = null;

        // Removing the listeners releases the anonymous listeners, which capture the activity and
        // would otherwise keep it reachable through these views.
        viewCardViewFront.setOnClickListener(null);
        viewCardViewFront = null;
        viewCardViewBack.setOnClickListener(null);
        viewCardViewBack = null;
        viewCardScale.setOnClickListener(null);
        viewCardScale = null;
        viewCardScaleBack.setOnClickListener(null);
        viewCardScaleBack = null;
        viewCardDelFront.setOnClickListener(null);
        viewCardDelFront = null;
        viewCardDelBack.setOnClickListener(null);
        viewCardDelBack = null;
        // Each listener view is set to null right after its listener is removed, so the binding
        // holds no views once unbind returns.
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        viewCertiPicBt.setOnClickListener(null);
        viewCertiPicBt = null;
        viewCertiCameraBt.setOnClickListener(null);
        viewCertiCameraBt = null;
        viewCheckNext.setOnClickListener(null);
        viewCheckNext = null;
        viewCallLine.setOnClickListener(null);
        viewCallLine = null;
        // The last two views are cleared only here, because they never had an activity field to
        // null.
        viewCertiCancelBt.setOnClickListener(null);
        viewCertiCancelBt = null;
        viewModifyName.setOnClickListener(null);
        viewModifyName = null;
    }
}
