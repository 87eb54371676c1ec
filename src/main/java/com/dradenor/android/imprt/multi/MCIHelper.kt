/*
 * Starts and ends the multi-contact import flow. `start` takes the stored import id and stage from
 * MCIPrefs unless the caller passes them, and saves id + 1 as the new id. It then opens the
 * selection screen and logs a start event. `finish` returns to the main screen and logs the finish
 * event with the result. The new id is written before the selection screen starts, so that screen
 * can read it at launch.
 */
package com.dradenor.android.imprt.multi

import android.app.Activity
import android.content.Intent
import com.dradenor.android.NavigationHelper
import com.dradenor.android.imprt.multi.data.ImportStage
import com.dradenor.android.imprt.multi.data.MCIResult
import com.dradenor.android.imprt.multi.selection.MCISelectionActivity
import com.dradenor.android.preferences.MCIPrefs
import com.dradenor.android.utilities.analytics.AnalyticsHelper

object MCIHelper {

    const val IMPORT_ID = "import_id"

    private fun begin(activity: Activity) =
        activity.startActivity(Intent(activity, MCISelectionActivity::class.java))

    /**
     * Writes the next id rather than returning it, so callers must re-read MCIPrefs to see it. For
     * example, a stored id of 4 becomes 5. Long.MAX_VALUE would wrap to Long.MIN_VALUE.
     */
    private fun incrementImportId(id: Long) {
        MCIPrefs.setId(id + 1L)
    }

    /**
     * startActivity only queues the launch, so the analytics event is logged while this activity
     * is still in front.
     */
    private fun incrementImportIdAndBegin(id: Long, activity: Activity) {
        incrementImportId(id)
        begin(activity)
        AnalyticsHelper.logMciStartEvent(activity)
    }

    @JvmOverloads
    fun start(from: Activity, id: Long = MCIPrefs.getId(), previousStage: ImportStage = MCIPrefs.getStage()) {
        when (previousStage) {
            ImportStage.IDLE -> incrementImportIdAndBegin(id, from)
            ImportStage.SELECT -> incrementImportIdAndBegin(id, from)
            ImportStage.CONFIGURE -> incrementImportIdAndBegin(id, from)
            ImportStage.IMPORT -> incrementImportIdAndBegin(id, from)
            ImportStage.COMPLETE -> incrementImportIdAndBegin(id, from)
            ImportStage.RESULTS -> incrementImportIdAndBegin(id, from)
            ImportStage.FAILED -> incrementImportIdAndBegin(id, from)
        }
    }

    /**
     * Navigation runs before logging, with the same activity passed to both calls.
     */
    fun finish(from: Activity, result: MCIResult) {
        NavigationHelper.backToMain(from)
        AnalyticsHelper.logMciFinishEvent(from, result)
    }
}
