/*
 * Gives monitor screens a conference listener base in which most callbacks do nothing and
 * openMonitorTimeOut is left for subclasses. MontiorFunctionManager calls that method on a
 * timeout, an empty room id or a join error. Two callbacks act: a no-remote-video state is posted
 * as a ConferenceEvent on the default EventBus, and each stream that is set up gets its remote
 * audio muted.
 */
package com.pelledor.smartbox.montior;

import com.hyphenate.EMConferenceListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConferenceManager;
import com.hyphenate.chat.EMConferenceMember;
import com.hyphenate.chat.EMConferenceStream;
import com.hyphenate.chat.EMStreamStatistics;

import java.util.List;

import events.ConferenceEvent;

import org.greenrobot.eventbus.EventBus;

public abstract class MyEMConferenceListener implements EMConferenceListener {

    @Override
    public void onRoleChanged(EMConferenceManager.EMConferenceRole emConferenceRole) {
    }

    @Override
    public void onConferenceState(ConferenceState conferenceState) {

        if (conferenceState == EMConferenceListener.ConferenceState.STATE_NO_REMOTE_VIDEO) {
            EventBus.getDefault().post(new ConferenceEvent(900));
        }
    }

    @Override
    public void onStreamSetup(String streamId) {

        // Audio from every newly set-up stream starts muted; a subclass can override this to keep
        // the sound.
        EMClient.getInstance().conferenceManager().muteRemoteAudio(streamId, true);
    }

    /**
     * 监视开启超时或失败
     */
    public abstract void openMonitorTimeOut();

    /**
     * The remaining callbacks are empty, so a subclass overrides only the ones it uses.
     */
    @Override
    public void onStreamAdded(EMConferenceStream emConferenceStream) {
    }

    @Override
    public void onStreamRemoved(EMConferenceStream emConferenceStream) {
    }

    @Override
    public void onStreamUpdate(EMConferenceStream emConferenceStream) {
    }


    @Override
    public void onSpeakers(List<String> list) {
    }

    @Override
    public void onReceiveInvite(String s, String s1, String s2) {
    }

    @Override
    public void onStreamStatistics(EMStreamStatistics emStreamStatistics) {
    }

    @Override
    public void onPassiveLeave(int i, String s) {
    }

    @Override
    public void onMemberJoined(EMConferenceMember emConferenceMember) {
    }

    @Override
    public void onMemberExited(EMConferenceMember emConferenceMember) {
    }
}
