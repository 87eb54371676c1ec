package com.dradenor.net.request;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dradenor.exceptions.ConnectivityException;
import com.dradenor.exceptions.OnePageException;

import java.util.Map;

/**
 * Placeholder until the network layer lands: the seam through which ApiResource.request reaches
 * HTTP. The network layer replaces this file.
 */
public final class Request {

    private Request() {
    }

    public static JsonObject execute(String method, String path, Map<String, ?> params, JsonElement body)
            throws OnePageException {
        throw new ConnectivityException("network layer not in the build yet");
    }
}
