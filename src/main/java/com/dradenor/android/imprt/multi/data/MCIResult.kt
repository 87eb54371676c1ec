/*
 * Summarises an import run as attempted and succeeded counts, a retry count and an optional
 * elapsed time. Failures, percentages and minute and second views are derived from these on every
 * read. The Factory helpers only fix the Status and take the counts from the caller, so the status
 * is not derived from the counts.
 */
package com.dradenor.android.imprt.multi.data

/**
 * The result of an MCI operation: its status, the number of retries,
 * the attempted and succeeded counts and an optional duration.
 */
@Suppress("MagicNumber")
data class MCIResult(
    val status: Status,
    val retryCount: Int,
    val attempted: Int,
    val succeeded: Int,
    val durationInMillis: Long? = null
) {

    val failed get() = attempted - succeeded

    val successRate get() = percentOf(succeeded, attempted)

    val failureRate get() = percentOf(failed, attempted)

    /**
     * Integer division truncates, so 1999 ms reads as 1 second.
     */
    val durationInSeconds get() = durationInMillis?.toSeconds()

    val durationInMinutes get() = durationInMillis?.toMinutes()

    val durationReadable get() = durationInMillis?.toReadableTime()

    enum class Status(
        private val status: String
    ) {
        SUCCESS("SUCCESS"),
        PARTIAL("PARTIAL"),
        FAILURE("FAILURE");

        override fun toString() = status

        companion object Factory {
            /**
             * Accepts the same uppercase strings that toString returns; any other input, including
             * null, throws.
             */
            fun create(status: String?) = when(status) {
                "SUCCESS" -> SUCCESS
                "PARTIAL" -> PARTIAL
                "FAILURE" -> FAILURE
                else -> error("Invalid MCI result status!")
            }
        }
    }

    companion object Factory {

        const val STATUS_SUCCESS = "SUCCESS"
        const val STATUS_PARTIAL = "PARTIAL"
        const val STATUS_FAILURE = "FAILURE"

        fun success(
            retryCount: Int,
            attempted: Int,
            succeeded: Int,
            durationInMillis: Long? = null
        ) = MCIResult(Status.SUCCESS, retryCount, attempted, succeeded, durationInMillis)

        fun partial(
            retryCount: Int,
            attempted: Int,
            succeeded: Int,
            durationInMillis: Long? = null
        ) = MCIResult(Status.PARTIAL, retryCount, attempted, succeeded, durationInMillis)

        fun failure(
            retryCount: Int,
            attempted: Int,
            succeeded: Int,
            durationInMillis: Long? = null
        ) = MCIResult(Status.FAILURE, retryCount, attempted, succeeded, durationInMillis)

    }

    /**
     * Scales before dividing so the result keeps its fraction, e.g. 3 of 4 gives 75.0. With b = 0
     * the division is done in doubles, so it yields NaN or Infinity instead of throwing.
     */
    private fun percentOf(a: Int, b: Int): Double = (a * 100.0) / b

    private fun Long.toSeconds(): Long = this / 1000

    private fun Long.toMinutes(): Long = toSeconds() / 60

    private fun Long.toReadableTime(): String {
        // Prints whole minutes and leftover seconds without zero padding, e.g. 125000 ms gives 125
        // s, then 2 minutes and 5 seconds, so "2:5".
        return "${toMinutes()}:${toSeconds() % 60}"
    }

}
