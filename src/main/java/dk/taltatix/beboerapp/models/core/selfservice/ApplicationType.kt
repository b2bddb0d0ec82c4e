/*
 * Kinds of self-service application; Gson matches them by constant name.
 */
package dk.taltatix.beboerapp.models.core.selfservice

enum class ApplicationType {
    SatelliteDish,
    SmallerPets,
    Cat,
    Dog,
    Installation,
    Termination
}
