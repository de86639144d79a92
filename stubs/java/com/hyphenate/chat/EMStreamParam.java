/*
 * Stand-in for the chat SDK's publish parameters (hyphenate EMStreamParam, not served).
 * Only the members the program calls.
 */
package com.hyphenate.chat;

public class EMStreamParam {
    private boolean audioOff;
    private boolean videoOff;

    public void setAudioOff(boolean audioOff) {
        this.audioOff = audioOff;
    }

    public boolean isAudioOff() {
        return audioOff;
    }

    public void setVideoOff(boolean videoOff) {
        this.videoOff = videoOff;
    }

    public boolean isVideoOff() {
        return videoOff;
    }
}
