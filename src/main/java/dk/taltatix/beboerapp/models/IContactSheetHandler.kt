/*
 * Opens a detail sheet for one contact, flagged main or not.
 */
package dk.taltatix.beboerapp.models

import dk.taltatix.beboerapp.models.contact.Contact

interface IContactSheetHandler {
    fun showContactSheet(contact: Contact, isMainContact: Boolean)
}
