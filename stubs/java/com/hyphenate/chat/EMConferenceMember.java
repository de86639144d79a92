/*
 * Stand-in for the chat SDK's conference member (hyphenate EMConferenceMember, not served).
 * Only the members the program reads.
 */
package com.hyphenate.chat;

public class EMConferenceMember {
    public final String memberId;
    public final String memberName;

    public EMConferenceMember(String memberId, String memberName) {
        this.memberId = memberId;
        this.memberName = memberName;
    }
}
