package com.dradenor.models.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dradenor.exceptions.BadRequestException;
import com.dradenor.exceptions.MethodNotAllowedException;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.exceptions.PaymentRequiredException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns an HTTP error answer into the exception that the app's callers tell apart: 400
 * BadRequestException, 402 PaymentRequiredException, 405 MethodNotAllowedException, any other
 * status a plain OnePageException with that status. The error body
 * {"status","message","error_name","error_message","errors":{field: text}} fills it in; an
 * S3-style XML body becomes an S3Exception.
 */
public final class ErrorSerializer {

    private ErrorSerializer() {
    }

    public static OnePageException fromHttpStatusCode(int status) {
        switch (status) {
            case BadRequestException.STATUS:
                return new BadRequestException();
            case PaymentRequiredException.STATUS:
                return new PaymentRequiredException();
            case MethodNotAllowedException.STATUS:
                return new MethodNotAllowedException();
            default:
                return new OnePageException().setStatus(status);
        }
    }

    public static OnePageException fromHttpStatusCode(int status, String body) {
        if (body != null && body.trim().startsWith("<")) {
            OnePageException s3Error = XMLSerializer.errorFromString(body);
            if (s3Error != null) {
                return s3Error.setStatus(status);
            }
        }
        OnePageException exception = fromHttpStatusCode(status);
        JsonObject json = parseObject(body);
        if (json == null) {
            return exception.setMessage(body);
        }
        exception.setMessage(string(json, "message"))
                .setErrorName(string(json, "error_name"))
                .setErrorMessage(string(json, "error_message"));
        JsonElement errors = json.get("errors");
        if (errors != null && errors.isJsonObject()) {
            Map<String, String> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : errors.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                map.put(entry.getKey(), value == null || value.isJsonNull() ? null
                        : value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
            exception.setErrors(map);
        }
        return exception;
    }

    private static JsonObject parseObject(String body) {
        if (body == null || body.trim().isEmpty()) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(body);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String string(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
