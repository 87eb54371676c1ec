/*
 * Supplies the rows of the relationship-type list. Each row shows one ContactRelationshipType
 * through ContactRelationshipTypeViewHolder. Tapping a row posts an EventBus event that carries
 * the tapped type, the contact id and any relationship being edited. The dialog that builds this
 * adapter listens for those events.
 */
package com.dradenor.android.contacts.relationship

import de.greenrobot.event.EventBus
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.R
import com.dradenor.android.contacts.view.events.RelationshipTypeClickEvent
import com.dradenor.android.contacts.view.events.UpdateRelationshipEvent
import com.dradenor.models.ContactRelationship
import com.dradenor.models.ContactRelationshipType

class ContactRelationshipTypeAdapter(
        private val existingRelationship: ContactRelationship? = null,
        private val contactId: String? = null,
        private val relationshipTypes: List<ContactRelationshipType>?) :
        RecyclerView.Adapter<ContactRelationshipTypeViewHolder>() {
    /**
     * The layout resource id doubles as the only view type, so onCreateViewHolder can inflate it
     * directly and ignore the type argument.
     */
    private val RELATIONSHIP_TYPE_ITEM_VIEW_TYPE = R.layout.view_contacts_relationship_type_item

    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return relationshipTypes?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return RELATIONSHIP_TYPE_ITEM_VIEW_TYPE
    }

    override fun onBindViewHolder(contactRelationshipTypeViewHolder: ContactRelationshipTypeViewHolder, i: Int) {
        contactRelationshipTypeViewHolder.bind(relationshipTypes?.get(i))
        contactRelationshipTypeViewHolder.mainLayout.setOnClickListener {
            // An existing relationship is being edited, otherwise a new one is picked
            if (existingRelationship != null) {
                EventBus.getDefault().post(UpdateRelationshipEvent(existingRelationship, contactId, relationshipTypes?.get(i)))
            } else {
                // In this branch existingRelationship is always null, so the event carries only
                // the contact id and the chosen type.
                EventBus.getDefault().post(RelationshipTypeClickEvent(existingRelationship, contactId, relationshipTypes?.get(i)))
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ContactRelationshipTypeViewHolder {
        return ContactRelationshipTypeViewHolder(LayoutInflater.from(viewGroup.context).inflate(
                RELATIONSHIP_TYPE_ITEM_VIEW_TYPE, viewGroup, false))
    }

}
