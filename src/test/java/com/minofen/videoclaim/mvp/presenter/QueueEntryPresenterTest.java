package com.minofen.videoclaim.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.minofen.videoclaim.http.ClaimApi;
import com.minofen.videoclaim.http.data.QueueEntryInfo;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class QueueEntryPresenterTest {

    /**
     * Stopped and queued again for another caller: when the queue answers "wait", the retry sends the new
     * caller's entry (its signature), not the first one's.
     */
    @Test
    public void aRestartedQueueRetriesWithTheNewEntry() throws Exception {
        LocalBackend backend = LocalBackend.start();
        final List<QueueEntryInfo> waits = new CopyOnWriteArrayList<>();
        QueueEntryPresenter queue = new QueueEntryPresenter(new QueueEntryPresenter.QueueEntryCallback() {
            @Override public void onQueueStarted() { }
            @Override public void onQueueStopped() { }
            @Override public void onQueueWaiting(QueueEntryInfo info) { waits.add(info); }
            @Override public void onQueueRejected(QueueEntryInfo info) { }
            @Override public void onTokenObtained(String roomNo, String token, int uid) { }
            @Override public void onTokenFailed() { }
        });

        queue.startQueueEntry("13800000000", "A12345", "0", "0", "");
        waitFor(waits, 1);
        queue.stopQueueEntry();
        queue.startQueueEntry("13900000000", "B67890", "0", "0", "");
        waitFor(waits, 3); // the new entry's answer, then its retry's
        queue.release();

        HashMap<String, Object> entry = new HashMap<>();
        entry.put("mobile", "13900000000");
        entry.put("licenseNo", "B67890");
        entry.put("longitude", "0");
        entry.put("latitude", "0");
        entry.put("avatarUrl", "");
        assertEquals(new ClaimApi().sign(entry), backend.headers("claim/mina/queuingEntry").getFirst("appSign"));
    }

    private static void waitFor(List<QueueEntryInfo> waits, int count) throws InterruptedException {
        for (int i = 0; i < 500 && waits.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(waits.toString(), waits.size() >= count);
    }
}
