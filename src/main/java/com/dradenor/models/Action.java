package com.dradenor.models;

import com.google.gson.JsonObject;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.internal.DeleteResult;
import com.dradenor.models.internal.PredefinedAction;
import com.dradenor.models.internal.PredefinedActionList;
import com.dradenor.models.serializers.BaseSerializer;
import com.dradenor.models.serializers.DateTimeSerializer;
import com.dradenor.models.serializers.InstantSerializer;
import com.dradenor.models.helpers.DateTimeHelper;
import com.dradenor.net.ApiResource;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

import java.io.Serializable;
import java.util.Locale;

/**
 * An action of a contact: a text, an assignee and when it is due: as soon as possible, on a date,
 * at a date and time, waiting, queued behind the next action (with or without a date), or done. The
 * contact's next actions are the ones that are not queued. Its JSON is ActionCompat's.
 */
public class Action extends ApiResource implements Serializable {

    static final String PATH = "actions";
    static final String KEY = "action";

    /** When an action is due. The text form is the server's ("asap", "date_time", ...). */
    public enum Status {
        ASAP, DATE, DATE_TIME, WAITING, QUEUED, QUEUED_WITH_DATE, DONE, OTHER;

        /** The server's name, case ignored; null or an unknown name gives null. */
        public static Status fromString(String text) {
            return BaseSerializer.constant(Status.class, text);
        }

        public String asString() {
            return toString();
        }

        @Override
        public String toString() {
            return name().toLowerCase(Locale.ENGLISH);
        }
    }

    private String assigneeId;
    private String contactId;
    private String text;
    private Status status;
    private LocalDate date;
    private Instant exactTime;
    private Integer position;
    private Instant createdAt;
    private Instant modifiedAt;
    private Integer flagColor;
    private Integer serverStatus;
    private Integer groupPosition;
    private Double groupWeight;
    private Double weight;
    private String waitingSince;

    @Override
    public Action setId(String id) {
        super.setId(id);
        return this;
    }

    // ---- network

    /** Creates the action for its contact, or saves it when it has an id. */
    public Action save() throws OnePageException {
        JsonObject body = BaseSerializer.wrap(KEY, this);
        JsonObject data = isValid()
                ? request("PUT", PATH + "/" + getId() + ".json", null, body)
                : request("POST", Contact.PATH + "/" + contactId + "/" + PATH + ".json", null, body);
        return BaseSerializer.item(data, KEY, Action.class);
    }

    public DeleteResult delete() throws OnePageException {
        return Contact.deleted(request("DELETE", PATH + "/" + getId() + ".json", null, null));
    }

    public Action markComplete() throws OnePageException {
        return verb("complete");
    }

    public Action undoCompletion() throws OnePageException {
        return verb("undo_completion");
    }

    public Action undoDeletion() throws OnePageException {
        return verb("undo_deletion");
    }

    /** Makes a queued action the contact's next action. */
    public Action promoteToNA() throws OnePageException {
        return verb("promote");
    }

    /** Swaps a queued action with the contact's next action. */
    public Action swapWithNA() throws OnePageException {
        return verb("swap");
    }

    private Action verb(String verb) throws OnePageException {
        return BaseSerializer.item(request("POST", PATH + "/" + getId() + "/" + verb + ".json", null, null), KEY, Action.class);
    }

    /** The account's predefined actions. */
    public static PredefinedActionList listPredefined() throws OnePageException {
        JsonObject data = request("GET", "predefined_actions.json", null, null);
        return new PredefinedActionList(BaseSerializer.items(data, "predefined_actions", "predefined_action", PredefinedAction.class));
    }

    // ---- rules

    /** Queued behind the next action, with or without a date. */
    public boolean isQueued() {
        return status == Status.QUEUED || status == Status.QUEUED_WITH_DATE;
    }

    /** One of the contact's next actions: open and not queued. */
    public boolean isNext() {
        return status != null && !isQueued() && status != Status.DONE;
    }

    /** When it is due, as a person reads it: ASAP, Waiting, a date, or a date and time. */
    public String getFriendlyDate() {
        if (status == null) {
            return "";
        }
        switch (status) {
            case ASAP:
                return "ASAP";
            case WAITING:
                return "Waiting";
            case DATE_TIME:
                if (exactTime != null) {
                    return InstantSerializer.getInstance().format(exactTime, ZoneId.systemDefault(), DateTimeSerializer.FORMATTER_DATE_TIME);
                }
                return date == null ? "" : DateTimeHelper.formatDateYear(date);
            default:
                return date == null ? "" : DateTimeHelper.formatDateYear(date);
        }
    }

    /** The text, after the time when the action is due at a time of day. */
    public String getFriendlyActionText(ZoneId zone, boolean militaryTime) {
        if (status == Status.DATE_TIME && exactTime != null) {
            return InstantSerializer.getInstance().format(exactTime, zone, DateTimeHelper.timeFormat(militaryTime))
                    + " " + (text == null ? "" : text);
        }
        return text;
    }

    // ---- fields

    public String getAssigneeId() {
        return assigneeId;
    }

    public Action setAssigneeId(String assigneeId) {
        this.assigneeId = assigneeId;
        return this;
    }

    public String getContactId() {
        return contactId;
    }

    public Action setContactId(String contactId) {
        this.contactId = contactId;
        return this;
    }

    public String getText() {
        return text;
    }

    public Action setText(String text) {
        this.text = text;
        return this;
    }

    public Status getStatus() {
        return status;
    }

    public Action setStatus(Status status) {
        this.status = status;
        return this;
    }

    public LocalDate getDate() {
        return date;
    }

    public Action setDate(LocalDate date) {
        this.date = date;
        return this;
    }

    public Instant getExactTime() {
        return exactTime;
    }

    public Action setExactTime(Instant exactTime) {
        this.exactTime = exactTime;
        return this;
    }

    public Integer getPosition() {
        return position;
    }

    public Action setPosition(Integer position) {
        this.position = position;
        return this;
    }

    public Instant getCreatedAt() {
        return createdAt;
    }

    public Action setCreatedAt(Instant createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public Instant getModifiedAt() {
        return modifiedAt;
    }

    public Action setModifiedAt(Instant modifiedAt) {
        this.modifiedAt = modifiedAt;
        return this;
    }

    public Integer getFlagColor() {
        return flagColor;
    }

    public Action setFlagColor(Integer flagColor) {
        this.flagColor = flagColor;
        return this;
    }

    public Integer getServerStatus() {
        return serverStatus;
    }

    public Action setServerStatus(Integer serverStatus) {
        this.serverStatus = serverStatus;
        return this;
    }

    public Integer getGroupPosition() {
        return groupPosition;
    }

    public Action setGroupPosition(Integer groupPosition) {
        this.groupPosition = groupPosition;
        return this;
    }

    public Double getGroupWeight() {
        return groupWeight;
    }

    public Action setGroupWeight(Double groupWeight) {
        this.groupWeight = groupWeight;
        return this;
    }

    public Double getWeight() {
        return weight;
    }

    public Action setWeight(Double weight) {
        this.weight = weight;
        return this;
    }

    public String getWaitingSince() {
        return waitingSince;
    }

    public Action setWaitingSince(String waitingSince) {
        this.waitingSince = waitingSince;
        return this;
    }
}
