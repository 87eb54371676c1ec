package com.dradenor.net.request;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dradenor.DradeNor;
import com.dradenor.api.core.DefaultConfig;
import com.dradenor.api.core.io.OkHttpConfig;
import com.dradenor.api.core.io.OkHttpFactory;
import com.dradenor.exceptions.ConnectivityException;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.User;
import com.dradenor.net.BasicAuthData;
import com.dradenor.models.serializers.ErrorSerializer;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The one place through which the models' calls reach HTTP, and the servers' addresses. A path is
 * relative to the API URL of the current server (DradeNor.SERVER); the answer's envelope
 * {"status","message","data"} is opened and its "data" returned; an HTTP error status becomes the
 * exception that ErrorSerializer makes of it, a failed connection a ConnectivityException.
 */
public final class Request {

    /** The auth web server (sign-up and forgotten-password pages). */
    public static final int AUTH_SERVER = -1;
    public static final int APP_SERVER = 0;
    public static final int DEV_SERVER = 1;
    /** The server at the address that the custom-URL setting holds. */
    public static final int CUSTOM_URL_SERVER = 2;

    private static final String[] SERVER_NAMES = {"app", "dev", "custom"};
    private static final String[] SERVER_URLS = {"https://app.vendor.example", "https://dev.vendor.example"};
    private static final String AUTH_URL = "https://auth.vendor.example";
    private static final String API_PATH = "/api";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private static volatile String customUrl;
    private static OkHttpClient client;
    private static String clientSignature;

    private Request() {
    }

    /** The custom-URL setting's address (Application.setCustomUrl hands it here). */
    public static void setCustomUrl(String url) {
        customUrl = url;
    }

    public static String getServerUrl(int serverId) {
        if (serverId == AUTH_SERVER) {
            return AUTH_URL;
        }
        if (serverId == CUSTOM_URL_SERVER && customUrl != null) {
            return customUrl.endsWith("/") ? customUrl.substring(0, customUrl.length() - 1) : customUrl;
        }
        return SERVER_URLS[isDevServer(serverId) ? DEV_SERVER : APP_SERVER];
    }

    public static String getServerApiUrl(int serverId) {
        return getServerUrl(serverId) + API_PATH;
    }

    public static String getServerName(int serverId) {
        return validServerId(serverId) ? SERVER_NAMES[serverId] : null;
    }

    /** The id of the server with that name (as typed before '#' in the sign-in e-mail), else the default. */
    public static int getServerIdFromName(String name, int defaultServerId) {
        for (int id = 0; id < SERVER_NAMES.length; id++) {
            if (SERVER_NAMES[id].equalsIgnoreCase(name)) {
                return id;
            }
        }
        return defaultServerId;
    }

    public static boolean isAppServer(int serverId) {
        return serverId == APP_SERVER;
    }

    public static boolean isDevServer(int serverId) {
        return serverId == DEV_SERVER;
    }

    public static boolean validServerId(int serverId) {
        return serverId >= APP_SERVER && serverId <= CUSTOM_URL_SERVER;
    }

    /** A call as the signed-in user (DefaultConfig.LOGGED_USER), with HTTP Basic when that user is valid. */
    public static JsonObject execute(String method, String path, Map<String, ?> params, JsonElement body) throws OnePageException {
        User user = DefaultConfig.LOGGED_USER;
        return execute(method, path, params, body, user != null && user.isValid() ? user : null);
    }

    /** A call as the given user; null sends no Authorization (sign-in). */
    public static JsonObject execute(String method, String path, Map<String, ?> params, JsonElement body, User user)
            throws OnePageException {
        HttpUrl.Builder url = HttpUrl.get(getServerApiUrl(DradeNor.SERVER) + "/" + path).newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> param : params.entrySet()) {
                Object value = param.getValue();
                if (value != null) {
                    url.addQueryParameter(param.getKey(),
                            value instanceof Collection ? String.join(",", ((Collection<?>) value).stream().map(String::valueOf).toList())
                                    : String.valueOf(value));
                }
            }
        }
        boolean sendsBody = body != null || method.equals("POST") || method.equals("PUT") || method.equals("PATCH");
        RequestBody requestBody = sendsBody ? RequestBody.create(body == null ? "{}" : body.toString(), JSON) : null;
        okhttp3.Request request = new okhttp3.Request.Builder().url(url.build()).method(method, requestBody).build();
        try (Response response = client(user).newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw ErrorSerializer.fromHttpStatusCode(response.code(), text);
            }
            JsonElement data = text.isEmpty() ? null : JsonParser.parseString(text).getAsJsonObject().get("data");
            return data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
        } catch (IOException e) {
            throw new ConnectivityException(e.getMessage());
        } catch (RuntimeException e) {
            if (e.getCause() instanceof IOException) {
                throw new ConnectivityException(e.getMessage());
            }
            throw e;
        }
    }

    /** The client carries the app's headers and the user's Basic auth (OkHttpFactory); it is built again for another user. */
    private static synchronized OkHttpClient client(User user) {
        String signature = user == null ? null : new BasicAuthData(user).getSignature();
        if (client == null || !java.util.Objects.equals(clientSignature, signature)) {
            client = OkHttpFactory.INSTANCE.alternative(new OkHttpConfig(user, DefaultConfig.LOGS, DefaultConfig.TIMEOUT, DefaultConfig.TIMEOUT_UNIT));
            clientSignature = signature;
        }
        return client;
    }
}
