/*
 * Gets a one-shot device position and turns it into a street address for a caller-supplied
 * LocationCallback. requestLocation picks a provider, checks location permission and reads that
 * provider's last known fix. It passes the fix to reverseGeocode, which asks the platform Geocoder
 * for one address and reports either onLocationResolved or onLocationFailed. The work, including
 * the Geocoder lookup, runs synchronously on the calling thread. A null callback is tolerated
 * throughout; outcomes are then dropped.
 */
package com.minofen.videoclaim;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class LocationHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * For a non-null callback, each requestLocation call that returns normally ends in exactly one
     * of these two methods.
     */
    public interface LocationCallback {
        void onLocationResolved(double latitude, double longitude, String address);
        void onLocationFailed();
    }

    /**
     * A static no-op listener, shared by every call, that fills requestSingleUpdate's listener
     * argument.
     */
    static LocationListener emptyLocationListener = new LocationListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLocationChanged(Location location) {}

        @Override
        public void onProviderDisabled(String provider) {}

        @Override
        public void onProviderEnabled(String provider) {}

        @Override
        public void onStatusChanged(String provider, int status,
                                    Bundle extras) {}
    };

    public static void requestLocation(final Activity ctx, final LocationCallback callback) {
        if (PatchProxy.proxy(new Object[]{ctx, callback}, null, changeQuickRedirect, true, 20661, new Class[]{Activity.class, LocationCallback.class}, Void.TYPE).isSupported) return;
        LocationManager lm = (LocationManager)ctx.getSystemService(Context.LOCATION_SERVICE);
        // getProviders(true) lists only enabled providers, so a disabled GPS falls through to the
        // network check.
        List<String> providers = lm.getProviders(true);
        String locationProvider;
        // GPS is preferred over network when fine permission is held. If neither is usable, it
        // fails at once and registers nothing.
        if (providers.contains(LocationManager.GPS_PROVIDER) && ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else {
            if (!providers.contains(LocationManager.NETWORK_PROVIDER)) {
                if (callback != null) {
                    callback.onLocationFailed();
                }

                return;
            }

            locationProvider = LocationManager.NETWORK_PROVIDER;
        }

        // This is reached with either provider. A fix still needs fine or coarse permission, and
        // holding neither fails before any fix is read.
        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (callback != null) {
                Logger.logDebug("vc lo onfaile");
                callback.onLocationFailed();
            }
        } else {

            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(false);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            lm.getBestProvider(criteria, true);
            // Only a cached fix is used. A device with no stored position for this provider
            // reports failure rather than waiting for a new one.
            Location location = lm.getLastKnownLocation(locationProvider);
            if (location != null) {
                LocationHelper.reverseGeocode(ctx, location, callback);
            } else if (callback != null) {
                Logger.logDebug("vc lo onfaile");
                callback.onLocationFailed();
            }

            // This runs after callback has already been answered. The listener ignores the
            // single update, so nothing from it ever reaches callback.
            lm.requestSingleUpdate(locationProvider, emptyLocationListener, null);
        }
    }

    /**
     * Looks up one address for the fix and builds its text from the first address lines. A
     * Geocoder exception reports failure and returns before the success branch.
     */
    static void reverseGeocode(Activity ctx, Location location, LocationCallback callback) {
        if (PatchProxy.proxy(new Object[]{ctx, location, callback}, null, changeQuickRedirect, true, 20662, new Class[]{Activity.class, Location.class, LocationCallback.class}, Void.TYPE).isSupported) return;
        if(location != null) {
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            Geocoder gc = new Geocoder(ctx);
            StringBuilder addressName = new StringBuilder();

            try {
                List<Address> addressList = gc.getFromLocation(lat, lng, 1);
                // An empty result list is not a failure: onLocationResolved still fires, with an
                // empty address string.
                if(addressList.size() > 0) {
                    Address address = (Address) addressList.get(0);
                    // Only addresses with one or two lines produce text, joined with no separator,
                    // so lines "A" and "B" give "AB". A max index of -1 (no lines) or above 1
                    // leaves the string empty.
                    if(address.getMaxAddressLineIndex() == 0) {
                        addressName.append(address.getAddressLine(0));
                    } else if(address.getMaxAddressLineIndex() == 1) {
                        addressName.append(address.getAddressLine(0));
                        addressName.append(address.getAddressLine(1));
                    }
                }
            } catch (Exception e) {
                if(callback != null) {
                    Logger.logDebug("vc lo onfaile");
                    callback.onLocationFailed();
                }

                return;
            }

            if(callback != null) {
                callback.onLocationResolved(lat, lng, addressName.toString());
            }
        } else if(callback != null) {
            Logger.logDebug("vc lo onfaile");
            callback.onLocationFailed();
        }
    }

}
