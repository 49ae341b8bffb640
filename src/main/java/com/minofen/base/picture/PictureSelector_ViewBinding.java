/*
 * Connects PictureSelector's camera, gallery and cancel buttons to its fields and to its onClick
 * method. Each button is looked up as a required view, cast to TextView and given a debouncing
 * listener, which runs the patch check, wraps the call in click instrumentation and forwards the
 * view to target.onClick. unbind clears the fields, removes the listeners and may run only once.
 */
package com.minofen.base.picture;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.R;

public class PictureSelector_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PictureSelector target;

    /**
     * The bound views are kept here so unbind can remove their listeners after the target fields
     * are cleared.
     */
    private View cameraView;
    private View picView;
    private View cancelView;

    @UiThread
    public PictureSelector_ViewBinding(final PictureSelector target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id; castView then checks that the view
        // is a TextView.
        view = Utils.findRequiredView(source, R.id.cameraBt, "field 'mBtnCamera' and method 'onClick'");
        target.mBtnCamera = Utils.castView(view, R.id.cameraBt, "field 'mBtnCamera'", TextView.class);
        cameraView = view;
        cameraView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 310,
                        new Class[] { View.class }, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The button itself is passed on, so onClick tells the three buttons apart by
                // their ids.
                target.onClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        view = Utils.findRequiredView(source, R.id.picBt, "field 'mBtnPic' and method 'onClick'");
        target.mBtnPic = Utils.castView(view, R.id.picBt, "field 'mBtnPic'", TextView.class);
        picView = view;
        picView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 311,
                        new Class[] { View.class }, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        view = Utils.findRequiredView(source, R.id.cancelBt, "field 'mBtnCancel' and method 'onClick'");
        target.mBtnCancel = Utils.castView(view, R.id.cancelBt, "field 'mBtnCancel'", TextView.class);
        cancelView = view;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 312,
                        new Class[] { View.class }, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        PictureSelector target = this.target;
        // target is nulled on the first unbind, so calling it twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnCamera = null;
        target.mBtnPic = null;
        target.mBtnCancel = null;

        // Removing the listeners matters because each anonymous listener holds the target
        // activity; leaving them set would keep the activity reachable through its views.
        cameraView.setOnClickListener(null);
        cameraView = null;
        picView.setOnClickListener(null);
        picView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
