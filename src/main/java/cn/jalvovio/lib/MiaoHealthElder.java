package cn.jalvovio.lib;

import cn.jalvovio.lib.listeners.MiaoBindListener;
import cn.jalvovio.lib.listeners.MiaoElderDataLinstener;
import cn.jalvovio.lib.listeners.MiaoElderLinstener;
import cn.jalvovio.lib.listeners.MiaoUnBindListener;

/**
 * The elder care service: binding an elder's watch, family reminders, contacts, daily reports,
 * wear information, position and alerts. Every call names the user by app key (or access token)
 * and user token (or open id); results come back through the listener.
 */
public interface MiaoHealthElder {

    void bindDevice(String appKey, String userToken, String name, String nickname, String mobile, MiaoBindListener listener);

    void unbindDevice(String appKey, String userToken, MiaoUnBindListener listener);

    void addFamilyReminder(String appKey, String userToken, String startTime, String startMinute, int remindType,
                           int repeatType, String content, MiaoElderLinstener listener);

    void updateFamilyRemind(String appKey, String userToken, int remindId, String startTime, String startMinute,
                            int remindType, int repeatType, String content, MiaoElderLinstener listener);

    void deleteFamilyRemind(String appKey, String userToken, int remindId, MiaoElderLinstener listener);

    void getFamilyReminderList(String appKey, String userToken, MiaoElderDataLinstener listener);

    void getDailyPaper(String appKey, String userToken, String day, MiaoElderDataLinstener listener);

    void getWearInfo(String appKey, String userToken, String wearDay, MiaoElderDataLinstener listener);

    void addEdlerContact(String appKey, String userToken, String name, String mobile, MiaoElderLinstener listener);

    void getEdlerContacts(String appKey, String userToken, MiaoElderDataLinstener listener);

    void updateEdlerContact(String appKey, String userToken, int relationId, String name, String mobile, MiaoElderLinstener listener);

    void deleteEdlerContact(String appKey, String userToken, int relationId, MiaoElderLinstener listener);

    void getElderPosition(String appKey, String userToken, MiaoElderDataLinstener listener);

    void getElderAlert(String appKey, String userToken, MiaoElderDataLinstener listener);

    void EncourageElder(String appKey, String userToken, int type, MiaoElderLinstener listener);
}
