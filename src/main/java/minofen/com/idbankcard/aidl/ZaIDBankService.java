package minofen.com.idbankcard.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import minofen.com.sdkManager.ZAIDBankCardSDKManager;

/**
 * Serves the scan settings of the host's process to a scan screen that runs in another process:
 * those of the last scan that ZAIDBankCardSDKManager started.
 */
public class ZaIDBankService extends Service {

    private final IZaIDBankService.Stub binder = new IZaIDBankService.Stub() {
        @Override
        public boolean isLocalVersion() {
            return ZAIDBankCardSDKManager.getInstance().isLocalVersion();
        }

        @Override
        public String getClientId() {
            return ZAIDBankCardSDKManager.getInstance().getClientId();
        }

        @Override
        public String getClientSecret() {
            return ZAIDBankCardSDKManager.getInstance().getClientSecret();
        }

        @Override
        public String getGrantType() {
            return ZAIDBankCardSDKManager.getInstance().getGrantType();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
