package dk.taltatix.beboerapp.models.economy

import dk.taltatix.beboerapp.models.core.economy.leasemaintenance.MaintenanceModel

/**
 * Legacy V2 list with no callers; it reuses the core element type.
 */
class LeaseMaintenanceListModel : ArrayList<MaintenanceModel>()
