package dk.taltatix.beboerapp.helpers

import java.util.Calendar
import java.util.Date

class TerminationHelper {
    companion object {
        /** The first Monday to Friday after the move-out day: the earliest day for the inspection. */
        fun findFirstWorkdayAfterMoveOut(moveOut: Date): Date? {
            val day = Calendar.getInstance()
            day.time = moveOut
            do day.add(Calendar.DAY_OF_MONTH, 1)
            while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
            return day.time
        }
    }
}
