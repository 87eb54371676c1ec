package com.dradenor.models;

import com.dradenor.net.ApiResource;

import java.io.Serializable;

/**
 * A result that a call can have (the account's list), e.g. "Left a message".
 */
public class CallResult extends ApiResource implements Serializable {

    private String text;
    private String display;
    private Integer position;

    @Override
    public CallResult setId(String id) {
        super.setId(id);
        return this;
    }

    public String getText() {
        return text;
    }

    public CallResult setText(String text) {
        this.text = text;
        return this;
    }

    public String getDisplay() {
        return display;
    }

    public CallResult setDisplay(String display) {
        this.display = display;
        return this;
    }

    public Integer getPosition() {
        return position;
    }

    public CallResult setPosition(Integer position) {
        this.position = position;
        return this;
    }

    /** The text to show: the display text when the account gives one, else the text. */
    public String getDisplayableText() {
        return display != null && !display.isEmpty() ? display : text == null ? "" : text;
    }
}
