/*
 * One-method callback asking its implementer to add a picture; it carries no data.
 */
package dk.taltatix.beboerapp.adapters

interface OnAddPictureListener {
    fun addPicture()
}
