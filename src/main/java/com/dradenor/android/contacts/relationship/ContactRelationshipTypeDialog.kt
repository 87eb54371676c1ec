/*
 * Shows a dialog listing the relationship types stored on Account, for picking a type for a
 * contact or changing the type of an existing relationship. The contact id and the optional
 * existing relationship arrive as fragment arguments from newInstance. onSaveInstanceState saves
 * them again under the same keys, and handleState reads them back. Row taps in
 * ContactRelationshipTypeAdapter post events that this fragment subscribes to in onCreate, and
 * either event dismisses the dialog.
 */
package com.dradenor.android.contacts.relationship

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.R
import com.dradenor.android.contacts.view.events.RelationshipTypeClickEvent
import com.dradenor.android.contacts.view.events.UpdateRelationshipEvent
import com.dradenor.android.customui.OnePageDialogFragment
import com.dradenor.models.Account
import com.dradenor.models.ContactRelationship
import com.dradenor.models.ContactRelationshipType

class ContactRelationshipTypeDialog : OnePageDialogFragment() {
    companion object {

        private val TAG = ContactRelationshipTypeDialog::class.java.getSimpleName()
        const val EXTRA_CONTACT_ID_TAG = "contact_id"
        const val EXTRA_EXISTING_RELATIONSHIP_TAG = "existing_relationship"
        const val CONTACT_RELATIONSHIP_TYPE_TAG = "contact_relationship_type"

        @JvmStatic
        @JvmOverloads
        fun newInstance(contactId: String? = null, contactRelationship: ContactRelationship? = null): ContactRelationshipTypeDialog {
            val args = Bundle()
            args.putString(EXTRA_CONTACT_ID_TAG, contactId)
            // The relationship is stored only when one is given, so handleState then reads null
            // and the adapter treats the pick as a new relationship.
            if (contactRelationship != null) {
                args.putSerializable(EXTRA_EXISTING_RELATIONSHIP_TAG, contactRelationship)
            }

            val fragment = ContactRelationshipTypeDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private var existingRelationship: ContactRelationship? = null
    private var contactId: String? = null

    override fun handleState(state: Bundle) {
        super.handleState(state)
        contactId = state.getString(EXTRA_CONTACT_ID_TAG)
        // Reads the keys written by newInstance and onSaveInstanceState; a missing relationship
        // key yields null.
        existingRelationship = state.getSerializable(EXTRA_EXISTING_RELATIONSHIP_TAG) as ContactRelationship?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribing here lets the onEvent methods below receive the events posted by the
        // adapter's rows.
        registerForEventBus()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialogView = inflater.inflate(R.layout.view_contacts_relation_type_dialog, container, false)

        // A null type list falls back to empty, which gives a dialog with no rows.
        val relationshipTypeListData = Account.relationshipTypes ?: emptyList()

        // Asymmetrical types are listed a second time with their variants swapped
        val relationshipTypeList: MutableList<ContactRelationshipType> = mutableListOf()
        for (item: ContactRelationshipType in relationshipTypeListData) {
            relationshipTypeList.add(item)
            if (!item.isSymmetrical) {
                // A new object with its own variant list is built instead of reordering item's
                // list, so the original type stays unchanged. Example: a type with variants [A, B]
                // yields the row A/B and then B/A, both with the same id. Each asymmetrical type
                // needs at least two variants here.
                val secondItem = ContactRelationshipType()
                secondItem.id = item.id
                secondItem.isSymmetrical = item.isSymmetrical
                secondItem.createdAt = item.createdAt
                secondItem.modifiedAt = item.modifiedAt
                secondItem.relationshipVariants = mutableListOf()
                secondItem.relationshipVariants.add(item.relationshipVariants[1])
                secondItem.relationshipVariants.add(item.relationshipVariants[0])
                relationshipTypeList.add(secondItem)
            }
        }
        val adapter = ContactRelationshipTypeAdapter(existingRelationship, contactId, relationshipTypeList)
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val recyclerView = dialogView.findViewById<RecyclerView>(R.id.relationship_types_list)
        val dialogTitle = dialogView.findViewById<TextView>(R.id.contact_relationship_dialog_title)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
        dialogTitle.text = getString(R.string.contact_relationship_type_title)
        return dialogView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_CONTACT_ID_TAG, contactId)
        if (existingRelationship != null) {
            outState.putSerializable(EXTRA_EXISTING_RELATIONSHIP_TAG, existingRelationship)
        }
    }

    fun onEvent(updateRelationshipEvent: UpdateRelationshipEvent) {
        // A tap on any row closes the dialog. Which of the two events arrives depends only on
        // whether a relationship is being edited.
        dismiss()
    }

    fun onEvent(relationshipTypeClickEvent: RelationshipTypeClickEvent) {
        dismiss()
    }

    override fun showProgress(show: Boolean) {}
}
