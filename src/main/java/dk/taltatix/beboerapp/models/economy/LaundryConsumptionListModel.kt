package dk.taltatix.beboerapp.models.economy

import dk.taltatix.beboerapp.models.core.economy.LaundryModel

/**
 * Legacy V2 list with no callers; it reuses the core element type.
 */
class LaundryConsumptionListModel : ArrayList<LaundryModel>()
