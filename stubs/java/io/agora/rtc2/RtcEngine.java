/*
 * Stand-in for Agora's RtcEngine (io.agora.rtc2.RtcEngine; the served jar's engine needs native
 * code and Agora's servers). Channels are kept in this process: joining registers the engine's
 * uid in the channel and reports through the event handler (on the engine's own callback thread,
 * as the real one does) that the join succeeded and which users are already there; leaving tells
 * the others that the user went offline. create() gives the app's engine; another host of a call
 * (stubs/java/parties) makes its own with the constructor. Only the members the program calls.
 */
package io.agora.rtc2;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc2.video.VideoCanvas;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RtcEngine {
    private static final Map<String, Map<Integer, RtcEngine>> CHANNELS = new ConcurrentHashMap<>();
    private static final ExecutorService CALLBACKS = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "rtc-callbacks");
        thread.setDaemon(true);
        return thread;
    });
    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private boolean videoEnabled;
    private boolean localVideoMuted;
    private boolean localAudioMuted;
    private boolean previewing;
    private int clientRole;
    private int channelProfile;
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new ConcurrentHashMap<>();

    public RtcEngine(RtcEngineConfig config) {
        this.handler = config.mEventHandler instanceof IRtcEngineEventHandler
                ? (IRtcEngineEventHandler) config.mEventHandler : new IRtcEngineEventHandler() { };
    }

    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mContext == null) {
            throw new IllegalArgumentException("RtcEngineConfig needs a context");
        }
        if (instance == null) {
            instance = new RtcEngine(config);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.leaveChannel();
            instance = null;
        }
    }

    /**
     * Returns a fixed version string, whereas the real engine reports the version of the SDK it
     * loaded.
     */
    public static String getSdkVersion() {
        return "4.2.6";
    }

    /**
     * Gives only "error" followed by the code, not the SDK's description text for that code.
     */
    public static String getErrorDescription(int error) {
        return "error " + error;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setParameters(String parameters) {
        return parameters == null ? -2 : Constants.ERR_OK;
    }

    public int setChannelProfile(int profile) {
        this.channelProfile = profile;
        return Constants.ERR_OK;
    }

    public int setClientRole(int role) {
        this.clientRole = role;
        return Constants.ERR_OK;
    }

    /**
     * Ignores the flag, whereas the real engine sets the default audio route with it.
     */
    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        return Constants.ERR_OK;
    }

    public int enableVideo() {
        videoEnabled = true;
        return Constants.ERR_OK;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return Constants.ERR_OK;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return Constants.ERR_OK;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return Constants.ERR_OK;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas == null) {
            return -2;
        }
        remoteCanvases.put(canvas.uid, canvas);
        return Constants.ERR_OK;
    }

    public int startPreview() {
        previewing = true;
        return Constants.ERR_OK;
    }

    public int stopPreview() {
        previewing = false;
        return Constants.ERR_OK;
    }

    /**
     * The token and the options are neither checked nor used here, whereas the real engine has the
     * token checked by Agora's servers and applies the options.
     */
    public synchronized int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        if (channelId == null || channelId.isEmpty()) {
            return -2;
        }
        if (channel != null) {
            return -17;
        }
        Map<Integer, RtcEngine> members = CHANNELS.computeIfAbsent(channelId, k -> new ConcurrentHashMap<>());
        if (members.containsKey(uid)) {
            return -17;
        }
        this.channel = channelId;
        this.uid = uid;
        members.put(uid, this);
        final String joined = channelId;
        CALLBACKS.execute(() -> {
            handler.onJoinChannelSuccess(joined, uid, 0);
            for (Map.Entry<Integer, RtcEngine> other : members.entrySet()) {
                if (other.getKey() != uid) {
                    handler.onUserJoined(other.getKey(), 0);
                    other.getValue().handler.onUserJoined(uid, 0);
                }
            }
        });
        return Constants.ERR_OK;
    }

    /**
     * Only the remaining members hear of the leave, through onUserOffline with USER_OFFLINE_QUIT.
     * The real engine also calls onLeaveChannel on the leaving engine's own handler, which this
     * stub never does.
     */
    public synchronized int leaveChannel() {
        final String left = channel;
        if (left == null) {
            return Constants.ERR_OK;
        }
        final int leftUid = uid;
        channel = null;
        Map<Integer, RtcEngine> members = CHANNELS.get(left);
        if (members != null) {
            members.remove(leftUid);
            if (members.isEmpty()) {
                CHANNELS.remove(left);
            }
            for (RtcEngine other : members.values()) {
                CALLBACKS.execute(() -> other.handler.onUserOffline(leftUid, Constants.USER_OFFLINE_QUIT));
            }
        }
        return Constants.ERR_OK;
    }
}
