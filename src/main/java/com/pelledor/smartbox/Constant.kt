package com.pelledor.smartbox

import com.pelledor.smartbox.bean.JdAccountInfo

/**
 * Values shared across screens for the running session.
 */
object Constant {
    /** The JD account info, once fetched; null until then. */
    @JvmField
    var jdAccount: JdAccountInfo? = null

    /** The id of the conference that is in progress, "" when none. */
    @JvmField
    var currentConferenceId: String = ""
}
