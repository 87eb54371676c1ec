/*
 * A basic header titled with the attachments string resource, which is resolved once when the
 * companion object first initialises.
 */
package com.dradenor.android.attachments.view.model

import com.dradenor.R
import com.dradenor.android.customui.view.model.HeaderBasic
import com.dradenor.android.extensions.StringExt

class HeaderAttachments : HeaderBasic(TITLE, true) {
    companion object {
        private val TITLE = with(StringExt) { R.string.attachments.asString() }
    }
}
