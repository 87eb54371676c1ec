/*
 * Holds the stage machine of the import flow as two pure lookups: which screen shows a stage, and
 * which stage follows it. The main path runs IDLE → SELECT → CONFIGURE → IMPORT. After IMPORT the
 * caller sets COMPLETE or FAILED. COMPLETE leads to RESULTS and then IDLE, and FAILED goes
 * straight back to IDLE.
 */
package com.dradenor.android.imprt.multi

import com.dradenor.android.imprt.multi.config.MCIConfigActivity
import com.dradenor.android.imprt.multi.data.ImportStage
import com.dradenor.android.imprt.multi.progress.MCIProgressActivity
import com.dradenor.android.imprt.multi.selection.MCISelectionActivity

object MCIStateHelper {
    /**
     * IDLE and RESULTS have no screen and throw. IMPORT, COMPLETE and FAILED share the progress
     * screen, which must tell them apart itself.
     */
    fun activity(stage: ImportStage): Class<*> {
        when (stage) {
            ImportStage.IDLE -> throw IllegalStateException("No activity associated with this stage!")
            ImportStage.SELECT -> return MCISelectionActivity::class.java
            ImportStage.CONFIGURE -> return MCIConfigActivity::class.java
            ImportStage.IMPORT -> return MCIProgressActivity::class.java
            ImportStage.COMPLETE -> return MCIProgressActivity::class.java
            ImportStage.RESULTS -> throw IllegalStateException("No activity associated with this stage!")
            ImportStage.FAILED -> return MCIProgressActivity::class.java
        }
    }

    /**
     * IMPORT throws because the next stage depends on the outcome of the import, which this lookup
     * cannot know.
     */
    fun next(current: ImportStage): ImportStage {
        when (current) {
            ImportStage.IDLE -> return ImportStage.SELECT
            ImportStage.SELECT -> return ImportStage.CONFIGURE
            ImportStage.CONFIGURE -> return ImportStage.IMPORT
            ImportStage.IMPORT -> throw IllegalStateException("Must manually set next state after import!")
            ImportStage.COMPLETE -> return ImportStage.RESULTS
            ImportStage.RESULTS -> return ImportStage.IDLE
            ImportStage.FAILED -> return ImportStage.IDLE
        }
    }
}
