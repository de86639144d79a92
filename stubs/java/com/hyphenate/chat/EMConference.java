/*
 * Stand-in for the chat SDK's conference (hyphenate EMConference, not served): a room of this
 * process. Only the members the program calls.
 */
package com.hyphenate.chat;

import java.util.EnumMap;
import java.util.Map;

public class EMConference {
    private final String conferenceId;
    private final String password;
    private final Map<EMConferenceStream.StreamType, String> pubStreamIds = new EnumMap<>(EMConferenceStream.StreamType.class);

    EMConference(String conferenceId, String password) {
        this.conferenceId = conferenceId;
        this.password = password;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public String getPassword() {
        return password;
    }

    public synchronized void setPubStreamId(String streamId, EMConferenceStream.StreamType type) {
        pubStreamIds.put(type, streamId);
    }

    public synchronized String getPubStreamId(EMConferenceStream.StreamType type) {
        return pubStreamIds.get(type);
    }
}
