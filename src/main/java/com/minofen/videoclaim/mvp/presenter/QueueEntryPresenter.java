/*
 * Polls the claim service for a queue entry until it gets a room number or an explicit rejection,
 * then requests a token for that room, and reports each stage to a QueueEntryCallback. The running
 * flag gates every step. startQueueEntry sets it, each request and retry checks it first, and
 * stopQueueEntry, clearRunning or release stop the loop at its next check. Empty or failed
 * responses schedule a retry two seconds later on a one-thread scheduler, reusing a pendingTask
 * that holds this session's arguments. The token request ends the session by clearing running,
 * whether it succeeds or fails.
 */
package com.minofen.videoclaim.mvp.presenter;

import android.text.TextUtils;

import com.minofen.videoclaim.Logger;
import com.minofen.videoclaim.http.ResponseCallback2;
import com.minofen.videoclaim.http.ClaimApi;
import com.minofen.videoclaim.http.data.ObtainAgoraTokenInfo;
import com.minofen.videoclaim.http.data.QueueEntryInfo;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class QueueEntryPresenter {

    ClaimApi api;
    QueueEntryCallback view;
    ScheduledExecutorService scheduler;
    /**
     * Written from response callbacks and read by QueueEntryTask.run on the scheduler thread, so
     * it is volatile.
     */
    volatile QueueEntryTask pendingTask;
    /**
     * True from a successful startQueueEntry until a stop, a rejection, a token result or release.
     */
    AtomicBoolean running = new AtomicBoolean(false);

    public QueueEntryPresenter(QueueEntryCallback view) {
        this.view = view;
        this.api = new ClaimApi();
        // A single thread, so scheduled retries run one at a time.
        this.scheduler = Executors.newScheduledThreadPool(1);
    }

    public void startQueueEntry(final String accessToken, final String vuaReportNo, final String reportNo,
                                final String policyClass, final String insCoCode) {
        Logger.logDebug("VC startQueueEntry IN");
        // A second start while a session is running does nothing, so only one polling chain
        // exists.
        if (running.compareAndSet(false, true)) {
            Logger.logDebug("VC startQueueEntry START");
            // A task scheduled in an earlier session now fails the identity check in run and
            // returns, and the next retry builds a task with these arguments.
            pendingTask = null;
            requestQueueEntry(accessToken, vuaReportNo, reportNo, policyClass, insCoCode);
            if (view != null) {
                view.onQueueStarted();
            }
        }

    }

    public void stopQueueEntry() {
        // onQueueStopped fires only if a session was actually running.
        if (running.compareAndSet(true, false)) {
            Logger.logDebug("VC stopQueueEntry ");
            if (view != null) {
                view.onQueueStopped();
            }
        }
    }

    /**
     * Ends the session like stopQueueEntry, but without calling onQueueStopped.
     */
    public void clearRunning() {
        running.compareAndSet(true, false);
    }

    private void requestQueueEntry(final String accessToken, final String vuaReportNo, final String reportNo,
                                   final String policyClass, final String insCoCode) {
        // compareAndSet(true, true) only reads the flag: it succeeds exactly when running is true.
        if (running.compareAndSet(true, true)) {
            this.api.queueEntry(0, accessToken, vuaReportNo, reportNo, policyClass, insCoCode, new ResponseCallback2() {
                @Override
                public void onSuccess(int what, Object result) {
                    handleQueueEntryResult((QueueEntryInfo) result, accessToken, vuaReportNo, reportNo, policyClass, insCoCode);
                }

                // A failure always schedules another attempt, with no retry limit, until running
                // is cleared.
                @Override
                public void onFailure(int what, Object error) {
                    //continue retry
                    scheduleRetry(accessToken, vuaReportNo, reportNo, policyClass, insCoCode);
                }

            });
        } else {
            Logger.logDebug("VC queueEntry  false");
        }
    }

    private void scheduleRetry(final String accessToken, final String vuaReportNo, final String reportNo,
                               final String policyClass, final String insCoCode) {
        if (running.compareAndSet(true, true)) {
            // The task is built once per session (startQueueEntry clears it) and keeps that
            // session's arguments. Later retries run that same task again.
            if (pendingTask == null) {
                pendingTask = new QueueEntryTask(accessToken, vuaReportNo, reportNo, policyClass, insCoCode);
            }
            // Each retry waits 2 * 1000 = 2000 ms.
            scheduler.schedule(pendingTask, 2 * 1000, TimeUnit.MILLISECONDS);
        }
    }


    private void requestObtainToken(final String channel, final int uid) {
        if (running.compareAndSet(true, true)) {
            Logger.logDebug("VC requestObtainTokenByRoomNoString  ROOM NO = " + channel + " uid " + uid);
            // The uid is sent to the token API as a decimal string.
            this.api.obtainAgoraToken(0, channel, uid + "", new ResponseCallback2() {
                @Override
                public void onSuccess(int what, Object result) {
                    ObtainAgoraTokenInfo info = (ObtainAgoraTokenInfo) result;
                    if (info != null && !TextUtils.isEmpty(info.value) && view != null) {
                        view.onTokenObtained(channel, info.value, uid);
                    } else if (view != null) {
                        view.onTokenFailed();
                    }
                    // The session ends after any token result, so a fresh startQueueEntry is
                    // needed to queue again.
                    running.compareAndSet(true, false);
                }

                @Override
                public void onFailure(int what, Object error) {
                    if (view != null) {
                        view.onTokenFailed();
                    }
                    running.compareAndSet(true, false);
                }
            });
        }
    }

    private void handleQueueEntryResult(QueueEntryInfo result, final String accessToken, final String vuaReportNo, final String reportNo,
                                        final String policyClass, final String insCoCode) {
        // Only an explicit success == false stops polling. A null result or a null success falls
        // through to the checks below.
        if (result != null && result.success != null && !result.success) {
            //we should stop retry
            if (view != null) {
                view.onQueueRejected(result);
            }
            clearRunning();
            return;
        }
        // A non-empty roomNo moves on to the token request. Anything else, including a null
        // result, is reported as waiting and retried.
        if (result != null && result.value != null && !TextUtils.isEmpty(result.value.roomNo)) {
            if (running.compareAndSet(true, true)) {
                requestObtainToken(result.value.roomNo, generateRoomNo());
            }
        } else {
            if (view != null) {
                view.onQueueWaiting(result);
            }
            scheduleRetry(accessToken, vuaReportNo, reportNo, policyClass, insCoCode);
        }
    }


    /**
     * Clears running without calling onQueueStopped. By default ScheduledThreadPoolExecutor still
     * runs tasks already delayed at shutdown, but such a task finds running false and only logs.
     */
    public void release() {
        running.set(false);
        scheduler.shutdown();
    }

    private int generateRoomNo() {
        // Math.random() * 9 + 1 lies in [1, 10), so the cast gives 10000..99999. For example, 0.5
        // gives 55000, which becomes "201955000" and parses to 201955000, well inside int range.
        String random = "2019" + (int)((Math.random() * 9 + 1) * 10000);
        return Integer.parseInt(random);
    }


    /**
     * Holds the five arguments in the order requestQueueEntry takes them.
     */
    class QueueEntryTask implements Runnable {

        String firstArg;
        String secondArg;
        String thirdArg;
        String fourthArg;
        String fifthArg;

        QueueEntryTask(String firstArg, String secondArg, String thirdArg, String fourthArg, String fifthArg) {
            this.firstArg = firstArg;
            this.secondArg = secondArg;
            this.thirdArg = thirdArg;
            this.fourthArg = fourthArg;
            this.fifthArg = fifthArg;
        }

        @Override
        public void run() {
            // Only the task currently stored in pendingTask may fire. A task left over from an
            // earlier session returns here.
            if (pendingTask != this) {
                return;
            }
            requestQueueEntry(firstArg, secondArg, thirdArg, fourthArg, fifthArg);
        }
    }

    /**
     * onQueueStarted and onQueueStopped fire on the caller's thread, and the others fire from
     * ClaimApi response callbacks.
     */
    public static interface QueueEntryCallback {

        public void onQueueStarted();
        public void onQueueStopped();
        public void onQueueWaiting(QueueEntryInfo info);
        public void onQueueRejected(QueueEntryInfo info);
        public void onTokenObtained(String roomNo, String token, int uid);
        public void onTokenFailed();
    }

}
