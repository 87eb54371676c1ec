// Stand-in for Firebase Performance Monitoring's URL connection wrapper (com.google.firebase:firebase-perf), which no
// registry serves. With no performance service, a connection is handed back as it is and a stream is the URL's own.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
