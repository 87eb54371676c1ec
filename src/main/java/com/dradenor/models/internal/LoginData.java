/*
 * Holds the e-mail (kept in username), password and nullable remember flag of a sign-in; the
 * fluent setters let a caller change any of them after construction.
 */
package com.dradenor.models.internal;

import java.io.Serializable;

/**
 * A sign-in with e-mail and password.
 */
public class LoginData implements Serializable {

    private String username;
    private String password;
    private Boolean remember;

    public String getUsername() {
        return username;
    }

    public LoginData setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public LoginData setPassword(String password) {
        this.password = password;
        return this;
    }

    public Boolean getRemember() {
        return remember;
    }

    public LoginData setRemember(Boolean remember) {
        this.remember = remember;
        return this;
    }

    /**
     * The only constructor takes all three values, so each must be passed, though any of them may
     * be null.
     */
    public LoginData(String username, String password, Boolean remember) {
        this.username = username;
        this.password = password;
        this.remember = remember;
    }
}
