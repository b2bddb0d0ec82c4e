package dk.taltatix.beboerapp.helpers

import dk.taltatix.beboerapp.models.dawa.DawaAutoCompleteResult

class DawaHelper {
    companion object {
        /**
         * Produces "street number, floor. door, town" and skips blank parts. A comma follows the
         * number only when a floor or door exists. For example, S, 12, 2, tv gives "S 12, 2. tv".
         */
        fun street(dacr: DawaAutoCompleteResult): String {
            var text = dacr.address.streetName
            if (!dacr.address.houseNumber.isNullOrBlank()) {
                text += " " + dacr.address.houseNumber
            }
            if ((!dacr.address.floor.isNullOrBlank()) || (!dacr.address.door.isNullOrBlank())) {
                text += ","
            }
            if (!dacr.address.floor.isNullOrBlank()) {
                text += " " + dacr.address.floor + "."
            }
            if (!dacr.address.door.isNullOrBlank()) {
                text += " " + dacr.address.door
            }
            if (!dacr.address.town.isNullOrBlank()) {
                text += ", " + dacr.address.town
            }
            return text
        }

        /**
         * Postal code and city joined by one space, with no blank checks.
         */
        fun postalCity(dacr: DawaAutoCompleteResult): String {
            return dacr.address.postalCode + " " + dacr.address.postalCity
        }
    }
}
