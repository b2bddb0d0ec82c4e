/*
 * The Alert or Silent kind of a Notification, matched by name.
 */
package dk.taltatix.beboerapp.models.notifications

enum class MobileMessageType {
    Alert,
    Silent
}
