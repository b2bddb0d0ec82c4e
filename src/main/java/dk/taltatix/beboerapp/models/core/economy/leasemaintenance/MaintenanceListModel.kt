/*
 * List of monthly maintenance records; the superclass fixes Gson's element type.
 */
package dk.taltatix.beboerapp.models.core.economy.leasemaintenance

class MaintenanceListModel : ArrayList<MaintenanceModel>()
