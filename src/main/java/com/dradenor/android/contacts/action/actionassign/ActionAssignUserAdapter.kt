/*
 * Shows assignee rows in a RecyclerView and tracks the single selected row by its index in
 * mPosition. Each bind sets the row's label, its tick and line visibility, its click handler, and
 * a name colour taken from the focused flag. Tapping a row that is not focused moves mPosition to
 * that row, posts ActionAssignUserSelected on the default EventBus, and redraws every row so only
 * the new row keeps the tick.
 */
package com.dradenor.android.contacts.action.actionassign

import de.greenrobot.event.EventBus

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.dradenor.R
import com.dradenor.android.preferences.SharedPrefs

import androidx.core.content.res.ResourcesCompat

class ActionAssignUserAdapter(
    private val list: MutableList<ActionAssignUserModel>,
    private val context: Context,
    private var mPosition: Int
) : RecyclerView.Adapter<ActionAssignUserAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Clears and refills the list object the adapter was built with, so every holder of that same
     * list sees the new contents.
     */
    fun updateList(actionsList: List<ActionAssignUserModel>) {
        list.clear()
        list.addAll(actionsList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_action_assignee, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val actionSelectedLine: View = itemView.findViewById(R.id.lineView)
        private val actionAssigneeName: AppCompatTextView = itemView.findViewById(R.id.actionAssigneeName)
        private val actionSelectedTickIcon: AppCompatImageView = itemView.findViewById(R.id.actionSelectedTickIcon)
        private val actionLayout: MaterialCardView = itemView.findViewById(R.id.actionLayout)

        fun bind(i: Int) {
            bindActionAssigneeName(context, list[i])
            bindActionAssigneePositionSelection(i)
            bindActionAssigneeClick(i, list)
            bindAssigneeFocused(context, list[i])
        }

        private fun bindActionAssigneeClick(i: Int, list: List<ActionAssignUserModel>) {
            actionLayout.setOnClickListener {
                // Taps on focused rows are ignored, so a focused row can never become the
                // selection from here.
                if (!list[i].isFocused) {
                    mPosition = i
                    EventBus.getDefault().post(ActionAssignUserSelected(list[i].actionAssignUserName, list[i].actionAssignUserId, true, i))
                    // A full refresh is needed because the row that was selected before must also
                    // hide its tick.
                    notifyDataSetChanged()
                }
            }
        }

        private fun bindActionAssigneeName(context: Context, model: ActionAssignUserModel) {
            // The signed-in user's row is labelled as "Me (" plus the name plus ")", while every
            // other row shows the plain name.
            if (SharedPrefs.getUserId(context) == model.actionAssignUserId) {
                actionAssigneeName.text = String.format("Me (%s)", model.actionAssignUserName)
            } else {
                actionAssigneeName.text = model.actionAssignUserName
            }
        }

        private fun bindActionAssigneePositionSelection(i: Int) {
            // Selection is read from the adapter's mPosition, not from the model's isSelected
            // flag.
            if (mPosition == i) {
                toggleSelectedActionVisibility(View.VISIBLE)
            } else {
                toggleSelectedActionVisibility(View.INVISIBLE)
            }
        }

        private fun bindAssigneeFocused(context: Context, model: ActionAssignUserModel) {
            val color = ResourcesCompat.getColor(context.resources,
                if (model.isFocused) R.color.green
                else R.color.gray_de, null)
            actionAssigneeName.setTextColor(color)
        }

        private fun toggleSelectedActionVisibility(visibility: Int) {
            // INVISIBLE rather than GONE keeps the row the same size whether or not it is
            // selected.
            actionSelectedTickIcon.visibility = visibility
            actionSelectedLine.visibility = visibility
        }
    }
}
