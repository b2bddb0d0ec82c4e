package dk.taltatix.beboerapp.models.core.selfservice

/**
 * Model class describing the dog data in a dog application
 *
 * @param breed The dogs breed
 * @param gender The dogs gender
 * @param birthDate The dogs birthdate
 * @param name The dogs name
 * @param chipNumber The dogs chip number
 * @param color The dogs color
 * @param policeNumber The owners police permit number
 * @param insuranceCompany The owners insurance company
 */
data class DogApplication(
    val breed: String?,
    val gender: String?,
    val birthDate: String?,
    val name: String?,
    val chipNumber: String?,
    val color: String?,
    val policeNumber: String?,
    val insuranceCompany: String?
)
