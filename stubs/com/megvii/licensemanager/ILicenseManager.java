// Stand-in for the Megvii (Face++) ID-card quality, liveness and license SDKs, which no registry serves.
// There is no detection model or license server here: no license is ever cached, a detector does not
// initialise, and a frame checked anyway is not an ID card / has no face.
package com.megvii.licensemanager;

/** An SDK whose license the manager fetches and caches. */
public interface ILicenseManager {

    String getContext(String uuid);

    long checkCachedLicense();
}
