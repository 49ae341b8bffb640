/*
 * Declares listener interfaces for callers: RtcEventListener carries video-call stats, remote user
 * join and leave, and remote video size, while TimeSelectListener receives the cancel, confirm and
 * pick-time actions of showSelectTimeDialog.
 */
package com.minofen.videoclaim.mvp.contract;

import android.widget.TextView;

import io.agora.rtc.IRtcEngineEventHandler;

public interface ClaimCallbacks {
    public interface RtcEventListener {
        void onRtcStats2(IRtcEngineEventHandler.RtcStats stats);

        void onUserJoined2(int uid);

        void onUserLeft(int uid);

        void onRemoteVideoSize(final int uid, final int size);
    }

    public interface TimeSelectListener {
        void onCancel();
        void onEnsure(String value);
        void onSelectTime(String timeKey, final TextView selectTimeView);
    }
}
