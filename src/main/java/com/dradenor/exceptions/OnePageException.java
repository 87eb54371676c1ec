package com.dradenor.exceptions;

import java.util.Map;

/**
 * The app's one checked exception: a failed API call (with the HTTP status and the error body's
 * name, message and field errors) or a failed step of a command. The setters return this so that
 * a thrower can fill it in one chain.
 */
public class OnePageException extends Exception {

    private int status;
    private String message;
    private String errorName;
    private String errorMessage;
    private Map<String, String> errors;

    public OnePageException() {
        super();
    }

    public OnePageException(String message) {
        super(message);
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public OnePageException setStatus(int status) {
        this.status = status;
        return this;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public OnePageException setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getErrorName() {
        return errorName;
    }

    public OnePageException setErrorName(String errorName) {
        this.errorName = errorName;
        return this;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public OnePageException setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public Map<String, String> getErrors() {
        return errors;
    }

    public OnePageException setErrors(Map<String, String> errors) {
        this.errors = errors;
        return this;
    }
}
