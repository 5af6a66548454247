package com.mirolio.sxsdk.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.List;

/**
 * The device's position for the requests that carry one (gps).
 */
public class LocationHelper {

    /**
     * The newest last-known position among the enabled providers, or null when there is none or
     * the app may not read the location. A listener, when given, also gets the next fix of the
     * network (else GPS) provider once.
     */
    public static Location getLocation(Context context, LocationListener listener) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            // Only enabled providers are listed; a disabled one is skipped even if it holds a fix.
            List<String> providers = manager.getProviders(true);
            for (String provider : providers) {
                Location location = manager.getLastKnownLocation(provider);
                // The newest fix wins by time, not by accuracy.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (listener != null) {
                // The network provider is preferred for the one-off update, GPS is used when
                // network is off, and no request is made when neither is on.
                String provider = providers.contains(LocationManager.NETWORK_PROVIDER)
                        ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
                if (providers.contains(provider)) {
                    // A null Looper delivers the update on the calling thread, so this must run on
                    // a thread that has one.
                    manager.requestSingleUpdate(provider, listener, null);
                }
            }
        } catch (SecurityException e) {
            Logs.i("LocationHelper", "no location permission");
        }
        return best;
    }
}
