package com.torroren.android;

import standin.server.BackendServer;

/** Starts the backend stand-in once on loopback and points the app's base URL at it. */
public final class Backend {
    private static BackendServer server;

    private Backend() {
    }

    /**
     * Synchronized with a null check, so there is one server per JVM. Port 0 lets the OS pick a
     * free port.
     */
    public static synchronized BackendServer start() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
            // Set before any application object reads its base URLs. The app and the payment SDK
            // read separate properties.
            System.setProperty("torroren.api.base", server.baseUrl());
            System.setProperty("sxsdk.gateway", server.baseUrl());
        }
        return server;
    }
}
