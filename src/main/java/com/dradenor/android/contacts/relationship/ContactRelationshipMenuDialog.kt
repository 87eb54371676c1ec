/*
 * Shows a two-action menu for one existing relationship of a contact. In handleState the
 * relationship is read from ContactRelationshipDAO by contact and relationship id, and its related
 * contacts are then attached from RelatedContactDAO. Either lookup yields null when the context,
 * the ids or the relationship are missing. The update and delete buttons post the loaded
 * relationship, possibly null, on the EventBus and close the menu, leaving the action to whichever
 * subscriber handles the event. A RelationshipTypeClickEvent posted elsewhere also closes it.
 */
package com.dradenor.android.contacts.relationship

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dradenor.android.R
import com.dradenor.android.contacts.view.events.DeleteRelationshipEvent
import com.dradenor.android.contacts.view.events.OpenUpdateRelationshipEvent
import com.dradenor.android.contacts.view.events.RelationshipTypeClickEvent
import com.dradenor.android.customui.OnePageDialogFragment
import com.dradenor.android.dao.relationship.ContactRelationshipDAO
import com.dradenor.android.dao.relationship.RelatedContactDAO
import com.dradenor.models.ContactRelationship

import de.greenrobot.event.EventBus

class ContactRelationshipMenuDialog : OnePageDialogFragment() {
    private var contactId: String? = null
    private var relationshipId: String? = null
    private var existingRelationship : ContactRelationship? = null

    companion object {
        const val CONTACT_RELATIONSHIP_MENU_TAG = "contact_relationship_menu"
        private val TAG = ContactRelationshipMenuDialog::class.java.simpleName
        const val EXTRA_CONTACT_ID_TAG = "contact_id"
        const val EXTRA_RELATIONSHIP_ID_TAG = "relationship_id"

        @JvmOverloads
        @JvmStatic
        fun newInstance(
            contactId: String, relationshipId: String
        ): ContactRelationshipMenuDialog {
            val args = Bundle().apply {
                putString(EXTRA_CONTACT_ID_TAG, contactId)
                putString(EXTRA_RELATIONSHIP_ID_TAG, relationshipId)
            }

            return ContactRelationshipMenuDialog()
                .apply { arguments = args }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered from creation, so the RelationshipTypeClickEvent handler below can close the
        // menu for as long as the fragment exists.
        registerForEventBus()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_CONTACT_ID_TAG, contactId)
        outState.putString(EXTRA_RELATIONSHIP_ID_TAG, relationshipId)
    }

    override fun handleState(state: Bundle) {
        super.handleState(state)
        contactId = state.getString(EXTRA_CONTACT_ID_TAG)
        relationshipId = state.getString(EXTRA_RELATIONSHIP_ID_TAG)
        // Loaded once here. The buttons post whatever this held after the last handleState, not a
        // fresh read.
        existingRelationship = if (context == null ||
            contactId == null ||
            relationshipId == null) {
            null

        } else {
            ContactRelationshipDAO.byRelationshipId(context!!, contactId!!, relationshipId!!)
        }

        val relatedContactList = if (context == null || existingRelationship == null) {
            null

        } else {
            // Fetched only when the relationship was found, and only for this single relationship
            // id; the last argument is passed as the literal string shown.
            RelatedContactDAO.byRelationshipIds(
                context!!,
                listOf(relationshipId!!),
                false,
                "no need to filter"
            )
        }

        // When the relationship is null, this assignment is skipped and the related list is
        // dropped.
        existingRelationship?.relatedContacts = relatedContactList
    }

    override fun showProgress(shouldShow: Boolean) {}
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.dialog_contact_relationship_menu,
            container,
            false)

        val updateRelationshipView = rootView.findViewById<TextView>(R.id.update_relationship)
        val deleteRelationshipView = rootView.findViewById<TextView>(R.id.delete_relationship)

        updateRelationshipView.setOnClickListener {
            // The relationship is posted as loaded, which may be null, and the menu closes
            // immediately after posting.
            EventBus.getDefault().post(OpenUpdateRelationshipEvent(existingRelationship))
            dismiss()
        }

        deleteRelationshipView.setOnClickListener {
            EventBus.getDefault().post(DeleteRelationshipEvent(existingRelationship))
            dismiss()
        }

        return rootView
    }

    /**
     * onEvent runs on the posting thread, unlike the search dialog's onEventMainThread handlers.
     * Any relationship type click closes this menu, whatever type it carries.
     */
    fun onEvent(event: RelationshipTypeClickEvent) {
        dismiss()
    }
}
