/*
 * A DialogFragment with no title area whose content view and dialog can come from a DialogDelegate
 * held in a package-visible field. onCreateView forwards to the delegate's createView when one is
 * set. onCreateDialog first asks a DialogCreateDelegate for the dialog and falls back to the
 * framework dialog. It then passes the result to onDialogCreated whenever a delegate is set. Every
 * override first asks PatchProxy.proxy whether it supports the call, and if so returns that result
 * instead of running its body; the lifecycle overrides also wrap their super calls in NBS timing
 * calls.
 */
package com.minofen.user.contact.views;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class ZADialogFragment extends DialogFragment {

    /**
     * Read by every PatchProxy.proxy call in this class; being static, it is shared by all
     * instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No setter is shown; while this is null, both the view and the dialog come from the default
     * DialogFragment behaviour, so it must be assigned before the framework creates them.
     */
    DialogDelegate delegate;

    /**
     * createView supplies the fragment's content view; onDialogCreated runs once the dialog
     * exists, whether the delegate or the framework built it.
     */
    public interface DialogDelegate {
        View createView(ZADialogFragment dialogFragment, LayoutInflater inflater,
                        ViewGroup container, Bundle savedInstanceState);

        void onDialogCreated(Dialog dialog, Bundle savedInstanceState);
    }

    /**
     * A delegate of this type may also build the Dialog itself; if createDialog returns null, the
     * default dialog is used instead.
     */
    public interface DialogCreateDelegate extends DialogDelegate {
        Dialog createDialog(Bundle savedInstanceState);
    }

    public ZADialogFragment() {
        // Theme 0 keeps the default theme for STYLE_NO_TITLE; setting it in the constructor puts
        // it in place before onCreateDialog can run.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When PatchProxy reports the call supported, its result is returned, and neither the
        // delegate nor the timing calls run.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 17563, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.minofen.user.contact.views.ZADialogFragment", container);
        // The end timing call is repeated on each return path, so every begin call is matched
        // whichever branch returns.
        if (delegate != null) {
            View createView = delegate.createView(this, inflater, container, savedInstanceState);
            NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.minofen.user.contact.views.ZADialogFragment");
            return createView;
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.minofen.user.contact.views.ZADialogFragment");
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17564, new Class[]{Bundle.class}, Dialog.class);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }
        Dialog dialog = null;
        // A plain DialogDelegate cannot build dialogs, so dialog stays null here and the framework
        // default is built below.
        if (delegate != null && delegate instanceof DialogCreateDelegate) {
            dialog = ((DialogCreateDelegate) delegate).createDialog(savedInstanceState);
        }
        // Covers both a missing delegate and a createDialog that returned null, so the @NonNull
        // return still gets a framework-built dialog.
        if (dialog == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        }
        // Runs for delegate-built and default dialogs alike, so the delegate can configure either
        // one.
        if (delegate != null) {
            delegate.onDialogCreated(dialog, savedInstanceState);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17565, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The session start is recorded before super.onStart and the end after it, so the timing
        // spans the framework's start work, which includes showing the dialog.
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.minofen.user.contact.views.ZADialogFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.minofen.user.contact.views.ZADialogFragment");
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17566, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.minofen.user.contact.views.ZADialogFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.minofen.user.contact.views.ZADialogFragment");
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17567, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // isVisible() is read before super.onPause, so it reports visibility as it was when the
        // pause began.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17568, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate, so the framework's create work falls inside the
        // traced span.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }
}
