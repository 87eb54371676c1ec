package com.dradenor.models.internal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The server's answer to a deletion: the id of the resource and whether it is gone. */
public class DeleteResult implements Serializable {

    @SerializedName("id")
    private String resourceId;
    private boolean deleted;

    public DeleteResult() {
    }

    public DeleteResult(String resourceId, boolean deleted) {
        this.resourceId = resourceId;
        this.deleted = deleted;
    }

    public String getResourceId() {
        return resourceId;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
