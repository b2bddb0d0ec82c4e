/*
 * One-method callback asking its implementer to add an extended attachment; nothing is passed.
 */
package dk.taltatix.beboerapp.adapters

interface OnAddExtendedAttachmentListener {
    fun addExtendedAttachment()
}
