/*
 * Shows action statuses as selectable rows in a RecyclerView and marks one row with a tick icon
 * and line. The adapter keeps the selected index in mPosition, which starts from the constructor
 * and changes on taps. Each bind compares its row against that index. A tap posts an
 * ActionStatusSelected event on the default EventBus, then redraws the old and new rows so the
 * marker moves.
 */
package com.dradenor.android.contacts.action.actionstatus

import de.greenrobot.event.EventBus
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.dradenor.android.R
import com.dradenor.android.utilities.action.convertFromDateTimeAndWaitingFormat
import com.dradenor.android.utilities.action.getCapsSentence
import java.util.Locale

class ActionStatusAdapter(private val list: List<ActionStatusModel>, private val context: Context, private var mPosition: Int) : RecyclerView.Adapter<ActionStatusAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ActionStatusAdapter.ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionStatusAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.action_status_row, parent, false)
        return ViewHolder(view)
    }

    /**
     * Inner so the holder can read and change the adapter's mPosition, read list and context, and
     * call notifyItemChanged.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var actionStatusName: AppCompatTextView = itemView.findViewById(R.id.actionStatusName)
        var actionLayout: MaterialCardView = itemView.findViewById(R.id.actionLayout)
        var actionSelectedTickIcon: AppCompatImageView = itemView.findViewById(R.id.actionSelectedTickIcon)
        var actionSelectedLine: View = itemView.findViewById(R.id.actionSelectedLine)

        fun bind(position: Int) {
            bindActionStatusName(list, position)
            bindActionStatusSelection(position)
            bindActionStatusClick(position, list)
        }

        private fun bindActionStatusName(list: List<ActionStatusModel>, position: Int) {
            when {
                // Case-insensitive match, so a stored "asap" or "Asap" is shown fully uppercase as
                // "ASAP".
                list[position].actionStatusName.lowercase(Locale.ROOT) == "ASAP".lowercase(Locale.getDefault()) -> {
                    actionStatusName.text = list[position].actionStatusName.uppercase(Locale.getDefault())
                }
                list[position].actionStatusName.lowercase(Locale.ROOT) == "WAITING".lowercase(Locale.ROOT) -> {
                    // A waiting status gets " For" appended before getCapsSentence, so "waiting"
                    // goes in as "waiting For".
                    actionStatusName.text = getCapsSentence(String.format("%s For", list[position].actionStatusName))
                }
                else -> {
                    actionStatusName.text = getCapsSentence(list[position].actionStatusName)
                }
            }
        }

        private fun bindActionStatusSelection(position: Int) {
            if (mPosition == position) {
                toggleSelectedActionVisibility(View.VISIBLE)
            } else {
                // INVISIBLE rather than GONE keeps the marker's space, so rows keep the same
                // layout whether selected or not.
                toggleSelectedActionVisibility(View.INVISIBLE)
            }
        }

        private fun toggleSelectedActionVisibility(toSet: Int) {
            actionSelectedTickIcon.visibility = toSet
            actionSelectedLine.visibility = toSet
        }

        private fun bindActionStatusClick(position: Int, list: List<ActionStatusModel>) {
            actionLayout.setOnClickListener {
                // Saved before overwriting so the previously marked row can be redrawn without its
                // tick.
                val previousPosition = mPosition
                mPosition = position

                // Uses the position captured when this row was bound, not a fresh adapter
                // position.
                EventBus.getDefault().post(ActionStatusSelected(convertFromDateTimeAndWaitingFormat(context, list[position].actionStatusName), true, position))
                // Skips the redraw when the same row is tapped again or when the old index is
                // outside the list, such as a negative starting value.
                if (previousPosition != position && previousPosition in list.indices) notifyItemChanged(previousPosition)
                notifyItemChanged(mPosition)
            }
        }
    }

}
