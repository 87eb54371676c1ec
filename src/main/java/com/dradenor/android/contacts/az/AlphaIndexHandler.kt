/*
 * Drives an alphabetical index bar: it builds one TextView per entry of
 * LetterPositionMapper.mAlphaIndexes, loads per-letter contact counts for the current user through
 * a CursorLoader, and greys out letters whose count is not positive. Each view's tag holds its
 * state (its label, the current letter, disabled, or current-was-disabled), and enableIndex,
 * disableIndex and toggleTextColor read and rewrite that tag, so a selection keeps its highlight
 * through repopulation. A click posts an ApplyLetterEvent, and handleLetterPress compares the
 * letter with the previous one to decide between a mode switch and a progress event plus
 * DeleteContactsCommand. saveState and restoreState carry the letters and the count map through a
 * Bundle, and restoring the counts repopulates the bar.
 */
package com.dradenor.android.contacts.az

import de.greenrobot.event.EventBus

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader

import com.dradenor.android.PagingStateManager.MODE_ALL
import com.dradenor.android.PagingStateManager.MODE_LETTER
import com.dradenor.android.R
import com.dradenor.android.ShowProgressEvent
import com.dradenor.android.database.DatabaseManager
import com.dradenor.android.database.account.ContactsCountTable
import com.dradenor.android.database.commands.DeleteContactsCommand
import com.dradenor.android.filters.events.ApplyLetterEvent
import com.dradenor.android.filters.events.ApplyModeSwitchEvent
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.models.internal.CountMap
import com.dradenor.models.internal.Utilities

/**
 * pView must contain a LinearLayout with id alpha_scroll_bar, or the cast in init fails.
 */
class AlphaIndexHandler(
    private val mContext: Context,
    pView: View
) :
    LoaderManager.LoaderCallbacks<Cursor?> {
    /**
     * Stays null until a load or a restore fills it; populate does nothing while it or its userId
     * is null.
     */
    private var mCountMap: CountMap? = null
    /**
     * Set by toggleTextColor when a child's text matches the selection; toString throws while it
     * is null.
     */
    private var mCurrentLetter: String? = null

    /**
     * Last non-ALL letter passed to handleLetterPress; null or empty means no letter has been
     * handled yet.
     */
    private var mPreviousLetter: String? = null

    @JvmField
    var mAlphaScrollBarLayout: LinearLayout

    /**
     * Position i here is both the label and the view id of the i-th child.
     */
    private val mIndexes: Array<String> = LetterPositionMapper.mAlphaIndexes

    private val mDisabledColor: Int

    private val mEnabledColor: Int

    private val mSelectedColor: Int

    private val mInflater: LayoutInflater

    init {
        this.mAlphaScrollBarLayout = pView.findViewById<View>(R.id.alpha_scroll_bar) as LinearLayout

        mDisabledColor = ContextCompat.getColor(mContext, R.color.disabled_index_item)
        mInflater = LayoutInflater.from(mContext)
        mEnabledColor = ContextCompat.getColor(mContext, R.color.enabled_index_item)
        mSelectedColor = ContextCompat.getColor(mContext, R.color.selected_index_item)

        initializeUI()
    }

    /**
     * Child ids are set to positions 0..n-1 so that findViewById(i) finds them later, and each
     * view is added before enableIndex looks it up by that id; it ends by selecting "ALL", which
     * highlights any child whose text equals it ignoring case.
     */
    @SuppressLint("InflateParams")
    fun initializeUI() {
        val length = mIndexes.size

        for (i in 0 until length) {
            val item = mInflater.inflate(R.layout.alpha_index_item, null) as TextView

            item.id = i

            mAlphaScrollBarLayout.addView(item)

            enableIndex(i)
        }

        setVisibleSelection("ALL")
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor?> {
        // Only LOADER_ID queries the counts table, bound to the stored user id; any other id gets
        // an EmptyCursorLoader, whose null cursor onLoadFinished skips.
        return if (id == LOADER_ID) {
            CursorLoader(
                mContext,
                ContactsCountTable.CONTENT_URI,
                null,
                SELECTION,
                arrayOf(SharedPrefs.getUserId(mContext)),
                null
            )
        } else EmptyCursorLoader(
            mContext
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor?>, cursor: Cursor?) {
        if (cursor != null && loader.id == LOADER_ID) {
            // singleFromCursor reads one row, so the cursor is moved onto the first row before it
            // is read.
            cursor.moveToFirst()
            mCountMap = ContactsCountTable.singleFromCursor(cursor)
            populate()
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor?>) {
        if (loader.id == LOADER_ID) {
            // The old cursor's data is dropped for a fresh CountMap, and the bar is redrawn from
            // it.
            mCountMap = CountMap()
            populate()
        }
    }

    /**
     * Delivers a null cursor, for loader ids this handler does not serve.
     */
    class EmptyCursorLoader(context: Context) : CursorLoader(context) {
        override fun loadInBackground(): Cursor? {
            return null
        }
    }

    /**
     * Greys the letter and clears its background; the click listener set earlier by enableIndex
     * stays attached.
     */
    private fun disableIndex(pIndex: Int) {
        val item = mAlphaScrollBarLayout.findViewById<View>(pIndex) as TextView
        item.setTextColor(mDisabledColor)
        item.setBackgroundResource(0)
        item.tag = TAG_DISABLED
    }

    /**
     * Keeps a selection tag (current, or current-was-disabled) with the selected colour; any other
     * tag, including disabled, is reset to the label with the enabled colour. For example, a "B"
     * view tagged disabled comes back tagged "B" and enabled.
     */
    private fun enableIndex(pIndex: Int) {
        val item = mAlphaScrollBarLayout.findViewById<View>(pIndex) as TextView
        val label = mIndexes[pIndex]
        item.text = label
        val tag = item.tag
        if (tag is String && !TextUtils.isEmpty(tag)) {
            when (tag) {
                TAG_CURRENT_WAS_DISABLED -> {
                    item.tag = TAG_CURRENT_WAS_DISABLED
                    item.setTextColor(mSelectedColor)
                }
                TAG_CURRENT_LETTER -> {
                    item.tag = TAG_CURRENT_LETTER
                    item.setTextColor(mSelectedColor)
                }
                else -> {
                    item.tag = label
                    item.setTextColor(mEnabledColor)
                }
            }
        } else {
            item.tag = label
            item.setTextColor(mEnabledColor)
        }

        item.setBackgroundResource(selectableBackground())

        setLetterClickListener(item, label)
    }

    /**
     * Resolves the theme's borderless selectable background to a resource id; 0 when unresolved,
     * which clears the background. The TypedArray is recycled only after it has been read.
     */
    private fun selectableBackground(): Int {
        val attrs = intArrayOf(R.attr.selectableItemBackgroundBorderless)

        val ta = mContext.obtainStyledAttributes(attrs)

        val drawableFromTheme = ta.getResourceId(0, 0)

        ta.recycle()

        return drawableFromTheme
    }

    private fun setLetterClickListener(view: TextView, letter: String) {
        // Pressing a letter is announced on the event bus
        view.setOnClickListener { EventBus.getDefault().post(ApplyLetterEvent(8662, MODE_LETTER, letter)) }
    }

    /**
     * True only for a count above zero; null, 0 and negative counts all disable the letter, e.g. a
     * = 0 greys "A".
     */
    private fun shouldBeClickable(pIndex: Int?): Boolean {
        if (pIndex != null) {
            return pIndex > 0
        }

        return false
    }

    /**
     * Walks every child and compares its text with pSelection ignoring case. A match becomes the
     * current letter, and it is tagged current_was_disabled if it was disabled, so that
     * deselecting it later greys it again. Non-matching children that were disabled or
     * current_was_disabled go back to disabled, and the rest are shown enabled.
     */
    private fun toggleTextColor(pSelection: String) {
        val indexes = mAlphaScrollBarLayout.childCount

        for (x in 0 until indexes) {
            val looper = mAlphaScrollBarLayout.getChildAt(x) as TextView
            val selection = looper.text.toString()
            // The is-String check already excludes null.
            val hasPreviousTag = looper.tag is String && looper.tag != null
            val tag: String? = if (hasPreviousTag) looper.tag as String else null

            // When no child matches, mCurrentLetter keeps its old value.
            if (selection.equals(pSelection, ignoreCase = true)) {
                mCurrentLetter = selection
                looper.tag =
                    if (hasPreviousTag && tag == TAG_DISABLED) TAG_CURRENT_WAS_DISABLED else TAG_CURRENT_LETTER
                looper.setTextColor(mSelectedColor)
            } else {
                //If the tag is disabled that means the TextView was previously in that state,
                //Should make it grey.
                //If the tag is "current disabled" that means the TextView was the previous
                //selection and should make it grey.
                //Any other tag all good, show it as enabled.
                if (hasPreviousTag && tag == TAG_DISABLED || tag == TAG_CURRENT_WAS_DISABLED) {
                    looper.tag = TAG_DISABLED
                    looper.setTextColor(mDisabledColor)
                } else {
                    looper.tag = pSelection
                    looper.setTextColor(mEnabledColor)
                }
            }
        }
    }

    /**
     * Every index is re-enabled first and then disabled when its count fails shouldBeClickable, so
     * letters whose count rose above zero become clickable again. A label is judged only by its
     * first character, uppercased, so "1" maps to the one field and a longer label follows the
     * count of its first letter. Labels starting with any other character stay enabled.
     */
    fun populate() {
        if (mCountMap != null && mCountMap?.userId != null) {
            val length = mIndexes.size

            for (i in 0 until length) {
                enableIndex(i)

                when (mIndexes[i].substring(0, 1).uppercase()) {
                    "A" -> if (!shouldBeClickable(mCountMap?.a)) {
                        disableIndex(i)
                    }
                    "B" -> if (!shouldBeClickable(mCountMap?.b)) {
                        disableIndex(i)
                    }
                    "C" -> if (!shouldBeClickable(mCountMap?.c)) {
                        disableIndex(i)
                    }
                    "D" -> if (!shouldBeClickable(mCountMap?.d)) {
                        disableIndex(i)
                    }
                    "E" -> if (!shouldBeClickable(mCountMap?.e)) {
                        disableIndex(i)
                    }
                    "F" -> if (!shouldBeClickable(mCountMap?.f)) {
                        disableIndex(i)
                    }
                    "G" -> if (!shouldBeClickable(mCountMap?.g)) {
                        disableIndex(i)
                    }
                    "H" -> if (!shouldBeClickable(mCountMap?.h)) {
                        disableIndex(i)
                    }
                    "I" -> if (!shouldBeClickable(mCountMap?.i)) {
                        disableIndex(i)
                    }
                    "J" -> if (!shouldBeClickable(mCountMap?.j)) {
                        disableIndex(i)
                    }
                    "K" -> if (!shouldBeClickable(mCountMap?.k)) {
                        disableIndex(i)
                    }
                    "L" -> if (!shouldBeClickable(mCountMap?.l)) {
                        disableIndex(i)
                    }
                    "M" -> if (!shouldBeClickable(mCountMap?.m)) {
                        disableIndex(i)
                    }
                    "N" -> if (!shouldBeClickable(mCountMap?.n)) {
                        disableIndex(i)
                    }
                    "O" -> if (!shouldBeClickable(mCountMap?.o)) {
                        disableIndex(i)
                    }
                    "P" -> if (!shouldBeClickable(mCountMap?.p)) {
                        disableIndex(i)
                    }
                    "Q" -> if (!shouldBeClickable(mCountMap?.q)) {
                        disableIndex(i)
                    }
                    "R" -> if (!shouldBeClickable(mCountMap?.r)) {
                        disableIndex(i)
                    }
                    "S" -> if (!shouldBeClickable(mCountMap?.s)) {
                        disableIndex(i)
                    }
                    "T" -> if (!shouldBeClickable(mCountMap?.t)) {
                        disableIndex(i)
                    }
                    "U" -> if (!shouldBeClickable(mCountMap?.u)) {
                        disableIndex(i)
                    }
                    "V" -> if (!shouldBeClickable(mCountMap?.v)) {
                        disableIndex(i)
                    }
                    "W" -> if (!shouldBeClickable(mCountMap?.w)) {
                        disableIndex(i)
                    }
                    "X" -> if (!shouldBeClickable(mCountMap?.x)) {
                        disableIndex(i)
                    }
                    "Y" -> if (!shouldBeClickable(mCountMap?.y)) {
                        disableIndex(i)
                    }
                    "Z" -> if (!shouldBeClickable(mCountMap?.z)) {
                        disableIndex(i)
                    }
                    "1" -> if (!shouldBeClickable(mCountMap?.one)) {
                        disableIndex(i)
                    }
                }
            }
        }
    }

    /**
     * Restores the letters without redrawing the highlight; the bar is repopulated only when a
     * count map was saved.
     */
    fun restoreState(savedData: Bundle?) {
        if (savedData != null) {
            if (savedData.containsKey(EXTRA_CURRENT_LETTER)) {
                mCurrentLetter = savedData.getString(EXTRA_CURRENT_LETTER)
            }

            if (savedData.containsKey(EXTRA_PREVIOUS_LETTER)) {
                mPreviousLetter = savedData.getString(EXTRA_PREVIOUS_LETTER)
            }

            if (savedData.containsKey(EXTRA_CONTACTS_COUNT)) {
                mCountMap =
                    savedData.getSerializable(EXTRA_CONTACTS_COUNT) as CountMap?
                populate()
            }
        }
    }

    /**
     * Nothing is written while no counts exist, so letters chosen before the first load are not
     * saved.
     */
    fun saveState(outState: Bundle?) {
        if (outState != null && mCountMap != null) {
            outState.putString(EXTRA_CURRENT_LETTER, mCurrentLetter)
            outState.putString(EXTRA_PREVIOUS_LETTER, mPreviousLetter)
            outState.putSerializable(EXTRA_CONTACTS_COUNT, mCountMap)
        }
    }

    /**
     * A null or empty selection uses a text no label matches, which deselects every child and
     * leaves mCurrentLetter unchanged.
     */
    fun setVisibleSelection(selection: String?) {
        if (Utilities.notNullOrEmpty(selection)) {
            toggleTextColor(selection!!)
        } else {
            toggleTextColor("won't match any index")
        }
    }

    /**
     * Only the current letter is exported, under the key "letter", and it may be null.
     */
    fun toParams(): Map<String, Any?> {
        val args = HashMap<String, Any?>()
        args["letter"] = mCurrentLetter
        return args
    }

    /**
     * Throws if no letter has been selected or restored.
     */
    override fun toString(): String {
        return mCurrentLetter!!
    }

    /**
     * Handles the index press event, based on the previously pressed letter and the requested one.
     */
    fun handleLetterPress(letter: String?) {
        // Empty input does nothing. "ALL" posts a switch to MODE_ALL only when a previous letter
        // exists and differs from it, and it leaves mPreviousLetter unchanged. Any other letter
        // shows progress and runs DeleteContactsCommand unless it equals the previous letter, in
        // which case it only switches to MODE_LETTER. For example, pressing B then B runs the
        // command once and then switches mode, while B then C runs it twice.
        if (!TextUtils.isEmpty(letter)) {
            if (letter.equals("ALL", ignoreCase = true)) {
                //Only refresh the view if we come from a different page, not the same
                if (!TextUtils.isEmpty(mPreviousLetter) && letter != mPreviousLetter) {
                    EventBus.getDefault().post(ApplyModeSwitchEvent(8662, MODE_ALL))
                }
            } else {
                if (TextUtils.isEmpty(mPreviousLetter)) {
                    EventBus.getDefault().post(ShowProgressEvent(8662, true))
                    DatabaseManager.perform(
                        mContext,
                        DeleteContactsCommand(MODE_LETTER)
                    )
                } else if (letter == mPreviousLetter) {
                    EventBus.getDefault().post(
                        ApplyModeSwitchEvent(
                            8662,
                            MODE_LETTER
                        )
                    )
                } else {
                    EventBus.getDefault().post(ShowProgressEvent(8662, true))
                    DatabaseManager.perform(
                        mContext,
                        DeleteContactsCommand(MODE_LETTER)
                    )
                }

                // Recorded after both branches, so the next press of a letter is compared against
                // this one.
                mPreviousLetter = letter
            }
        }
    }

    /**
     * EXTRA keys share the "alphaindex." prefix in the saved Bundle; the TAG_ values are the
     * view-tag states that the colouring methods rely on.
     */
    companion object {
        private val TAG = AlphaIndexHandler::class.java.simpleName

        private const val EXTRA_BASE = "alphaindex."

        private const val EXTRA_CURRENT_LETTER = EXTRA_BASE + "current_letter"

        private const val EXTRA_PREVIOUS_LETTER = EXTRA_BASE + "previous_letter"

        private const val EXTRA_CONTACTS_COUNT = EXTRA_BASE + "contacts_count"

        private const val TAG_CURRENT_LETTER = "current_letter"

        private const val TAG_CURRENT_WAS_DISABLED = "current_was_disabled"

        private const val TAG_DISABLED = "disabled"

        /**
         * Callers start the loader with this id, and the callbacks ignore loaders with any other
         * id.
         */
        const val LOADER_ID = 8518

        /**
         * The single placeholder is bound to SharedPrefs.getUserId in onCreateLoader.
         */
        private const val SELECTION = "user_id=?"
    }
}
