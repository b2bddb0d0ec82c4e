/*
 * List of DAWA autocomplete hits; the superclass fixes Gson's element type.
 */
package dk.taltatix.beboerapp.models.dawa

class DawaAutoCompleteResultList : ArrayList<DawaAutoCompleteResult>()
