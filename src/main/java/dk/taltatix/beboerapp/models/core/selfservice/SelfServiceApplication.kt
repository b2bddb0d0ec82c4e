package dk.taltatix.beboerapp.models.core.selfservice

import java.util.Date

/**
 * Model describing a self service application
 *
 * @param isRead Describes if the application has been read or not
 * @param ApplicationStatus The status of the application
 * @param noteId The note ID of the application
 * @param applicationType The type of the application
 * @param created The time the application was created
 * @param id The ID of the application
 */
data class SelfServiceApplication(
    val isRead: Boolean,
    val ApplicationStatus: ApplicationStatus,
    val noteId: Int,
    val applicationType: ApplicationType,
    val created: Date,
    val id: Long
)
