/*
 * Stand-in for the family's smart box (a device, another host). Its chat id is its device code, which
 * the program uses for it (getDeviceInfo's easemobId, the stored deviceCode). It answers and places
 * calls as a family member's phone does (FamilyPhone). On a monitoring request
 * (MontiorFunctionManager.openMontior: "monitor" with video_type monitor_video and the watcher's chat
 * id) it opens a conference, publishes its camera and answers the watcher with the room (video_type,
 * em_conference_id, password, as ChatService.handleMessage reads them); it leaves when the watcher
 * does.
 */
package parties;

import com.hyphenate.chat.EMConferenceManager;
import com.hyphenate.chat.EMMessage;

public class SmartBox extends FamilyPhone {
    SmartBox(String id) {
        super(id);
    }

    @Override
    void receive(EMMessage message) {
        if (!"monitor_video".equals(message.getStringAttribute("video_type", ""))) {
            super.receive(message);
        } else if (conference.isEmpty()) {
            String watcher = message.getStringAttribute("monitor_emesobid", message.getFrom());
            client.conferenceManager().createAndJoinConference(EMConferenceManager.EMConferenceType.SmallCommunication, "", false, false,
                    joined(watcher, false, () -> send(watcher, "monitor", "video_type", "monitor_video", "em_conference_id", conference, "password", "")));
        }
    }
}
