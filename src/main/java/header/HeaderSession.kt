package header

/**
 * The token of the current login session, kept beside the stored "LoginToken" that the request
 * headers read.
 */
object HeaderSession {
    @Volatile
    var token: String = ""

    fun reset() {
        token = ""
    }
}
