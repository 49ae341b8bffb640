package com.minofen.videoclaim.mvp.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.minofen.videoclaim.http.ResponseCallback2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClaimModelTest {

    /** Offline, leaving the queue fails, and the call screen hears a failure (which closes it), not a success. */
    @Test
    public void aFailedLeaveQueueIsReportedAsAFailure() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        final List<String> heard = new ArrayList<>();

        new ClaimModel().sendRequestWithCallback("13800000000", new ResponseCallback2() {
            @Override
            public void onSuccess(int code, Object data) {
                heard.add("success");
            }

            @Override
            public void onFailure(int code, Object data) {
                heard.add("failure");
            }
        });

        assertEquals(Collections.singletonList("failure"), heard);
    }
}
