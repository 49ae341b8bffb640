/*
 * Routes a navigation request through an ordered, static list of interceptors. initialize stores
 * that list as a read-only view and creates the shared listener stack. Every navigate overload
 * fills in defaults and funnels into the five-argument form, which trims the URI, registers an
 * optional listener and starts a ChainExecutor at index 0. Each interceptor receives the next link
 * and decides whether to continue. Every method first offers its call to PatchProxy, and when the
 * proxy reports isSupported, the method skips its own body.
 */
package com.minofen.base.manager;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.UriUtils;

import java.util.Collections;
import java.util.List;

public class AppRouter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void navigate(Context context, String uri) {
        if (PatchProxy.proxy(new Object[]{context, uri}, this, changeQuickRedirect, false, 67, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        navigate(context, uri, null, -1, null);
    }

    public void navigate(Context context, String uri, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, uri, bundle}, this, changeQuickRedirect, false, 68, new Class[]{Context.class, String.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        navigate(context, uri, bundle, -1, null);
    }

    public void navigate(Context context, String uri, Bundle bundle, int flags) {
        if (PatchProxy.proxy(new Object[]{context, uri, bundle, new Integer(flags)}, this, changeQuickRedirect, false, 69, new Class[]{Context.class, String.class, Bundle.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        navigate(context, uri, bundle, flags, null);
    }

    public void navigate(Context context, String uri, Bundle bundle, JumperListener listener) {
        if (PatchProxy.proxy(new Object[]{context, uri, bundle, listener}, this, changeQuickRedirect, false, 70, new Class[]{Context.class, String.class, Bundle.class, JumperListener.class}, Void.TYPE).isSupported) {
            return;
        }
        navigate(context, uri, bundle, -1, listener);
    }

    public void navigate(Context context, String uri, int flags) {
        if (PatchProxy.proxy(new Object[]{context, uri, new Integer(flags)}, this, changeQuickRedirect, false, 71, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        navigate(context, uri, null, flags, null);
    }

    /**
     * All overloads end here. flags reaches the interceptors as their reqCode argument, and the
     * overloads that omit it pass -1.
     */
    public void navigate(Context context, String uri, Bundle bundle, int flags, final JumperListener listener) {
        if (PatchProxy.proxy(new Object[]{context, uri, bundle, new Integer(flags), listener}, this, changeQuickRedirect, false, 72, new Class[]{Context.class, String.class, Bundle.class, Integer.TYPE, JumperListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null context ends the request before any listener is stored or any interceptor runs.
        if (null == context) {
            return;
        }

        // Only a non-empty URI is trimmed; a null or empty one is passed on unchanged.
        if (!TextUtils.isEmpty(uri)) {
            uri = uri.trim();
        }

        // The listener is tagged with the URI as returned by UriUtils.stripQuery and pushed onto
        // the shared stack for getListener to find later. This needs initialize to have created
        // the stack.
        if (listener != null) {
            listener.setUri(UriUtils.stripQuery(uri));
            listenerStack.push(listener);
        }
        // Each request gets a fresh chain at index 0 over the shared list. Before initialize runs,
        // the list is null and proceed returns without calling any interceptor.
        ChainExecutor chain = new ChainExecutor(interceptors, 0);
        chain.proceed(context, uri, bundle, flags);
    }

    private static List<Interceptor2> interceptors;
    private static JumperStack listenerStack;

    public static void initialize(Application application, List<Interceptor2> interceptors) {
        if (PatchProxy.proxy(new Object[]{application, interceptors}, null, changeQuickRedirect, true, 73, new Class[]{Application.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        listenerStack = new JumperStack();
        // The wrapper blocks changes made through AppRouter, but as a view it still reflects later
        // edits to the caller's list.
        AppRouter.interceptors = Collections.unmodifiableList(interceptors);
    }

    public static JumperListener getListener(String uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 74, new Class[]{String.class}, JumperListener.class);
        if (result.isSupported) {
            return (JumperListener) result.result;
        }
        // Relies on the stack created by initialize.
        return listenerStack.getListener(uri);
    }

    /**
     * One link of the chain, holding the shared list and the position of the interceptor it will
     * call.
     */
    public static class ChainExecutor implements Interceptor2.Chain {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final int index;
        private List<Interceptor2> interceptors;

        ChainExecutor(List<Interceptor2> interceptors, int index) {
            this.interceptors = interceptors;
            this.index = index;
        }

        @Override
        public void proceed(Context context, String uri, Bundle bundle, int reqCode) {
            if (PatchProxy.proxy(new Object[]{context, uri, bundle, new Integer(reqCode)}, this, changeQuickRedirect, false, 75, new Class[]{Context.class, String.class, Bundle.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The interceptor at index is handed a link for index + 1. With [A, B], navigate's
            // chain calls A with link 1, and if A calls proceed, B runs with link 2. An
            // interceptor that does not call proceed ends the request, and so does a null entry.
            if (interceptors != null) {
                Interceptor2 interceptor = interceptors.get(index);
                Interceptor2.Chain next = new ChainExecutor(interceptors, index + 1);
                if (interceptor != null)
                    interceptor.intercept(next, context, uri, bundle, reqCode);
            }
        }
    }

    /**
     * A routing step: intercept may pass changed URI, bundle or code on through chain.proceed, or
     * stop the request by not calling it.
     */
    public interface Interceptor2 {
        public static interface Chain {
            public void proceed(Context context, String uri, Bundle bundle, int reqCode);
        }

        void intercept(Chain chain, Context context, String uri, Bundle bundle, int reqCode);
    }
}
