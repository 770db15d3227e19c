package com.google.firebase.perf.network;

// Stand-in for Firebase Performance's URL instrumentation (not served): it measures nothing and
// hands the connection back, so the caller's own request runs as written.
public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
