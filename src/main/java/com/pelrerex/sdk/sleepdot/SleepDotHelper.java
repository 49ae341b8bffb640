package com.pelrerex.sdk.sleepdot;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelrerex.sdk.core.sleepdot.SleepDotPacket;
import com.pelrerex.sdk.core.sleepdot.domain.Detail;
import com.pelrerex.sdk.core.sleepdot.domain.HistoryData;
import com.pelrerex.sdk.core.sleepdot.domain.LoginBean;
import com.pelrerex.sdk.core.sleepdot.domain.Summary;
import com.pelrerex.sdk.interfs.IResultCallback;
import com.pelrerex.sdk.manager.CallbackData;
import com.pelrerex.sdk.manager.ble.BleManager;
import com.pelrerex.sdk.manager.ble.DataPacket;
import com.pelrerex.sdk.util.SdkLog;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The sleep dot, reached over Bluetooth LE: each request goes out as one SleepDotPacket frame and
 * its reply comes back as a frame with the same sequence number. The calls run one after another on
 * the managers' executor and hand their outcome to the callback on the main thread.
 */
public class SleepDotHelper extends BleManager {

    /**
     * Head type of a request that expects a reply.
     */
    private static final byte MSG_CODE_REQUEST = 2;
    /**
     * Detail records asked for in one request, so that a reply fits one frame.
     */
    private static final int DETAIL_PAGE = 100;
    private static final byte[] FRAME_END = {'$', '_', '@', '-'};

    private static SleepDotHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private byte sequence;

    private SleepDotHelper(Context context) {
        super(context);
    }

    public static synchronized SleepDotHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SleepDotHelper(context.getApplicationContext());
        }
        return instance;
    }

    private synchronized byte nextSequence() {
        return ++sequence;
    }

    @Override
    public DataPacket buildDataPacket(byte msgCode, byte type, byte subType, short sequence, DataPacket.BasePacket basePack) {
        SleepDotPacket packet = new SleepDotPacket();
        packet.msg = new SleepDotPacket.PacketBody(type, basePack);
        packet.fill(msgCode, (byte) sequence);
        return packet;
    }

    @Override
    public DataPacket buildDataPacket(byte msgCode, byte type, DataPacket.BasePacket basePack) {
        return buildDataPacket(msgCode, type, (byte) 0, nextSequence(), basePack);
    }

    /**
     * Bytes come in pieces of at most 20; a frame is complete at its trailer. A complete frame
     * whose checksum holds is kept as the reply to the request with its sequence number.
     */
    @Override
    public void handleData(byte[] datas) {
        byte[] frame = null;
        synchronized (received) {
            received.write(datas, 0, datas.length);
            byte[] all = received.toByteArray();
            if (endsWithFrameEnd(all)) {
                frame = all;
                received.reset();
            }
        }
        if (frame == null) {
            return;
        }
        SleepDotPacket packet = new SleepDotPacket();
        ByteBuffer buffer = ByteBuffer.wrap(frame);
        if (!packet.check(buffer) || packet.parseBuffer(buffer) == null) {
            SdkLog.log(TAG + " dropped frame of " + frame.length + " bytes");
            return;
        }
        mReceiveDataPack.addReceivePack(packet.head.senquence, packet);
    }

    private static boolean endsWithFrameEnd(byte[] data) {
        if (data.length < FRAME_END.length + 8) {
            return false;
        }
        for (int i = 0; i < FRAME_END.length; i++) {
            if (data[data.length - FRAME_END.length + i] != FRAME_END[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void getDeviceVersion(int dataType) {
        requestAsycDevice(SleepDotPacket.PacketMsgType.MSG_TYPE_DEVICE_VER);
    }

    @Override
    public void sendUpdateDetail(final DataPacket.UpdateDetail detail, final int timeoutMills) {
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                dataCallback(postDevice(SleepDotPacket.PacketMsgType.MSG_TYPE_UPDATE_DETAIL_DATA, detail, timeoutMills));
            }
        });
    }

    @Override
    public boolean sendUpdateDetailSync(DataPacket.UpdateDetail detail, int timeoutMills) {
        return postDevice(SleepDotPacket.PacketMsgType.MSG_TYPE_UPDATE_DETAIL_DATA, detail, timeoutMills).isSuccess();
    }

    @Override
    public void sendUpdateSummary(final DataPacket.BaseUpdateSummary summary, final int timeoutMills) {
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                dataCallback(postDevice(SleepDotPacket.PacketMsgType.MSG_TYPE_UPDATE_SUMM_DATA, summary, timeoutMills));
            }
        });
    }

    @Override
    public boolean sendUpdateSummarySync(DataPacket.BaseUpdateSummary summary, int timeoutMills) {
        return postDevice(SleepDotPacket.PacketMsgType.MSG_TYPE_UPDATE_SUMM_DATA, summary, timeoutMills).isSuccess();
    }

    /**
     * Links the device at address, checks that it is the one with this serial number and logs the
     * account in on it. The device key is not part of the device's login message.
     */
    public void login(final String serialNumber, final String address, String deviceKey, final int accountId,
                      final int timeoutMs, final IResultCallback<LoginBean> callback) {
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CallbackData<LoginBean> result = new CallbackData<LoginBean>();
                result.setCallbackType(SleepDotPacket.PacketMsgType.MSG_TYPE_LOGIN);
                if (!awaitConnected(address, timeoutMs)) {
                    result.setStatus((short) (isBluetoothOpen() ? -1 : -4));
                    deliver(callback, result);
                    return;
                }
                CallbackData<?> info = requestDevice(SleepDotPacket.PacketMsgType.MSG_TYPE_DEVICE_INFO, timeoutMs);
                if (!info.isSuccess()) {
                    result.setStatus(info.getStatus());
                    deliver(callback, result);
                    return;
                }
                SleepDotPacket.DeviceInfo device = ((SleepDotPacket.DeviceInfoRsp) info.getResult()).xDeviceInfo;
                if (serialNumber != null && !serialNumber.equalsIgnoreCase(device.deviceId)) {
                    SdkLog.log(TAG + " login: device " + device.deviceId + " is not " + serialNumber);
                    result.setStatus((short) -3);
                    deliver(callback, result);
                    return;
                }
                CallbackData<?> login = requestDevice(SleepDotPacket.PacketMsgType.MSG_TYPE_LOGIN,
                        new SleepDotPacket.SetUserCfgReq(accountId), timeoutMs);
                result.setStatus(login.getStatus());
                if (login.isSuccess()) {
                    result.setResult(new LoginBean(device.deviceId, address,
                            String.format("%d.%02d", device.usVerCode / 100, device.usVerCode % 100)));
                }
                deliver(callback, result);
            }
        });
    }

    private boolean awaitConnected(String address, int timeoutMs) {
        connectDevice(address, timeoutMs);
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (this) {
            while (!isConnected()) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                try {
                    wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Downloads the nights that started between startTime and endTime (seconds since 1970): each
     * night's summary, then its records page by page.
     */
    public void historyDownload(final int startTime, final int endTime, final IResultCallback<List<HistoryData>> callback) {
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CallbackData<List<HistoryData>> result = new CallbackData<List<HistoryData>>();
                result.setCallbackType(SleepDotPacket.PacketMsgType.MSG_TYPE_HISTORY_SUMM_DATA);
                CallbackData<?> summaries = requestDevice(SleepDotPacket.PacketMsgType.MSG_TYPE_HISTORY_SUMM_DATA,
                        new SleepDotPacket.HistoryQueryReq(startTime, endTime));
                if (!summaries.isSuccess()) {
                    result.setStatus(summaries.getStatus());
                    deliver(callback, result);
                    return;
                }
                List<HistoryData> nights = new ArrayList<HistoryData>();
                DataPacket.BasePacket[] list = ((SleepDotPacket.HistoryQueryRsp) summaries.getResult()).responseMsg;
                if (list != null) {
                    for (DataPacket.BasePacket item : list) {
                        SleepDotPacket.HistorySummary summary = (SleepDotPacket.HistorySummary) item;
                        HistoryData night = downloadNight(summary);
                        if (night == null) {
                            result.setStatus((short) -2);
                            deliver(callback, result);
                            return;
                        }
                        nights.add(night);
                    }
                }
                result.setStatus((short) 0);
                result.setResult(nights);
                deliver(callback, result);
            }
        });
    }

    private HistoryData downloadNight(SleepDotPacket.HistorySummary summary) {
        int count = summary.recordCount & 0xffff;
        int[] statusFlag = new int[count];
        int[] feature1 = new int[count];
        int[] feature2 = new int[count];
        int[] temperature = new int[count];
        int[] humidity = new int[count];
        int offset = 0;
        while (offset < count) {
            byte page = (byte) Math.min(DETAIL_PAGE, count - offset);
            CallbackData<?> reply = requestDevice(SleepDotPacket.PacketMsgType.MSG_TYPE_HISTORY_DETAIL_DATA,
                    new SleepDotPacket.HistoryDetailQueryReq(summary.startTime, (short) offset, page));
            DataPacket.BasePacket[] records = reply.isSuccess()
                    ? ((SleepDotPacket.HistoryDetailQueryRsp) reply.getResult()).responseMsg : null;
            if (records == null || records.length == 0) {
                return null;
            }
            for (DataPacket.BasePacket record : records) {
                if (offset >= count) {
                    break;
                }
                SleepDotPacket.HistoryDetail detail = (SleepDotPacket.HistoryDetail) record;
                statusFlag[offset] = detail.statusFlag;
                feature1[offset] = detail.feature1;
                feature2[offset] = detail.feature2;
                if (detail instanceof SleepDotPacket.Dot502THistoryDetail) {
                    temperature[offset] = ((SleepDotPacket.Dot502THistoryDetail) detail).eTem;
                    humidity[offset] = ((SleepDotPacket.Dot502THistoryDetail) detail).eHumidity;
                }
                offset++;
            }
        }
        Summary nightSummary = new Summary();
        nightSummary.setStartTime(summary.startTime);
        nightSummary.setRecordCount(count);
        nightSummary.setStopMode(summary.stopMode);
        Detail nightDetail = new Detail();
        nightDetail.setStatusFlag(statusFlag);
        nightDetail.setFeature1(feature1);
        nightDetail.setFeature2(feature2);
        nightDetail.seteTemp(temperature);
        nightDetail.seteHumidity(humidity);
        HistoryData night = new HistoryData();
        night.setSummary(nightSummary);
        night.setDetail(nightDetail);
        return night;
    }

    public void getCollectionStatus(final int timeoutMs, final IResultCallback<Byte> callback) {
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CallbackData<?> reply = requestDevice(SleepDotPacket.PacketMsgType.MSG_TYPE_COLLECTSTATE_QUERY, timeoutMs);
                CallbackData<Byte> result = copyStatus(reply, new CallbackData<Byte>());
                if (reply.isSuccess()) {
                    result.setResult(((SleepDotPacket.CollectStatusRsp) reply.getResult()).status);
                }
                deliver(callback, result);
            }
        });
    }

    /**
     * Sets the daily automatic collection: it starts at hour:minute and runs for duration minutes,
     * every day of the week.
     */
    public void setAutoCollection(int hour, int minute, int duration, final int timeoutMs, final IResultCallback<Void> callback) {
        SleepDotPacket.WeekBase week = new SleepDotPacket.WeekBase();
        week.bMON = week.bTUE = week.bWED = week.bTHU = week.bFRI = week.bSTA = week.bSUN = true;
        final SleepDotPacket.SetSleepCfgReq request = new SleepDotPacket.SetSleepCfgReq(
                new SleepDotPacket.SleepCfg((byte) hour, (byte) minute, (short) duration, week));
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CallbackData<?> reply = requestDevice(SleepDotPacket.PacketMsgType.MSG_TYPE_SLEEP_CFG, request, timeoutMs);
                deliver(callback, copyStatus(reply, new CallbackData<Void>()));
            }
        });
    }

    public void stopCollection(final int timeoutMs, final IResultCallback<Void> callback) {
        // The request carries the wanted collection status; 0 stops.
        final SleepDotPacket.CollectStatusReq request = new SleepDotPacket.CollectStatusReq();
        request.parseBuffer(ByteBuffer.wrap(new byte[]{0}));
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CallbackData<?> reply = requestDevice(SleepDotPacket.PacketMsgType.MSG_TYPE_COLLECT_STATUS_CHANGE, request, timeoutMs);
                deliver(callback, copyStatus(reply, new CallbackData<Void>()));
            }
        });
    }

    public void getBattery(final int timeoutMs, final IResultCallback<Byte> callback) {
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CallbackData<?> reply = requestDevice(SleepDotPacket.PacketMsgType.MSG_TYPE_BATTARY_QUERY, timeoutMs);
                CallbackData<Byte> result = copyStatus(reply, new CallbackData<Byte>());
                if (reply.isSuccess()) {
                    result.setResult(((SleepDotPacket.DevicePowerRsp) reply.getResult()).batteryPer);
                }
                deliver(callback, result);
            }
        });
    }

    public void getDeviceVersion(final int timeoutMs, final IResultCallback<String> callback) {
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CallbackData<?> reply = requestDevice(SleepDotPacket.PacketMsgType.MSG_TYPE_DEVICE_VER, timeoutMs);
                CallbackData<String> result = copyStatus(reply, new CallbackData<String>());
                if (reply.isSuccess()) {
                    result.setResult(((SleepDotPacket.DevVerInfoRsp) reply.getResult()).version);
                }
                deliver(callback, result);
            }
        });
    }

    private static <T> CallbackData<T> copyStatus(CallbackData<?> reply, CallbackData<T> result) {
        result.setCallbackType(reply.getCallbackType());
        result.setStatus(reply.getStatus());
        result.setData(reply.getData());
        return result;
    }

    private <T> void deliver(final IResultCallback<T> callback, final CallbackData<T> result) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResultCallback(result);
            }
        });
    }
}
