/*
 * Stand-in base for the other parties of the app's calls, hosts that can't be had here: the service
 * centre's desk (ServiceDesk), a family member's phone (FamilyPhone) and the family's smart box
 * (SmartBox). Each is a chat client of its own in this process (the chat stand-in, EMClient), which
 * logs in through the backend's chat-token route with its chat id as the password (the password the
 * backend stand-in gives each account) once the chat stand-in has a message for it (wake), and
 * acts on its messages on the chat SDK's thread. Each can also call the program's user as the real
 * one does (call). The chat id tells the party: "supportDesk" the desk, "xdy_..." (the program's
 * prefix for its users) a phone, any other id that the backend knows a box.
 */
package parties;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConferenceListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.pelledor.baselibrary.network.utils.DomainConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public abstract class Host implements EMMessageListener, EMConferenceListener {
    private static final Map<String, Host> HOSTS = new ConcurrentHashMap<>();

    final EMClient client = new EMClient();
    final String id;

    Host(String id) {
        this.id = id;
        client.chatManager().addMessageListener(this);
        client.conferenceManager().addConferenceListener(this);
    }

    /** Brings the party with this chat id online, unless it is already. */
    public static void wake(String id) {
        wake(id, host -> { });
    }

    /** The party with chat id from, named so on its call, calls the program's user with chat id to. */
    public static void call(String from, String name, String to) {
        wake(from, host -> host.call(name, to));
    }

    /** Brings the party online, then has it act (on the chat SDK's thread). */
    private static void wake(String id, Consumer<Host> then) {
        Host host = HOSTS.computeIfAbsent(id, k -> k.equals(ServiceDesk.ID) ? new ServiceDesk()
                : k.startsWith("xdy_") ? new FamilyPhone(k) : new SmartBox(k));
        host.client.login(id, id, new EMCallBack() {
            @Override public void onSuccess() { then.accept(host); }
            @Override public void onError(int code, String error) {
                if (code == EMError.USER_ALREADY_LOGIN) {
                    then.accept(host);
                }
            }
        });
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            receive(message);
        }
    }

    abstract void receive(EMMessage message);

    /** Calls the program's user with this chat id, naming itself so where the call shows a name. */
    abstract void call(String name, String to);

    /** Sends a chat message with these attributes (name, value, ...). */
    void send(String to, String text, String... attributes) {
        EMMessage message = EMMessage.createTxtSendMessage(text, to);
        for (int i = 0; i < attributes.length; i += 2) {
            message.setAttribute(attributes[i], attributes[i + 1]);
        }
        client.chatManager().sendMessage(message);
    }

    /**
     * Posts a JSON or form body to the backend the program is set to, with this bearer token when
     * there is one, and returns the answer ({"code", "msg", "data"}).
     */
    public static JSONObject post(String path, String body, String bearer) throws IOException, JSONException {
        HttpURLConnection http = (HttpURLConnection) new URL(DomainConfig.httpDomain.replaceAll("/+$", "") + "/" + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
        if (bearer != null) {
            http.setRequestProperty("Authorization", "Bearer " + bearer);
        }
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
