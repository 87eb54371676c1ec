/*
 * A header view that shows whether a listing is filtered: a "filter by" or "filtered by" label,
 * the filter's title, and an optional count in parentheses. applyFilter stores the FilterModel and
 * switches the labels and visibility. The view also acts as loader callbacks for LOADER_ID: it
 * builds the loader from the stored filter's tableInfo and passes the cursor's count to
 * updateCount. A null or negative count hides the count view.
 */
package com.dradenor.android.filters.base

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.dradenor.R
import com.dradenor.android.Application
import com.dradenor.android.preferences.filters.FilterModel
import com.dradenor.databinding.FilterButtonBinding

class FilterButton : FrameLayout, LoaderManager.LoaderCallbacks<Cursor> {
    private lateinit var binding: FilterButtonBinding

    private var mFilter: FilterModel? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        init(context)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }

    private fun init(context: Context) {
        // Every constructor calls this, and the layout attaches to this view, so binding is set
        // before any other method uses it.
        binding = FilterButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @SuppressLint("DefaultLocale")
    private fun updateCount(integer: Int?) {
        // Null becomes -1, so null and any negative value both hide the count. For example, 3
        // shows "(3)" and null leaves it empty and GONE.
        val c = integer ?: -1
        if (c >= 0) {
            binding.currentFilterCount.text = String.format("(%d)", c)
            binding.currentFilterCount.visibility = VISIBLE
        } else {
            binding.currentFilterCount.text = ""
            binding.currentFilterCount.visibility = GONE
        }
    }

    fun applyFilter(filter: FilterModel?) {
        mFilter = filter

        if (filter != null) {
            binding.filterByTitle.typeface = Application.OPEN_SANS_BOLD
            binding.filterByTitle.text = FILTERED_BY

            binding.currentFilterTitle.text = filter.title
            binding.currentFilterTitle.visibility = VISIBLE

            updateCount(filter.count)

            binding.currentFilter.visibility = VISIBLE
        } else {
            binding.filterByTitle.typeface = Application.OPEN_SANS
            binding.filterByTitle.text = FILTER_BY

            binding.currentFilterTitle.text = ""
            binding.currentFilterCount.text = ""

            binding.currentFilterTitle.visibility = GONE
            binding.currentFilterCount.visibility = GONE
            binding.currentFilter.visibility = GONE
        }
    }

    fun filterApplied(): Boolean {
        // Either the shown label equals FILTERED_BY or a filter is stored, so the label text alone
        // can report a filter as applied.
        return FILTERED_BY.contentEquals(binding.filterByTitle.text) || mFilter != null
    }

    override fun onCreateLoader(id: Int, bundle: Bundle?): Loader<Cursor> {
        return when {
            // The loader comes from the stored filter only when the id matches and tableInfo
            // exists, and a null createLoader result throws here. In every other case the empty
            // loader delivers a null cursor.
            id == LOADER_ID && mFilter?.tableInfo != null -> mFilter!!.tableInfo.createLoader(
                context
            )!!
            else -> EmptyCursorLoader(context)
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // A reset hides the count until a later load sets it again.
        if (loader.id == LOADER_ID) {
            updateCount(-1)
        }
    }

    fun updateFilterCount(filterModel: FilterModel?, delta: Int) {
        // A count of -1 marks it as unknown and is left alone. For example, count 5 with delta -1
        // shows "(4)". The passed model is used, not mFilter, and its stored count is not changed.
        if (filterModel != null && filterModel.count > -1) {
            updateCount(filterModel.count + delta)
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        if (loader.id == LOADER_ID && mFilter?.tableInfo != null) {
            // A null result from getCount hides the count view.
            updateCount(mFilter?.tableInfo?.getCount(data))
        }
    }

    /** Loader used when no filter table is available; it yields no cursor. */
    class EmptyCursorLoader constructor(context: Context) : CursorLoader(context) {
        override fun loadInBackground(): Cursor? = null
    }

    companion object {
        @Suppress("unused")
        private val TAG = FilterButton::class.java.simpleName

        const val LOADER_ID = 9452

        /**
         * These labels are resolved once, through the application context, when the companion
         * object first loads.
         */
        private val FILTER_BY = Application.getContext().getString(R.string.filter_by)
        private val FILTERED_BY = Application.getContext().getString(R.string.filtered_by)
    }
}
