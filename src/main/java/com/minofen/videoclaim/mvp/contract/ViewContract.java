/*
 * Groups two callback interfaces: one for UI messages and reset, and one for RTC engine events
 * such as stats, users joining or leaving, and per-uid network quality.
 */
package com.minofen.videoclaim.mvp.contract;

import android.widget.TextView;

import io.agora.rtc.IRtcEngineEventHandler;

public interface ViewContract {

    interface ViewActions {
        void reset();
        void showMessage(String text);
        void showMessageIn(String text, TextView tv);
    }

    interface RtcListener {
        void onRtcStats2(IRtcEngineEventHandler.RtcStats stats);
        void onUserJoined2(int uid);
        void onUserOffline3(int uid);
        void onNetworkQuality2(int uid, int quality);
    }
}
