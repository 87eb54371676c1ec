/*
 * Splits autocomplete text into @-mentions and turns a chosen name into a coloured span tied to
 * the matching user.
 */
package com.dradenor.android.utilities.mentions

import android.text.SpannableString
import android.widget.MultiAutoCompleteTextView

import com.dradenor.android.more.UserHelper
import com.dradenor.models.User

class MentionTokenizer(val users: List<User>?) : MultiAutoCompleteTextView.Tokenizer {

    private val usersOrEmpty: List<User>
        get() = users ?: listOf()

    override fun findTokenStart(text: CharSequence, cursor: Int): Int {
        var i = cursor

        while (i > 0 && text[i - 1] != '@') {
            i--
        }

        // Short-circuit if there is no atSymbol, or if the character before the cursor is a space
        return if (i < 1 || text[i - 1] != '@' || text[cursor - 1] == ' ') {
            cursor
        } else 
            i - 1
    }

    override fun findTokenEnd(text: CharSequence, cursor: Int): Int {
        val len = text.length
        (cursor until len).forEach {
            if (text[it] == ' ') {
                return it
            }
        }
        return len
    }

    override fun terminateToken(text: CharSequence): CharSequence {
        var result = text.toString()
        var identifier = "@all"
        // The first user whose full name equals the text supplies the formatted mention, and that
        // user's email becomes the identifier. With no match, the text is kept and the identifier
        // stays "@all".
        run findUser@ {
            usersOrEmpty.forEach { user ->
                if (user.fullName?.contentEquals(text) == true) {
                    result = UserHelper.formatMentionText(user)
                    identifier = user.email
                    return@findUser
                }
            }
        }

        if (result[0] != '@') {
            result = "@$result"
        }

        //add space after user
        result += " "

        val spannableString = SpannableString(result)
        // The span excludes the appended space, so text typed after the mention isn't coloured.
        MentionHelper.setSpan(spannableString, 0, result.length - 1, identifier)
        return spannableString
    }
}
