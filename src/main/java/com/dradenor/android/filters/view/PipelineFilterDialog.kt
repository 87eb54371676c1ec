/*
 * Builds a filter dialog for deals that is scoped to the currently selected pipeline, and lets the
 * user switch to another pipeline from an options list. loadFilters fills filterModels with
 * entries for stages, won/lost statuses, owners, saved filters and tags. loadOptions reads the
 * pipelines and wraps them in a PipelineOptionsAdapter whose rows call back into pipelineSelected.
 * The current pipeline id is never cached; it is read from SharedPrefs on each access. Selecting a
 * different pipeline writes that id first, then refreshes the option rows and reloads the filters,
 * and the dialog is always dismissed afterwards.
 */
package com.dradenor.android.filters.view

import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils

import androidx.recyclerview.widget.RecyclerView

import com.dradenor.android.Application
import com.dradenor.android.R
import com.dradenor.android.ShowMessageEvent
import com.dradenor.android.dao.deals.PipelineDAO
import com.dradenor.android.database.account.FilterTable
import com.dradenor.android.database.account.TagTable
import com.dradenor.android.database.account.user.UserTable
import com.dradenor.android.database.deals.DealStageTable
import com.dradenor.android.extensions.StringExt
import com.dradenor.android.filters.view.events.PipelineSelectionListener
import com.dradenor.android.filters.view.model.PipelineOptionItem
import com.dradenor.android.focusmode.data.source.preference.filters.FiltersPreferenceImpl
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.preferences.filters.FilterModel
import com.dradenor.android.preferences.filters.FilterTableInfo
import com.dradenor.models.Filter
import com.dradenor.models.Pipeline
import com.dradenor.models.Tag
import com.dradenor.models.User
import com.dradenor.models.internal.DealStage

import java.util.LinkedList

import de.greenrobot.event.EventBus

class PipelineFilterDialog : BaseFilterDialog(), PipelineSelectionListener {

    companion object Factory {

        private val TAG = PipelineFilterDialog::class.java.simpleName

        /**
         * Used as the list id when the caller passes none.
         */
        private val LIST_ID_DEFAULT = 9911
        private val RECENTS_ENABLED_DEFAULT = false
        private val TITLE_DEFAULT = "Pipeline"

        /**
         * A getter, so the application context is fetched on every access rather than once.
         */
        private val appContext get() = Application.getContext()

        @JvmOverloads
        fun create(
            filterApplied: Boolean = true,
            preselectedMode: Int = PRESELECTED_MODE_DEFAULT,
            listMode: Int = LIST_MODE_DEFAULT,
            title: String = TITLE_DEFAULT,
            listId: Int = LIST_ID_DEFAULT,
            recentsEnabled: Boolean = RECENTS_ENABLED_DEFAULT,
            optionsEnabled: Boolean = SharedPrefs.getMultiplePipelines(appContext)
        ): PipelineFilterDialog {
            val dialog = PipelineFilterDialog()

            val args = Bundle()
            args.putBoolean("extra_filter_applied", filterApplied)
            args.putInt("extra_preselected_mode", preselectedMode)
            args.putInt("extra_list_mode", listMode)
            args.putString("extra_title", title)
            args.putInt("extra_list_id", listId)
            args.putBoolean("extra_recents_enabled", recentsEnabled)
            args.putBoolean("extra_options_enabled", optionsEnabled)
            dialog.arguments = args

            return dialog
        }
    }

    private lateinit var optionsAdapter: PipelineOptionsAdapter

    /**
     * Both colours are computed once, on first use while filter models are built: the parent
     * colour for status entries and the child colour for the other entries.
     */
    private val colorDefaultValue by lazy { colorDefault() }
    private val childColorDefaultValue by lazy { childColorDefault() }

    /**
     * Captured when the instance is constructed, before any selection. optionChanged compares the
     * live id against it.
     */
    private val initialPipelineId = currentPipelineId
    private val optionsTitleText by lazy {
        safeContext.getString(R.string.string_pipeline_title)
    }

    private var pipelines = emptyList<Pipeline>()

    override fun loadFilters() {
        // A fresh list is started on each call, so entries from an earlier load are dropped rather
        // than duplicated.
        filterModels = LinkedList()

        // Only stages whose pipeline_id matches the current pipeline are loaded, ordered by _id.
        // Each stage becomes a "stage" filter whose value is its percentage.
        loadSubFiltersFromTable(
            DealStageTable.CONTENT_URI,
            "pipeline_id=?",
            arrayOf(currentPipelineId),
            "_id ASC",
            getString(R.string.title_filter_stage),
            false,
            true,
            object : FilterLoader<DealStage> {
                override fun list(cursor: Cursor): List<DealStage> {
                    return DealStageTable.listFromCursor(cursor, false)
                }

                override fun create(dealStage: DealStage): FilterModel {
                    return FilterModel(
                        dealStage.displayText,
                        "stage",
                        dealStage.percentage,
                        childColorDefaultValue,
                        -1
                    ).apply { setMode(FilterModel.MODE_PIPELINE) }
                }
            })

        // The won/lost entries come from the default stage set, not from the database. They are
        // added as "status" filters in the parent colour, and their mode is left unset.
        val statuses = ArrayList<DealStage>()
        DealStage.addDefaults(statuses)

        for (s in statuses) {
            if (stageWonOrLost(s)) {
                filterModels?.add(
                    FilterModel(
                        s.displayText,
                        "status",
                        s.status,
                        colorDefaultValue,
                        -1
                    )
                )
            }
        }

        // The owner section is added only for users who are not restricted; otherwise the dialog
        // shows no owner filters.
        if (loggedUserNotRestricted()) {
            // The CASE expression gives 0 to users with an auth_key and 1 to those without. Users
            // with a key therefore sort first, then by first, last and company name, ignoring
            // case.
            loadSubFiltersFromTable(
                UserTable.CONTENT_URI,
                "(CASE WHEN auth_key IS NULL THEN 1 ELSE 0 END) ASC, first_name COLLATE NOCASE ASC, last_name COLLATE NOCASE ASC, company_name COLLATE NOCASE ASC",
                getString(R.string.title_filter_owner),
                false,
                false,
                object : FilterLoader<User> {
                    override fun list(cursor: Cursor): List<User> {
                        return UserTable.listFromCursor(cursor)
                    }

                    override fun create(user: User): FilterModel {
                        val displayText: String
                        // The logged-in user's own row is labelled "Me (name)", and every other
                        // user shows only their simple name.
                        if (SharedPrefs.getUserId(context) == user.id) {
                            displayText = String.format("Me (%s)", user.simpleName)
                        } else {
                            displayText = user.simpleName
                        }
                        val filter =
                            FilterModel(
                                displayText,
                                "owner_id",
                                user.id,
                                childColorDefaultValue,
                                -1
                            ).apply { setMode(FilterModel.MODE_PIPELINE) }
                        // Attaches a lookup of this user by id together with the "stream_count"
                        // column, in addition to the owner_id filter value.
                        filter.setTableInfo(
                            FilterTableInfo(
                                UserTable.CONTENT_URI,
                                "id=?",
                                arrayOf(user.id),
                                "stream_count"
                            )
                        )
                        return filter
                    }
                })
        }

        loadSubFiltersFromTable(
            FilterTable.CONTENT_URI,
            "name COLLATE NOCASE ASC",
            getString(R.string.title_filter_saved),
            false,
            true,
            object : FilterLoader<Filter> {
                override fun list(cursor: Cursor): List<Filter> {
                    return FilterTable.listFromCursor(cursor)
                }

                override fun create(filters: Filter): FilterModel {
                    return FilterModel(
                        filters.name,
                        "filter_id",
                        filters.id,
                        childColorDefaultValue,
                        -1
                    ).apply { setMode(FilterModel.MODE_PIPELINE) }
                }
            })

        loadSubFiltersFromTable(
            TagTable.CONTENT_URI,
            "name COLLATE NOCASE ASC",
            getString(R.string.title_filter_tag),
            false,
            true,
            object : FilterLoader<Tag> {
                override fun list(cursor: Cursor): List<Tag> {
                    return TagTable.listFromCursor(cursor)
                }

                // Unlike the other sections, the tag filter uses the tag's name as its value. Its
                // table lookup also matches by name=? and reads "total_count".
                override fun create(tag: Tag): FilterModel {
                    return FilterModel(
                        tag.name,
                        "tag",
                        tag.name,
                        childColorDefaultValue,
                        -1
                    ).apply {
                        setMode(FilterModel.MODE_PIPELINE)
                        tableInfo = FilterTableInfo(
                            TagTable.CONTENT_URI,
                            "name=?",
                            arrayOf(tag.name),
                            "total_count"
                        )
                    }
                }
            })
    }

    override fun loadOptions() {
        // The list is kept in a field so that pipeline(), and through it selectedOptionTitle, can
        // resolve ids to names later. It stays empty until this method runs.
        pipelines = PipelineDAO.allSorted(safeContext, false)
        optionsAdapter = PipelineOptionsAdapter(safeContext, toViewItems(pipelines), this)
    }

    override fun optionChanged() = currentPipelineId != initialPipelineId

    override fun optionsAdapter(): RecyclerView.Adapter<*> = optionsAdapter

    override fun optionsTitle(): String = optionsTitleText

    /**
     * Throws if the pipeline's id or name is null or blank. Picking the pipeline that is already
     * current skips every update and just dismisses the dialog. The preference writes must come
     * first, because currentPipelineId, which the stage query in loadFilters reads, comes straight
     * from SharedPrefs.
     */
    override fun pipelineSelected(pipeline: Pipeline) {
        if (!pipeline.valid())
            throw IllegalArgumentException("Non-null valid pipeline required!")
        else if (currentPipelineId != pipeline.id) {
            SharedPrefs.setCurrentPipelineId(safeContext, pipeline.id)
            SharedPrefs.setCurrentPipelineName(safeContext, pipeline.name)
            // The pipeline tab reads the pipeline from the filter preferences
            FiltersPreferenceImpl().savePipelineId(safeContext.getString(R.string.default_filter_pipeline), pipeline.id)
            // and names its list with the name kept there.
            FiltersPreferenceImpl().savePipelineName(safeContext.getString(R.string.pipeline_name), pipeline.name)

            refreshPipelineOptions()

            initializeFilters()
            submitOptionChange()
        }

        dismiss()
    }

    override fun selectedOptionTitle() = pipelineName()

    /**
     * Pipelines failing isValid are skipped. Returns null when no id matches, including before
     * loadOptions has filled the list.
     */
    private fun pipeline(pipelineId: String? = currentPipelineId) =
        pipelines.filter { it.isValid() }.firstOrNull { it.id == pipelineId }

    private fun pipelineName(pipelineId: String? = currentPipelineId) = pipeline(pipelineId)?.name

    private fun pipelineSelectedMessage(pipelineId: String?): String {
        return safeContext.getString(R.string.msg_pipeline_selected, pipelineName(pipelineId))
    }

    private fun refreshPipelineOptions() {
        // data may be null, in which case nothing is refreshed. Only PipelineOptionItem rows are
        // refreshed; notifyDataSetChanged then rebinds every row.
        optionsAdapter.data?.forEach {
            if (it is PipelineOptionItem) it.refresh(safeContext)
        }

        optionsAdapter.notifyDataSetChanged()
    }

    private fun showPipelineSelectedMessage(pipelineId: String?) {
        val message = pipelineSelectedMessage(pipelineId)
        EventBus.getDefault().post(ShowMessageEvent.toast(listId, message))
    }

    private fun stageWonOrLost(stage: DealStage): Boolean {
        // Matching is exact and case-sensitive, so a label such as "Won" is not kept.
        // TextUtils.isEmpty also returns true for a null label.
        return !TextUtils.isEmpty(stage.label) && (stage.label == "won" || stage.label == "lost")
    }

    /**
     * The target list is preallocated to the pipeline count. Each item is told whether its id
     * equals the current pipeline id, so at most the matching pipeline is flagged, or none if the
     * id is absent.
     */
    private fun toViewItems(pipelines: List<Pipeline>) =
        pipelines.mapTo(kotlin.collections.ArrayList(pipelines.size)) {
            PipelineOptionItem.create(it, it.id == currentPipelineId)
        }

    /**
     * Read from SharedPrefs on every access with no caching, so it changes as soon as
     * pipelineSelected writes a new id.
     */
    private val currentPipelineId
        get() = SharedPrefs.getCurrentPipelineId(safeContext)

    /**
     * Both the id and the name must be non-null and non-blank; pipelineSelected rejects anything
     * else.
     */
    private fun Pipeline.valid() = with(StringExt) { id.notNullOrBlank() && name.notNullOrBlank() }

    /**
     * Falls back to the application context while the fragment is detached, for example when
     * initialPipelineId is computed during construction.
     */
    private val safeContext get() = context ?: Factory.appContext
}
