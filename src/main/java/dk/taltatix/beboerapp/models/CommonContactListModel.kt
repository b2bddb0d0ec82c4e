/*
 * A list of CommonContactModel entries under its own class name; it adds nothing to ArrayList.
 */
package dk.taltatix.beboerapp.models

class CommonContactListModel : ArrayList<CommonContactModel>()
