/*
 * Stand-in for the chat SDK's stream statistics (hyphenate EMStreamStatistics, not served): only
 * named in a listener signature, no members.
 */
package com.hyphenate.chat;

public class EMStreamStatistics {
}
