/*
 * Holds the to, cc and bcc address lists of one message as plain strings, with chaining setters.
 * Any list may be null, and EmailMessage's hasCC and hasBCC treat null and empty alike.
 */
package com.dradenor.models;

import java.io.Serializable;
import java.util.List;

/**
 * The addresses an e-mail went to.
 */
public class EmailRecipients implements Serializable {

    private List<String> to;
    private List<String> cc;
    private List<String> bcc;

    public List<String> getTo() {
        return to;
    }

    public EmailRecipients setTo(List<String> to) {
        this.to = to;
        return this;
    }

    public List<String> getCc() {
        return cc;
    }

    public EmailRecipients setCc(List<String> cc) {
        this.cc = cc;
        return this;
    }

    public List<String> getBcc() {
        return bcc;
    }

    public EmailRecipients setBcc(List<String> bcc) {
        this.bcc = bcc;
        return this;
    }
}
