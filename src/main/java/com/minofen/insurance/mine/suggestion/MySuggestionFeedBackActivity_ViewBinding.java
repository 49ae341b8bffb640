/*
 * Binds the feedback activity's views. The constructor fills five of the activity's view fields
 * from the source layout and routes clicks on the select entry and the submit button to the
 * activity's onViewClicked. unbind undoes all of it, so the activity holds no views after
 * teardown.
 */
package com.minofen.insurance.mine.suggestion;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.insurance.R;

public class MySuggestionFeedBackActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and cleared by unbind; null means the binding is already released.
     */
    private MySuggestionFeedBackActivity target;

    /**
     * Both views are kept only so unbind can detach the click listeners set on them.
     */
    private View gotoSelectView;
    private View submitView;

    @UiThread
    public MySuggestionFeedBackActivity_ViewBinding(final MySuggestionFeedBackActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source, so the layout must contain every
        // bound view.
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.countTxt = Utils.findRequiredViewAsType(source, R.id.count, "field 'countTxt'", TextView.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.photoNumber = Utils.findRequiredViewAsType(source, R.id.photo_number, "field 'photoNumber'", TextView.class);

        gotoSelectView = Utils.findRequiredView(source, R.id.goto_suggestion_select, "method 'onViewClicked'");
        // The debouncing listener drops further clicks until the main thread has run again, so a
        // fast double tap opens the selector only once.
        gotoSelectView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5792, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // The enter and exit hooks bracket the handler so the click is recorded. Both
                // views share one handler, which tells them apart by the view passed in.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        submitView = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
        // Same wiring as the select entry, so a double tap cannot submit the same feedback twice.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5793, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The body runs unless a patch is installed and handles the call.
        if (MySuggestionFeedBackActivity_ViewBinding.changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, MySuggestionFeedBackActivity_ViewBinding.changeQuickRedirect, false, 5791, new Class[0], Void.TYPE).isSupported) {
            MySuggestionFeedBackActivity target = this.target;
            // Only the first call finds a target, so repeated unbind calls do nothing.
            if (target != null) {
                this.target = null;
                target.type = null;
                target.countTxt = null;
                target.edit = null;
                target.recyclerView = null;
                target.photoNumber = null;

                gotoSelectView.setOnClickListener(null);
                gotoSelectView = null;
                submitView.setOnClickListener(null);
                submitView = null;
            }
        }
    }
}
