/*
 * Abstract settings: subclasses supply the logged-in user, a server id, a timeout with its unit
 * and a logs flag, and the final methods build URLs from the server id.
 */
package com.dradenor.api.core;

import com.dradenor.models.User;
import com.dradenor.net.request.Request;

import java.util.concurrent.TimeUnit;

public abstract class APIConfig {
    public abstract User loggedUser();
    public abstract int serverId();
    public abstract long timeout();
    public abstract TimeUnit timeoutUnit();
    public abstract boolean logs();

    /**
     * serverId() is read anew on each call, and a slash is appended to the URL that Request gives
     * for it.
     */
    public final String apiUrl() {
        return apiUrl(serverId());
    }

    public final String baseUrl() {
        return baseUrl(serverId());
    }

    private final String apiUrl(int serverId) {
        return Request.getServerApiUrl(serverId) + "/";
    }

    private final String baseUrl(int serverId) {
        return Request.getServerUrl(serverId) + "/";
    }
}
