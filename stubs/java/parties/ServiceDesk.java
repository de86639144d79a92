/*
 * Stand-in for the service centre's desk ("supportDesk", the chat id the app calls from its
 * accompany tab), another program whose agent answers video calls. On the app's call message
 * (businessType INCOMING_CALL with the channel, as CallServiceCentreActivity sends it) it gets an
 * RTC token for the channel from the backend with its chat token, as the app does
 * (TokenUtils.requestRtcToken), and joins the channel on its own Agora engine. It hangs up (leaves
 * the channel) on the app's CALL_OFF for that channel, or when the app leaves the channel. It also
 * calls the app's user as the centre's agent does: it joins a new channel the same way and sends the
 * INCOMING_CALL message with that channel, which ChatService opens on the service-centre call screen.
 */
package parties;

import com.hyphenate.chat.EMMessage;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;

import org.json.JSONObject;

import java.util.Random;

public class ServiceDesk extends Host {
    static final String ID = "supportDesk";

    private RtcEngine engine;
    private String channel = "";

    ServiceDesk() {
        super(ID);
    }

    @Override
    synchronized void receive(EMMessage message) {
        String type = message.getStringAttribute("businessType", ""), on = message.getStringAttribute("channelName", "");
        if (type.equals("INCOMING_CALL") && channel.isEmpty() && !on.isEmpty()) {
            join(on, "answers the call from " + message.getFrom());
        } else if (type.equals("CALL_OFF") && on.equals(channel)) {
            hangUp();
        }
    }

    @Override
    synchronized void call(String name, String to) {
        String on = "DESK" + System.currentTimeMillis();
        if (channel.isEmpty() && join(on, "calls " + to)) {
            send(to, "发起客服视频呼叫", "businessType", "INCOMING_CALL", "channelName", on);
        }
    }

    /** Joins the channel on the backend's RTC token for it, on an engine of its own. */
    private boolean join(String on, String what) {
        try {
            JSONObject answer = post("v1/health/screen/aidevice/miaoban/getRtcToken",
                    new JSONObject().put("channelName", on).toString(), client.getAccessToken());
            RtcEngineConfig config = new RtcEngineConfig();
            config.mEventHandler = new IRtcEngineEventHandler() {
                @Override
                public void onUserOffline(int uid, int reason) {
                    hangUp();
                }
            };
            engine = new RtcEngine(config);
            int code = engine.joinChannel(answer.getJSONObject("data").getString("token"), on, new Random().nextInt(), new ChannelMediaOptions());
            channel = on;
            System.out.println("[" + ID + "] " + what + " on channel " + on + ": " + code);
            return true;
        } catch (Exception e) {
            System.out.println("[" + ID + "] can't join channel " + on + ": " + e);
            return false;
        }
    }

    private synchronized void hangUp() {
        if (!channel.isEmpty()) {
            engine.leaveChannel();
            System.out.println("[" + ID + "] hangs up on channel " + channel);
            channel = "";
        }
    }
}
