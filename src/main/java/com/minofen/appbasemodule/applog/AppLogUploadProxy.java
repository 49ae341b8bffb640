/*
 * Forwards analytics events to a statistics service in the app's own package, reached through an
 * IAppLogUpload binder obtained by binding with the SERVICE_ACTION intent. init must run first: it
 * clears the queues, marks the proxy as connecting and starts the bind. While that bind is
 * pending, app-start, page-start and stop calls are queued in three lists. When the service
 * connects, the stored account ID and the page description data are pushed, then the queues are
 * replayed. Other events, and any event sent while neither bound nor connecting, are dropped.
 */
package com.minofen.appbasemodule.applog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.open.utils.Util;
import com.za.deviceinfo.EventManager;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计埋点接口
 */
public class AppLogUploadProxy {
    public static final String SERVICE_ACTION = "com.minofen.insurance.applogupload";
    static final String TAG = "applog";

    private AppLogUploadProxy() {
    }

    /**
     * Single shared instance, with a private constructor, so the binder, flags and queues are
     * process-wide.
     */
    public static final AppLogUploadProxy instance = new AppLogUploadProxy();
    /**
     * Null until onServiceConnected runs, and again after a disconnect or close; each forwarding
     * method checks it before calling.
     */
    IAppLogUpload appLogUploadBinder;
    /**
     * True from init until the first connection, and decides whether an unbound call is queued or
     * dropped; a later disconnect leaves it false, so events sent then are lost.
     */
    boolean isServiceConnecting = false;
    Context mContext;

    /**
     * Pending events by type, guarded by this object's monitor.
     */
    List<String> cacheAppStartList = new ArrayList<>();
    List<String> cachePageStartList = new ArrayList<>();
    List<String> cachePageStopList = new ArrayList<>();
    private static final int TYPE_APPSTART = 1;
    private static final int TYPE_PAGESTART = 2;
    private static final int TYPE_PAGESTOP = 3;

    public void init(Context context, String pageDescData, String did) {
        islogopen = true;
        mContext = context.getApplicationContext();
        // Discards anything queued by an earlier session before the new bind starts.
        clearCacheData();
        isServiceConnecting = true;
        Intent intent = new Intent(AppLogUploadProxy.SERVICE_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("did", did);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // Held until the connection arrives; the callback pushes it only when non-null, so replay
        // of the queues also depends on it.
        this.tempPageDescData = pageDescData;
    }

    public void close() {
        islogopen = false;
        mContext.unbindService(serviceConnection);
        appLogUploadBinder = null;
    }

    boolean islogopen = false;

    public boolean isLogOpen() {
        return islogopen;
    }

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ZALog.d(TAG, "onServiceConnected + name = " + name);
            appLogUploadBinder = IAppLogUpload.Stub.asInterface(service);
            isServiceConnecting = false;
            // Replay runs only while page description data is pending, normally on the first
            // connection after init; a reconnection after a disconnect skips it.
            if (AppLogUploadProxy.this.tempPageDescData != null) {
                try {
                    // An account ID set before binding is resent through setAccountID now that the
                    // binder exists, which also repeats the EventManager update.
                    if( !Util.isEmpty(accountID) ) {
                        setAccountID(accountID);
                    }
                    appLogUploadBinder.setPageDescData(AppLogUploadProxy.this.tempPageDescData);
                    AppLogUploadProxy.this.tempPageDescData = null;
                    // Queued events go out only after the account ID and page description data.
                    flushCacheData();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            appLogUploadBinder = null;
        }
    };
    String tempPageDescData;
    String accountID;

    private synchronized void addCacheData(int type, String pagename) {
        switch (type) {
            case TYPE_APPSTART:
                cacheAppStartList.add(pagename);
                break;
            case TYPE_PAGESTART:
                cachePageStartList.add(pagename);
                break;
            case TYPE_PAGESTOP:
                cachePageStopList.add(pagename);
                break;
        }
    }

    private synchronized void clearCacheData() {
        cacheAppStartList.clear();
        cachePageStartList.clear();
        cachePageStopList.clear();
    }

    /**
     * Copies and clears each list under the lock, then makes the remote calls outside it, so
     * callers adding events are not held up by binder calls. Each queued app start becomes one
     * onAppStart call. A RemoteException ends the replay; onServiceConnected catches it and the
     * remaining copied events are not sent.
     */
    private void flushCacheData() throws RemoteException {
        List<String> tmpAppstartList = new ArrayList<>();
        List<String> tmpPagestartList = new ArrayList<>();
        List<String> tmpPageStopList = new ArrayList<>();
        synchronized (this) {
            for (String pageName : cacheAppStartList) {
                tmpAppstartList.add(pageName);
            }
            cacheAppStartList.clear();

            for (String pageName : cachePageStartList) {
                tmpPagestartList.add(pageName);
            }
            cachePageStartList.clear();

            for (String pageName : cachePageStopList) {
                tmpPageStopList.add(pageName);
            }
            cachePageStopList.clear();
        }

        for (String pageName : tmpAppstartList) {
            appLogUploadBinder.onAppStart();
        }
        for (String pageName : tmpPagestartList) {
            // cached as "pageName#contentData", or pageName alone for a null contentData; keep an empty contentData
            String[] pagename = pageName.split("#", 2);
            if (pagename == null || pagename.length > 2)
                continue;
            appLogUploadBinder.onPageStart(pagename[0], pagename.length == 2 ? pagename[1] : null);
        }
        for (String pageName : tmpPageStopList) {
            appLogUploadBinder.onAppStop(pageName);
        }
    }

    /**
     * 上传页面进入事件
     * @param pageName  进入页面id
     * @param contentData 进入的内容id(比如商品详情页，数据条目的id等)
     */
    public void onPageStart(String pageName, String contentData) {
        if (Utils.isEmpty(pageName)) {
            return;
        }

        // Sent directly when bound, queued while the first bind is pending, otherwise dropped.
        if (appLogUploadBinder != null) {
            try {
                appLogUploadBinder.onPageStart(pageName, contentData);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else if (isServiceConnecting) {
            // For example ("detail", "42") is queued as "detail#42".
            addCacheData(TYPE_PAGESTART, contentData == null ? pageName : pageName + "#" + contentData);
        }
    }

    /**
     * 上传页面内点击事件
     * @param pageName 页面名称
     * @param itemId 点击的元素id
     */
    public void onPageItemClick(String pageName, String itemId) {
        if (Utils.isEmpty(pageName)) {
            return;
        }

        // Clicks are never queued, so they are lost until the binder exists.
        if (appLogUploadBinder != null) {
            try {
                appLogUploadBinder.onPageItemClick(pageName, itemId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送日志事件
     * @param event_id EventId
     * @param meta_a event属性a
     * @param meta_b event属性b
     */
    public void sendAppLogEvent(int event_id, String meta_a, String meta_b) {
        if (appLogUploadBinder != null) {
            try {
                appLogUploadBinder.sendAppLogEvent(event_id, meta_a, meta_b);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void onAppStop(String pageName) {
        if (Utils.isEmpty(pageName)) {
            return;
        }

        if (appLogUploadBinder != null) {
            try {
                appLogUploadBinder.onAppStop(pageName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else if (isServiceConnecting) {
            // Replayed later as onAppStop with the same page name.
            addCacheData(TYPE_PAGESTOP, pageName);
        }
    }

    public void onAppDestroy() {
        if (appLogUploadBinder != null) {
            try {
                appLogUploadBinder.onAppDestroy();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void onAppStart() {
        if (appLogUploadBinder != null) {
            try {
                appLogUploadBinder.onAppStart();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else if (isServiceConnecting) {
            // The empty string is only a placeholder; replay sends one onAppStart per entry.
            addCacheData(TYPE_APPSTART, "");
        }
    }


    /**
     * 保存accountID
     * @param accountID accountID
     */
    public void setAccountID(String accountID) {
        ZALog.d(TAG, "set account id = " + accountID);
        // Stored even without a binder so onServiceConnected can resend it after binding;
        // EventManager is updated on every call.
        this.accountID = accountID;
        EventManager.getInstance().setAccountId(accountID);
        if (appLogUploadBinder != null) {
            try {
                appLogUploadBinder.setAccountID(accountID);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 注册事件
     * @param accountId accountId
     */
    public void onUserRegister(String accountId) {
        //用户注册ID:4
        EventManager.getInstance().setCustomPoint("event:4");

        // Unlike the account ID, the registration is not stored, so it is dropped when unbound,
        // while the EventManager point is recorded either way.
        if(appLogUploadBinder != null){
            try {
                appLogUploadBinder.onUserRegister(accountId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

}
