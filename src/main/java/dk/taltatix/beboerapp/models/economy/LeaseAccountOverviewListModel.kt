package dk.taltatix.beboerapp.models.economy

import dk.taltatix.beboerapp.models.core.economy.rentAccount.RentAccountModel

/**
 * Legacy V2 list with no callers; it reuses the core element type.
 */
class LeaseAccountOverviewListModel : ArrayList<RentAccountModel>()
