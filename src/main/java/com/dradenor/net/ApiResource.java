package com.dradenor.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.net.request.Request;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

/**
 * The base of the app's models: a resource of the server with a string id. Two resources of the
 * same class are equal when their ids are. request() is the one way by which a model's call
 * reaches the server.
 */
public abstract class ApiResource implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public ApiResource setId(String id) {
        this.id = id;
        return this;
    }

    /** A resource is valid once the server has given it an id. */
    public boolean isValid() {
        String resourceId = getId();
        return resourceId != null && !resourceId.isEmpty();
    }

    /**
     * Sends one request to the API. method is "GET", "POST", "PUT", "PATCH" or "DELETE"; path is
     * relative to the API URL (e.g. "contacts/12.json"); params are the query parameters; body is
     * the JSON request body, or null. Returns the "data" object of the answer's envelope.
     */
    protected static JsonObject request(String method, String path, Map<String, ?> params, JsonElement body)
            throws OnePageException {
        return Request.execute(method, path, params, body);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(getId(), ((ApiResource) o).getId());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }
}
