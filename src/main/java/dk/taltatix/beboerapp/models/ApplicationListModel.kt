/*
 * A list of ApplicationModel entries under its own class name; it adds nothing to ArrayList.
 */
package dk.taltatix.beboerapp.models

class ApplicationListModel : ArrayList<ApplicationModel>()
