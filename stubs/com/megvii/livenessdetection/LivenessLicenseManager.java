// Stand-in for the Megvii (Face++) ID-card quality, liveness and license SDKs, which no registry serves.
// There is no detection model or license server here: no license is ever cached, a detector does not
// initialise, and a frame checked anyway is not an ID card / has no face.
package com.megvii.livenessdetection;

import android.content.Context;
import com.megvii.licensemanager.ILicenseManager;

public class LivenessLicenseManager implements ILicenseManager {

    public LivenessLicenseManager(Context context) {
    }

    @Override
    public String getContext(String uuid) {
        return uuid;
    }

    /** The expiry of the cached license, 0 when there is none. */
    @Override
    public long checkCachedLicense() {
        return 0;
    }
}
