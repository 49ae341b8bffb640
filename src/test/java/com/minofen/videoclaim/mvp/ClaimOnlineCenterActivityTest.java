package com.minofen.videoclaim.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.policy.videoclaim.VideoClaimActivity;
import com.minofen.videoclaim.R;
import com.minofen.videoclaim.VcClaimer;
import com.minofen.videoclaim.WorkerManager;
import com.minofen.videoclaim.agora.AgoraEngineManager;
import com.minofen.videoclaim.agora.AgoraWorkerThread;
import com.minofen.videoclaim.mvp.presenter.VideoClaimPresenter;
import com.minofen.videoclaim.ws.HttpClientManager;
import com.minofen.videoclaim.ws.data.PaymentAuthorizationMessage;

import io.agora.rtc.IRtcEngineEventHandler;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class ClaimOnlineCenterActivityTest {

    @After
    public void stopWorkers() {
        WorkerManager.getInstance().stop();
    }

    /** The workers' handlers exist before the screen, its permissions granted, posts to them at once. */
    private static void startWorkers() throws Exception {
        WorkerManager.getInstance().start();
        Field handler = AgoraWorkerThread.class.getDeclaredField("handler");
        handler.setAccessible(true);
        for (int i = 0; i < 500 && handler.get(WorkerManager.getInstance().getAgoraThread()) == null; i++) {
            Thread.sleep(10);
        }
    }

    /** Started through VcClaimer: when the agent joins the call, the screen shows the local video and the hang-up label. */
    @Test
    public void aJoinedCallShowsTheLocalVideoAndTheHangUpLabel() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VcClaimer.getInstance().setPhone("13800000000").setLicenseNo("A12345").startVcClaim(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ClaimOnlineCenterActivity activity = Robolectric.buildActivity(ClaimOnlineCenterActivity.class, intent)
                .setup().get();
        View hangUp = activity.findViewById(R.id.huang_up_text);
        View local = activity.findViewById(R.id.local_video_view_container);
        hangUp.setVisibility(View.GONE);
        local.setVisibility(View.GONE);

        ((VideoClaimPresenter) activity.presenter).onUserJoined2(7);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, hangUp.getVisibility());
        assertEquals(View.VISIBLE, local.getVisibility());
    }

    /** The signing screen opened during the call hears the agent leave, while the call screen keeps hearing the engine. */
    @Test
    public void theCallScreenKeepsHearingTheEngineWhileThePaymentIsSigned() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        startWorkers();
        VcClaimer.getInstance().setPhone("13800000000").setLicenseNo("A12345").startVcClaim(host);
        ClaimOnlineCenterActivity call = Robolectric.buildActivity(ClaimOnlineCenterActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        call.showPaymentAuthorization(new PaymentAuthorizationMessage());
        PaymentAuthorizationActivity sign = Robolectric.buildActivity(PaymentAuthorizationActivity.class,
                shadowOf(call).getNextStartedActivityForResult().intent).setup().get();
        Field field = AgoraEngineManager.class.getDeclaredField("engineEventHandler");
        field.setAccessible(true);
        IRtcEngineEventHandler engine = (IRtcEngineEventHandler) field.get(WorkerManager.getInstance().getAgoraThread().getListeners());

        engine.onRemoteVideoStateChanged(7, AgoraEngineManager.retryLimit);
        assertEquals("通话质量较差，当前网络不稳定", ((TextView) call.findViewById(R.id.tips)).getText().toString());
        engine.onUserOffline(7, 0);
        assertTrue(sign.isFinishing());
        // the queued call hangs up on the engine thread, which releases itself: done before the workers stop
        WorkerManager.getInstance().getAgoraThread().join(5000);
    }

    /** The call screen, its permissions granted, queues at the claim service and shows the wait that the queue answers; a hang-up while waiting asks, in a dialog, what next. */
    @Test
    public void theCallQueuesAndShowsTheWait() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        startWorkers();
        VcClaimer.getInstance().setPhone("13800000000").setLicenseNo("A12345").startVcClaim(host);
        ClaimOnlineCenterActivity call = Robolectric.buildActivity(ClaimOnlineCenterActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TextView waitTime = call.findViewById(R.id.wait_time);
        for (int i = 0; i < 500 && waitTime.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(LocalBackend.start().requests().contains("POST claim/mina/queuingEntry"));
        assertEquals("预计等待时间30", waitTime.getText().toString());
        assertEquals("2", ((TextView) call.findViewById(R.id.wait_person_count)).getText().toString());

        // the user hangs up while waiting: the queue stops, and its tips dialog, shown on the UI thread, closes when tapped
        call.findViewById(R.id.btn_call).performClick();
        WorkerManager.getInstance().getAgoraThread().join(5000);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        tips.findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tips.isShowing());
    }

    /**
     * Opened from its link (zaapp://zai.video.claim): once the queue hands the call a room, the claim socket
     * opens at the backend and stays open (the app's heartbeat arrives); when the agent leaves while the
     * channel is being joined, the screen shows the hang-up on the UI thread, closes the socket and closes;
     * once destroyed, no socket of it stays open (until then it reconnects, as the call does after a drop).
     */
    @Test
    public void theClaimSocketStaysOpenUntilTheAgentLeaves() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        startWorkers();
        new Router().navigate(host, VideoClaimActivity.ACTION_URI);
        VideoClaimActivity start = Robolectric.buildActivity(VideoClaimActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ActivityController<ClaimOnlineCenterActivity> screen = Robolectric.buildActivity(ClaimOnlineCenterActivity.class,
                shadowOf(start).getNextStartedActivity()).setup();
        ClaimOnlineCenterActivity call = screen.get();
        LocalBackend backend = LocalBackend.start();
        // the call waits in the queue first (its answer shows the wait and hides the actions)
        TextView waitTime = call.findViewById(R.id.wait_time);
        for (int i = 0; i < 500 && waitTime.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the queue's answer when an agent takes the call: its room and token
        ((VideoClaimPresenter) call.presenter).onMessageReceived("room-1", "rtc-token", 7);
        for (int i = 0; i < 500 && !backend.socketTexts().contains("{\"command\":\"heartBeat\"}"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(backend.socketTexts().contains("{\"command\":\"heartBeat\"}"));
        assertEquals(1, backend.openSockets());

        Field field = AgoraEngineManager.class.getDeclaredField("engineEventHandler");
        field.setAccessible(true);
        ((IRtcEngineEventHandler) field.get(WorkerManager.getInstance().getAgoraThread().getListeners())).onUserOffline(7, 0);
        WorkerManager.getInstance().getAgoraThread().join(5000);
        boolean closed = false;
        for (int i = 0; i < 500 && !(closed = backend.openSockets() == 0
                && HttpClientManager.getInstance().getPrimaryClient().dispatcher().runningCallsCount() == 0); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(closed);
        assertTrue(call.isFinishing());
        assertEquals(View.VISIBLE, call.findViewById(R.id.action_layout).getVisibility());
        assertEquals(View.GONE, call.findViewById(R.id.wait_layout).getVisibility());
        // the socket reconnects while the screen lives (the hang-up's disconnect keeps it reconnecting);
        // the finished screen is destroyed, as the system does, which stops the workers: no socket stays open
        screen.pause().stop().destroy();
        for (int i = 0; i < 500 && backend.openSockets() > 0; i++) {
            Thread.sleep(10);
        }
        assertEquals(0, backend.openSockets());
    }
}
