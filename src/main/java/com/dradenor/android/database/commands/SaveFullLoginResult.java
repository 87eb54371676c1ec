/*
 * Immutable record of which parts of a full login save succeeded, plus whether the user is new.
 * Each getter returns one part's flag, and success combines the five save flags.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class SaveFullLoginResult extends BaseResult {

    private final boolean userSaved;
    private final boolean newUser;
    private final boolean streamSaved;
    private final boolean contactsSaved;
    private final boolean pipelineSaved;
    private final boolean notificationSaved;

    public SaveFullLoginResult(final boolean userSaved, final boolean newUser,
                               final boolean streamSaved,
                               final boolean contactsSaved,
                               final boolean pipelineSaved,
                               final boolean notificationSaved) {
        this.userSaved = userSaved;
        this.newUser = newUser;
        this.streamSaved = streamSaved;
        this.contactsSaved = contactsSaved;
        this.pipelineSaved = pipelineSaved;
        this.notificationSaved = notificationSaved;
    }

    public boolean isContactsSaved() {
        return contactsSaved;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public boolean isNotificationSaved() {
        return notificationSaved;
    }

    public boolean isPipelineSaved() {
        return pipelineSaved;
    }

    public boolean isStreamSaved() {
        return streamSaved;
    }

    public boolean isUserSaved() {
        return userSaved;
    }

    /**
     * @return true if all parts of full initial call were successful, false otherwise
     */
    public boolean success() {
        // newUser takes no part in the check. A new user with all five parts saved still yields
        // true, and any single false part yields false.
        return userSaved && streamSaved && contactsSaved && pipelineSaved
               && notificationSaved;
    }

}
