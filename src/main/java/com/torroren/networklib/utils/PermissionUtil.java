/*
 * Requests Android runtime permissions through RxPermissions and reduces the outcome to one of
 * three callbacks. Permissions already granted are filtered out first; if none remain, success is
 * reported at once without asking the user. The rest are requested together, and their individual
 * results are gathered into one list before they are classified, so the caller hears exactly once
 * per request. Subscription errors go to the given RxErrorHandler instead of the callbacks.
 */
package com.torroren.networklib.utils;

import android.Manifest;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.annotations.NonNull;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Runtime permission requests through RxPermissions, reported back as one callback.
 */
public final class PermissionUtil {

    /**
     * The outcome of one request.
     */
    public interface RequestPermission {
        /**
         * Every permission is granted.
         */
        void onRequestPermissionSuccess();

        /**
         * These permissions were refused (the user may be asked again).
         */
        void onRequestPermissionFailure(List<String> permissions);

        /**
         * These permissions were refused with "never ask again".
         */
        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    /**
     * Static helpers only; the class is never instantiated.
     */
    private PermissionUtil() {
    }

    /**
     * Asks for the permissions that are not granted yet; errors go to the error handler.
     */
    public static void requestPermission(final RequestPermission requestPermission,
                                         RxPermissions rxPermissions, RxErrorHandler errorHandler,
                                         String... permissions) {
        // A null or empty permission list reports nothing at all, not even success.
        if (permissions == null || permissions.length == 0) {
            return;
        }
        // Only permissions not yet granted are asked for, so the user never sees a dialog for one
        // already given.
        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (!rxPermissions.isGranted(permission)) {
                needRequest.add(permission);
            }
        }
        // Reported synchronously, before this method returns.
        if (needRequest.isEmpty()) {
            requestPermission.onRequestPermissionSuccess();
            return;
        }
        // requestEach emits one Permission per name; buffering by the request count gathers them
        // all into a single list, so onNext runs once with every result.
        rxPermissions.requestEach(needRequest.toArray(new String[0]))
                .buffer(needRequest.size())
                .subscribe(new ErrorHandleSubscriber<List<Permission>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull List<Permission> results) {
                        List<String> refused = new ArrayList<>();
                        List<String> neverAskAgain = new ArrayList<>();
                        for (Permission p : results) {
                            if (p.granted) {
                                continue;
                            }
                            // A refused permission that still allows a rationale can be asked for
                            // again; without it the user chose "never ask again".
                            if (p.shouldShowRequestPermissionRationale) {
                                refused.add(p.name);
                            } else {
                                neverAskAgain.add(p.name);
                            }
                        }
                        // Never-ask-again wins: if CAMERA is refused permanently and another
                        // permission only refused, the callback gets just [CAMERA] and the other
                        // refusal is not reported.
                        if (!neverAskAgain.isEmpty()) {
                            requestPermission.onRequestPermissionFailureWithAskNeverAgain(neverAskAgain);
                        } else if (!refused.isEmpty()) {
                            requestPermission.onRequestPermissionFailure(refused);
                        } else {
                            // Reached when every requested permission came back granted.
                            requestPermission.onRequestPermissionSuccess();
                        }
                    }
                });
    }

    /**
     * Asks for the camera permission.
     */
    public static void launchCamera(RequestPermission requestPermission,
                                    RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        // Same flow as requestPermission with the single CAMERA permission.
        requestPermission(requestPermission, rxPermissions, errorHandler, Manifest.permission.CAMERA);
    }
}
