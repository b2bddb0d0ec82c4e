/*
 * One-method callback handing its implementer the ExtendedAttachment to open, with its URI and
 * original filename.
 */
package dk.taltatix.beboerapp.adapters

import dk.taltatix.beboerapp.models.ExtendedAttachment

interface OnOpenExtendedAttachmentListener {
    fun openExtendedAttachment(attachment: ExtendedAttachment)
}
