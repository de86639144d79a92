/*
 * Stand-in for a family member's phone (the app on another member's phone, another host), as far
 * as a call from the address list needs it. It answers a call invite as the program's callee does
 * (CallActivity, CallViewModel): joins the conference named in the invite, publishes its camera and
 * signals request_accept. When the caller signals request_drop or leaves the conference, it leaves
 * too and records the call with the program's endpoint addCallInfo (caller, callee, seconds).
 * It also calls the app's user as the program's caller does (CallActivity, CallViewModel): creates a
 * conference, joins it, publishes its camera and sends the CALL invite with the conference and its
 * name; the call counts from the app's request_accept, and one dropped before it is recorded failed.
 */
package parties;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMConference;
import com.hyphenate.chat.EMConferenceManager;
import com.hyphenate.chat.EMConferenceMember;
import com.hyphenate.chat.EMStreamParam;
import com.hyphenate.chat.EMMessage;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class FamilyPhone extends Host {
    /** The conference this party is in, the other party, who called, when it was answered, and whether it is a call. */
    String conference = "", peer = "", caller = "";
    long since;
    boolean call;

    FamilyPhone(String id) {
        super(id);
    }

    @Override
    void receive(EMMessage message) {
        if (!"CALL".equals(message.getStringAttribute("msgtype", ""))) {
            return;
        }
        String state = message.getStringAttribute("request_state", ""), room = message.getStringAttribute("em_conference_id", "");
        if (state.isEmpty() && !room.isEmpty() && conference.isEmpty()) {
            caller = message.getFrom();
            client.conferenceManager().joinConference(room, "", joined(message.getFrom(), true, () ->
                    send(peer, "video_call", "msgtype", "CALL", "request_state", "request_accept", "state", "request_accept")));
        } else if (state.equals("request_accept") && message.getFrom().equals(peer) && caller.equals(id)) {
            since = System.currentTimeMillis();
            System.out.println("[" + id + "] on call with " + peer);
        } else if (state.equals("request_drop") && message.getFrom().equals(peer)) {
            end();
        }
    }

    @Override
    void call(String name, String to) {
        if (conference.isEmpty()) {
            caller = id;
            client.conferenceManager().createAndJoinConference(EMConferenceManager.EMConferenceType.SmallCommunication, "", false, false,
                    joined(to, true, () -> {
                        since = 0;
                        send(to, "video_call", "msgtype", "CALL", "em_conference_id", conference, "confId", conference, "password", "",
                                "request_state", "", "state", "", "request_portrait", "", "request_appellation", name);
                    }));
        }
    }

    /** Once in the conference: publishes the camera, then tells the other party. */
    EMValueCallBack<EMConference> joined(String other, boolean isCall, Runnable then) {
        return new EMValueCallBack<EMConference>() {
            @Override
            public void onSuccess(EMConference joined) {
                conference = joined.getConferenceId();
                peer = other;
                call = isCall;
                since = System.currentTimeMillis();
                client.conferenceManager().publish(new EMStreamParam(), new EMValueCallBack<String>() {
                    @Override public void onSuccess(String stream) { }
                    @Override public void onError(int code, String error) { }
                });
                System.out.println("[" + id + "] in conference " + conference + " with " + other + (isCall ? " (call)" : " (monitoring)"));
                then.run();
            }

            @Override
            public void onError(int code, String error) {
                System.out.println("[" + id + "] can't join: " + code + " " + error);
            }
        };
    }

    @Override
    public void onMemberExited(EMConferenceMember member) {
        if (member.memberName.equals(peer)) {
            end();
        }
    }

    void end() {
        if (conference.isEmpty()) {
            return;
        }
        client.conferenceManager().exitConference(null);
        System.out.println("[" + id + "] left conference " + conference);
        conference = "";
        if (call) {
            long seconds = since == 0 ? 0 : (System.currentTimeMillis() - since) / 1000;
            try {
                System.out.println("[" + id + "] addCallInfo: " + post("v1/health/screen/app/addCallInfo", "callType=1&status=" + (since == 0 ? 1 : 0)
                        + "&callDuration=" + seconds + "&userA=" + URLEncoder.encode(caller, StandardCharsets.UTF_8)
                        + "&userB=" + URLEncoder.encode(caller.equals(id) ? peer : id, StandardCharsets.UTF_8),
                        client.getAccessToken()).optString("msg"));
            } catch (Exception e) {
                System.out.println("[" + id + "] addCallInfo failed: " + e);
            }
        }
    }
}
