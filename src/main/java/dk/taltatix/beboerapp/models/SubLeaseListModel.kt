/*
 * List of subleases; its superclass gives Gson the element type.
 */
package dk.taltatix.beboerapp.models

class SubLeaseListModel : ArrayList<SubLease>()
