/*
 * Stand-in for the chat SDK's conference manager (hyphenate EMConferenceManager, not served; the
 * real one needs the vendor's media servers). Conferences are rooms kept in this process: creating,
 * joining, publishing and subscribing work on them and answer through the callbacks at once; the
 * other members' listeners hear of a member who joins or leaves and of a stream published or
 * taken away, each on its client's thread (EMClient). Only the members the program calls.
 */
package com.hyphenate.chat;

import com.hyphenate.EMConferenceListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.media.EMCallSurfaceView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class EMConferenceManager {
    public enum EMConferenceRole { Audience, Talker, Admin }

    public enum EMConferenceType { SmallCommunication, LargeCommunication, LiveStream }

    private static final class Room {
        final EMConference conference;
        final Map<String, EMConferenceManager> members = new ConcurrentHashMap<>();
        final List<EMConferenceStream> streams = new CopyOnWriteArrayList<>();

        Room(EMConference conference) {
            this.conference = conference;
        }

        void tellOthers(EMConferenceManager from, Consumer<EMConferenceListener> event) {
            for (EMConferenceManager member : members.values()) {
                if (member != from) {
                    // A member that has left the room by the time the event arrives no longer hears it.
                    member.client.post(() -> {
                        if (member.current == this) {
                            member.listeners.forEach(event);
                        }
                    });
                }
            }
        }
    }

    private static final Map<String, Room> ROOMS = new ConcurrentHashMap<>();
    private static final Random RANDOM = new Random();

    private final EMClient client;
    private final List<EMConferenceListener> listeners = new CopyOnWriteArrayList<>();
    private Room current;
    private String appKey;
    private EMCallSurfaceView localView;
    private boolean monitorSpeakerOn;
    private boolean voiceTransferOpen = true;
    private boolean videoTransferOpen = true;
    private final Map<String, Boolean> remoteAudioMuted = new ConcurrentHashMap<>();

    EMConferenceManager(EMClient client) {
        this.client = client;
    }

    public void addConferenceListener(EMConferenceListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeConferenceListener(EMConferenceListener listener) {
        listeners.remove(listener);
    }

    /** Credentials for the conference service; kept, as rooms here need no server. */
    public void set(String accessToken, String appKey, String userName) {
        // Keeps only the app key, which nothing reads; the token and user name are dropped,
        // whereas the SDK uses them to reach its conference service.
        this.appKey = appKey;
    }

    /**
     * Record and merge are ignored; in the SDK they ask the server to record the conference and
     * merge its streams.
     */
    public void createAndJoinConference(EMConferenceType type, String password, boolean record, boolean merge,
                                        EMValueCallBack<EMConference> callback) {
        if (!client.isLoggedInBefore()) {
            callback.onError(201, "USER_NOT_LOGIN");
            return;
        }
        String id;
        do {
            id = String.valueOf(100000000L + (long) (RANDOM.nextDouble() * 899999999L));
        } while (ROOMS.containsKey(id));
        Room room = new Room(new EMConference(id, password == null ? "" : password));
        ROOMS.put(id, room);
        enter(room);
        callback.onSuccess(room.conference);
    }

    public void joinConference(String confId, String password, EMValueCallBack<EMConference> callback) {
        if (!client.isLoggedInBefore()) {
            callback.onError(201, "USER_NOT_LOGIN");
            return;
        }
        if (confId == null || confId.isEmpty()) {
            callback.onError(1, "conference id is empty");
            return;
        }
        // An unknown id makes a new room with this password, where the SDK answers an error.
        Room room = ROOMS.computeIfAbsent(confId, id -> new Room(new EMConference(id, password == null ? "" : password)));
        String expected = room.conference.getPassword();
        if (!expected.isEmpty() && !expected.equals(password == null ? "" : password)) {
            callback.onError(2, "wrong conference password");
            return;
        }
        enter(room);
        callback.onSuccess(room.conference);
        // Streams already published in the room become visible to the newcomer.
        for (EMConferenceStream stream : room.streams) {
            if (!client.getCurrentUser().equals(stream.getUsername())) {
                for (EMConferenceListener listener : listeners) {
                    listener.onStreamAdded(stream);
                }
            }
        }
    }

    private void enter(Room room) {
        current = room;
        String user = client.getCurrentUser();
        if (room.members.put(user, this) == null) {
            room.tellOthers(this, l -> l.onMemberJoined(new EMConferenceMember(user, user)));
        }
    }

    public void exitConference(EMValueCallBack<Object> callback) {
        Room room = current;
        current = null;
        if (room != null) {
            String user = client.getCurrentUser();
            room.members.remove(user);
            for (EMConferenceStream stream : room.streams) {
                if (user.equals(stream.getUsername()) && room.streams.remove(stream)) {
                    room.tellOthers(this, l -> l.onStreamRemoved(stream));
                }
            }
            room.tellOthers(this, l -> l.onMemberExited(new EMConferenceMember(user, user)));
            if (room.members.isEmpty()) {
                ROOMS.remove(room.conference.getConferenceId());
            }
        }
        if (callback != null) {
            if (room != null) {
                callback.onSuccess(null);
            } else {
                callback.onError(3, "not in a conference");
            }
        }
    }

    /**
     * Captures no camera or microphone, unlike the SDK, which publishes local media.
     */
    public void publish(EMStreamParam param, EMValueCallBack<String> callback) {
        Room room = current;
        if (room == null) {
            callback.onError(3, "not in a conference");
            return;
        }
        EMConferenceStream stream = new EMConferenceStream(
                room.conference.getConferenceId() + "-" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE),
                client.getCurrentUser());
        if (param != null) {
            stream.audioOff = param.isAudioOff();
            stream.videoOff = param.isVideoOff();
        }
        room.streams.add(stream);
        room.tellOthers(this, l -> l.onStreamAdded(stream));
        callback.onSuccess(stream.getStreamId());
    }

    public void subscribe(EMConferenceStream stream, EMCallSurfaceView surfaceView, EMValueCallBack<String> callback) {
        if (current == null || !current.streams.contains(stream)) {
            callback.onError(4, "stream not found");
            return;
        }
        stream.setVideoView(surfaceView);
        callback.onSuccess(stream.getStreamId());
    }

    public List<EMConferenceMember> getConferenceMemberList() {
        List<EMConferenceMember> list = new ArrayList<>();
        Room room = current;
        if (room != null) {
            for (String member : room.members.keySet()) {
                list.add(new EMConferenceMember(member, member));
            }
        }
        return list;
    }

    public void setLocalSurfaceView(EMCallSurfaceView view) {
        this.localView = view;
    }

    public void setRemoteSurfaceView(EMCallSurfaceView view, String streamId) {
        Room room = current;
        if (room != null) {
            for (EMConferenceStream stream : room.streams) {
                if (stream.getStreamId().equals(streamId)) {
                    stream.setVideoView(view);
                }
            }
        }
    }

    public void muteRemoteAudio(String streamId, boolean mute) {
        if (streamId != null) {
            remoteAudioMuted.put(streamId, mute);
        }
    }

    /**
     * Only sets a flag that nothing reads, where the SDK resumes sending the microphone's audio.
     */
    public void openVoiceTransfer() {
        voiceTransferOpen = true;
    }

    public void closeVoiceTransfer() {
        voiceTransferOpen = false;
    }

    public void openVideoTransfer() {
        videoTransferOpen = true;
    }

    public void closeVideoTransfer() {
        videoTransferOpen = false;
    }

    /**
     * Does nothing, where the SDK switches between front and back camera.
     */
    public void switchCamera() {
    }

    /**
     * Sets a flag and ignores delay; unlike the SDK, no listener ever hears who is speaking.
     */
    public void startMonitorSpeaker(int delay) {
        monitorSpeakerOn = true;
    }

    public void stopMonitorSpeaker() {
        monitorSpeakerOn = false;
    }
}
