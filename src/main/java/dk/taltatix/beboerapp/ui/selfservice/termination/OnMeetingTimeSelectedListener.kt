package dk.taltatix.beboerapp.ui.selfservice.termination

/**
 * Receives the meeting time tapped in the meeting time dialog.
 */
interface OnMeetingTimeSelectedListener {
    fun onMeetingTimeSelected(meetingTime: String)
}
