/*
 * Base for presenters that pair a model built once in the constructor with a view held only by
 * weak reference, and that hand out the shared Agora and websocket worker threads, starting the
 * WorkerManager on demand when the requested thread is absent.
 */
package com.minofen.videoclaim.mvp.call;

import com.minofen.videoclaim.WorkerManager;
import com.minofen.videoclaim.agora.AgoraEventHub;
import com.minofen.videoclaim.agora.AgoraWorkerThread;
import com.minofen.videoclaim.mvp.presenter.ApiProvider;
import com.minofen.videoclaim.mvp.view.BaseView;
import com.minofen.videoclaim.ws.ListenerDispatcher;
import com.minofen.videoclaim.ws.WsWorkerThread;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<M extends ApiProvider, V extends BaseView> {

    public M model;
    protected WeakReference<V> viewRef;
    boolean    agoraRequested, wsRequested;



    /**
     * createModel runs here, before any subclass field initializer, so an override must not depend
     * on subclass fields.
     */
    BasePresenter() {
        model = createModel();
    }

    public abstract M createModel();

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public V getView() {
        // Null before attachView or once the view has been garbage collected; callers that
        // dereference it need a live view.
        return viewRef == null ? null : viewRef.get();
    }

    public M getModel() {
        return model;
    }

    public AgoraWorkerThread getAgoraWorker() {
        agoraRequested = true;
        if (WorkerManager.getInstance().getAgoraThread() == null) {
            WorkerManager.getInstance().start();
        }
        return WorkerManager.getInstance().getAgoraThread();
    }

    public AgoraEventHub getAgoraEngine() {
        return getAgoraWorker().getEventHub();
    }

    public WsWorkerThread getWsWorker() {
        wsRequested = true;
        if (WorkerManager.getInstance().getWsThread() == null) {
            WorkerManager.getInstance().start();
        }
        return WorkerManager.getInstance().getWsThread();
    }

    public ListenerDispatcher getWsClient() {
        return getWsWorker().getDispatcher();
    }
}
