/*
 * Subclass of ContactViewActivity that changes two behaviors. Email loading becomes a no-op. A
 * completed-action response opens AddEditActionActivity for a contact from
 * ContactFabricator.single(), not for one taken from the event.
 */
package com.dradenor.android.contacts.view;

import android.content.Intent;

import com.dradenor.android.api.contacts.action.CompleteActionResponse;
import com.dradenor.android.contacts.action.AddEditActionActivity;
import com.dradenor.models.Action;
import com.dradenor.models.Contact;
import com.dradenor.models.fabricators.ContactFabricator;

public class ContactViewActivityWrapper extends ContactViewActivity {
    @Override
    public void onEventMainThread(CompleteActionResponse event) {
        Contact contact = ContactFabricator.single();
        Action nextAction = contact.getNextAction();
        Intent intent = new Intent(this, AddEditActionActivity.class);
        // The extras carry that contact's id and its next action.
        intent.putExtra("contact_id", contact.getId());
        intent.putExtra("complete_action", nextAction);
        startActivity(intent);
    }

    @Override
    protected void loadEmailMessages() {
    }
}
