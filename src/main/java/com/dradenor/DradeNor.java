package com.dradenor;

import com.dradenor.models.Account;

/**
 * The SDK's global state: who the app says it is to the server (SOURCE, APP_VERSION), which server
 * it talks to (SERVER, see net.request.Request) and the signed-in account.
 */
public final class DradeNor {

    public static final String SOURCE = "android";
    public static final String APP_VERSION = "4.0.3";
    public static final boolean DEBUG = false;

    /** The id of the server that the calls go to. */
    public static int SERVER = 0;

    /** The signed-in user's account; null before sign-in. */
    public static Account account;

    private static final DradeNor INSTANCE = new DradeNor();

    private DradeNor() {
    }

    public static DradeNor getInstance() {
        return INSTANCE;
    }
}
