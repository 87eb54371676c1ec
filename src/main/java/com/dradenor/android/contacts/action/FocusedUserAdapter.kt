/*
 * Adapts a user list for a spinner where the first numberEnabled positions can be picked and the
 * rest are greyed out, disabled and, when the spinner is open, headed by an Others label. An
 * ActionAssigneeModel or a DealOwnerModel supplies the users for the base adapter, the enabled
 * flag for each position and the enabled count. Display names mark the logged-in user as Me, and
 * indexOf maps a user or id to a position offset by one.
 */
package com.dradenor.android.contacts.action

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dradenor.R
import com.dradenor.android.contacts.action.entity.ActionAssigneeModel
import com.dradenor.android.customui.spinner.UserSpinnerAdapter
import com.dradenor.android.deals.edit.DealOwnerModel
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.models.User

class FocusedUserAdapter : UserSpinnerAdapter {

    private val currentItems: List<UserItem>
    /**
     * Read from shared preferences on first use, then cached for the adapter's lifetime.
     */
    private val loggedUserId: String? by lazy { SharedPrefs.getUserId(this.context) }

    private val numberEnabled: Int

    private var divider: View? = null
    private var header: TextView? = null

    /**
     * When model is null, the base constructor still runs first with an empty list, and only then
     * does the null check throw.
     */
    constructor (context: Context, model: ActionAssigneeModel?) : super(context, model?.users ?: emptyList()) {
        if (model == null) {
            throw IllegalArgumentException("Non-null action assignee model required!")
        } else {
            this.numberEnabled = model.numberEnabled
            this.currentItems = model.items
        }
    }

    constructor (context: Context, model: DealOwnerModel?) : super(context, model?.users ?: emptyList()) {
        if (model == null) {
            throw IllegalArgumentException("Non-null deal owner model required!")
        } else {
            this.numberEnabled = model.numberEnabled
            this.currentItems = model.items
        }
    }

    override fun getCustomView(position: Int, convertView: View?, parent: ViewGroup?, state: Int): View {
        val base = super.getCustomView(position, convertView, parent, state)

        val tvValue = base.findViewById<TextView>(R.id.tvValue)
        divider = base.findViewById(R.id.divider)
        header = base.findViewById(R.id.tvHeader)

        var showHeader = 0
        val enabledItem = isEnabled(position)

        // Enabled rows use color b3 and disabled rows use b4.
        val colorId = if (enabledItem) R.color.b3 else R.color.b4

        tvValue.setTextColor(ContextCompat.getColor(context, colorId))

        // The divider and header appear only on the first item after the enabled block, and only
        // when state is OPEN. With numberEnabled 3, position 3 gets them.
        if ((position == numberEnabled) && (state == OPEN)) {
            showHeader = 1
        }

        divider?.visibility = if (showHeader != 0) View.VISIBLE else View.GONE

        // Disabled rows are marked disabled and lose any click listener, so they can't be picked.
        base.takeIf { !enabledItem }
            ?.also {
                it.isEnabled = false
                it.setOnClickListener(null)
            }

        header?.takeIf { showHeader != 0 }
            ?.also {
                it.visibility = View.VISIBLE
                it.setText(R.string.glossary_others)
            }

        return base
    }

    fun indexOf(user: User?): Int {
        return if (user == null) {
            1
        } else {
            indexOf(user.id)
        }
    }

    /**
     * Returns the match index plus one, so an id at index 2 gives 3. A null id or no match gives
     * 1.
     */
    fun indexOf(id: String?): Int {
        return if (id == null) {
            1
        } else {
            items
                .indexOfFirst { it.id == id }
                .takeIf { it != -1 }
                ?.plus(1)
                ?: 1
        }
    }

    override fun isEnabled(position: Int): Boolean {
        // Indexes currentItems directly, so it needs an entry for every position the adapter
        // shows.
        return currentItems[position].enabled
    }

    /**
     * Example: with logged id u1, user u1 named Ann shows "Me (Ann)", any other user shows its
     * simpleName, and a null user or a missing logged id shows an empty string.
     */
    override fun getDisplay(user: User?): String {
        var display = ""

        if ((loggedUserId != null) && (user != null)) {
            display = if (loggedUserId != user.id) {
                user.simpleName
            } else {
                if (loggedUserId == user.id) {
                    String.format("Me (%s)", user.simpleName)
                } else {
                    ""
                }
            }
        }

        return display
    }
}
