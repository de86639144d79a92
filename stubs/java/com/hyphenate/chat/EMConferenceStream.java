/*
 * Stand-in for the chat SDK's conference stream (hyphenate EMConferenceStream, not served).
 * Only the members the program calls.
 */
package com.hyphenate.chat;

import com.hyphenate.media.EMCallSurfaceView;

public class EMConferenceStream {
    /**
     * Only NORMAL here; the SDK also has DESKTOP for a shared screen.
     */
    public enum StreamType { NORMAL }

    private final String streamId;
    private final String username;
    private EMCallSurfaceView videoView;
    boolean audioOff;
    boolean videoOff;

    public EMConferenceStream(String streamId, String username) {
        this.streamId = streamId;
        this.username = username;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getUsername() {
        return username;
    }

    public EMCallSurfaceView getVideoView() {
        return videoView;
    }

    public void setVideoView(EMCallSurfaceView videoView) {
        this.videoView = videoView;
    }

    public boolean isAudioOff() {
        return audioOff;
    }

    public boolean isVideoOff() {
        return videoOff;
    }
}
