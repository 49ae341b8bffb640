/*
 * Base for the presenters: each one builds its model once at construction, holds its view only
 * weakly, and reaches the shared Agora and WebSocket worker threads through the WorkerManager
 * singleton, starting the manager when a thread is first needed. The agoraUsed and wsUsed flags
 * record which of the two threads a presenter has asked for. Each method with a body, except
 * getModel and the constructor, first lets the patch proxy supply the result.
 */
package com.minofen.videoclaim.mvp.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.videoclaim.WorkerManager;
import com.minofen.videoclaim.agora.AgoraEngineManager;
import com.minofen.videoclaim.agora.AgoraWorkerThread;
import com.minofen.videoclaim.mvp.dialog.RequestProvider;
import com.minofen.videoclaim.mvp.view.BaseView;
import com.minofen.videoclaim.ws.WsListenerDispatcher;
import com.minofen.videoclaim.ws.WsWorkerThread;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<M extends RequestProvider, V extends BaseView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A weak reference does not keep the view reachable; once the view is collected, getView
     * returns null, so callers must handle null.
     */
    protected WeakReference<V> viewRef;

    /**
     * Set to true by getAgoraThread (and wsUsed by getWsThread) and never reset in this class.
     */
    boolean agoraUsed;
    boolean wsUsed;

    public M model;

    /**
     * createModel runs inside the superclass constructor, before subclass field initializers, so
     * implementations must not depend on subclass fields; package-private, so only classes in this
     * package can subclass.
     */
    BasePresenter() {
        this.model = createModel();
    }

    public abstract M createModel();

    public void setView(V activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 21641,
                new Class[]{BaseView.class}, void.class).isSupported) {
            return;
        }
        viewRef = new WeakReference<>(activity);
    }

    public V getView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21642, new Class[0],
                BaseView.class);
        if (result.isSupported) {
            return (V) result.result;
        }
        // Null both before setView is called and after the view has been garbage-collected.
        return viewRef == null ? null : viewRef.get();
    }

    public M getModel() {
        return model;
    }


    public AgoraWorkerThread getAgoraThread() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21643, new Class[0],
                AgoraWorkerThread.class);
        if (result.isSupported) {
            return (AgoraWorkerThread) result.result;
        }
        agoraUsed = true;
        // Starts the shared manager only when it has no Agora thread yet; once one exists, later
        // calls skip start() and return it.
        if (WorkerManager.getInstance().getAgoraThread() == null) {
            WorkerManager.getInstance().start();
        }
        return WorkerManager.getInstance().getAgoraThread();
    }

    public AgoraEngineManager getAgoraEngine() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21644, new Class[0],
                AgoraEngineManager.class);
        if (result.isSupported) {
            return (AgoraEngineManager) result.result;
        }
        // Goes through getAgoraThread, so it also sets agoraUsed and may start the manager.
        return getAgoraThread().getListeners();
    }

    public WsWorkerThread getWsThread() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21645, new Class[0],
                WsWorkerThread.class);
        if (result.isSupported) {
            return (WsWorkerThread) result.result;
        }
        wsUsed = true;
        // Same lazy start as for Agora, but checked separately against the WebSocket thread.
        if (WorkerManager.getInstance().getWsThread() == null) {
            WorkerManager.getInstance().start();
        }
        return WorkerManager.getInstance().getWsThread();
    }

    public WsListenerDispatcher getWsSession() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21646, new Class[0],
                WsListenerDispatcher.class);
        if (result.isSupported) {
            return (WsListenerDispatcher) result.result;
        }
        // Goes through getWsThread, so it also sets wsUsed and may start the manager.
        return getWsThread().getListeners();
    }
}
