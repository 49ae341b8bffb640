package com.za.tracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.za.analytics.AnalyticsManager;
import com.za.analytics.EventRecord;
import com.za.analytics.UploadThread;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * An event the app tracks becomes the "^"-separated record that the upload thread sends. The
 * upload thread's handler is replaced by one that keeps the records, so nothing goes out.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    private final List<EventRecord> uploads = new ArrayList<>();

    private static void setStatic(String name, Object value) throws Exception {
        Field field = AnalyticsManager.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Before
    public void setUp() throws Exception {
        setStatic("uploadThread", new UploadThread("test"));
        setStatic("uploadHandler", new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    uploads.add((EventRecord) msg.obj);
                }
                return true;
            }
        }));
    }

    private String[] sent() {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, uploads.size());
        return uploads.get(0).toString().split("\\^", -1);
    }

    @Test
    public void trackedEventIsUploadedAsCustomEvent() {
        EventTracker.getInstance().trackEvent("tag:My_invitefamily");

        String[] fields = sent();
        assertEquals(35, fields.length);
        assertEquals("96", fields[19]);
        assertEquals("tag:My_invitefamily", fields[22]);
    }

    @Test
    public void loginIsUploadedWithTheAccount() {
        EventTracker.getInstance().onUserLogin("12345");

        String[] fields = sent();
        assertEquals("12345", fields[18]);
        assertEquals("eventid:5", fields[22]);
    }
}
