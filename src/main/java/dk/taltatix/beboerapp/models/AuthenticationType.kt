/*
 * Two authentication kinds, Credentials and NemID, with no data or behaviour of their own.
 */
package dk.taltatix.beboerapp.models

enum class AuthenticationType {
    Credentials,
    NemID
}
