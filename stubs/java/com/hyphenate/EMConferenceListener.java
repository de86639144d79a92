/*
 * Stand-in for the chat SDK's conference listener (com.hyphenate.EMConferenceListener); the
 * conference part of the SDK is not served. Only the members the program calls or implements; each
 * is a no-op unless a listener implements it.
 */
package com.hyphenate;

import com.hyphenate.chat.EMConferenceManager;
import com.hyphenate.chat.EMConferenceMember;
import com.hyphenate.chat.EMConferenceStream;
import com.hyphenate.chat.EMStreamStatistics;

import java.util.List;

public interface EMConferenceListener {
    enum ConferenceState { STATE_DISCONNECTION, STATE_NO_REMOTE_VIDEO }

    default void onMemberJoined(EMConferenceMember member) {
    }

    default void onMemberExited(EMConferenceMember member) {
    }

    default void onStreamAdded(EMConferenceStream stream) {
    }

    default void onStreamRemoved(EMConferenceStream stream) {
    }

    default void onStreamUpdate(EMConferenceStream stream) {
    }

    default void onPassiveLeave(int error, String message) {
    }

    default void onConferenceState(ConferenceState state) {
    }

    default void onStreamStatistics(EMStreamStatistics statistics) {
    }

    default void onStreamSetup(String streamId) {
    }

    default void onSpeakers(List<String> speakers) {
    }

    default void onReceiveInvite(String confId, String password, String extension) {
    }

    default void onRoleChanged(EMConferenceManager.EMConferenceRole role) {
    }
}
