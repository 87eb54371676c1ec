package com.dradenor.models;

import com.dradenor.exceptions.OnePageException;
import com.dradenor.net.ApiResource;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The models' way to the server: ApiResource.request for the classes of this package that are no resource themselves.
 */
public final class Requests extends ApiResource {

    @Override
    public Requests setId(String id) {
        super.setId(id);
        return this;
    }

    private Requests() {
    }

    static JsonObject call(String method, String path, Map<String, ?> params, JsonElement body) throws OnePageException {
        return request(method, path, params, body);
    }
}
