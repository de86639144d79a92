/*
 * Stand-in for the chat SDK's group manager (hyphenate EMGroupManager): this process keeps no
 * groups, so loading them is a no-op. Only the members the program calls.
 */
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
