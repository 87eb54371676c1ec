/*
 * Holds four strings, one each for phone, e-mail, web address and postal address, and nothing
 * more. Each setter returns the same object, so calls can be chained, as in new
 * DefaultTypes().setPhone(a).setEmail(b).
 */
package com.dradenor.models.internal;

import java.io.Serializable;

/**
 * The account's default types for new phones, e-mails, web sites and addresses.
 */
public class DefaultTypes implements Serializable {

    /**
     * Every field starts as null and stays so until its setter runs; no getter supplies a fallback
     * value.
     */
    private String phone;
    private String email;
    private String url;
    private String address;

    public String getPhone() {
        return phone;
    }

    public DefaultTypes setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public DefaultTypes setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public DefaultTypes setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public DefaultTypes setAddress(String address) {
        this.address = address;
        return this;
    }
}
