package dk.taltatix.beboerapp.ui.selfservice.termination

/**
 * Receives the reason text picked in the termination reason list.
 */
interface OnTerminationReasonSelectedListener {
    fun onSelected(terminationReason: String)
}
