package cn.jalvovio.core.lib;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jalvovio.core.lib.constants.AppCredentials;
import cn.jalvovio.lib.enums.DataTypeEnum;
import cn.jalvovio.lib.listeners.MiaoSetDataSourceListener;

/**
 * setDeviceDataSource asks the health server to take a device's data as the source, and the
 * server's answer reaches the caller's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDataSourceTest {

    @Before
    public void signedIn() {
        ReflectionHelpers.setStaticField(MiaoHealthManager.class, "instance", null);
        AppCredentials.saveAppIdAndSecret(null, "app-1", "secret-1");
        AppCredentials.saveOpenIdAndToken(null, "open-1", "token-1");
    }

    @After
    public void signedOut() {
        AppCredentials.saveAppIdAndSecret(null, "", "");
        AppCredentials.saveOpenIdAndToken(null, "", "");
    }

    /** The stand-in's answer carries no data source status, which the listener hears as an error. */
    @Test
    public void aFailedAnswerReachesTheCallersListener() throws Exception {
        List<String> heard = new CopyOnWriteArrayList<>();
        MiaoHealthManager.getInstance(ApplicationProvider.getApplicationContext()).setDeviceDataSource(
                "BAND-0001", "no-1", DataTypeEnum.DATA_SPORT, 1, new MiaoSetDataSourceListener() {
                    @Override
                    public void onSetDataSourceResult(int status) {
                        heard.add("result " + status);
                    }

                    @Override
                    public void onError(int errorType, String msg) {
                        heard.add("error " + errorType);
                    }
                });
        idleWhile(heard::isEmpty);

        assertEquals(1, heard.size());
        assertTrue(heard.toString(), heard.get(0).startsWith("error "));
    }
}
