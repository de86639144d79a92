/*
 * Gives EMConferenceListener subclasses final no-op bodies for six callbacks (invites, role
 * changes, speakers, stream setup, statistics and updates), so those events are always ignored and
 * cannot be overridden. Whatever else the interface declares is left to subclasses.
 */
package com.pelledor.smartbox.service;

import com.hyphenate.EMConferenceListener;
import com.hyphenate.chat.EMConferenceManager;
import com.hyphenate.chat.EMConferenceStream;
import com.hyphenate.chat.EMStreamStatistics;

import java.util.List;

public abstract class ConferenceListener implements EMConferenceListener {
    @Override // com.hyphenate.EMConferenceListener
    public final void onReceiveInvite(String str, String str2, String str3) {
    }

    @Override // com.hyphenate.EMConferenceListener
    public final void onRoleChanged(EMConferenceManager.EMConferenceRole eMConferenceRole) {
    }

    @Override // com.hyphenate.EMConferenceListener
    public final void onSpeakers(List list) {
    }

    @Override // com.hyphenate.EMConferenceListener
    public final void onStreamSetup(String str) {
    }

    @Override // com.hyphenate.EMConferenceListener
    public final void onStreamStatistics(EMStreamStatistics eMStreamStatistics) {
    }

    @Override // com.hyphenate.EMConferenceListener
    public final void onStreamUpdate(EMConferenceStream eMConferenceStream) {
    }
}
