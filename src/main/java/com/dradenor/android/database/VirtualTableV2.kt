package com.dradenor.android.database

import android.net.Uri

/**
 * Virtual table class.
 * Table without a name or SQL statements of its own; only its content URI is available.
 */
abstract class VirtualTableV2<Item> : BaseTableV2<Item>() {

    companion object {
        private const val ERROR = "Method not applicable to virtual table!"
        fun methodNotApplicableError(): Exception = IllegalStateException(ERROR)
    }

    /**
     * Throws, so contentType() and contentItemType(), which read name, throw too. buildResourceUri
     * still works through virtualContentUri().
     */
    override fun getName(): String = throw methodNotApplicableError()

    override fun createStatement(): String = throw methodNotApplicableError()

    override fun dropStatement(): String = throw methodNotApplicableError()

    override fun getNullColumnHack(): String = throw methodNotApplicableError()

    override fun getContentUri(): Uri = virtualContentUri()
    abstract fun virtualContentUri(): Uri

}
