package dk.taltatix.beboerapp.ui.login

/** Which ways to log in the login screen offers. */
enum class loginType {
    login,
    nemId,
    full
}
