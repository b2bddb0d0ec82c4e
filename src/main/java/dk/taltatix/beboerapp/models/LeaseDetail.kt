package dk.taltatix.beboerapp.models

/**
 * Nothing reads it, so it has no fields; Gson skips whatever the server sends for it.
 */
class LeaseDetail
