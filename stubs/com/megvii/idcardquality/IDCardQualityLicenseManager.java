// Stand-in for the Megvii (Face++) ID-card quality, liveness and license SDKs, which no registry serves.
// There is no detection model or license server here: no license is ever cached, a detector does not
// initialise, and a frame checked anyway is not an ID card / has no face.
package com.megvii.idcardquality;

import android.content.Context;
import com.megvii.licensemanager.ILicenseManager;

public class IDCardQualityLicenseManager implements ILicenseManager {

    public IDCardQualityLicenseManager(Context context) {
    }

    /** The request context sent to the license server for this device. */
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
