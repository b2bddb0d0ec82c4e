/*
 * Platform sent with a device registration; Android is its only value.
 */
package dk.taltatix.beboerapp.models.notifications

enum class DevicePlatform {
    Android
}
