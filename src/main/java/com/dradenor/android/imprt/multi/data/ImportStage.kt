/*
 * Names the steps of a contact import flow, each carrying a lowercase string that toString returns
 * and Factory.create maps back to the same constant.
 */
package com.dradenor.android.imprt.multi.data

@Suppress("MagicNumber")
enum class ImportStage(
    private val stage: String
) {
    IDLE("idle"),
    SELECT("select"),
    CONFIGURE("configure"),
    IMPORT("import"),
    COMPLETE("complete"),
    FAILED("failed"),
    RESULTS("results");

    override fun toString() = stage

    companion object Factory {
        /**
         * Null or any unlisted string throws IllegalStateException rather than returning a
         * default.
         */
        fun create(stage: String?) = when(stage) {
            "idle" -> IDLE
            "select" -> SELECT
            "configure" -> CONFIGURE
            "import" -> IMPORT
            "complete" -> COMPLETE
            "failed" -> FAILED
            "results" -> RESULTS
            else -> error("Invalid import stage!")
        }
    }
}
