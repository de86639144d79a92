/*
 * Holds a regex for 4 to 64 character ids that start alphanumeric.
 */
package com.pelledor.smartbox.utils;

import kotlin.text.Regex;

public abstract class ChannelNamePatterns {

    public static final Regex CHANNEL_ID_PATTERN = new Regex("^[A-Za-z0-9][A-Za-z0-9:_-]{3,63}$");
}
