/*
 * Wraps a single CloudScaleDevice behind a process-wide singleton and fans its output out to four
 * listener lists. The device reports three kinds of output: dash-separated status strings, JSON
 * readings and user lists. Status strings become connection or user-info callbacks. JSON and user
 * lists go to their listeners and are then rebroadcast as Intents limited to the app's own
 * package. init must run before anything else. Until then device is null, so getState returns 0,
 * connect and startMeasure return false, and the command methods only log the caught exception.
 */
package drarebex.blelib.device.scale.cloudblelib;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import drarebex.blelib.model.SysUserInfo;
import drarebex.blelib.utils.Logger;

public class CloudBleSdk {
    public String address = "";
    private static CloudBleSdk instance;
    /**
     * Null until init assigns it; every command method depends on it.
     */
    CloudScaleDevice device;
    /**
     * Plain lists with append-only registration, so a listener added twice is called twice for
     * each event.
     */
    ArrayList<StatusListener> statusListeners = new ArrayList<>();
    ArrayList<DataListener> dataListeners = new ArrayList<>();
    ArrayList<UserInfoListener> userInfoListeners = new ArrayList<>();
    ArrayList<UsersListener> usersListeners = new ArrayList<>();
    public  interface StatusListener {
        void onStatusChanged(boolean connected);
    }
    public  interface DataListener {
        void onData(JSONObject object);
    }
    /**
     * The status argument encodes the event kind: 0 new, 1 edit, 2 delete, 3 full, as mapped in
     * init.
     */
    public  interface UserInfoListener {
        void onUserInfoChanged(int status, String address);
    }
    public  interface UsersListener {
        void onUsersData(ArrayList<SysUserInfo> userInfos, boolean noItem);
    }
    /**
     * Lazily created; synchronized so two threads calling first at once still share one instance.
     */
    public static synchronized CloudBleSdk getInstance() {
        if (instance == null) {
            instance = new CloudBleSdk();
        }
        return instance;
    }

    public CloudBleSdk init(final Context context){
        // Each call to init installs fresh device callbacks, and they capture context for sending
        // broadcasts.
        device = CloudScaleDevice.getInstance(this);
        device.init(context);
        device.setStringListener(new CloudScaleDevice.StringListener() {
            @Override
            public void onMessage(String value) {
                // messages are dash-separated: the second part "status", the third the event, the fourth its argument
                String[] strings = value.split("-");
                if (strings[1].equals("status")) {
                    switch (strings[2]) {
                        case "disconnect":
                            if (statusListeners.size() > 0) for (StatusListener listener : statusListeners) listener.onStatusChanged(false);
                            break;
                        case "connect":
                            if (statusListeners.size() > 0) for (StatusListener listener : statusListeners) listener.onStatusChanged(true);
                            break;
                        // The user-info events carry the address in the fourth part; connect and
                        // disconnect read only the third.
                        case "UserInfoNew":
                            if (userInfoListeners.size() > 0) for (UserInfoListener listener : userInfoListeners) listener.onUserInfoChanged(0,strings[3]);
                            break;
                        case "UserInfoEdit":
                            if (userInfoListeners.size() > 0) for (UserInfoListener listener : userInfoListeners) listener.onUserInfoChanged(1,strings[3]);
                            break;
                        case "UserInfoDel":
                            if (userInfoListeners.size() > 0) for (UserInfoListener listener : userInfoListeners) listener.onUserInfoChanged(2,strings[3]);
                            break;
                        case "UserInfoFull":
                            if (userInfoListeners.size() > 0) for (UserInfoListener listener : userInfoListeners) listener.onUserInfoChanged(3,strings[3]);
                            break;
                    }
                }
            }
        });
        device.setJsonListener(new CloudScaleDevice.JsonListener() {
            @Override
            public void onJson(JSONObject object) {
                // In-process listeners are called before the broadcast, which carries the JSON as
                // a string rather than the object.
                for (DataListener listener : dataListeners) listener.onData(object);
                Intent intent = new Intent("cn.drarebex.ble.sdk.ACTION_DATA");
                intent.putExtra("cn.drarebex.ble.sdk.EXTRA_DATA", object.toString());
                // setPackage keeps the broadcast to receivers inside the calling app's package.
                intent.setPackage(context.getPackageName());
                if (null != device) context.sendBroadcast(intent);
            }
        });
        device.setUserListListener(new CloudScaleDevice.UserListListener() {
            @Override
            public void onUserList(ArrayList<SysUserInfo> datas, boolean isEmpty) {
                for (UsersListener listener : usersListeners) listener.onUsersData(datas, isEmpty);
                Intent intent = new Intent("cn.drarebex.ble.sdk.ACTION_USERS_DATA");
                // The same EXTRA_DATA key is used as in the JSON broadcast, but here it holds a
                // parcelable list; the empty flag travels separately under EXTRA_STATUS.
                intent.putParcelableArrayListExtra("cn.drarebex.ble.sdk.EXTRA_DATA", datas);
                intent.putExtra("cn.drarebex.ble.sdk.EXTRA_STATUS", isEmpty);
                intent.setPackage(context.getPackageName());
                if (null != device) context.sendBroadcast(intent);
            }
        });
        return this;
    }
    public int getState()
    {
        // 0 is what callers see before init.
        if(device==null) return 0;
        return device.getState();
    }
    public boolean connect(String address)
    {
        if(device==null) return false;
        return device.connect(address);
    }
    public boolean startMeasure(){
        if(device==null) return false;
        // true means only that the command was handed to the device, not that a measurement
        // followed.
        device.startMeasure();
        return true;
    }

    /**
     * Any exception is caught, including the NullPointerException thrown before init. It is only
     * logged under tag BleSDK, so the caller gets no failure signal. The sync, add and delete
     * methods below follow the same pattern.
     */
    public void sendFatTest(String time, int sex, int age, int unit, int height, int weight, int uid)
    {
        try {
            device.sendFatTest(time,sex,age,unit,height,weight,uid);
        }catch (Exception e)
        {
            Logger.d("BleSDK", "发送脂肪测试命令出错");
        }

    }

    public void deleteUser(String uid)
    {
        try {
          device.deleteUser(uid);
        }catch (Exception e)
        {
            Logger.d("BleSDK", "发送删除用户命令出错");
        }

    }
    public void syncHistory(String time)
    {
        try {
            device.syncHistory(time);
        }catch (Exception e)
        {
            Logger.d("BleSDK", "发送同步历史命令出错");
        }
    }
    public void syncHistoryData(String data)
    {
        try {
            device.syncHistoryData(data);
        }catch (Exception e)
        {
            Logger.d("BleSDK", "发送同步历史命令出错");
        }
    }
    public void addUser(String data)
    {
        try {
            device.addUser(data);
        }catch (Exception e)
        {
            Logger.d("BleSDK", "发送同步历史命令出错");
        }
    }
    public void syncUsers(String url)
    {
        try {
            device.syncUsers(url);
        }catch (Exception e)
        {
            Logger.d("BleSDK", "发送同步历史命令出错");
        }
    }
    public void syncAll()
    {
        try {
            device.syncAll();
        }catch (Exception e)
        {
            Logger.d("BleSDK", "发送同步历史命令出错");
        }
    }
    /**
     * Unlike the other commands, reset reports an outcome: the device's result, or false if it
     * throws.
     */
    public boolean reset()
    {
        try {
           return  device.reset();
        }catch (Exception e)
        {
            Logger.d("BleSDK", "发送重置命令出错");
            return false;
        }
    }
   public void addStatusListener(StatusListener listener)
   {
       statusListeners.add(listener);
   }
    public void addDataListener(DataListener listener)
    {
       dataListeners.add(listener);
    }
    public void addUsersListener(UsersListener listener)
    {
        usersListeners.add(listener);
    }
    public void addUserInfoListener(UserInfoListener listener)
    {
        userInfoListeners.add(listener);
    }

}
