package dk.taltatix.beboerapp.ui.selfservice.termination

import java.util.Date

/**
 * Receives the date picked in the inspection date picker.
 */
interface OnDateSetListener {
    fun onDateSet(date: Date)
}
