/*
 * Runs the deal edit form. A loader builds a DealFormModel from the deal and contact ids. Its
 * onLoadFinished copies the deal, pipelines and stages, settings, custom fields and users into
 * fields, then initializeUI sets adapters and listeners and populate fills the widgets from mDeal.
 * While the user types, one shared TextWatcher reruns performDealCalculations into
 * dealCalculationsObject and refreshes the info texts, so code that writes amounts detaches the
 * watcher first. Saving validates with canSave, builds a fresh Deal with extractValues and sends
 * SaveDealCommand. Results, uploads, downloads and attachment taps arrive as EventBus
 * onEventMainThread calls, and form state is kept across recreation through the saved-state bundle
 * or the fragment arguments.
 */
package com.dradenor.android.deals.edit

import android.app.Activity
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.loader.app.LoaderManager.LoaderCallbacks
import androidx.loader.content.Loader

import com.hbisoft.pickit.PickiT
import com.hbisoft.pickit.PickiTCallbacks
import com.dradenor.DradeNor
import com.dradenor.R
import com.dradenor.android.Application
import com.dradenor.android.BaseActivity
import com.dradenor.android.EditFragment
import com.dradenor.android.ShowMessageEvent
import com.dradenor.android.api.attachments.DownloadAttachmentResult
import com.dradenor.android.api.attachments.UploadDealAttachmentCommand
import com.dradenor.android.api.attachments.UploadDealAttachmentResult
import com.dradenor.android.api.deals.GetDealCommand
import com.dradenor.android.api.deals.GetDealResult
import com.dradenor.android.api.deals.SaveDealCommand
import com.dradenor.android.api.deals.SaveDealResult
import com.dradenor.android.attachments.AttachmentHelper
import com.dradenor.android.attachments.view.event.AttachmentClickEvent
import com.dradenor.android.attachments.view.event.AttachmentFileClicked
import com.dradenor.android.attachments.view.event.AttachmentLongPressEvent
import com.dradenor.android.attachments.view.event.AttachmentPhotoClicked
import com.dradenor.android.attachments.view.event.DeleteAttachmentEvent
import com.dradenor.android.contacts.AttachmentsAdapter
import com.dradenor.android.contacts.action.FocusedUserAdapter
import com.dradenor.android.contacts.edit.dynamic.ApplyRecyclerHeightEvent
import com.dradenor.android.contacts.edit.dynamic.customfields.CustomFieldViewHolder
import com.dradenor.android.contacts.edit.dynamic.customfields.CustomFieldsAdapter
import com.dradenor.android.customui.OnePageProgressDialog
import com.dradenor.android.customui.datepicker.DateTimeDialogHelper
import com.dradenor.android.customui.forms.dynamic.CustomFieldHeightHelper
import com.dradenor.android.customui.recyclerview.RecyclerLayoutManager
import com.dradenor.android.dao.deals.DealItemDAO
import com.dradenor.android.deals.DealHelper
import com.dradenor.android.deals.DealStageModel
import com.dradenor.android.deals.items.inserted.InsertedDealItemActivity
import com.dradenor.android.deals.pipeline.PipelineSpinnerAdapter
import com.dradenor.android.deals.pipeline.event.RefreshPipelineEvent
import com.dradenor.android.deals.quickEdit.event.DealEditedEvent
import com.dradenor.android.extensions.StringExt.notNullOrEmpty
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.Utils.formatEditAmount
import com.dradenor.android.utilities.Utils.formatHtmlViewText
import com.dradenor.android.utilities.Utils.getEditTextDate
import com.dradenor.android.utilities.Utils.getEditTextDouble
import com.dradenor.android.utilities.Utils.getEditTextInteger
import com.dradenor.android.utilities.Utils.getEditTextString
import com.dradenor.android.utilities.Utils.getSpinnerCommissionType
import com.dradenor.android.utilities.Utils.getSpinnerDealStageValue
import com.dradenor.android.utilities.Utils.getSpinnerDealStatusDisplay
import com.dradenor.android.utilities.Utils.getSpinnerPipeline
import com.dradenor.android.utilities.Utils.openFile
import com.dradenor.android.utilities.Utils.remove
import com.dradenor.android.utilities.Utils.shortToast
import com.dradenor.android.utilities.Utils.show
import com.dradenor.android.utilities.attachment.createNewAttachment
import com.dradenor.android.utilities.attachment.retrieveSelectedAttachments
import com.dradenor.android.utilities.deal.ContactDealValidationKt.checkIfDealHasAttachments
import com.dradenor.android.utilities.deal.pipelineFor
import com.dradenor.android.utilities.deal.preparePipelinesWithHeaders
import com.dradenor.android.utilities.debug.IntentHelper
import com.dradenor.android.utilities.permissions.StoragePermissionEvent
import com.dradenor.android.utilities.permissions.StorageRequest
import com.dradenor.databinding.FragmentEditDealBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Account
import com.dradenor.models.Attachment
import com.dradenor.models.CustomField
import com.dradenor.models.Deal
import com.dradenor.models.DealItem
import com.dradenor.models.Pipeline
import com.dradenor.models.ReasonLost
import com.dradenor.models.User
import com.dradenor.models.helpers.CollectionExt
import com.dradenor.models.helpers.DateTimeHelper.formatDateYear
import com.dradenor.models.helpers.DateTimeHelper.today
import com.dradenor.models.helpers.TextHelper
import com.dradenor.models.internal.Commission
import com.dradenor.models.internal.CustomFieldValue
import com.dradenor.models.internal.DealCalculationHelper
import com.dradenor.models.internal.DealStage
import com.dradenor.models.internal.S3FileReference
import com.dradenor.models.internal.Settings
import com.dradenor.models.internal.Utilities

import de.greenrobot.event.EventBus

import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.UUID

/**
 * Implements PickiTCallbacks so the PickiT helper created in onActivityCreated can report the
 * resolved path of a picked or captured file back here. Of the callbacks, only the single-file
 * completion listener does any work.
 */
open class EditDealFragment : EditFragment(), PickiTCallbacks {
    /**
     * _binding is set in onCreateView and cleared in onDestroyView. Because binding dereferences
     * it with !!, any listener, posted runnable or event handler that touches binding outside that
     * window throws a NullPointerException.
     */
    private var _binding: FragmentEditDealBinding? = null
    private val binding: FragmentEditDealBinding
        get() = _binding!!

    /**
     * Id of the deal being edited, read from the saved state or the arguments; an empty id means a
     * new deal. openInsertedDealItems may replace a missing id with a random UUID ending in "#",
     * so deal items can reference the deal before the server assigns an id.
     */
    private var mDealId: String? = null
    private var mContactId: String? = null
    private var mSettings: Settings? = null
    private var stageModel: DealStageModel? = null
    private var mDeal: Deal? = null
    /**
     * Target object for performDealCalculations and the info texts. dealCalculationsObject lazily
     * points it at mDeal, which is the same instance and not a copy, or at a new Deal. Several
     * paths reassign it to mDeal after the deal items change.
     */
    private var mDealCalculations: Deal? = null
    private var mDealCalculationsWatcher: TextWatcher? = null
    /**
     * Status string of the last stage chosen in the stage spinner. updateAssociatedDate compares
     * it with the newly chosen status to detect moves between pending and won or lost. It stays
     * null until a stage is selected.
     */
    private var mDealStatus: String? = null
    private var mDealFields: List<CustomField>? = null
    private var mDealFieldValues: List<CustomField>? = null
    /**
     * Mirrors the commission checkbox. Together with mMultiChecked and mDealItemsChecked it is
     * written to the bundle and read by the validation, calculation and info-text code.
     */
    private var mCommissionChecked = false
    private var mCommType: Commission.Type? = null
    private var mCommBase: Commission.Base? = null
    private var mMultiChecked = false
    private var mDealItemsChecked = false
    private var mOpenedFromCompany = false
    private var mCompanyId: String? = null
    private var contactDealIndex = 0
    private var currentPipeline: Pipeline? = null
    private var mAmountFormatterListener: View.OnFocusChangeListener? = null
    /**
     * Filled from SharedPrefs on the first call to multiplePipelines(). canSave dereferences this
     * field directly, so it relies on initializePipeline having already run during initializeUI.
     */
    private var multiplePipelines: Boolean? = null
    /**
     * Amount and cost of the loaded deal before any deal items were applied. setDealItems writes
     * them back into mDeal before it recomputes the totals that include items.
     */
    private var lastAmountValeBeforeDealItem: Double? = null
    private var lastCostValeBeforeDealItem: Double? = null
    private var fileLocation: Uri? = null
    private var filePath: String? = null
    /**
     * Request code of the last file or photo result. It is kept with fileLocation until PickiT
     * resolves a path, and then both are passed to uploadFile.
     */
    private var code = 0
    /**
     * attachmentList seeds the attachments adapter. deletedAttachments collects the ids removed in
     * the form and is sent with the save. initializeEmptyAttachmentList resets both lists.
     */
    private var attachmentList: MutableList<Attachment>? = null
    private var deletedAttachments: MutableList<String>? = null
    private var attachmentsAdapter: AttachmentsAdapter? = null
    /**
     * originalDealItems is captured only on the first successful load, so undoDealItemsChanges can
     * write the items back through DealItemDAO. unsavedDealItems holds the items returned under
     * the unsaved ids from the item picker.
     */
    private var unsavedDealItems: List<DealItem>? = null
    private var originalDealItems: List<DealItem>? = null
    private var isCostChecked = false

    // -- Organization --
    private var formData: DealFormModel? = null
    private var users: List<User>? = null
    private var selectedOwner: User? = null

    // -- Downloading Attachments --
    private var mDownloadedAttachment: Attachment? = null
    /**
     * Id returned when a download is requested. The download-complete receiver ignores broadcasts
     * that carry any other id.
     */
    private var mDownloadId: Long = 0
    private var mPhotoUri: Uri? = null
    /**
     * Created lazily on the first showProgress(true) and reused for later saves.
     */
    private var mProgressDialog: ProgressDialog? = null
    private var mStorageRequestReason: StorageRequest.Reason? = null
    /**
     * True when onRestoreState received a saved bundle rather than falling back to the arguments.
     * onActivityCreated then repopulates an already initialized form.
     */
    private var mRestoring = false
    private var pickiT: PickiT? = null
    /**
     * Set by canSave when at least one mandatory custom field got an error. hideErrorIfOk walks
     * the field holders only while it is true.
     */
    private var isShowingError = false
    /**
     * Read from the account settings in initializeReasonLost. The stage listener shows the
     * reason-lost layout only when this is true and the new status is "lost".
     */
    private var reasonLostEnabled = false

    /**
     * Attaches the one shared watcher to all four numeric fields. TextView keeps every listener
     * added, even a repeat, so this call is paired with removeCalculationListeners to avoid
     * running the calculations twice per keystroke.
     */
    private fun addCalculationListeners() {
        binding.editDealEtAmount.addTextChangedListener(mDealCalculationsWatcher)
        binding.editDealEtMonths.addTextChangedListener(mDealCalculationsWatcher)
        binding.editDealEtCost.addTextChangedListener(mDealCalculationsWatcher)
        binding.editDealEtCommission.addTextChangedListener(mDealCalculationsWatcher)
    }

    private fun appContext(): Context {
        return Application.getContext()
    }

    /**
     * Tells DealFormHelper whether the commission spinner has a hint, so the position it returns
     * matches the adapter's rows.
     */
    private fun calculateCommissionTypePosition(): Int {
        return DealFormHelper.getCommissionPosition(
            mDeal, !TextUtils.isEmpty(binding.editDealSpinnerCommission.hint)
        )
    }

    private fun calculateCommissionValue(): String {
        return DealFormHelper.formatCommissionValue(commissionType, mDeal)
    }

    /**
     * Looks up the effective owner id in the spinner's adapter. The cast assumes initializeOwnedBy
     * has installed a FocusedUserAdapter, which it does only when formData is non-null.
     */
    private fun calculateOwnedByPosition(): Int {
        return (binding.editDealSpinnerOwner.adapter as FocusedUserAdapter).indexOf(ownerId)
    }

    /**
     * Passes the deal, the pipeline list with its header rows, the hint flag and the default
     * pipeline id from preferences. DealFormHelper picks the row to select from these.
     */
    private fun calculatePipelinePosition(): Int {
        return DealFormHelper.getPipelinePosition(
            mDeal,
            pipelines(),
            !TextUtils.isEmpty(binding.editDealSpinnerPipeline.hint),
            SharedPrefs.getDefaultPipelineId(appContext())
        )
    }

    private fun calculateStagePosition(): Int {
        return DealFormHelper.getStagePosition(
            mDeal,
            dealStages(),
            !TextUtils.isEmpty(binding.editDealSpinnerStage.hint)
        )
    }

    /**
     * Runs every check before returning, so each failing field shows its error at once. For the
     * pipeline, stage, owner and commission spinners, position 0 counts as nothing selected. The
     * name and months fields count as empty when trimming characters up to a space leaves nothing.
     * A failing mandatory custom field makes the method return false right away with a toast,
     * whatever the earlier checks found.
     */
    private fun canSave(): Boolean {
        val error = getString(R.string.required)
        var canSave = true

        // --------------------------- REQUIRED ---------------------------
        if (binding.editDealEtName.text.toString().trim { it <= ' ' }.isEmpty()) {
            binding.editDealEtName.error = error
            canSave = false
        }
        // The pipeline is required only when the account has several pipelines. The !! depends on
        // initializePipeline having filled the cache.
        if (multiplePipelines!!
            && binding.editDealSpinnerPipeline.selectedItemPosition == 0
        ) {
            binding.editDealSpinnerPipeline.error = error
            canSave = false
        }
        if (binding.editDealSpinnerStage.selectedItemPosition == 0) {
            binding.editDealSpinnerStage.error = error
            canSave = false
        }
        if (mMultiChecked && binding.editDealEtMonths.text.toString().trim { it <= ' ' }
                .isEmpty()) {
            binding.editDealEtMonths.error = error
            canSave = false
        }
        // The owner is validated only when there are at least two users, which is also when
        // initializeOwnedBy makes the spinner visible.
        if (!shouldHideOwnedBy() && binding.editDealSpinnerOwner.selectedItemPosition == 0) {
            binding.editDealSpinnerOwner.error = getString(2132017664)
            canSave = false
        }
        // ----------------------- REQUIRED FOR COST ------------------------
        val costEnabled = SharedPrefs.getCostEnabled(appContext())
        val costRequired = SharedPrefs.getCostRequired(appContext())
        // Cost is enforced only when the preferences both enable and require it.
        if (costEnabled && costRequired && binding.editDealEtCost.text.toString()
                .trim { it <= ' ' }.isEmpty()
        ) {
            binding.editDealEtCost.error = error
            canSave = false
        }
        // ----------------------- REQUIRED FOR COMMISSION ------------------------
        if (mCommissionChecked
            && binding.editDealSpinnerCommission.selectedItemPosition == 0
        ) {
            binding.editDealSpinnerCommission.error = error
            canSave = false
        }

        // ----------------------- REQUIRED FOR CUSTOM FIELDS ------------------------
        if (hasEmptyMandatoryCustomFields()) {
            // Mandatory custom-field errors are drawn on their holders. The return value records
            // whether any error is now shown, which hideErrorIfOk relies on.
            val customFieldError = getString(R.string.required_field)
            isShowingError = setErrorForCustomFields(customFieldError)
            Utils.shortToast(context, getString(R.string.required_field_error))
            return false
        }

        return canSave
    }

    /**
     * Falls back to AMOUNT whenever the selected item is not a Commission.Base, including when the
     * selection is null.
     */
    private val base: Commission.Base
        // ---------- DEAL COMMISSION BASE ----------
        get() {
            val item = binding.editDealSpinnerCommissionBase.selectedItem
            return if (item is Commission.Base) item else Commission.Base.AMOUNT
        }
    private val commissionBase: Commission.Base
        get() = base
    private val commissionType: Commission.Type
        get() = getSpinnerCommissionType(binding.editDealSpinnerCommission)

    // --------------------------------------------------------------------------------------------
    private val currencySymbol: String?
        get() {
            // The loaded settings' symbol takes priority. The preference value is used only when
            // there are no settings or their symbol is null.
            var currencySymbol: String? = null

            if (mSettings != null) {
                currencySymbol = mSettings!!.currencySymbol
            }

            return currencySymbol ?: SharedPrefs.getCurrencySymbol(activity)
        }

    /**
     * Returns null when no stage model is loaded, which makes initializeStage leave the stage
     * spinner without an adapter. A deal without a pipeline id resolves to the default pipeline
     * from preferences.
     */
    private fun getCurrentPipeline(): Pipeline? {
        val pipelines = stageModel?.pipelinesOrEmpty ?: return null

        val pipelineId = mDeal?.pipelineId
        if (!pipelineId.notNullOrEmpty()) {
            return pipelines.pipelineFor(
                SharedPrefs.getDefaultPipelineId(context)
            )
        }

        return pipelines.pipelineFor(pipelineId)
    }

    private val date
        get() = mDeal?.date

    /**
     * Checks positions from 0 up to the number of attached child views. A position whose holder is
     * not laid out returns null and is skipped, so only rows that are on screen can fail this
     * check.
     */
    private fun hasEmptyMandatoryCustomFields(): Boolean {
        val count = binding.editDealRvCustomFields.childCount
        for (i in 0 until  count) {
            val holder = binding.editDealRvCustomFields.findViewHolderForLayoutPosition(i) as CustomFieldViewHolder?
            if (holder != null && !holder.isOkForMandatory) return true
        }
        return false
    }

    /**
     * Lazily binds the calculation target to mDeal, or to a new Deal when nothing is loaded. Once
     * set, it is kept until code reassigns mDealCalculations.
     */
    private val dealCalculationsObject: Deal
        get() {
            if (mDealCalculations == null) {
                mDealCalculations = if (mDeal != null) mDeal else Deal()
            }
            return mDealCalculations!!
        }

    /**
     * An empty note becomes null. Otherwise the styled text is turned into HTML, then into BB
     * code, and any remaining HTML tags are removed.
     */
    private val dealNote: String?
        get() {
            val note =
                if (binding.editDealEtNote.text == null || binding.editDealEtNote.text!!.length == 0) null else Utilities.removeHtmlTags(
                    Utilities.htmlToBbCode(Html.toHtml(binding.editDealEtNote.text))
                )
            return note
        }
    /**
     * Uses the stage value from the spinner. When the spinner yields null it keeps the loaded
     * deal's stage, and it is null only if neither exists.
     */
    private val dealStage: Int?
        get() {
            val stage = getSpinnerDealStageValue(binding.editDealSpinnerStage)
            return stage ?: if (mDeal != null) mDeal!!.stage else null
        }
    private val loaderInstance: LoaderManager
        get() = LoaderManager.getInstance(this)
    /**
     * Null whenever the months field is hidden, so the calculations and validation ignore a stale
     * months value once multi-month is off.
     */
    private val monthsFromForm: Int?
        get() = if (binding.editDealEtMonths.visibility == View.VISIBLE) {
            getEditTextInteger(binding.editDealEtMonths)
        } else null

    private val ownerId: String
        get() = selectedOwnerId
    private val pipeline: Pipeline?
        get() = getSpinnerPipeline(binding.editDealSpinnerPipeline)
    private val pipelineId: String?
        get() {
            val pipeline = pipeline
            return pipeline?.id

        }
    /**
     * A visible cost field overrides the deal's stored cost. With neither value, the result is 0.0
     * when cost is required and null otherwise. For example, a hidden field, a deal cost of null
     * and cost required give 0.0; a visible field holding 150 gives 150 whatever the deal held.
     */
    private val potentiallyNotVisibleCost: Double?
        get() {
            var cost: Double? = null

            val costRequired = SharedPrefs.getCostRequired(appContext())

            // Used when no cost is known
            val fallbackCost: Double? = if (costRequired) 0.0 else null

            if (mDeal != null) {
                cost = mDeal!!.cost
            }

            if (binding.editDealEtCost.visibility == View.VISIBLE) {
                cost = getEditTextDouble(binding.editDealEtCost)
            }

            return cost ?: fallbackCost
        }
    /**
     * Resolution order: the user picked in the spinner if it has an id, then the deal's owner,
     * then the logged-in user id from preferences.
     */
    private val selectedOwnerId: String
        get() {
            if (selectedOwner != null && selectedOwner!!.id != null) return selectedOwner!!.id

            return mDeal?.ownerId ?: SharedPrefs.getUserId(context)

        }

    /**
     * A null cost counts as 0.0, so only a strictly positive cost passes. A cost of 0.0 or -5.0
     * gives false, and 12.5 gives true.
     */
    private fun hasValidCost(deal: Deal?): Boolean {
        return (deal?.cost ?: 0.0) > 0
    }

    private fun hideAttachments() {
        binding.vgAttachmentLayout.visibility = View.GONE
    }

    /**
     * Clears errors only on mandatory holders that are currently laid out. Each holder decides for
     * itself whether its value now satisfies the rule.
     */
    private fun hideErrorIfOk() {
        if (isShowingError) {
            val count = binding.editDealRvCustomFields.childCount
            for (i in 0 until  count) {
                val holder = binding.editDealRvCustomFields.findViewHolderForLayoutPosition(
                    i
                ) as CustomFieldViewHolder?

                if (holder != null && holder.mandatory) {
                    holder.hideErrorIfOk()
                }
            }

        }
    }

    /**
     * Removing before adding keeps exactly one registration of the watcher on each field, however
     * many times this runs.
     */
    private fun initCalculationListeners() {
        removeCalculationListeners()
        addCalculationListeners()
    }

    /**
     * Wires the checkbox rows, the deal-items button and every spinner's selection listener. The
     * listeners update the flag fields that validation, calculation and extraction read later.
     */
    private fun initClickListeners() {
        /**
         * Commission Checkbox
         */
        binding.viewCommission.setOnClickListener { view ->
            setCommission(!mCommissionChecked)
            // Runs after setCommission has stored the new flag, because the visibility rule reads
            // mCommissionChecked.
            toggleCommissionBaseVisibility()
        }

        /**
         * Multi-Month Checkbox
         */
        binding.viewMultiMonths.setOnClickListener { view -> setMultiMonth(!mMultiChecked) }
        /**
         * Select Deal Items Button
         */
        binding.editDealBtnSelectDealItems.setOnClickListener { view -> openSelectDealItem() }

        /**
         * Pipeline Spinner
         */
        binding.editDealSpinnerPipeline.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, l: Long) {
                val pipeline = adapterView.getItemAtPosition(position)

                // Header rows in the pipeline spinner are ignored. currentPipeline is updated only
                // after onPipelineSelected, because that method compares the previous
                // currentPipeline id with the new one.
                if (pipeline is Pipeline && !pipeline.isHeader) {
                    toggleCloseDateView(pipeline.type)
                    onPipelineSelected(pipeline)
                    currentPipeline = pipeline
                }

            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        })
        /**
         * Commission Type
         */
        binding.editDealSpinnerCommission.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, l: Long) {
                val commissionType = adapterView.getItemAtPosition(position)
                if (commissionType is Commission.Type) {
                    toggleCommissionBaseVisibility()
                    onCommissionTypeSelected(commissionType)
                    // Stored after onCommissionTypeSelected so that method can still tell whether
                    // the user picked the same type again.
                    mCommType = commissionType
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        })
        /**
         * Commission Base
         */
        binding.editDealSpinnerCommissionBase.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, l: Long) {
                val base = adapterView.getItemAtPosition(position)

                // A base change alters the figure commission is computed from, so the calculations
                // and info texts are refreshed straight away. The deal-items flag is passed as
                // true here.
                if (base is Commission.Base) {
                    onCommissionBaseSelected(base)
                    mCommBase = base
                    performDealCalculations(mMultiChecked, mCommissionChecked)
                    updateInfoTexts(mMultiChecked, mCommissionChecked, true)
                }

            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        })
        /**
         * Deal Stage
         */
        binding.editDealSpinnerStage.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, l: Long) {
                val stage = adapterView.getItemAtPosition(position)

                if (stage is DealStage) {
                    // The status comes from the stage and the current pipeline's type. mDealStatus
                    // is updated after onDealStageSelected so the date logic still sees the
                    // previous status.
                    val status = DealHelper.getStatus(stage, currentPipeline?.type)

                    onDealStageSelected(status)
                    mDealStatus = status
                    // The reason-lost row appears only for the "lost" status and only when the
                    // account enables reasons.
                    binding.reasonLostLayout.visibility =
                        if ("lost" == status && reasonLostEnabled) View.VISIBLE else View.GONE

                }

            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        })

        /**
         * Owner
         */
        binding.editDealSpinnerOwner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, l: Long) {
                val owner = adapterView.getItemAtPosition(position)

                if (owner is User) selectedOwner = owner
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        })
    }

    /**
     * Registered in onActivityCreated and unregistered in onDestroyView, so a completed download
     * is reported only while the view exists.
     */
    private fun initDownloadListener() {
        val intentFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        ContextCompat.registerReceiver(
            requireContext(), downloadCompleteReceiver, intentFilter,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    /**
     * With deal items present, the amount and cost fields become read-only. Their overlay views
     * then open an explanation dialog on tap, and all focus formatters are cleared. Without items,
     * leaving the amount or cost field reformats the typed number. The commission field gets no
     * formatter here; onCommissionTypeSelected sets one only for absolute commissions.
     */
    private fun initializeAmount() {
        val hasDealItems = mDeal?.hasDealItemsReadOnly() ?: false && mDeal != null

        updateUIForDealItem(hasDealItems)
        if (hasDealItems) {
            binding.editDealEtAmountDisabled.setOnClickListener { showDealMessageDialog(true) }
            binding.editDealEtCostDisabled.setOnClickListener { showDealMessageDialog(false) }
            mAmountFormatterListener = null
            binding.editDealEtAmount.onFocusChangeListener = null
            binding.editDealEtCost.onFocusChangeListener = null
            binding.editDealEtCommission.onFocusChangeListener = null

        } else {
            binding.editDealEtAmountDisabled.setOnClickListener(null)
            binding.editDealEtCostDisabled.setOnClickListener(null)
            mAmountFormatterListener = View.OnFocusChangeListener { view, hasFocus ->
                if (!hasFocus && view is EditText) {
                    val value = getEditTextDouble(view)
                    view.setText(formatEditAmount(value, true))
                }
            }

            binding.editDealEtAmount.onFocusChangeListener = mAmountFormatterListener
            binding.editDealEtCost.onFocusChangeListener = mAmountFormatterListener
            binding.editDealEtCommission.onFocusChangeListener = null
        }
    }

    /**
     * Shows the section for any non-empty list. It then resets both attachment lists, including
     * deletedAttachments, and keeps the loaded attachments only if checkIfDealHasAttachments
     * accepts them. setAdapter hands the adapter a copy of attachmentList.
     */
    private fun initializeAttachmentRV(attachments: MutableList<Attachment>) {
        if (!attachments.isEmpty()) showAttachments()
        initializeEmptyAttachmentList()
        if (checkIfDealHasAttachments(attachments)) {
            showAttachments()
            attachmentList = attachments
        }
        setAdapter()
    }

    // ---------- DEAL COMMISSION ----------
    private fun initializeCommission() {
        // The commission type spinner's rows come from DealFormHelper.commissionTypes.
        val values = DealFormHelper.commissionTypes()

        binding.editDealSpinnerCommission.setAdapter(
            CommissionTypeSpinnerAdapter(
                requireActivity(),
                values
            )
        )
    }

    private fun initializeCommissionBase() {
        val values =
            DealFormHelper.commissionBases()

        binding.editDealSpinnerCommissionBase.setAdapter(
            CommissionBaseSpinnerAdapter(
                requireActivity(),
                values
            )
        )
    }

    // ---------- DEAL COST ----------
    private fun initializeCost() {
        // A positive stored cost pre-checks the box and fills the field. Both the checkbox and its
        // label pass the current state to toggleCheckbox, which flips it, and then recheck whether
        // the commission base spinner should show.
        checkCostIsValid()
        toggleCostCheckBoxVisibility()

        binding.editDealCheckboxCost.setOnClickListener { view ->
            toggleCheckbox(
                isCostChecked
            )
            toggleCommissionBaseVisibility()
        }
        binding.editDealCheckboxDealCostText.setOnClickListener { view ->
            toggleCheckbox(
                isCostChecked
            )
            toggleCommissionBaseVisibility()
        }
    }

    /**
     * Only a strictly positive deal cost turns the cost toggle on. Otherwise the checkbox, the
     * flag and the field are left as they are.
     */
    private fun checkCostIsValid() {
        if (shouldDisplayCost()) {
            binding.editDealCheckboxCost.isChecked = true
            isCostChecked = true
            binding.editDealEtCost.setText(
                formatEditAmount(
                    mDeal?.cost, true
                )
            )
        }
    }

    // ---------- DEAL CUSTOM FIELDS ----------
    private fun initializeCustomFields() {
        // Change recycler view item animation
        binding.editDealRvCustomFields.itemAnimator = null
        // Item animations are disabled on the custom-field list, and a RecyclerLayoutManager is
        // used for it; its height is set separately by updateRecyclerHeight.
        binding.editDealRvCustomFields.layoutManager =
            RecyclerLayoutManager(activity)
    }

    /**
     * Both a tap and gaining focus open the date picker. It is seeded with the field's current
     * text unless the field is empty.
     */
    private fun initializeDate() {
        val dialog = DateTimeDialogHelper(activity)

        binding.editDealEtAssociatedDate.setOnClickListener { view ->
            val date = binding.editDealEtAssociatedDate.text.toString()

            if (date.length == 0) {
                dialog.showDatePickerDialog(view)
            } else {
                dialog.showDatePickerDialog(view, date)
            }

        }
        binding.editDealEtAssociatedDate.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                val date = binding.editDealEtAssociatedDate.text.toString()

                if (date.length == 0) {
                    dialog.showDatePickerDialog(view)
                } else {
                    dialog.showDatePickerDialog(view, date)
                }
            }
        }
    }

    private fun initializeEmptyAttachmentList() {
        deletedAttachments = ArrayList()
        attachmentList = ArrayList()
    }

    /**
     * Hidden when there are one or no users. The adapter is installed only when form data is
     * present, which calculateOwnedByPosition's cast relies on.
     */
    private fun initializeOwnedBy() {
        binding.editDealSpinnerOwner.visibility = if (shouldHideOwnedBy()) View.GONE else View.VISIBLE

        if (formData != null) {
            binding.editDealSpinnerOwner.adapter = newFocusedUserAdapter()
        }
    }

    private fun initializePickItDependency() {
        pickiT = PickiT(activity, this, activity)
    }

    private fun initializePipeline() {
        binding.editDealSpinnerPipeline.visibility = if (multiplePipelines()) View.VISIBLE else View.GONE

        binding.editDealSpinnerPipeline.setAdapter(
            PipelineSpinnerAdapter(
                requireContext(),
                pipelines()
            )
        )
    }

    /**
     * Reasons stay visible but disabled unless the account settings enable them. A stored reason
     * is matched by id against the account's reason list and selected one row down, so an id
     * missing from the list leaves the selection unchanged.
     */
    private fun initializeReasonLost() {
        reasonLostEnabled = Account.getSettings() != null &&
                Account.getSettings().reasonLostEnabled()
        binding.editDealSpinnerReasonLost.adapter = reasonLostAdapter()
        binding.editDealSpinnerReasonLost.isEnabled = reasonLostEnabled
        binding.editDealSpinnerReasonLost.isClickable = reasonLostEnabled

        if (mDeal?.getReasonLostId() != null) {
            val reasons: List<ReasonLost> = reasonsLost()
            val account = Application.getLoggedUser().account
            val reasonLost = account.getReasonLostById(mDeal?.getReasonLostId())

            if (reasonLost != null) {
                for (i in reasons.indices) {
                    if (reasons[i].id == reasonLost.id) {
                        binding.editDealSpinnerReasonLost.setSelection(
                            i
                                    + 1
                        ) // because of the hint
                        break
                    }
                }
            }
        }
    }

    /**
     * When no pipeline resolves, nothing is set. Otherwise the stage adapter is built for the
     * deal's pipeline id, or the default pipeline id, with that pipeline's type.
     */
    private fun initializeStage() {
        val pipeline = getCurrentPipeline() ?: return

        val pipelineType: Pipeline.Type =
            if (stageModel == null) Pipeline.Type.SALES else pipeline.type

        val adapter = stageAdapter(pipelineType)
        binding.editDealSpinnerStage.setAdapter(adapter)
    }

    /**
     * Every change to amount, months, cost or commission reruns the full calculation and info-text
     * refresh, using the current flag fields.
     */
    private fun initializeTotal() {
        mDealCalculationsWatcher = object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                performDealCalculations(mMultiChecked, mCommissionChecked)
                updateInfoTexts(mMultiChecked, mCommissionChecked, mDealItemsChecked)
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {}
        }

        initCalculationListeners()
    }

    /**
     * The loader is destroyed once data arrives, so a later call normally takes the initLoader
     * path. If a loader still exists it is reloaded with forceLoad and keeps the callbacks it was
     * first given.
     */
    private fun loadDealAttachments() {
        val callbacks: LoaderCallbacks<MutableList<Attachment>> =
            object : LoaderCallbacks<MutableList<Attachment>> {
                override fun onCreateLoader(
                    id: Int,
                    args: Bundle?
                ): Loader<MutableList<Attachment>> {
                    return DealAttachmentViewLoader(requireActivity())
                        .setDealId(mDealId)
                }

                override fun onLoadFinished(
                    loader: Loader<MutableList<Attachment>>,
                    data: MutableList<Attachment>
                ) {
                    initializeAttachmentRV(data)
                    loaderInstance.destroyLoader(ATTACHMENTS_LOADER_ID)
                }

                override fun onLoaderReset(loader: Loader<MutableList<Attachment>>) {}
            }

        if (loaderInstance.getLoader<MutableList<Attachment>>(ATTACHMENTS_LOADER_ID) != null) {
            val loader =
                loaderInstance.getLoader<MutableList<Attachment>>(ATTACHMENTS_LOADER_ID)

            loader!!.forceLoad()
        } else {
            loaderInstance.initLoader(ATTACHMENTS_LOADER_ID, null, callbacks)
        }
    }

    private fun loaderManager(): LoaderManager {
        return loaderManager
    }

    /**
     * Reads the preference once and then returns the cached value for the fragment's lifetime.
     */
    private fun multiplePipelines(): Boolean {
        if (multiplePipelines == null) {
            multiplePipelines = SharedPrefs.getMultiplePipelines(appContext())
        }

        return multiplePipelines!!
    }

    private fun newFocusedUserAdapter(): FocusedUserAdapter {
        return FocusedUserAdapter(
            requireContext(),
            formData?.ownedByModel
        )
    }

    /**
     * Switching type refills the field from the calculation object's stored value for the new
     * type, commission amount or percentage. Reselecting the same type keeps the typed number.
     * Nothing is written when the field is empty or no margin has been calculated. For example, 10
     * typed under ABSOLUTE followed by a switch to PERCENTAGE shows the stored commission
     * percentage instead.
     */
    private fun onCommissionTypeSelected(commissionType: Commission.Type) {
        val lastSelectedTypeIsTheSame = mCommType != null && commissionType == mCommType

        val margin = dealCalculationsObject.margin

        val commissionDollars = dealCalculationsObject.commission

        val commissionPercent = dealCalculationsObject.commissionPercentage

        val hasCommissionValue = getEditTextDouble(binding.editDealEtCommission)

        when (commissionType) {
            Commission.Type.ABSOLUTE -> {
                binding.editDealEtCommission.onFocusChangeListener = mAmountFormatterListener
                if (hasCommissionValue != null && margin != null) {
                    val value =
                        if (lastSelectedTypeIsTheSame) hasCommissionValue else commissionDollars
                    binding.editDealEtCommission.setText(formatEditAmount(value!!, true))
                }
            }
            Commission.Type.PERCENTAGE -> {
                binding.editDealEtCommission.onFocusChangeListener = null
                if (hasCommissionValue != null && margin != null) {
                    val value =
                        if (lastSelectedTypeIsTheSame) hasCommissionValue else commissionPercent
                    binding.editDealEtCommission.setText(formatEditAmount(value!!, true))
                }
            }

            else -> {}
        }
    }

    private fun onCommissionBaseSelected(base: Commission.Base) {}

    private fun onDealStageSelected(newStatus: String) {
        updateDateHint(newStatus)
        updateAssociatedDate(newStatus)
    }

    /**
     * Acts only when a previous pipeline exists and the id really changes, ignoring case, so the
     * first selection after loading leaves the stages alone. The old stage index, minus the hint
     * row, is mapped onto the new pipeline's stages, possibly using the deal's earlier
     * per-pipeline stages. The adapter is then swapped and that row selected.
     */
    private fun onPipelineSelected(pipeline: Pipeline) {
        val currentSelectedPipelineId = currentPipeline?.id
        val newSelectedPipelineId = pipeline.id

        if (!TextHelper.isEmpty(currentSelectedPipelineId)
            && !currentSelectedPipelineId.equals(
                newSelectedPipelineId,
                ignoreCase = true
            )
        ) {
            // Update the stages
            val oldStages: List<DealStage> = dealStages(currentSelectedPipelineId)

            val newStages: List<DealStage> = dealStages(newSelectedPipelineId)

            val hasStageHint =
                !TextUtils.isEmpty(binding.editDealSpinnerStage.hint)

            val previousStages = mDeal?.getPreviousPipelineStages()

            val newStagePosition = DealFormHelper.getStagePosition(
                oldStages,
                newStages,
                binding.editDealSpinnerStage.selectedItemPosition - if (hasStageHint) 1 else 0,
                newSelectedPipelineId,
                hasStageHint,
                previousStages
            )

            binding.editDealSpinnerStage.setAdapter(
                stageAdapter(
                    newSelectedPipelineId,
                    pipeline.type
                )
            )
            binding.editDealSpinnerStage.setSelection(
                newStagePosition,
                false
            )
        }
    }

    /**
     * A deal without an id gets a local UUID ending in "#". save and extractDealItems strip such
     * ids before anything is sent. mDealCalculations is repointed to mDeal so the calculations
     * follow the renamed instance. The result comes back through onActivityResult.
     */
    private fun openInsertedDealItems(hasDealItems: Boolean) {
        if (mDeal?.id == null) {
            mDealId = UUID.randomUUID().toString() + "#"
            mDeal?.setId(mDealId)
            mDealCalculations = mDeal
        }

        val intent = Intent(requireActivity(), InsertedDealItemActivity::class.java)
        intent.putExtra("deal_id", mDeal?.id)
        if (hasDealItems) {
            intent.putExtra("open_select", true)
        }
        startActivityForResult(intent, OPEN_INSERTED_ITEM_CODE)
    }

    private fun openSelectDealItem() {
        openInsertedDealItems(mDeal?.hasDealItems() ?: false)
    }

    /**
     * Computes margin and the commission base from the raw form values and writes the amount, cost
     * and margin into the calculation object. Only the multi flag feeds the helpers. When no
     * commission type is set, or the commission field is empty, it returns early and leaves any
     * earlier commission figures in the object.
     */
    private fun performDealCalculations(multi: Boolean, commission: Boolean) {
        val amount = getEditTextDouble(binding.editDealEtAmount)
        val months = monthsFromForm
        val cost = getEditTextDouble(binding.editDealEtCost)
        val base = commissionBase
        val type = commissionType
        val commissionValue = getEditTextDouble(binding.editDealEtCommission)
        val margin: Double = DealFormHelper.margin(multi, amount, months, cost)
        val commissionBase: Double =
            DealFormHelper.base(base, multi, amount, months, cost)

        if (months != null) {
            dealCalculationsObject.setMonths(months)
        }

        dealCalculationsObject.setCostWithItems(cost)
        dealCalculationsObject.setAmountWithItems(amount)
        dealCalculationsObject.setMargin(margin)

        // A type without a value stops the method before the commission type is written.
        if (!type.hasValue()) { // commission is not set
            return
        }
        dealCalculationsObject.setCommissionType(type)

        if (commissionValue == null) { // commission value is not set
            return
        }

        // The commission is stored both ways. An absolute value is converted into a percentage of
        // the base, and a percentage into an absolute amount, so the info text can show either.
        when (type) {
            Commission.Type.ABSOLUTE -> {
                dealCalculationsObject.setCommission(commissionValue)
                val percent: Double = DealCalculationHelper.percentage(commissionValue, commissionBase)
                dealCalculationsObject.setCommissionPercentage(percent)
            }
            Commission.Type.PERCENTAGE -> {
                dealCalculationsObject.setCommissionPercentage(commissionValue)
                val dollars: Double = DealCalculationHelper.absolute(commissionValue, commissionBase)
                dealCalculationsObject.setCommission(dollars)
            }
            else -> {}
        }
    }

    /**
     * Returns an empty list when no stage model is loaded. Otherwise it returns the pipelines with
     * header rows inserted, which the spinner listener later skips.
     */
    private fun pipelines(): List<Pipeline> {
        val result: MutableList<Pipeline> = ArrayList()
        val pipelines = stageModel?.pipelinesOrEmpty

        if (pipelines != null) {
            val pipelinesWithHeaders: List<Pipeline> = pipelines.preparePipelinesWithHeaders()
            if (pipelinesWithHeaders != null) {
                result.addAll(pipelinesWithHeaders)
            }
        }

        return result
    }

    /**
     * Null or empty field lists become empty lists. The list height is set from the fields before
     * the adapter is installed, and every field change clears errors that are now satisfied.
     */
    private fun populateCustomFields() {
        val fields =
            if (!CollectionExt.isNullOrEmpty(mDealFields)) mDealFields!! else ArrayList()

        val fieldValues =
            if (!CollectionExt.isNullOrEmpty(mDealFieldValues)) mDealFieldValues!! else ArrayList()

        updateRecyclerHeight(CustomFieldHeightHelper.calculate(fields))

        val adapter = CustomFieldsAdapter(
            activity,
            binding.editDealRvCustomFields.id,
            "deal",
            fields,
            fieldValues
        ) { field: CustomField ->
            didChangeCustomField(
                field
            )
        }

        binding.editDealRvCustomFields.adapter = adapter
    }

    private fun reasonLostAdapter(): ReasonLostSpinnerAdapter {
        return ReasonLostSpinnerAdapter(
            context,
            reasonsLost()
        )
    }

    private fun reasonsLost(): List<ReasonLost> {
        val reasonLost: List<ReasonLost>? =
            Application.getLoggedUser().account.reasonsLost

        return reasonLost ?: emptyList()
    }

    /**
     * Loads the saved and unsaved items from DealItemDAO by id and concatenates them, saved first.
     * The combined list replaces the deal's items, and setDealItems then recomputes amount and
     * cost with the watcher detached.
     */
    private fun receivedInsertedItemResult(intent: Intent?) {
        val ids: ArrayList<String> = intent?.getStringArrayListExtra("item_ids") ?: ArrayList()
        val unsavedIds: ArrayList<String> = intent?.getStringArrayListExtra("unsaved_item_ids") ?: ArrayList()

        val items = dealItemsFromIds(ids)
        val unsavedItems = dealItemsFromIds(unsavedIds)
        val allItems = ArrayList<DealItem>()

        unsavedDealItems = unsavedItems
        allItems.addAll(items)
        allItems.addAll(unsavedItems)

        mDeal?.setDealItems(allItems)

        setDealItems(true, mDeal)

        mDealCalculations = mDeal

        updateSelectDealItemValue()

        dealItemsChanged()
    }

    private fun removeCalculationListeners() {
        binding.editDealEtAmount.removeTextChangedListener(mDealCalculationsWatcher)
        binding.editDealEtMonths.removeTextChangedListener(mDealCalculationsWatcher)
        binding.editDealEtCost.removeTextChangedListener(mDealCalculationsWatcher)
        binding.editDealEtCommission.removeTextChangedListener(mDealCalculationsWatcher)
    }

    /**
     * Nothing is sent when validation fails. The deal is rebuilt from the widgets, a local id
     * ending in "#" is dropped, and attachment additions and deletions, the reason lost and the
     * amount are set before the command runs behind the progress dialog.
     */
    private fun save(attachmentList: MutableList<Attachment>?, removed: MutableList<String>?) {
        if (!canSave()) {
            return
        }

        val deal = extractValues(true)

        // A locally generated id (marked with "#") is not sent.
        val id = deal.id
        if (id != null && id.endsWith("#")) {
            deal.setId(null)
        }

        if (checkIfDealHasAttachments(attachmentList)) {
            deal.setAttachments(retrieveSelectedAttachments(attachmentList!!))
        }

        if (!CollectionExt.isNullOrEmpty(removed)) {
            deal.setDeletedAttachments(removed)
        }
        // The reason id is set only for a lost deal with a reason selected; in every other case it
        // becomes an empty string.
        checkReasonLost(deal)
        // A missing amount is sent as 0.0, never as null.
        fixAmount(deal)

        performAPIWithProgress(SaveDealCommand.individual(deal, contactDealIndex))
    }

    /**
     * The adapter receives a fresh copy of attachmentList, so later changes go through the adapter
     * and not through that list.
     */
    private fun setAdapter() {
        attachmentsAdapter = AttachmentsAdapter(
            activity,
            if (attachmentList != null) attachmentList!!.toMutableList() else ArrayList()
        )
        binding.recycler.adapter = attachmentsAdapter
    }

    /**
     * The early return skips the show step when commission is being turned off. Either way the
     * calculations run with the new value before mCommissionChecked is stored, so the method works
     * even though the field still holds the old state.
     */
    private fun setCommission(checked: Boolean) {
        // Update checkbox
        binding.editDealCheckboxCommission.isChecked = checked

        if (!checked && binding.editDealLlCommission.visibility == View.VISIBLE) {
            // Hide layout
            remove(binding.editDealLlCommission)

            // Calculations
            performDealCalculations(mMultiChecked, checked)
            updateInfoTexts(mMultiChecked, checked, mDealItemsChecked)

            mCommissionChecked = checked
            return
        }

        if (checked && binding.editDealLlCommission.visibility == View.GONE) {
            // Show layout
            show(binding.editDealLlCommission)
        }

        // Calculations
        performDealCalculations(mMultiChecked, checked)
        updateInfoTexts(mMultiChecked, checked, mDealItemsChecked)

        mCommissionChecked = checked
    }

    private fun setCostToggle(checked: Boolean) {
        binding.editDealCheckboxCost.isChecked = checked
        isCostChecked = checked
        binding.editDealEtCost.visibility = if (checked) View.VISIBLE else View.GONE
    }

    /**
     * Restores mDeal's amount and cost to the values saved before items were applied and flags
     * whether any items exist. It then rewrites the totals that include items. The watcher is
     * removed first so writing the amount and cost texts does not trigger performDealCalculations
     * partway through the update.
     */
    private fun setDealItems(checked: Boolean, deal: Deal?) {
        binding.editDealCheckboxDealItems.isChecked = checked
        if (!checked && binding.editDealLlDealItems.visibility == View.VISIBLE) {
            // Hide layout
            remove(binding.editDealLlDealItems)
        } else if (checked && binding.editDealLlDealItems.visibility == View.GONE) {
            // Show layout
            show(binding.editDealLlDealItems)
        }
        mDealItemsChecked = checked

        // Resetting to the values from before the items keeps item totals from being added twice
        // when the totals are recomputed below.
        mDeal?.setCost(lastCostValeBeforeDealItem)
        mDeal?.setAmount(lastAmountValeBeforeDealItem)
        mDeal?.setHasDealItems(deal?.dealItems?.isNotEmpty() == true)

        removeCalculationListeners()

        updateAmountAndCost()

        initializeAmount()
        updateAmountAndCost()

        addCalculationListeners()
    }

    /**
     * Returns true when at least one laid-out mandatory holder reported an empty value and showed
     * the error.
     */
    private fun setErrorForCustomFields(error: CharSequence): Boolean {
        var result = false

        val count = binding.editDealRvCustomFields.childCount
        for (i in 0 until count) {
            val holder: CustomFieldViewHolder? =
                binding.editDealRvCustomFields.findViewHolderForLayoutPosition(i) as CustomFieldViewHolder?
            if (holder != null && holder.mandatory && holder.setErrorIfEmpty(error)) {
                result = true
            }
        }

        return result
    }

    /**
     * Same flow as setCommission, but it also swaps the amount and cost hints between total and
     * per-month wording before the months field is shown or hidden.
     */
    private fun setMultiMonth(checked: Boolean) {
        // Update checkbox
        binding.editDealCheckboxMultiMonth.isChecked = checked

        // Update amount EditText
        updateAmountHints(checked)
        if (!checked && binding.editDealEtMonths.visibility == View.VISIBLE) {
            // Hide layout
            remove(binding.editDealEtMonths)

            // Calculations
            performDealCalculations(checked, mCommissionChecked)
            updateInfoTexts(checked, mCommissionChecked, mDealItemsChecked)

            mMultiChecked = checked
            return
        }

        if (checked && binding.editDealEtMonths.visibility == View.GONE) {
            // Show layout
            show(binding.editDealEtMonths)
        }

        // Calculations
        performDealCalculations(checked, mCommissionChecked)
        updateInfoTexts(checked, mCommissionChecked, mDealItemsChecked)

        mMultiChecked = checked
    }

    private fun shouldDisplayCost(): Boolean {
        return hasValidCost(mDeal)
    }

    /**
     * Has a side effect: when AttachmentHelper says the file must be downloaded first, the
     * internal download starts here and true is returned, so callers skip opening the file.
     */
    private fun shouldDownloadFile(attachment: Attachment?): Boolean {
        if (AttachmentHelper.shouldDownloadFile(activity, attachment)) {
            downloadAttachment(attachment, false)
            return true
        }
        return false
    }

    /**
     * A null user list counts as empty, so the owner field is hidden for zero or one user.
     */
    private fun shouldHideOwnedBy(): Boolean {
        val list = users ?: ArrayList()
        return list.size <= 1
    }

    private fun showAttachments() {
        binding.vgAttachmentLayout.visibility = View.VISIBLE
    }

    /**
     * The dialog receives one mode for the amount field and another for the cost field.
     */
    private fun showDealMessageDialog(amount: Boolean) {
        EditDealInfoDialog.newInstance(
            if (amount)
                1
            else
                2
        ).show(requireFragmentManager(), EditDealInfoDialog::class.java.simpleName)
    }

    private fun stageAdapter(pipelineType: Pipeline.Type): DealStageSpinnerAdapter {
        return stageAdapter(usablePipelineId(), pipelineType)
    }

    /**
     * Receives the current checked state and applies its opposite. The cost text is cleared only
     * when the box ends up unchecked and the deal has no items, so item-driven costs are kept.
     */
    private fun toggleCheckbox(isChecked: Boolean) {
        setCostToggle(!isChecked)

        if (!binding.editDealCheckboxCost.isChecked
            && CollectionExt.isNullOrEmpty(mDeal?.dealItems)
        ) {
            binding.editDealEtCost.setText("")
        }
    }

    /**
     * Only SALES pipelines show the associated date field.
     */
    private fun toggleCloseDateView(type: Pipeline.Type) {
        val visibility = if (type == Pipeline.Type.SALES) View.VISIBLE else View.GONE
        binding.editDealEtAssociatedDate.visibility = visibility
    }

    /**
     * The base spinner is shown only when cost is checked, commission is on and the commission
     * spinner is at position 1.
     */
    private fun toggleCommissionBaseVisibility() {
        if (binding.editDealCheckboxCost.isChecked
            && 1 == binding.editDealSpinnerCommission.selectedItemPosition && mCommissionChecked
        ) {
            binding.editDealSpinnerCommissionBase.visibility = View.VISIBLE
        } else {
            // When the spinner is hidden it is reset to position 2, the same row
            // updateCommissionBase uses for AMOUNT, so the base getter then reads AMOUNT.
            binding.editDealSpinnerCommissionBase.setSelection(2)
            binding.editDealSpinnerCommissionBase.visibility = View.GONE
        }
    }

    private fun toggleCostCheckBoxVisibility() {
        binding.editDealEtCost.visibility = if (shouldDisplayCost()) View.VISIBLE else View.GONE
    }

    /**
     * Writes the texts first and then stores the same figures back as the with-items values, so
     * the fields and mDeal agree.
     */
    private fun updateAmountAndCost() {
        val amount = mDeal?.amountWithItems()
        val cost = mDeal?.costWithItems()

        updateAmountText(amount)
        updateCostText(cost)

        mDeal?.setAmountWithItems(amount)
        mDeal?.setCostWithItems(cost)
    }

    private fun updateAmountHints(multi: Boolean) {
        val currencySymbol = currencySymbol
        val amount = if (multi)
            getString(R.string.total_amount, currencySymbol)
        else
            getString(R.string.amount, currencySymbol)
        val cost = if (multi)
            getString(R.string.total_cost, currencySymbol)
        else
            getString(R.string.cost, currencySymbol)

        binding.editDealEtAmount.floatingLabelText = amount
        binding.editDealEtAmount.hint = amount
        binding.editDealEtCost.floatingLabelText = cost
        binding.editDealEtCost.hint = cost
    }

    private fun updateAmountText(amount: Double?) {
        binding.editDealEtAmount.setText(formatEditAmount(amount, true))
    }

    /**
     * Moving from won or lost back to pending only sets mDeal's close date to today and leaves the
     * field alone. Closing a pending deal fills the field with the existing close date, or today
     * if there is none. Moves between won and lost, or from a null previous status, change
     * nothing.
     */
    private fun updateAssociatedDate(statusToChangeTo: String) {
        if ("pending" == statusToChangeTo && ("won" == mDealStatus || "lost" == mDealStatus)) {
            if (mDeal != null) mDeal!!.setCloseDate(today())
            return
        }

        if (("won" == statusToChangeTo || "lost" == statusToChangeTo) && "pending" == mDealStatus) {
            val closeDate =
                if (mDeal != null) if (mDeal!!.closeDate != null) mDeal!!.closeDate else today() else today()
            val formatted = formatDateYear(closeDate)
            binding.editDealEtAssociatedDate.setText(formatted)
        }
    }

    /**
     * A MARGIN base selects row 1 and, when commission is on, turns cost on, since the cost field
     * is needed for margin figures. An AMOUNT base selects row 2, and any other base leaves the
     * selection unchanged.
     */
    private fun updateCommissionBase() {
        if (mDeal?.commissionBase == Commission.Base.MARGIN) {
            binding.editDealSpinnerCommissionBase.setSelection(1)
            if (mCommissionChecked) {
                setCostToggle(true)
            }
        } else if (mDeal?.commissionBase == Commission.Base.AMOUNT) {
            binding.editDealSpinnerCommissionBase.setSelection(2)
        }
    }

    private fun updateCostText(cost: Double?) {
        binding.editDealEtCost.setText(formatEditAmount(cost, true))
    }

    /**
     * A null status is treated as pending, which uses the expected-close hint.
     */
    private fun updateDateHint(newStatus: String?) {
        val status = newStatus ?: "pending"
        val hint = if (status == "pending") getString(R.string.exp_close) else getString(R.string.close_date)

        binding.editDealEtAssociatedDate.floatingLabelText = hint
        binding.editDealEtAssociatedDate.hint = hint
    }

    private fun updateInfoTexts(multi: Boolean, commission: Boolean, dealItems: Boolean) {
        binding.editDealTvTotalCostMarginInfo.visibility = DealFormHelper.getTotalCostMarginInfoVisibility(activity, multi)
        binding.editDealTvTotalCostMarginInfo.text = DealFormHelper.formatTotalCostMarginInfo(activity, multi, dealCalculationsObject)
        binding.editDealTvCommissionInfo.visibility = DealFormHelper.getCommissionInfoVisibility(commission, commissionType)
        binding.editDealTvCommissionInfo.text =
            DealFormHelper.formatCommissionInfo(
                dealCalculationsObject, commissionType, commissionBase
            )
        updateSelectDealItemValue()
    }

    /**
     * A negative calculated height means WRAP_CONTENT. For example, -1 wraps, while 480 fixes the
     * list at 480 pixels.
     */
    private fun updateRecyclerHeight(calculatedHeight: Int) {
        val height = if (calculatedHeight < 0) ViewGroup.LayoutParams.WRAP_CONTENT else calculatedHeight

        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )

        binding.editDealRvCustomFields.layoutParams = params
    }

    private fun updateSelectDealItemValue() {
        binding.editDealBtnSelectDealItems.text = DealFormHelper.formatSelectDealItemInfo(context, dealCalculationsObject)
    }

    // Amount and cost are read-only while they come from deal items
    private fun updateUIForDealItem(hasDealItems: Boolean) {
        // Besides disabling the fields, the overlay views are shown so taps reach the dialog
        // listeners set in initializeAmount.
        val context = requireContext()
        val textColor = if (hasDealItems)
            ContextCompat.getColor(context, 2131099737)
        else
            ContextCompat.getColor(context, 2131099736)

        binding.editDealEtAmount.setTextColor(textColor)
        binding.editDealEtAmount.isEnabled = !hasDealItems
        binding.editDealEtAmount.isFocusableInTouchMode = !hasDealItems
        binding.editDealEtCost.setTextColor(textColor)
        binding.editDealEtCost.isEnabled = !hasDealItems
        binding.editDealEtCost.isFocusableInTouchMode = !hasDealItems
        binding.editDealEtAmountDisabled.visibility = if (hasDealItems) View.VISIBLE else View.GONE
        binding.editDealEtCostDisabled.visibility = if (hasDealItems) View.VISIBLE else View.GONE
    }

    /**
     * Uploads from the stored uri, not the resolved path. The request code goes with it, and
     * LISTING_ID and the contact id are attached for the UploadDealAttachmentResult handler.
     */
    private fun uploadFile(fileLocation: Uri?, code: Int) {
        val command = UploadDealAttachmentCommand(
            LISTING_ID,
            mContactId,
            fileLocation,
            Attachment(),
            code
        )

        performAPI(command)
    }

    /**
     * The deal's pipeline id wins when it is present; otherwise the default pipeline id from
     * preferences is used, which may itself be null.
     */
    private fun usablePipelineId(): String? {
        val pipelineId = if (mDeal == null) null else mDeal!!.pipelineId

        if (pipelineId.notNullOrEmpty()) {
            return pipelineId
        }

        return SharedPrefs.getDefaultPipelineId(context)
    }

    override fun PickiTonCompleteListener(
        path: String?,
        isSuccess: Boolean,
        isOpenedVisualQuoteBuilder: Boolean,
        isOpenedMultiImage: Boolean,
        reason: String
    ) {
        // the fourth flag is the pick's success; a failed pick has no path
        if (!isOpenedMultiImage || path.isNullOrEmpty()) {
            Utils.shortToast(context, getString(R.string.attachment_invalid_media_file))
            return
        }
        // The path is kept so the upload result can build the new attachment from it.
        filePath = path
        uploadFile(fileLocation, code)
    }

    override fun PickiTonMultipleCompleteListener(
        path: ArrayList<String>,
        isSuccess: Boolean,
        message: String
    ) {
    }

    override fun PickiTonStartListener() {
    }

    override fun PickiTonProgressUpdate(progress: Int) {
    }

    override fun PickiTonUriReturned() {
    }

    override fun update() {
    }

    // ************************************* PUBLIC FUNCTIONS *****************************************
    fun addAttachment(attachment: Attachment) {
        attachmentsAdapter?.addAttachment(attachment)
        showAttachments()
    }

    fun attachmentClicked(activity: EditDealActivity?) {
        AttachmentHelper.attachmentClicked(activity)
    }

    /**
     * Restores the original items first and then deletes items with local "#" ids, before
     * navigating back without saving.
     */
    fun cancelEditDeal() {
        undoDealItemsChanges()
        removeUnsavedDealItems()
        val context = activity
        context?.onBackPressed()
    }

    /**
     * Builds a new Deal from the widgets and does not change mDeal. The associated date goes to
     * the close date for a closed status and to the expected close date otherwise. Months are set
     * only with multi-month on, and commission only when it is enabled with a valid type. With
     * forSave false, local "#" item ids are kept as they are.
     */
    fun extractValues(forSave: Boolean): Deal {
        val deal = Deal()
            .setId(mDealId)
            .setContactId(mContactId)
            .setOwnerId(ownerId)
            .setName(getEditTextString(binding.editDealEtName))
            .setPipelineId(pipelineId)
            .setAmount(getEditTextDouble(binding.editDealEtAmount))
            .setCost(getEditTextDouble(binding.editDealEtCost))
            .setCostWithItems(potentiallyNotVisibleCost)
            .setCommissionBase(commissionBase)
            .setStage(dealStage)
            .setStatus(getSpinnerDealStatusDisplay(binding.editDealSpinnerStage))
            .setText(dealNote)
            .setDate(date)
        // Closed status here comes from the stage spinner's display status set just above, not
        // from the loaded deal.
        if (deal.isClosed) {
            // Get close date from EditText
            deal.setCloseDate(getEditTextDate(binding.editDealEtAssociatedDate))
        } else {
            deal.setExpectedCloseDate(getEditTextDate(binding.editDealEtAssociatedDate))
        }
        if (mMultiChecked) {
            deal.setMonths(getEditTextInteger(binding.editDealEtMonths))
        }
        if (mCommissionChecked
            && DealFormHelper.validCommissionType(commissionType)
        ) {
            when (commissionType) {
                Commission.Type.PERCENTAGE -> {
                    deal.setCommissionType(commissionType)
                    deal.setCommissionPercentage(getEditTextDouble(binding.editDealEtCommission))
                }
                Commission.Type.ABSOLUTE -> {
                    deal.setCommissionType(commissionType)
                    deal.setCommission(getEditTextDouble(binding.editDealEtCommission))
                }
                else -> {}
            }
        }
        extractDealFieldValues(deal)
        extractDealItems(deal, forSave)
        return deal
    }

    // ************************************ FUNCTIONS TO OVERRIDE *************************************
    override fun initLoaders() {
        // Builds the form model for the current deal and contact ids. A null or invalid model is
        // ignored and the loader stays alive.
        val loaderCallbacks: LoaderCallbacks<DealFormModel> =
            object : LoaderCallbacks<DealFormModel> {
                override fun onCreateLoader(
                    id: Int,
                    args: Bundle?
                ): Loader<DealFormModel> {
                    return DealFormLoader(
                        requireActivity()
                    ).setDealId(mDealId).setContactId(mContactId)
                }

                override fun onLoadFinished(
                    loader: Loader<DealFormModel>,
                    model: DealFormModel?
                ) {
                    // A valid model fills every piece of form state, builds and populates the UI,
                    // then destroys the loader so the same result is not delivered again.
                    if (model != null && model.isValid) {
                        mDeal = model.deal
                        stageModel = model.stageModel
                        mSettings = model.settings
                        mDealFields = model.dealFields
                        mDealFieldValues = model.dealFieldValues
                        mMultiChecked = mDeal?.isMulti ?: false
                        mCommissionChecked = mDeal?.hasCommission() ?: false
                        users = model.users
                        formData = model
                        // A true value restored from saved state is kept, so only a false flag is
                        // recomputed from the deal.
                        if (!mDealItemsChecked) {
                            mDealItemsChecked = mDeal?.hasDealItems() ?: false
                        }
                        lastAmountValeBeforeDealItem = mDeal?.amount
                        lastCostValeBeforeDealItem = mDeal?.cost
                        // The original items are captured once, so later reloads do not overwrite
                        // what cancel restores.
                        if (originalDealItems == null) {
                            originalDealItems = mDeal?.dealItems
                        }
                        initializeUI()
                        populate()
                        loaderManager().destroyLoader(LOADER_ID)
                    }
                }

                override fun onLoaderReset(loader: Loader<DealFormModel>) {}
            }

        loaderManager().initLoader(LOADER_ID, null, loaderCallbacks)
    }

    /**
     * Order matters: the owner and pipeline adapters must exist before populate selects rows, and
     * initializeTotal creates the watcher that populate later detaches and reattaches. Click and
     * selection listeners are attached last.
     */
    override fun initializeUI() {
        // ---------- DEAL ORGANIZATION ----------
        initializeOwnedBy()

        // ---------- DEAL PIPELINE ----------
        initializePipeline()

        // ---------- DEAL PRICE ----------
        initializeAmount()

        // ---------- DEAL TOTAL ----------
        initializeTotal()

        // ---------- DEAL COST ----------
        initializeCost()

        // ---------- DEAL COMMISSION ----------
        initializeCommission()

        // ---------- DEAL COMMISSION BASE ----------
        initializeCommissionBase()

        // ---------- DEAL DATE (ASSOCIATED) ----------
        initializeDate()

        // ---------- DEAL STAGE ----------
        initializeStage()

        // ---------- DEAL REASON LOST----------
        initializeReasonLost()

        // ---------- DEAL CUSTOM FIELDS ----------
        initializeCustomFields()

        // ---------- DEAL ----------
        updateDateHint(mDealStatus)

        // ---------- DEAL AMOUNT HINTS ----------
        updateAmountHints(mMultiChecked)

        // Initialize attachments if available
        checkEditDealForm()

        // Make views clickable if needed.
        initClickListeners()
    }

    /**
     * A restored, already initialized form is repopulated. Only a fresh start scrolls the options
     * out of view after the configured delay. PickiT and the download receiver are set up on every
     * creation.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (initialized && mRestoring) {
            populate()
        }

        // The delay value is read once in the companion object.
        if (savedInstanceState == null) {
            binding.editDealSvBaseLayout.postDelayed({
                binding.editDealSvBaseLayout.smoothScrollTo(
                    0,
                    binding.editDealLlOptions.bottom
                )
            }, SCROLL_OPTIONS_AWAY_DELAY_MS.toLong())
        }

        //we need to handle external storage files
        initializePickItDependency()
        initDownloadListener()
    }

    /**
     * Deal-item picker results are applied only on RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == OPEN_INSERTED_ITEM_CODE && resultCode == Activity.RESULT_OK) {
            receivedInsertedItemResult(data)
        }

        if ((requestCode == 8870
                    || requestCode == 8871) && resultCode == Activity.RESULT_OK
        ) {
            if (DradeNor.DEBUG) {
                IntentHelper.printDebug(TAG, data)
            }
            // The file and photo results share the same path. The chosen uri and request code are
            // kept, and PickiT resolves the path and calls back PickiTonCompleteListener.
            var uri = mPhotoUri

            // Only the 8871 result uses the captured photo's uri
            if (uri == null || requestCode != 8871) {
                uri = data?.data
            }

            fileLocation = uri
            code = requestCode
            pickiT?.getPath(uri, Build.VERSION.SDK_INT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentEditDealBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Both loaders are destroyed so none survives the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        loaderManager().destroyLoader(LOADER_ID)
        loaderInstance.destroyLoader(
            ATTACHMENTS_LOADER_ID
        )
    }

    /**
     * The receiver is unregistered while the context is still attached, before the binding is
     * released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireContext().unregisterReceiver(downloadCompleteReceiver)
        _binding = null
    }

    // ********************************** SAVED INSTANCE STATE ****************************************
    override fun onRestoreState(savedState: Bundle?) {
        // Without a saved bundle the arguments supply the same keys, so a fresh fragment and a
        // recreated one are read the same way.
        mRestoring = savedState != null

        var state = savedState
        if (!mRestoring) {
            state = arguments
        }

        if (state != null) {
            if (state.containsKey(EXTRA_INITIALIZED)) {
                initialized = state.getBoolean(EXTRA_INITIALIZED)
            }
            if (state.containsKey(EXTRA_CONTACT_ID)) {
                mContactId = state.getString(EXTRA_CONTACT_ID)
            }
            if (state.containsKey(EXTRA_DEAL_ID)) {
                mDealId = state.getString(EXTRA_DEAL_ID)
            }
            if (state.containsKey(EXTRA_SETTINGS)) {
                mSettings = state.getSerializable(EXTRA_SETTINGS) as Settings?
            }
            if (state.containsKey(EXTRA_STAGE_MODEL)) {
                stageModel = state.getSerializable(EXTRA_STAGE_MODEL) as DealStageModel?
            }
            if (state.containsKey(EXTRA_DEAL_FIELDS)) {
                mDealFields = state.getSerializable(EXTRA_DEAL_FIELDS) as List<CustomField>?
            }
            if (state.containsKey(EXTRA_DEAL_FIELD_VALUES)) {
                mDealFieldValues =
                    state.getSerializable(EXTRA_DEAL_FIELD_VALUES) as List<CustomField>?
            }
            if (state.containsKey(EXTRA_DEAL)) {
                mDeal = state.getSerializable(EXTRA_DEAL) as Deal?
            }
            if (state.containsKey(EXTRA_DEAL_CALCULATIONS)) {
                mDealCalculations =
                    state.getSerializable(EXTRA_DEAL_CALCULATIONS) as Deal?
            }
            if (state.containsKey(EXTRA_FORM_DATA)) {
                formData = state.getParcelable(EXTRA_FORM_DATA)
            }
            if (state.containsKey(EXTRA_OWNER)) {
                selectedOwner = state.getSerializable(EXTRA_OWNER) as User?
            }
            if (formData != null) {
                users = formData!!.users
            }
            // Booleans default to false when the key is missing. The company id is read only for a
            // form opened from a company.
            mOpenedFromCompany = state.getBoolean(EXTRA_OPENED_FROM_COMPANY, false)
            mMultiChecked = state.getBoolean(EXTRA_MULTI_CHECKED, false)
            mCommissionChecked = state.getBoolean(EXTRA_COMMISSION_CHECKED, false)
            mDealItemsChecked = state.getBoolean(EXTRA_DEAL_ITEMS_CHECKED, false)
            if (mOpenedFromCompany) {
                mCompanyId = state.getString(EXTRA_COMPANY_ID)
            }
            // Falls back to the restored deal so calculations have a target before the loader
            // finishes.
            if (mDealCalculations == null) {
                mDealCalculations = mDeal
            }
            contactDealIndex = state.getInt(EXTRA_CONTACT_DEAL_INDEX, 0)
            currentPipeline = state.getSerializable(EXTRA_CURRENT_PIPELINE) as Pipeline?
            reasonLostEnabled = state.getBoolean(EXTRA_REASON_LOST_ENABLED, false)
        }
    }

    override fun onResume() {
        super.onResume()
        registerForEventBus()
    }

    /**
     * Stores the deal extracted from the widgets rather than mDeal, so typed edits survive
     * recreation and become mDeal on restore.
     */
    override fun onSaveInstanceState(state: Bundle) {
        super.onSaveInstanceState(state)

        // Save extracted values
        state.putSerializable(EXTRA_DEAL, extractValues(false))
        state.putBoolean(EXTRA_INITIALIZED, initialized)
        state.putString(EXTRA_CONTACT_ID, mContactId)
        state.putString(EXTRA_DEAL_ID, mDealId)
        state.putSerializable(EXTRA_DEAL_CALCULATIONS, mDealCalculations)
        state.putBoolean(EXTRA_MULTI_CHECKED, mMultiChecked)
        state.putBoolean(EXTRA_COMMISSION_CHECKED, mCommissionChecked)
        state.putBoolean(EXTRA_DEAL_ITEMS_CHECKED, mDealItemsChecked)
        state.putBoolean(EXTRA_OPENED_FROM_COMPANY, mOpenedFromCompany)
        state.putSerializable(EXTRA_DEAL_FIELDS, mDealFields as Serializable?)
        state.putSerializable(EXTRA_DEAL_FIELD_VALUES, mDealFieldValues as Serializable?)
        if (mOpenedFromCompany) {
            state.putString(EXTRA_COMPANY_ID, mCompanyId)
        }
        if (mSettings != null) {
            state.putSerializable(EXTRA_SETTINGS, mSettings)
        }
        if (stageModel != null) {
            state.putSerializable(EXTRA_STAGE_MODEL, stageModel)
        }
        state.putInt(EXTRA_CONTACT_DEAL_INDEX, contactDealIndex)
        state.putSerializable(EXTRA_CURRENT_PIPELINE, currentPipeline)
        state.putParcelable(EXTRA_FORM_DATA, formData)
        state.putSerializable(EXTRA_OWNER, selectedOwner)
        state.putBoolean(EXTRA_REASON_LOST_ENABLED, reasonLostEnabled)
    }

    override fun onStop() {
        super.onStop()
        unregisterForEventBus()
    }

    /**
     * The watcher is detached for the whole fill so setting the texts does not run calculations on
     * half-populated values. A null deal fills nothing. Calculations run once explicitly after
     * amount, months and commission are set.
     */
    override fun populate() {
        removeCalculationListeners()

        if (mDeal != null) {
            setCommission(mCommissionChecked)
            setMultiMonth(mMultiChecked)
            setDealItems(true, mDeal)
            binding.editDealEtName.setText(mDeal?.name)
            binding.editDealSpinnerPipeline.setSelection(
                calculatePipelinePosition(),
                false
            )
            lastCostValeBeforeDealItem = mDeal?.cost
            lastAmountValeBeforeDealItem = mDeal?.amount

            updateAmountAndCost()
            binding.editDealEtMonths.setText(
                DealFormHelper.formatMonths(
                    activity, mDeal
                )
            )
            binding.editDealSpinnerCommission.setSelection(
                calculateCommissionTypePosition(),
                false
            )
            binding.editDealEtCommission.setText(calculateCommissionValue())
            binding.editDealSpinnerOwner.setSelection(
                calculateOwnedByPosition(),
                false
            )
            // Calculations
            performDealCalculations(mMultiChecked, mCommissionChecked)
            updateInfoTexts(mMultiChecked, mCommissionChecked, mDealItemsChecked)

            // Pending deals show the expected close date and all other statuses show the close
            // date, with today used when that date is missing.
            val formattedDate = formatDateYear(
                (if ("pending" == mDeal?.status)
                    (mDeal?.expectedCloseDate)
                else
                    mDeal?.closeDate)
                    ?: today()
            )
            binding.editDealEtAssociatedDate.setText(formattedDate)
            binding.editDealSpinnerStage.setSelection(
                calculateStagePosition(),
                false
            )
            binding.editDealEtNote.setText(formatHtmlViewText(mDeal?.text))
            populateCustomFields()

            updateCommissionBase()
            toggleCommissionBaseVisibility()

        }
        addCalculationListeners()
    }

    /**
     * The dialog is created on first use. Hiding before it exists does nothing.
     */
    override fun showProgress(show: Boolean) {
        if (show) {
            if (mProgressDialog == null) {
                mProgressDialog =
                    OnePageProgressDialog(activity, getString(R.string.saving_deal))
            }

            mProgressDialog?.show()
        } else if (mProgressDialog != null) {
            mProgressDialog?.dismiss()
        }
    }

    private fun stageAdapter(pipelineId: String?, pipelineType: Pipeline.Type): DealStageSpinnerAdapter {
        return DealStageSpinnerAdapter(
            context,
            dealStages(pipelineId),
            pipelineType
        )
    }

    /**
     * Defaults to the deal's usable pipeline id. With no stage model it returns an empty list.
     */
    private fun dealStages(pipelineId: String? = usablePipelineId()): List<DealStage> {
        return stageModel?.stageListFor(pipelineId) ?: ArrayList()
    }

    private fun didChangeCustomField(field: CustomField) {
        hideErrorIfOk()
    }

    /**
     * Runs only when the number of fields equals the number of attached rows. A field is kept only
     * if the holder at the same position has a matching id, ignoring case; otherwise the deal gets
     * an empty list. setValue changes the CustomField objects in mDealFields in place.
     */
    private fun extractDealFieldValues(deal: Deal) {
        val fields = mDealFields ?: ArrayList<CustomField>()
        val fieldValues: MutableList<CustomField> = ArrayList()

        if (fields.size == binding.editDealRvCustomFields.childCount) {
            val count = binding.editDealRvCustomFields.childCount
            for (i in 0 until count) {
                val field = fields[i]
                val holder = binding.editDealRvCustomFields.findViewHolderForLayoutPosition(i) as CustomFieldViewHolder?
                val value: CustomFieldValue? = holder?.fieldValue
                val id = holder?.id
                if (id.equals(
                        field.id,
                        ignoreCase = true
                    )
                ) {
                    field.setValue(value)
                    fieldValues.add(field)
                }
            }
        }
        deal.setDealFields(fieldValues)
    }

    /**
     * With forSave, local "#" ids are blanked on the items of mDeal's own list, so the loaded
     * deal's items change too.
     */
    private fun extractDealItems(deal: Deal, forSave: Boolean) {
        if (mDeal?.hasDealItems() == true && mDeal != null) {
            val items = mDeal?.dealItems ?: ArrayList()
            if (forSave) {
                for (item in items) {
                    val id = item.id
                    //check for inserted items
                    if (id != null && id.endsWith("#")) {
                        item.setId("")
                    }
                }
            }

            deal.setDealItems(items)
        }
    }

    /**
     * Used on the save path only.
     */
    private fun fixAmount(deal: Deal) {
        if (deal.amount == null) {
            deal.setAmount(0.0)
        }
    }

    /**
     * Posted so the scroll runs after the new attachment row has been laid out.
     */
    private fun focusOnView() {
        binding.editDealSvBaseLayout.post {
            binding.editDealSvBaseLayout.scrollTo(
                0,
                binding.editDealSvBaseLayout.bottom
            )
        }
    }

    /**
     * Deletes from DealItemDAO only the items whose id ends in "#"; items with server ids stay.
     */
    fun removeUnsavedDealItems() {
        if (mDeal != null) {
            val context = requireContext()
            mDeal?.dealItems?.let { dealItems ->
                for (dealItem in dealItems) {
                    dealItem?.id?.let { id ->
                        if (id.endsWith("#")) {
                            DealItemDAO.delete(context, dealItem)
                        }
                    }
                }
            }
        }
    }

    fun saveEditDeal() {
        val attachmentList: MutableList<Attachment>? =
            attachmentsAdapter?.getAttachments() ?: ArrayList()

        save(attachmentList, deletedAttachments)
    }

    /**
     * Writes back the items captured on the first load.
     */
    fun undoDealItemsChanges() {
        val context = requireContext()

        DealItemDAO.save(context, originalDealItems)
    }

    /**
     * Only a valid saved deal closes the screen. It posts an edit event for mDeal, the loaded
     * instance and not the extracted one, plus a pipeline refresh. The result code depends on
     * whether the form was opened from a company.
     */
    fun onEventMainThread(result: SaveDealResult) {
        showProgress(false)

        if (result.deal.isValid) {
            val deal = mDeal
            if (deal != null) {
                EventBus.getDefault().post(DealEditedEvent(deal))
            }
            EventBus.getDefault().post(RefreshPipelineEvent())
            Utils.shortToast(activity, getString(R.string.saved))
            // A company-launched form returns the company id with result code 5998; any other
            // launch returns RESULT_SAVED.
            if (mOpenedFromCompany) {
                val data = Intent()
                data.putExtra(EXTRA_COMPANY_ID, mCompanyId)
                requireActivity().setResult(5998, data)
            } else {
                requireActivity().setResult(BaseActivity.RESULT_SAVED)
            }
            requireActivity().finish()
        }
    }

    /**
     * Failures only hide the progress dialog, leaving the form open for another attempt.
     */
    fun onEventMainThread(event: OnePageException?) {
        showProgress(false)
    }

    fun onEventMainThread(event: Exception?) {
        showProgress(false)
    }

    /**
     * Events for other lists are ignored by comparing recycler ids.
     */
    fun onEventMainThread(result: ApplyRecyclerHeightEvent) {
        if (result.targetRvId != binding.editDealRvCustomFields.id) return
        updateRecyclerHeight(result.newHeight)
    }

    /**
     * The reason is stored so the later permission result knows to open the file chooser.
     */
    fun onEventMainThread(event: AttachmentFileClicked) {
        mStorageRequestReason = StorageRequest.Reason.SELECT_FILE
        AttachmentHelper.requestPermissionsBasedOnApiLevel(this, binding.editDealSvBaseLayout)
    }

    /**
     * The returned uri is kept for the photo result in onActivityResult.
     */
    fun onEventMainThread(event: AttachmentPhotoClicked) {
        mPhotoUri = AttachmentHelper.captureImage(this)
    }

    /**
     * A denied permission leaves the stored reason in place. A granted one runs the pending action
     * and then clears the reason.
     */
    fun onEventMainThread(result: StoragePermissionEvent) {
        if (result.isGranted) {
            if (mStorageRequestReason != null) {
                when (mStorageRequestReason) {
                    StorageRequest.Reason.SELECT_FILE -> AttachmentHelper.launchFileChooser(
                        this
                    )
                    StorageRequest.Reason.DOWNLOAD_INTERNAL -> downloadAttachment(
                        mDownloadedAttachment,
                        false
                    )
                    StorageRequest.Reason.DOWNLOAD_EXTERNAL -> downloadAttachment(
                        mDownloadedAttachment,
                        true
                    )
                    else -> {}
                }
                mStorageRequestReason = null
            }
        }
    }

    fun onEventMainThread(event: ShowMessageEvent) {
        if (event.listingId == LISTING_ID && event.isToast) {
            Utils.shortToast(activity, event.text)
        }
    }

    /**
     * Only a saved upload adds an attachment. The file reference and the stored path build it, and
     * a null attachment adds nothing.
     */
    fun onEventMainThread(result: UploadDealAttachmentResult) {
        if (result.isSaved) {
            Utils.shortToast(activity, getString(R.string.file_uploaded))
            val fileReference: S3FileReference = result.fileReference
            val attachment = createNewAttachment(fileReference, filePath)

            if (attachment != null) {
                focusOnView()
                attachmentsAdapter?.addAttachment(attachment)

                showAttachments()
            }
        }
    }

    /**
     * Only events with listing id 1247 are handled. Selected attachments open from their local
     * path. Others download first when needed, or open directly.
     */
    fun onEventMainThread(event: AttachmentClickEvent) {
        if (event.listingId == 1247) {
            if (event.attachment.isSelected) {
                openFile(
                    File(event.attachment.path),
                    activity
                )
            } else if (event.attachment != null) {
                val attachment = event.attachment

                if (!shouldDownloadFile(attachment)) {
                    AttachmentHelper.open(
                        TAG,
                        activity,
                        event.attachment,
                        true
                    )
                }
            }
        }
    }

    /**
     * When the downloaded file cannot be opened, the deal is fetched again for that attachment,
     * and the GetDealResult handler retries.
     */
    fun onEventMainThread(pDownloadAttachmentResult: DownloadAttachmentResult) {
        Utils.shortToast(activity, getString(R.string.file_downloaded))
        val attachment = pDownloadAttachmentResult.attachment
        val opened = AttachmentHelper.open(TAG, activity, attachment)
        if (!opened) {
            val id = attachment.id
            performAPI(GetDealCommand(mDealId, LISTING_ID, id))
        }
    }

    /**
     * Ignored unless the fragment is in the foreground and the listing id matches. A returned
     * attachment is opened unless it still needs downloading.
     */
    fun onEventMainThread(dealResult: GetDealResult) {
        if (!isInForeground || dealResult.listingId != LISTING_ID) return

        val attachment = dealResult.attachment

        if (attachment != null && !shouldDownloadFile(attachment)) {
            AttachmentHelper.open(TAG, activity, attachment, true)
        }
    }

    fun onEventMainThread(event: AttachmentLongPressEvent) {
        if (event.listingId != 1247) return

        AttachmentHelper.longPressPopupForDeletingFile(activity, LISTING_ID, event)
    }

    /**
     * Ids of attachments that are not marked selected are recorded for deletion on save. Selected
     * ones are only removed from the adapter, and the section hides once the adapter is empty.
     */
    fun onEventMainThread(event: DeleteAttachmentEvent) {
        if (event.listingId == LISTING_ID) {
            if (!event.attachment.isSelected) {
                if (deletedAttachments != null) deletedAttachments!!.add(event.attachment.id)
            }

            attachmentsAdapter?.removeActionAtPosition(event.attachment)

            if (CollectionExt.isNullOrEmpty(
                    attachmentsAdapter?.getAttachments()
                )
            ) {
                hideAttachments()
            }
        }
    }

    /**
     * Reads the spinner only for the "lost" status with a non-zero position; if the selected item
     * is not a ReasonLost, the reason is left unset.
     */
    private fun checkReasonLost(deal: Deal) {
        if ("lost" == deal.status && binding.editDealSpinnerReasonLost.selectedItemPosition != 0) {
            val selected = binding.editDealSpinnerReasonLost.selectedItem

            if (selected is ReasonLost)
                deal.setReasonLostId(selected.id)
        } else deal.setReasonLostId("")
    }

    private fun dealItemsChanged() {
        updateAmountAndCost()
    }

    /**
     * Keeps the order of the ids and adds whatever DealItemDAO.byId returns for each one.
     */
    private fun dealItemsFromIds(ids: List<String>): ArrayList<DealItem> {
        val result = ArrayList<DealItem>()
        val context = requireContext()

        for (itemId in ids) {
            result.add(DealItemDAO.byId(context, itemId))
        }

        return result
    }

    /**
     * A new deal starts with an empty attachment list; an existing deal loads its attachments
     * asynchronously.
     */
    private fun checkEditDealForm() {
        if (TextUtils.isEmpty(mDealId)) {
            initializeAttachmentRV(ArrayList())
        } else {
            loadDealAttachments()
        }
    }

    /**
     * An expired attachment is refreshed by fetching the deal again. Otherwise the permission
     * request starts the download, and the reason is stored so a later permission grant can repeat
     * it with the same attachment.
     */
    private fun downloadAttachment(attachment: Attachment?, external: Boolean) {
        val expired = AttachmentHelper.expired(attachment)

        if (expired) {
            val id = attachment?.id
            performAPI(GetDealCommand(mDealId, LISTING_ID, id))

        } else {
            mDownloadedAttachment = attachment
            mStorageRequestReason =
                if (external) StorageRequest.Reason.DOWNLOAD_EXTERNAL else StorageRequest.Reason.DOWNLOAD_INTERNAL

            mDownloadId = AttachmentHelper.requestPermissionsBasedOnApiLevel(
                this, null, attachment, external, binding.editDealSvBaseLayout
            )
        }
    }

    companion object {
        private val TAG = EditDealFragment::class.java.simpleName
        const val LISTING_ID = 8985
        /**
         * The form loader reuses LISTING_ID as its loader id, and the attachments loader uses its
         * own id.
         */
        private const val LOADER_ID = LISTING_ID
        private const val ATTACHMENTS_LOADER_ID = 9898

        private const val OPEN_SEARCH_ITEM_CODE = 20
        private const val OPEN_INSERTED_ITEM_CODE = 10

        private const val EXTRA_DEAL = "deal"
        private const val EXTRA_DEAL_CALCULATIONS = "deal_calculations"
        private const val EXTRA_INITIALIZED = "initialized"
        private const val EXTRA_CONTACT_ID = "contact_id"
        private const val EXTRA_DEAL_ID = "deal_id"
        private const val EXTRA_SETTINGS = "settings"
        private const val EXTRA_STAGE_MODEL = "stage_model"
        private const val EXTRA_DEAL_FIELDS = "deal_fields"
        private const val EXTRA_DEAL_FIELD_VALUES = "deal_field_values"
        private const val EXTRA_FORM_DATA = "form_data"
        private const val EXTRA_USER = "user"
        private const val EXTRA_MULTI_CHECKED = "multi_checked"
        private const val EXTRA_COMMISSION_CHECKED = "commission_checked"
        private const val EXTRA_DEAL_ITEMS_CHECKED = "deal_items_checked"
        private const val EXTRA_OPENED_FROM_COMPANY = "opened_from_company"
        private const val EXTRA_CONTACT_DEAL_INDEX = "contact_deal_index"
        private const val EXTRA_COMPANY_ID = "company_id"
        private const val EXTRA_CURRENT_PIPELINE = "current_pipeline"
        private const val EXTRA_OWNER = "owner"
        private const val EXTRA_REASON_LOST_ENABLED = "extra_reason_lost_enabled"

        // shared pref strings
        private const val PIPELINE_ID_DEFAULT = "pipeline_id_default"

        /**
         * Read once when the class loads, from the application context rather than from a
         * fragment.
         */
        private val SCROLL_OPTIONS_AWAY_DELAY_MS: Int = Application.getContext().resources.getInteger(R.integer.edit_deal_animate_options_delay)

        fun newInstance(): EditDealFragment {
            return EditDealFragment()
        }
    }

    /**
     * Ignores other actions and other downloads. A missing id reads as -1 and never matches.
     */
    private val downloadCompleteReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action

            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action) {
                val downloadId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID,
                    -1
                )

                // On a match it confirms the download and forgets the pending attachment.
                if (downloadId > -1 && downloadId == mDownloadId) {
                    shortToast(activity, getString(R.string.file_downloaded))
                    mDownloadedAttachment = null
                }
            }
        }
    }
}
