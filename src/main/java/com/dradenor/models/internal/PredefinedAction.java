package com.dradenor.models.internal;

import com.dradenor.net.ApiResource;

import java.io.Serializable;

/**
 * An action text that the account offers ready-made, due a number of days ahead.
 */
public class PredefinedAction extends ApiResource implements Serializable {

    private String text;
    private Integer days;

    @Override
    public PredefinedAction setId(String id) {
        super.setId(id);
        return this;
    }

    public String getText() {
        return text;
    }

    public PredefinedAction setText(String text) {
        this.text = text;
        return this;
    }

    public Integer getDays() {
        return days;
    }

    public PredefinedAction setDays(Integer days) {
        this.days = days;
        return this;
    }
}
