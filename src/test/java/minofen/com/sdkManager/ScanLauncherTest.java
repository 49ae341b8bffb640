package minofen.com.sdkManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import minofen.com.idbankcard.bankcard.BankCardScanActivity;
import minofen.com.idbankcard.idcard.IDCardScanActivityNew;

/**
 * The later scans start through ScanLauncher: the bank card scan the binding fragments ask for, and
 * the ID card scan of the manager's credential form, each with the settings it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanLauncherTest {

    @Test
    public void bankCardScanOpensTheBankCardScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        new ScanLauncher(host).checkAndScanBankCard(100);

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(BankCardScanActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(100, started.requestCode);
        assertFalse(started.intent.getBooleanExtra("isMultiprocess", true));
    }

    @Test
    public void idCardFormWithCredentialsOpensTheNewScanForTheBackSide() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        ZAIDBankCardSDKManager.getInstance().verifyIDCard(host, 257, "id", "secret", "client_credentials", false, false);

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(IDCardScanActivityNew.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(257, started.requestCode);
        Intent intent = started.intent;
        assertEquals(1, intent.getIntExtra("side", -1));
        assertEquals("id", intent.getStringExtra("clientId"));
        assertEquals("client_credentials", intent.getStringExtra("grantType"));
        assertFalse(intent.getBooleanExtra("isVertical", true));
        assertTrue(intent.getBooleanExtra("nowIsVertical", false));
        assertNull(intent.getParcelableExtra("idCardQuality"));
    }

    @Test
    public void withoutTheCameraNoScanOpens() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(host.getApplication()).denyPermissions(Manifest.permission.CAMERA);

        new ScanLauncher(host).checkAndScanBankCard(100);

        ShadowActivity shadowHost = shadowOf(host);
        assertEquals(100, shadowHost.getLastRequestedPermission().requestCode);
        ShadowActivity.IntentForResult asked = shadowHost.getNextStartedActivityForResult();
        assertTrue(asked == null || asked.intent.getComponent() == null
                || !BankCardScanActivity.class.getName().equals(asked.intent.getComponent().getClassName()));
    }
}
