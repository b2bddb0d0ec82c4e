package dk.taltatix.beboerapp.models

/**
 * The server sends the constant name; any other name is read as null.
 */
enum class TaskStatus {
    Active,
    Completed
}
