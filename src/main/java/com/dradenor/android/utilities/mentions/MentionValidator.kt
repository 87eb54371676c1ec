/*
 * Keeps mention colouring in step with edits. After each change it drops any coloured span whose
 * trimmed text no longer matches a known user's formatted mention, then re-marks mentions from the
 * current text.
 */
package com.dradenor.android.utilities.mentions

import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan

import com.dradenor.android.more.UserHelper
import com.dradenor.models.User

class MentionValidator(val users: List<User>?) : TextWatcher {

    private val usersOrEmpty: List<User>
        get() = users ?: listOf()

    private fun List<User>.toNames() = map { user -> UserHelper.formatMentionText(user) }

    /**
     * Rebuilt from users on every read, which means once per span in onTextChanged.
     */
    private val names: List<String>
        get() = usersOrEmpty.toNames()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s !is Spannable) {
            return
        }

        // MentionSpan is a ForegroundColorSpan, so mention spans are among those checked here.
        val spans = s.getSpans(0, s.length, ForegroundColorSpan::class.java)
        spans.forEach { span ->
            val str = s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString().trim()

            if (!names.contains(str)) {
                s.removeSpan(span)
            }
        }

        MentionHelper.setSpansForMentions(s, s.toString(), usersOrEmpty)
    }

    override fun afterTextChanged(s: Editable?) {
        //no-op
    }
}
