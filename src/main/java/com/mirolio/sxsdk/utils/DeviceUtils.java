/*
 * Formats the current location from LocationHelper as a string, choosing the coordinate by mark.
 */
package com.mirolio.sxsdk.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class DeviceUtils {

    public static String nettype;

    public static LocationManager locationManager;

    public static String locationProvider;


    public static String getLocation(Context context, String mark) {
        String result = "";
        String longtitude = "";
        String latitude = "";
        Location location = LocationHelper.getLocation(context, null);
        if (location != null) {
            longtitude = String.valueOf(location.getLongitude());
            latitude = String.valueOf(location.getLatitude());
            // "longtitude" or "latitude" picks one coordinate, and any other mark gives
            // "latitude/longitude". Mark is dereferenced only when a location exists.
            if (mark.equals("longtitude")) {
                result = longtitude;
            } else if (mark.equals("latitude")) {
                result = latitude;
            } else {
                result = latitude + "/" + longtitude;
            }
        } else {
            // Without a location the mark is ignored and "0.00" is returned.
            result = "0.00";
        }

        return result;


    }


}
