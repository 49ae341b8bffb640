// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// What the verification engine asks of the screen: hints, sounds, the next action, the debug text.
package com.cytalin.face.oliveappfaceverificationsdk.callback;

public interface UiCallback {

    void updateUI(int uiActionOpt, String hintText, String stepHintText);

    void updateTimeOut(long timeLeftInMilliSec);

    void updateProgress(int facialAction, VerificationCallback.Status status);

    void playAudio(int audioType);

    void playSampleVideo(int facialAction);

    void stopSampleVideo();

    void popWaitToast(long maxTimeToWaitInSeconds, String action);

    void withDrawToast();

    void readyVideo(int nextFacialAction);

    void updateReadyNotification(boolean show);

    void nextAction(int nextFacialAction, long timeLimitInMilliSec);

    void setDebugSpeedText(String info);
}
