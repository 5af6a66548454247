// Stand-in for the AMap search SDK's exception (com.amap.api.services.core): written from this project's callers.
// The served 3dmap jar has no com.amap.api.services classes.
package com.amap.api.services.core;

/** A map service error; its message says what went wrong. */
public class AMapException extends Exception {
    public AMapException(String errorMessage) {
        super(errorMessage);
    }
}
