/*
 * Builds the two display lines of an address autocomplete result. The first is the street with
 * house number, floor, door and town; the second is the postal code with the city.
 */
package dk.taltatix.beboerapp.helpers

import dk.taltatix.beboerapp.models.dawa.DawaAutoCompleteResult

class DawaHelper {
    companion object {
        fun street(result: DawaAutoCompleteResult): String {
            var text = result.address.streetName
            if (!result.address.houseNumber.isNullOrBlank()) {
                text += " " + result.address.houseNumber
            }
            // The comma is added once, before floor and door, when either one exists. For street
            // X, number 4, floor 2 and door A, this yields "X 4, 2. A".
            if ((!result.address.floor.isNullOrBlank()) || (!result.address.door.isNullOrBlank())) {
                text += ","
            }
            if (!result.address.floor.isNullOrBlank()) {
                text += " " + result.address.floor + "."
            }
            if (!result.address.door.isNullOrBlank()) {
                text += " " + result.address.door
            }
            if (!result.address.town.isNullOrBlank()) {
                text += ", " + result.address.town
            }
            return text
        }

        fun postalCity(result: DawaAutoCompleteResult): String {
            return result.address.postalCode + " " + result.address.postalCity
        }
    }
}
