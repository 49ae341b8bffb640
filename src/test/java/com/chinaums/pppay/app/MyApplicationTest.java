package com.chinaums.pppay.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.chinaums.pppay.util.EnvConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /** The payment plug-in starts under the host: init reads the manifest's environment and hands its modules the application. */
    @Test
    public void thePaymentPlugInStarts() {
        Application app = ApplicationProvider.getApplicationContext();
        MyApplication.init(app);
        assertEquals("local", EnvConfig.environment);
        assertSame(app, MyApplication.getAppContext());
    }
}
