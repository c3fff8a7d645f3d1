// Stand-in for the Hyphenate kefu (helpdesk) SDK's Message (not served).
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Both factories ignore the recipient, unlike the SDK, whose messages are addressed to it;
 * sendOriginal is ignored too.
 */
public class Message {
    private final Type type;
    private final EMMessageBody body;
    private final Map<String, Object> attributes = new HashMap<>();

    private Message(Type type, EMMessageBody body) {
        this.type = type;
        this.body = body;
    }

    public static Message createTxtSendMessage(String content, String to) {
        return new Message(Type.TXT, new EMTextMessageBody(content));
    }

    public static Message createImageSendMessage(String imageUrl, boolean sendOriginal, String to) {
        return new Message(Type.IMAGE, new EMImageMessageBody(imageUrl));
    }

    public void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key) {
        return String.valueOf(attributes.get(key));
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody body() {
        return body;
    }

    public enum Type {
        TXT, IMAGE
    }
}
