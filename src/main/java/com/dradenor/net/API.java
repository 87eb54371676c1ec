/*
 * Groups the sign-in calls into nested static holders, and Auth and GoogleOld delegate to App.
 * Each sign-in builds a JSON body and sends it with an explicit null user, so no Authorization
 * header goes out. The answer then passes through signedIn, which stores a valid user in
 * DefaultConfig.LOGGED_USER. The four-argument Request.execute calls (GET startup, Google
 * contacts) read that stored user, so they authenticate only after a sign-in has run.
 */
package com.dradenor.net;

import com.google.gson.JsonObject;
import com.dradenor.api.core.DefaultConfig;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.StartupData;
import com.dradenor.models.User;
import com.dradenor.models.internal.LoginData;
import com.dradenor.models.internal.SMSData;
import com.dradenor.net.request.Request;

import java.util.Collections;
import java.util.Map;

/**
 * Sign-in and the session's start: POST startup with the e-mail and password (and the 2-step
 * code) gives the user with its auth key, which later calls send as HTTP Basic; GET startup gives
 * the same data again to the signed-in user.
 */
public final class API {

    private API() {
    }

    public static final class App {

        private App() {
        }

        public static StartupData startup(String username, String password, int authServerId, String mfaType, String mfaCode)
                throws OnePageException {
            JsonObject body = credentials(username, password, authServerId);
            body.addProperty("mfa_type", mfaType);
            body.addProperty("mfa_code", mfaCode);
            // The null fifth argument keeps the key of a previous session from being sent with a
            // new sign-in.
            return signedIn(Request.execute("POST", "startup.json", null, body, null));
        }

        public static StartupData startup(String pipelineId) throws OnePageException {
            // A null pipeline id sends no query parameters at all.
            Map<String, ?> params = pipelineId == null ? null : Collections.singletonMap("pipeline_id", pipelineId);
            // This call goes out as the stored user, and its answer replaces that user when the
            // returned one is valid.
            return signedIn(Request.execute("GET", "startup.json", params, null));
        }

        public static StartupData googleLogin(String code, int authServerId) throws OnePageException {
            JsonObject body = new JsonObject();
            body.addProperty("code", code);
            body.addProperty("auth_server_id", authServerId);
            return signedIn(Request.execute("POST", "google/login.json", null, body, null));
        }

        public static StartupData googleSignup(String code, int authServerId, String serverId) throws OnePageException {
            JsonObject body = new JsonObject();
            body.addProperty("code", code);
            body.addProperty("auth_server_id", authServerId);
            body.addProperty("server_id", serverId);
            return signedIn(Request.execute("POST", "google/signup.json", null, body, null));
        }

        public static SMSData sendSMS(String username, String password, int authServerId) throws OnePageException {
            // This takes the same credentials as password sign-in but does not go through
            // signedIn, so the stored user is left unchanged.
            return SMSData.fromJson(Request.execute("POST", "sms.json", null, credentials(username, password, authServerId), null));
        }
    }

    /** The sign-in of the older login screens. */
    public static final class Auth {

        private Auth() {
        }

        public static StartupData startup(LoginData loginData) throws OnePageException {
            // The older screens always sign in against AUTH_SERVER and add the "remember" flag.
            JsonObject body = credentials(loginData.getUsername(), loginData.getPassword(), Request.AUTH_SERVER);
            body.addProperty("remember", loginData.getRemember());
            return signedIn(Request.execute("POST", "startup.json", null, body, null));
        }

        public static StartupData startup() throws OnePageException {
            return App.startup(null);
        }
    }

    public static final class GoogleOld {

        private GoogleOld() {
        }

        public static User login(String code) throws OnePageException {
            // Only the user is returned, but App.googleLogin has already stored it through
            // signedIn.
            return App.googleLogin(code, Request.AUTH_SERVER).getUser();
        }

        public static User signup(String code) throws OnePageException {
            // The server id from DefaultConfig is sent as a string under "server_id".
            return App.googleSignup(code, Request.AUTH_SERVER, String.valueOf(DefaultConfig.get().serverId())).getUser();
        }
    }

    public static final class GoogleContacts {

        private GoogleContacts() {
        }

        public static boolean authorize(String code) throws OnePageException {
            JsonObject body = new JsonObject();
            body.addProperty("code", code);
            // The answer is ignored: the call returns true whenever no OnePageException is thrown.
            Request.execute("POST", "google_contacts/authorize.json", null, body);
            return true;
        }
    }

    /**
     * This is the shared body of password sign-in and the SMS request.
     */
    private static JsonObject credentials(String username, String password, int authServerId) {
        JsonObject body = new JsonObject();
        body.addProperty("login", username);
        body.addProperty("password", password);
        body.addProperty("auth_server_id", authServerId);
        return body;
    }

    /** The user that sign-in returns is the one whose id and auth key the later calls send. */
    private static StartupData signedIn(JsonObject data) {
        StartupData startupData = StartupData.fromJson(data);
        User user = startupData.getUser();
        // A missing user or one without an id leaves the previously stored user in place rather
        // than clearing it.
        if (user != null && user.isValid()) {
            DefaultConfig.LOGGED_USER = user;
        }
        return startupData;
    }
}
