/*
 * Keeps the state of a multi-contact import (its id, stage and chosen filter) in one private
 * SharedPreferences file whose name comes from a string resource. Every getter opens that file
 * through prefs() and falls back to a fixed default when a key is absent. Every setter builds a
 * new editor, writes one key through doAndApply and applies it asynchronously. Stage values are
 * stored as text and turned back into an ImportStage on read, and getFilter combines the two
 * filter keys into one FakeFilter.
 */
package com.dradenor.android.preferences

import android.content.Context
import android.content.SharedPreferences
import com.dradenor.android.Application
import com.dradenor.android.R
import com.dradenor.android.imprt.multi.data.ImportStage
import com.dradenor.android.imprt.multi.data.MCIFilter
import com.dradenor.api.filters.FakeFilter

@Suppress("unused")
object MCIPrefs {
    private val TAG = MCIPrefs::class.java.simpleName
    /**
     * Resolved when the object is first used, so the Application context must already be available
     * at that point.
     */
    private val NAME = getContext().getString(R.string.preference_mci)
    private const val ID = "mci_id"
    private const val ID_DEFAULT = 0L
    private const val STAGE = "mci_stage"
    private const val STAGE_DEFAULT = "idle"
    private const val FILTER_ID = "filter_id"
    private const val FILTER_ID_DEFAULT = ""
    private const val FILTER_NAME = "filter_name"
    private val FILTER_NAME_DEFAULT = MCIFilter.NAME

    private fun getContext(): Context = Application.getContext()

    /**
     * Runs the put actions on the editor and then applies them, so each setter is a single
     * asynchronous write.
     */
    private inline fun doAndApply(editor: SharedPreferences.Editor,
                                  action: () -> Unit) {
        action()
        editor.apply()
    }

    private fun editor(context: Context = getContext(),
                       name: String = NAME,
                       mode: Int = Context.MODE_PRIVATE): SharedPreferences.Editor =
        prefs(context, name, mode).edit()

    private fun prefs(context: Context = getContext(),
                      name: String = NAME,
                      mode: Int = Context.MODE_PRIVATE): SharedPreferences =
        context.getSharedPreferences(name, mode)

    /**
     * Removes every key in this file, so later reads return the defaults, such as stage "idle" and
     * id 0.
     */
    fun clear(context: Context = getContext()) {
        editor(context).apply {
            clear()
            apply()
        }
    }

    fun getFilter(): FakeFilter =
        FakeFilter(getFilterId(), getFilterName())

    /**
     * A stored null is turned into an empty string, so callers always get a non-null id.
     */
    fun getFilterId(): String =
        prefs().getString(FILTER_ID, FILTER_ID_DEFAULT).orEmpty()

    /**
     * Falls back to MCIFilter.NAME both when the key is missing and when the stored value is null.
     */
    fun getFilterName(): String =
        prefs().getString(FILTER_NAME, FILTER_NAME_DEFAULT) ?: FILTER_NAME_DEFAULT

    fun getId(): Long =
        prefs().getLong(ID, ID_DEFAULT)

    /**
     * The raw string, or "idle" when nothing is stored, is passed to ImportStage.create to rebuild
     * the stage.
     */
    fun getStage(): ImportStage =
        ImportStage.create(prefs().getString(STAGE, STAGE_DEFAULT))

    fun setFilterId(value: String) {
        with(editor()) { doAndApply(this) { putString(FILTER_ID, value) } }
    }

    fun setFilterName(value: String) {
        with(editor()) { doAndApply(this) { putString(FILTER_NAME, value) } }
    }

    fun setId(value: Long) {
        with(editor()) { doAndApply(this) { putLong(ID, value) } }
    }

    fun setStage(value: ImportStage) {
        // Stores value.toString(), which getStage later hands to ImportStage.create.
        with(editor()) { doAndApply(this) { putString(STAGE, value.toString()) } }
    }
}
