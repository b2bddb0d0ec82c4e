/*
 * List of monthly rent statements; the superclass fixes Gson's element type.
 */
package dk.taltatix.beboerapp.models.core.economy.rentAccount

class RentAccountListModel : ArrayList<RentAccountModel>()
