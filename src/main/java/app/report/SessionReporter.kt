/*
 * Contract for session reporting: an enable check, starting a session by id, flushing.
 */
package app.report

interface SessionReporter {
    fun isEnabled (): Boolean
    fun startSession(start: SessionDetails)
    fun flush()



    data class SessionDetails(val sessionId: String)

    enum class ReportType {
        CRASHLYTICS, PERFORMANCE, MATT_SAYS_HI
    }
}
