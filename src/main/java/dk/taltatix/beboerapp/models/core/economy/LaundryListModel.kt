/*
 * List of monthly laundry records; the superclass fixes Gson's element type.
 */
package dk.taltatix.beboerapp.models.core.economy

class LaundryListModel : ArrayList<LaundryModel>()
