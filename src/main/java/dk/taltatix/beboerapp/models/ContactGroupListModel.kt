/*
 * A list of ContactGroup entries under its own class name; it adds nothing to ArrayList.
 */
package dk.taltatix.beboerapp.models

import dk.taltatix.beboerapp.models.contact.ContactGroup

class ContactGroupListModel : ArrayList<ContactGroup>()
