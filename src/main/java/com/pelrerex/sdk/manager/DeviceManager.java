package com.pelrerex.sdk.manager;

import com.pelrerex.sdk.interfs.IDeviceManager;
import com.pelrerex.sdk.interfs.IResultCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the managers of one device, whatever carries the link (Bluetooth or TCP): the device's
 * address and type, the link's state, and the listeners that receive the results of asynchronous
 * requests.
 */
public abstract class DeviceManager implements IDeviceManager {

    public enum ConnectType {
        BLE,
        TCP
    }

    /**
     * Runs the asynchronous requests of all managers, one after another.
     */
    protected static final ExecutorService sTheadExecutor = Executors.newSingleThreadExecutor();

    protected final String TAG = getClass().getSimpleName();

    protected ConnectType mConnectType;
    protected String address;
    protected DeviceType deviceType;
    protected volatile CONNECTION_STATE mConnectionState = CONNECTION_STATE.DISCONNECT;

    private final List<IResultCallback<Object>> mCallbacks = new CopyOnWriteArrayList<IResultCallback<Object>>();

    public String getAddress() {
        return address;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public CONNECTION_STATE getConnectionState() {
        return mConnectionState;
    }

    @Override
    public boolean isConnected() {
        return mConnectionState == CONNECTION_STATE.CONNECTED;
    }

    public void registCallback(IResultCallback<Object> callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void unRegistCallback(IResultCallback<Object> callback) {
        mCallbacks.remove(callback);
    }

    /**
     * Records the link's new state and wakes the threads that wait for it.
     */
    protected void callbackState(CONNECTION_STATE state) {
        synchronized (this) {
            mConnectionState = state;
            notifyAll();
        }
    }

    /**
     * Hands the result of an asynchronous request to the registered listeners.
     */
    @SuppressWarnings("unchecked")
    protected void dataCallback(CallbackData<?> callbackData) {
        for (IResultCallback<Object> callback : mCallbacks) {
            callback.onResultCallback((CallbackData<Object>) callbackData);
        }
    }
}
