package chat;

import android.content.Context;

import com.pelledor.smartbox.service.ChatService;

/**
 * Starts the chat service (also known to callers as ChatServiceStarter).
 */
public final class ChatServiceLauncher {

    public static void start(Context context) {
        ChatService.start(context);
    }
}
