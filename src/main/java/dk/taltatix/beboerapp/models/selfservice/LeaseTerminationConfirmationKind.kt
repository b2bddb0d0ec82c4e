/*
 * The two ways a termination submission is signed, sent as signatureType.
 */
package dk.taltatix.beboerapp.models.selfservice

enum class LeaseTerminationConfirmationKind {
    NemId,
    Credentials
}
