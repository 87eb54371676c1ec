/*
 * Carries a device's id, type and token, and registers them with the server. register posts this
 * object, wrapped under the key "device", to devices.json and reads the "device" entry of the
 * answer back as a new Device.
 */
package com.dradenor.models.internal;

import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.serializers.BaseSerializer;
import com.dradenor.net.ApiResource;

import java.io.Serializable;

/**
 * The device registered for the user's push notifications.
 */
public class Device extends ApiResource implements Serializable {

    private String deviceId;
    private String deviceType;
    private String token;

    /**
     * Overridden only to narrow the return type, so setId can start a chain of Device setters.
     */
    @Override
    public Device setId(String id) {
        super.setId(id);
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Device setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public Device setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public String getToken() {
        return token;
    }

    public Device setToken(String token) {
        this.token = token;
        return this;
    }

    public Device register() throws OnePageException {
        Device device = BaseSerializer.item(request("POST", "devices.json", null, BaseSerializer.wrap("device", this)), "device", Device.class);
        // When the answer yields no device, an empty Device is returned instead of null, so
        // callers need no null check; this object is not updated from the answer.
        return device != null ? device : new Device();
    }
}
