/*
 * Runs one websocket connection on its own Looper thread. When a control method is called from
 * another thread, it posts a message to ThreadHandler, which calls the same method again on this
 * thread where the work happens. Status moves only through transitionTo, and that requires the
 * connecting flag, which connect sets and cancel or shutdown clear. connectLater feeds
 * WsReconnectScheduler, whose delayed retries come back through retry.
 */
package com.minofen.videoclaim.ws;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.minofen.videoclaim.Logger;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * description ：工作线程
 */

public class WsWorkerThread extends Thread implements WsReconnectCallback{


    public enum WsStatus {
        CONNECTED, CONNECTING, DIS_CONNECTED
    }

    ThreadHandler handler;

    VcWebSocket socket;

    WsReconnectScheduler reconnector;
    final long connectTimeout = 10;

    WsStatus status = WsStatus.DIS_CONNECTED;
    /**
     * While this is false, no status transition succeeds.
     */
    AtomicBoolean connecting = new AtomicBoolean(false);

    WsListenerDispatcher listeners = new WsListenerDispatcher();


    @Override
    public void run() {
        // Looper.prepare must come before the Handler is built so the handler binds to this
        // thread. handler stays null until then, so other threads must not call the control
        // methods before run has created it.
        super.run();
        Looper.prepare();

        handler = new ThreadHandler(this);
        ensureSocket();
        Looper.loop();
    }

    private void ensureSocket() {
        if (socket == null) {
            socket = new VcWebSocket();
        }
    }

    public WsListenerDispatcher getListeners() {
        return listeners;
    }

    public void connect(String uid, String url) {
        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = ThreadHandler.CONNECT;
            message.obj = new String[]{uid, url};
            handler.sendMessage(message);
        } else {
            // Only a connect made while the flag is clear proceeds. disconnect leaves the flag
            // set, so a later connect does nothing and reconnecting must go through connectLater.
            if (connecting.compareAndSet(false, true)) {
                if (transitionTo(WsStatus.CONNECTING)) {
                    socket.connect(buildEnterUrl(uid, url), connectTimeout, listeners);
                }
            }
        }
    }

    public synchronized void onConnected() {
        if (Thread.currentThread() != this) {
            handler.sendEmptyMessage(ThreadHandler.CONNECT_SUCCESS);
        } else {
            // Clearing the scheduler restarts retry numbering at zero, so the next outage again
            // backs off from 1 s.
            transitionTo(WsStatus.CONNECTED);
            if (reconnector != null) {
                reconnector.clear();
            }
        }
    }

    @Override
    public void retry(String uid, String url, int times) {
        // Sequences 0 to 3 reconnect after 1, 2, 4 and 8 s. Sequence 4 arrives after 16 s and
        // reports a timeout instead of connecting.
        if (times > 3) {
            socket.notifyReconnectTimeout();
        } else {
            socket.connect(buildEnterUrl(uid, url), connectTimeout, listeners);
        }
    }

    public synchronized void connectLater(String uid, String url) {
        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = ThreadHandler.CONNECT_LATER;
            message.obj = new Object[]{uid, url};
            handler.sendMessage(message);
        } else {
            // Example: from DIS_CONNECTED with the flag set, this moves to CONNECTING and
            // enqueues. From CONNECTED or CONNECTING it is rejected and nothing is scheduled. The
            // scheduler is created on this thread, so its Handler runs retries on this Looper.
            if (transitionTo(WsStatus.CONNECTING)) {
                if (reconnector == null) {
                    reconnector = new WsReconnectScheduler(this);
                }
                reconnector.enqueue(uid, url);
            }
        }
    }


    public synchronized void disconnect() {
        if (Thread.currentThread() != this) {
            handler.sendEmptyMessage(ThreadHandler.CONNECT_CLOSE);
        } else {
            // Unlike cancel, this leaves connecting set, so connectLater can still move the status
            // back to CONNECTING.
            if (transitionTo(WsStatus.DIS_CONNECTED)) {
                socket.close();
            }
        }
    }

    public synchronized void cancel() {
        if (Thread.currentThread() != this) {
            handler.sendEmptyMessage(ThreadHandler.CANCEL);
        } else {
            if (transitionTo(WsStatus.DIS_CONNECTED)) {
                connecting.set(false);
                socket.close();
                if (reconnector != null) {
                    reconnector.clear();
                }
            }
        }
    }


    public synchronized boolean transitionTo(WsStatus status) {
        // compareAndSet(true, true) changes nothing; it only tests that connecting is true.
        if (connecting.compareAndSet(true, true)) {
            if (this.status != status) {
                // CONNECTING is reachable only from DIS_CONNECTED, while the other two statuses
                // can be entered from any different status.
                if (status == WsStatus.CONNECTING && this.status != WsStatus.DIS_CONNECTED) {
                    return false;
                }
                this.status = status;
                return true;
            }
        }
        return false;
    }


    public synchronized WsStatus getStatus() {
        return status;
    }

    public synchronized boolean send(String type, Object message) {
        // From another thread, true only means the message was queued. The handler calls send
        // again, which rechecks status and may drop the message.
        if (getStatus() != WsStatus.CONNECTED) {
            return false;
        }
        if(Thread.currentThread() != this){
            Message msg  =new Message();
            msg.what =ThreadHandler.SEND_MESSAGE;
            msg.obj=new Object[]{type,message};
            handler.sendMessage(msg);
        }else{
            socket.send(type, message);
        }
        return true;
    }
    /**
     * delay is in milliseconds and applies only to the posted message; on this thread the message
     * is sent at once.
     */
    public synchronized boolean sendDelayed(String type, Object message,long delay) {
        if (getStatus() != WsStatus.CONNECTED) {
            return false;
        }

        if(Thread.currentThread() != this){
            Message msg  =new Message();
            msg.what =ThreadHandler.SEND_MESSAGE;
            msg.obj=new Object[]{type,message};
            handler.sendMessageDelayed(msg,delay);
        }else{
            socket.send(type, message);
        }
        return true;
    }


    /**
     * Example: uid u1 yields JSON with command enter, uid u1 and role user in HashMap order. The
     * JSON is URL-encoded with the platform default charset and appended to url with no separator
     * added.
     */
    public String buildEnterUrl(String uid, String url) {
        HashMap<String, String> paramsMap = new HashMap();//将参数添加到hashMap中
        paramsMap.put("command", "enter");
        paramsMap.put("uid", uid);
        paramsMap.put("role", "user");
        JSONObject object = new JSONObject(paramsMap);
        String json = object.toString();
        return url + URLEncoder.encode(json);
    }

    public void shutdown() {
        if (Thread.currentThread() != this&&handler!=null) {
            handler.sendEmptyMessage(ThreadHandler.EXIT);
        } else {
            Logger.logDebug("VC WsThread exit  ");
            if (transitionTo(WsStatus.DIS_CONNECTED)) {
                connecting.set(false);
                if (socket != null) {
                    socket.close();
                }
            }
            if (reconnector != null) {
                reconnector.clear();
            }
            // Quitting discards any pending messages; detach then clears the handler's reference
            // to this worker.
            Looper.myLooper().quit();
            handler.detach();
            handler =null;
        }

    }




    /**
     * The class is static, so it reaches the worker only through owner, which detach clears at
     * shutdown.
     */
    public static class ThreadHandler extends Handler {

        WsWorkerThread owner;

        static final int CONNECT = 0x4001;
        static final int CONNECT_LATER = 0x4002;
        static final int CONNECT_SUCCESS = 0x4003;
        static final int CONNECT_CLOSE = 0x4004;
        static final int EXIT = 0x4007;
        static final int CANCEL = 0x4006;
        static final int SEND_MESSAGE = 0x4008;

         ThreadHandler(WsWorkerThread owner) {
            this.owner = owner;
        }

        public void detach(){
            owner=null;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CONNECT_SUCCESS:
                    owner.onConnected();
                    break;
                case CONNECT:
                    String[] params = (String[]) msg.obj;
                    owner.connect(params[0], params[1]);
                    break;
                case CONNECT_LATER:
                    Object[] objs = (Object[]) msg.obj;
                    owner.connectLater((String) objs[0], (String) objs[1]);
                    break;
                case CONNECT_CLOSE:
                    owner.disconnect();
                    break;
                case EXIT:
                    owner.shutdown();
                    break;
                case CANCEL:
                    owner.cancel();
                    break;
                case SEND_MESSAGE:
                    Object[] objses = (Object[]) msg.obj;
                    owner.send((String) objses[0], objses[1]);
            }
        }
    }


}
