package com.dradenor.models;

import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.internal.DeleteResult;
import com.dradenor.models.serializers.BaseSerializer;
import com.dradenor.net.ApiResource;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The models' way to the server: ApiResource.request for the classes of this package that are no resource themselves,
 * and the reads, saves and deletes that several models make alike.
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

    /** The resource under key in what GET path answers. */
    static <T> T get(String path, String key, Class<T> type) throws OnePageException {
        return BaseSerializer.item(call("GET", path, null, null), key, type);
    }

    /** Creates the resource (POST plural.json), or saves it when it has an id (PUT plural/id.json): the server's copy. */
    static <T extends ApiResource> T save(T resource, String plural, String key, Class<T> type) throws OnePageException {
        JsonObject body = BaseSerializer.wrap(key, resource);
        JsonObject data = resource.isValid()
                ? call("PUT", plural + "/" + resource.getId() + ".json", null, body)
                : call("POST", plural + ".json", null, body);
        return BaseSerializer.item(data, key, type);
    }

    static DeleteResult delete(String path) throws OnePageException {
        return BaseSerializer.fromJson(call("DELETE", path, null, null), DeleteResult.class);
    }
}
