/*
 * Runs one queue session: posts a queue entry, polls it every 2 seconds while the server neither
 * rejects it nor assigns a room, then requests an Agora token for the assigned room with a random
 * uid, reporting each step to a QueueEntryListener. The AtomicBoolean running gates the chain;
 * startQueueEntry sets it, each network request and retry checks it first, and rejection, the
 * token result, stopQueueEntry, resetQueueState and release clear it. Retries run on a one-thread
 * scheduler through a RetryTask that only acts while it is still the current one.
 */
package com.minofen.videoclaim.mvp.call;

import android.text.TextUtils;

import com.minofen.videoclaim.Logger2;
import com.minofen.videoclaim.http.ClaimApi;
import com.minofen.videoclaim.http.ResponseCallback2;
import com.minofen.videoclaim.http.data.ObtainAgoraTokenInfo;
import com.minofen.videoclaim.http.data.QueueEntryInfo;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class QueueEntryManager {

    ScheduledExecutorService scheduler;
    /**
     * True only while a session is active; compareAndSet(true, true) is used throughout as a plain
     * still-running test.
     */
    AtomicBoolean            running = new AtomicBoolean(false);
    volatile RetryTask       retryTask;
    QueueEntryListener       presenter;
    ClaimApi apiClient;

    public QueueEntryManager(QueueEntryListener presenter) {
        this.presenter = presenter;
        this.apiClient = new ClaimApi();
        scheduler = Executors.newScheduledThreadPool(1);
    }

    public interface QueueEntryListener {
        void onQueueStarted();

        void onQueueStopped();

        void onTokenObtained(String roomNo, String token, int agoraUid);

        void onTokenFailed();

        void onQueueRejected(QueueEntryInfo response);

        void onQueueWaiting(QueueEntryInfo response);
    }

    private void onEntryResult(QueueEntryInfo response, String city, String userPhone, String policyId, String reason, String content) {
        // Three outcomes: an explicit success of false ends the session; a non-empty roomNo moves
        // on to the token; anything else, including a null response, counts as still waiting and
        // schedules another post.
        if (response != null && response.success != null && !response.success) { // queue rejected
            if (presenter != null) {
                presenter.onQueueRejected(response);
            }
            resetQueueState();
        } else if (response != null && response.value != null && !TextUtils.isEmpty(response.value.roomNo)) {
            // queue entry succeeded, continue fetching
            if (running.compareAndSet(true, true)) {
                // The uid comes from generateRoomNo, separate from the server's roomNo.
                requestAgoraToken(response.value.roomNo, generateRoomNo());
            }
        } else { // queue waiting
            if (presenter != null) {
                presenter.onQueueWaiting(response);
            }
            scheduleRetry(city, userPhone, policyId, reason, content);
        }
    }

    private void requestAgoraToken(String roomNo, int agoraUid) {
        if (!running.compareAndSet(true, true)) {
            return;
        }
        Logger2.logDebug("VC requestObtainTokenByRoomNoString  ROOM NO = " + roomNo + " uid " + agoraUid);
        apiClient.obtainAgoraToken(0, roomNo, agoraUid + "", new ResponseCallback2() {
            @Override
            public void onSuccess(int code, Object body) {
                ObtainAgoraTokenInfo response = (ObtainAgoraTokenInfo) body;
                if (response != null && !TextUtils.isEmpty(response.value) && presenter != null) {

                    presenter.onTokenObtained(roomNo, response.value, agoraUid);

                } else if (presenter != null) {
                    presenter.onTokenFailed();
                }
                // Whatever the token result, the session ends here, so a new startQueueEntry is
                // needed for another attempt.
                running.compareAndSet(true, false);
            }

            @Override
            public void onFailure(int code, Object body) {
                if (presenter != null) {
                    presenter.onTokenFailed();
                }
                running.compareAndSet(true, false);
            }
        });
    }

    // post queue entry
    private void postQueueEntry(String city, String userPhone, String policyId, String reason, String content) {
        if (!running.compareAndSet(true, true)) {
            Logger2.logDebug("VC queueEntry  false");
            return;
        }
        apiClient.queueEntry(0, city, userPhone, policyId, reason, content, new ResponseCallback2() {
            @Override
            public void onSuccess(int code, Object body) {
                onEntryResult((QueueEntryInfo) body, city, userPhone, policyId, reason, content);
            }

            @Override
            public void onFailure(int code, Object body) {
                // A failed post is retried the same way as a waiting one, without notifying the
                // listener.
                scheduleRetry(city, userPhone, policyId, reason, content);
            }
        });
    }

    private void scheduleRetry(String city, String userPhone, String policyId, String reason, String content) {
        if (!running.compareAndSet(true, true)) {
            return;
        }
        // Created once per session and reused; startQueueEntry and stopQueueEntry clear it.
        if (retryTask == null) {
            retryTask = new RetryTask(city, userPhone, policyId, reason, content);
        }
        scheduler.schedule(retryTask, 2000, TimeUnit.MILLISECONDS);
    }

    private int generateRoomNo() {
        // Math.random() in [0,1) gives a part from 10000 to 99999; e.g. 0.5 gives (4.5 + 1) *
        // 10000 = 55000, so the result is 201955000, and the largest, 201999999, still fits an
        // int.
        int randomPart = (int) ((Math.random() * 9 + 1) * 10000);
        String roomNo = "2019" + randomPart;
        return Integer.parseInt(roomNo);
    }

    class RetryTask implements Runnable {

        String city, userPhone, policyId, reason, content;

        RetryTask(String city, String userPhone, String policyId, String reason, String content) {
            this.city = city;
            this.userPhone = userPhone;
            this.policyId = policyId;
            this.reason = reason;
            this.content = content;
        }

        @Override
        public void run() {
            // A task left from a stopped or restarted session finds retryTask changed and does
            // nothing, so it cannot post for the new session.
            if (retryTask != this) {
                return;
            }
            postQueueEntry(city, userPhone, policyId, reason, content);

        }
    }

    public void stopQueueEntry() {

        // Only a running session is stopped, so the listener hears onQueueStopped at most once per
        // session.
        if (running.compareAndSet(true, false)) {
            Logger2.logDebug("VC stopQueueEntry ");
            retryTask = null;
            if (presenter != null) {
                presenter.onQueueStopped();
            }
        }
    }


    public void startQueueEntry(String city, String userPhone, String policyId, String reason, String content) {
        Logger2.logDebug("VC startQueueEntry IN");
        // A second call while running is ignored; running is set before postQueueEntry because
        // that method returns early otherwise.
        if (running.compareAndSet(false, true)) {
            Logger2.logDebug("VC startQueueEntry START");
            retryTask = null;
            postQueueEntry(city, userPhone, policyId, reason, content);
            if (presenter != null) {
                presenter.onQueueStarted();
            }
        }
    }

    public void resetQueueState() {
        // Unlike stopQueueEntry, this leaves retryTask and the listener untouched.
        running.compareAndSet(true, false);
    }

    public void release() {
        // A delayed retry already queued may still run after shutdown; it returns early, as
        // running is cleared here.
        running.set(false);
        scheduler.shutdown();
    }
}
