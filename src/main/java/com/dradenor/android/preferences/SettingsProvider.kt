/*
 * Holds a single shared Settings object and keeps it in step with the values stored through
 * SharedPrefs. get creates that instance lazily under a lock and then refreshes every field from
 * storage before returning it. persist writes every field of a given Settings to SharedPrefs, also
 * saves the default pipeline into the filters preference, and then returns the refreshed shared
 * instance. Because every call to get overwrites the same object, all callers hold one mutable
 * Settings that matches whatever was last read from storage.
 */
package com.dradenor.android.preferences

import android.content.Context
import com.dradenor.android.Application
import com.dradenor.android.R
import com.dradenor.android.focusmode.data.source.preference.filters.FiltersPreferenceImpl
import com.dradenor.models.internal.CostSetup
import com.dradenor.models.internal.Settings

object SettingsProvider {
    private val TAG = SettingsProvider::class.java.simpleName
    /**
     * Volatile, so that a thread checking outside the lock sees a fully built instance.
     */
    @Volatile private var instance: Settings? = null

    private fun getContext(): Context = Application.getContext()

    @JvmStatic
    @JvmOverloads
    operator fun get(context: Context = getContext()): Settings {
        // Double-checked locking: the lock is taken only while the instance is still null, and the
        // second check stops two racing threads from each creating a Settings.
        if (instance == null) {
            synchronized(SettingsProvider::class.java) {
                if (instance == null) {
                    instance = Settings()
                }
            }
        }

        // Runs on every call, not only on creation, so each get reloads all fields from
        // SharedPrefs.
        return updated(instance, context)
    }

    @JvmStatic
    @JvmOverloads
    fun persist(settings: Settings?, context: Context = getContext()): Settings {
        // A null argument throws IllegalStateException before anything is written.
        check(settings != null) { "Non-null settings required!" }

        val filtersPreference = FiltersPreferenceImpl()

        SharedPrefs.setTimeZone(context, settings.timeZone)
        SharedPrefs.setDateFormat(context, settings.dateFormat)
        SharedPrefs.setMilitaryTime(context, settings.isMilitaryTimeEnabled)
        SharedPrefs.setListingSize(context, settings.listingSize)
        SharedPrefs.setCurrency(context, settings.currency)
        SharedPrefs.setCurrencySymbol(context, settings.currencySymbol)
        SharedPrefs.setDefaultContactType(context, settings.defaultView)
        SharedPrefs.setSeparator(context, settings.separator)
        SharedPrefs.setDelimiter(context, settings.delimiter)
        SharedPrefs.setShowTidyStream(context, settings.shouldShowTidyStream())
        SharedPrefs.setShowCompanyFieldsWithContact(context, settings.shouldShowCompanyFieldsWithContact())
        SharedPrefs.setShowCompanyDescription(context, settings.shouldShowCompanyDescription())
        SharedPrefs.setShowCompanyPhone(context, settings.shouldShowCompanyPhone())
        SharedPrefs.setShowCompanyURL(context, settings.shouldShowCompanyURL())
        SharedPrefs.setShowCompanyAddress(context, settings.shouldShowCompanyAddress())
        SharedPrefs.setContactTitle(context, settings.isContactTitleEnabled)
        SharedPrefs.setBirthday(context, settings.areBirthdaysEnabled())
        SharedPrefs.setCostEnabled(context, settings.costSetup.isEnabled)
        SharedPrefs.setCostRequired(context, settings.costSetup.isRequired)
        // The commission base is stored as text, and updated reads it back through
        // getCommissionBase.
        SharedPrefs.setCommissionBase(context, settings.costSetup.commissionBase.toString())
        SharedPrefs.setCommissionPercentage(context, settings.costSetup.commissionPercentage)
        SharedPrefs.setNotWorkingDays(context, settings.notWorkingDays)

        //Save default pipeline to the filters preference
        filtersPreference.savePipelineId(context.getString(R.string.pipeline_id), settings.getDefaultPipelineId())
        filtersPreference.savePipelineName(context.getString(R.string.pipeline_name), settings.getDefaultPipelineName())

        SharedPrefs.setDefaultPipelineId(context, settings.getDefaultPipelineId())
        SharedPrefs.setDefaultPipelineName(context, settings.getDefaultPipelineName())
        // The pipeline count is narrowed to Int before it is stored.
        SharedPrefs.setNumberPipelines(context, settings.getNumberPipelines().toInt())
        SharedPrefs.setMultiplePipelines(context, settings.hasMultiplePipelines())

        // Re-reading through get puts the values just written into the shared instance.
        return get(context)
    }

    private fun updated(settings: Settings?, context: Context): Settings {
        check(settings != null) { "Non-null settings required!" }

        settings.timeZone = SharedPrefs.getTimeZone(context)
        settings.dateFormat = SharedPrefs.getDateFormat(context)
        settings.setMilitaryTime(SharedPrefs.getMilitaryTime(context))
        settings.listingSize = SharedPrefs.getListingSize(context)
        settings.currency = SharedPrefs.getCurrency(context)
        settings.currencySymbol = SharedPrefs.getCurrencySymbol(context)
        settings.defaultView = SharedPrefs.getDefaultContactType(context)
        settings.separator = SharedPrefs.getSeparator(context)
        settings.delimiter = SharedPrefs.getDelimiter(context)
        settings.setShowTidyStream(SharedPrefs.getShowTidyStream(context))
        settings.setShowCompanyFieldsWithContact(SharedPrefs.getShowCompanyFieldsWithContact(context))
        settings.setShowCompanyDescription(SharedPrefs.getShowCompanyDescription(context))
        settings.setShowCompanyPhone(SharedPrefs.getShowCompanyPhone(context))
        settings.setShowCompanyURL(SharedPrefs.getShowCompanyURL(context))
        settings.setShowCompanyAddress(SharedPrefs.getShowCompanyAddress(context))
        settings.setContactTitleEnabled(SharedPrefs.getContactTitle(context))
        settings.setBirthdaysEnabled(SharedPrefs.getBirthday(context))
        // Replaces costSetup with a new CostSetup instead of changing the existing one, so a
        // reference to the old costSetup keeps its old values.
        settings.costSetup = CostSetup()
                .setEnabled(SharedPrefs.getCostEnabled(context))
                .setRequired(SharedPrefs.getCostRequired(context))
                .setCommissionBase(SharedPrefs.getCommissionBase(context))
                .setCommissionPercentage(SharedPrefs.getCommissionPercentage(context).toDouble())
        settings.setNotWorkingDays(SharedPrefs.getNotWorkingDays(context))

        settings.setDefaultPipelineId(SharedPrefs.getDefaultPipelineId(context))
        settings.setDefaultPipelineName(SharedPrefs.getDefaultPipelineName(context))

        settings.setNumberPipelines(SharedPrefs.getNumberPipelines(context))
        settings.setMultiplePipelines(SharedPrefs.getMultiplePipelines(context))

        return settings
    }
}
