/*
 * Holds one row of the relationship-type list and fills its two titles from the variants of a
 * ContactRelationshipType. The adapter attaches the row's click listener to mainLayout.
 */
package com.dradenor.android.contacts.relationship

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.R
import com.dradenor.models.ContactRelationshipType

class ContactRelationshipTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mainLayout: RelativeLayout = itemView.findViewById(R.id.relationship_variants_linear)
    val firstTitle: TextView = itemView.findViewById(R.id.relationship_first_title)
    val secondTitle: TextView = itemView.findViewById(R.id.relationship_second_title)

    fun bind(contactRelationshipType: ContactRelationshipType?) {
        // A null type leaves both titles unchanged.
        if (contactRelationshipType == null) {
            return
        }
        // A symmetrical type shows its first variant in both titles.
        if (contactRelationshipType.isSymmetrical) {
            firstTitle.text = contactRelationshipType.relationshipVariants?.get(0)?.name
            secondTitle.text = contactRelationshipType.relationshipVariants?.get(0)?.name
        } else {
            // Titles follow the variant order, so the dialog's swapped copy of [A, B] shows B then
            // A.
            firstTitle.text = contactRelationshipType.relationshipVariants?.get(0)?.name
            secondTitle.text = contactRelationshipType.relationshipVariants?.get(1)?.name
        }
    }
}
