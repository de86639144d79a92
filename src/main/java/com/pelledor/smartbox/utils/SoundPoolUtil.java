/*
 * Singleton that plays the call ringtone and hang-up sound through one SoundPool. The constructor
 * builds the pool with the ring stream type. init must run before any playback so that callId and
 * handupId hold the ids returned by load. playCall loops the ringtone, but only while the top of
 * the Stack in a_2.a is an activity whose simple class name is CallActivity; stop resets the audio
 * mode and halts the stream.
 */
package com.pelledor.smartbox.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.TextUtils;

import com.pelledor.baselibrary.base.BaseApplication;
import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity;
import com.pelledor.smartbox.R;

import w6.a_2;

import java.util.Stack;

public enum SoundPoolUtil {

    INSTANCE;

    /**
     * Holds the id of the looping ringtone stream; -1 means none has started yet.
     */
    private int playCallId = -1;
    private SoundPool mSoundPool;
    private AudioManager audioManager;

    private int callId, handupId;


    SoundPoolUtil() {

        AudioAttributes audioAttributes = null;
        audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setLegacyStreamType(AudioManager.STREAM_RING)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        // Up to 16 streams can sound at once; the ring legacy stream type makes the volume follow
        // the ringer.
        mSoundPool = new SoundPool.Builder().setMaxStreams(16).setAudioAttributes(audioAttributes).build();



    }

    public void init(){

        // Cached here; playCall also fetches it lazily when it is still null.
        audioManager = (AudioManager) BaseApplication.instance.getSystemService(Context.AUDIO_SERVICE);

        callId = mSoundPool.load(BaseApplication.instance,R.raw.wait_into_video,1);
        handupId = mSoundPool.load(BaseApplication.instance,R.raw.wait_hang_up_video,1);

    }

    public void playCall(){
        ka.a_2.b("SoundPoolUtil_playCall11");

        if(audioManager == null){
            audioManager = (AudioManager) BaseApplication.instance.getSystemService(Context.AUDIO_SERVICE);
        }

        String actName = "";

        //取得最后一个activity
        try {
            a_2.a();
            Stack activities = a_2.a;
            // An empty stack, or a top element that is not a BaseKotlinActivity (a
            // ClassCastException), ends up in the catch below. actName then stays empty and
            // nothing plays.
            if (activities.empty()) {
                throw new RuntimeException();
            }
            if ((BaseKotlinActivity) (Activity) activities.lastElement() != null) {
                a_2.a();
                Stack currentActivities = a_2.a;
                if (currentActivities.empty()) {
                    throw new RuntimeException();
                }
                actName = ((BaseKotlinActivity) (Activity) currentActivities.lastElement()).getClass().getSimpleName();
            }
        } catch (RuntimeException e) {
        }

        if (!TextUtils.isEmpty(actName) && TextUtils.equals(actName,"CallActivity")) {
            ka.a_2.b("SoundPoolUtil_playCall22");

            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_RINGTONE);
                audioManager.setSpeakerphoneOn(true);
            }

            // Any earlier ringtone stream is stopped first so that only one looping copy sounds.
            if (playCallId != -1) {
                mSoundPool.stop(playCallId);
            }
            // A loop count of -1 repeats forever, at full volume on both channels and normal rate,
            // until stop is called.
            playCallId = mSoundPool.play(this.callId,1, 1, 1, -1, 1);
        }
    }

    public void playHangup(){
        // A loop count of 0 plays the hang-up sound once.
        mSoundPool.play(this.handupId,1, 1, 1, 0, 1);
    }

    public void stop(){
        ka.a_2.b("SoundPoolUtil_stop");
        if(audioManager != null){
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        }
        // autoPause pauses every active stream in the pool, including a hang-up sound that is
        // still playing, before the ringtone stream is stopped.
        mSoundPool.autoPause();
        mSoundPool.stop(playCallId);
    }

}
