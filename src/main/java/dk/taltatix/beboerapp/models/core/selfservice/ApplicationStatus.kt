/*
 * Decision state of a self-service application, matched by constant name.
 */
package dk.taltatix.beboerapp.models.core.selfservice

enum class ApplicationStatus {
    Pending,
    Granted,
    Denied
}
