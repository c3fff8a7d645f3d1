// Stand-in for the Hyphenate kefu (helpdesk) SDK's ChatManager (not served). Sent messages are kept in
// sentMessages; receiveMessages is the other side (a test or a peer) delivering to the listeners.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatManager {
    public final List<Message> sentMessages = new ArrayList<>();
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();
    private final ChatClient client;

    ChatManager(ChatClient client) {
        this.client = client;
    }

    public void addMessageListener(MessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    public void bindChat(String to) {
    }

    public void unbindChat() {
    }

    public void sendMessage(Message message, Callback callback) {
        if (!client.isLoggedInBefore()) {
            callback.onError(201, "not logged in");
            return;
        }
        sentMessages.add(message);
        // The callback and onMessageSent run at once on the calling thread here, while the SDK
        // calls back later from its own threads.
        callback.onSuccess();
        for (MessageListener listener : listeners) {
            listener.onMessageSent();
        }
    }

    public void receiveMessages(List<Message> messages) {
        for (MessageListener listener : listeners) {
            listener.onMessage(messages);
        }
    }

    public interface MessageListener {
        void onMessage(List<Message> messages);

        void onCmdMessage(List<Message> messages);

        void onMessageSent();

        void onMessageStatusUpdate();
    }
}
