package com.minofen.insurance.weightscale.api;

import static com.minofen.testing.Screens.idleUntil;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.weightscale.data.BleDataDetail;
import com.minofen.insurance.weightscale.member.BodyStandardHelper;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.testing.Screens;
import com.minofen.user.api.ApiUrls;

import localbackend.LocalBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class WeightScaleApiTest {

    @After
    public void forgetMember() {
        BodyStandardHelper.setCurrentMember(null);
    }

    /** A measurement taken for a family member picked on the scale screens is saved under that member's contactsId. */
    @Test
    public void aFamilyMembersMeasurementIsSavedUnderTheMember() throws Exception {
        SingleFamilyMemberInfo member = new SingleFamilyMemberInfo();
        member.relationship = "3";
        member.contactsId = 4711;
        BodyStandardHelper.setCurrentMember(member);
        BleDataDetail detail = new BleDataDetail();
        detail.weight = "52.4";
        int from = LocalBackend.start().requests().size();
        new WeightScaleApi().uploadBodyData(0, detail, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object data) {
            }

            @Override
            public void onNoData(int requestCode, ResponseBase response) {
            }
        });
        String path = ApiUrls.addFatRecordUrl().substring(LocalBackend.start().baseUrl().length());
        idleUntil(() -> Screens.requestsSince(from).contains("POST " + path));
        String sent = Screens.sent(path);
        assertTrue(sent, sent.matches(".*\"contactsId\":\"?4711\"?[,}].*"));
    }

    /**
     * A body-fat analysis whose server cannot be reached reports no data on the main thread, where the
     * weighing page ends its round.
     */
    @Test
    public void anUnreachableAnalysisReportsNoDataOnTheMainThread() throws Exception {
        String host = WeightScaleApi.parseMeasureHost;
        AtomicReference<Thread> reportedOn = new AtomicReference<>();
        WeightScaleApi.parseMeasureHost = "http://127.0.0.1:1/";
        try {
            new WeightScaleApi().parseMeasure(65.2f, 500f, 165f, 30, 0, 1, "dc", new DataCallback() {
                @Override
                public void onDataBack(int requestCode, Object data) {
                }

                @Override
                public void onNoData(int requestCode, ResponseBase response) {
                    reportedOn.set(Thread.currentThread());
                }
            });
            idleUntil(() -> reportedOn.get() != null);
        } finally {
            WeightScaleApi.parseMeasureHost = host;
        }
        assertSame(Looper.getMainLooper().getThread(), reportedOn.get());
    }
}
