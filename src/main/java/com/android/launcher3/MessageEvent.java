package com.android.launcher3;

/**
 * Posted on EventBus when a screen changes what the home shows, such as the private apps.
 */
public class MessageEvent {
    public final String type;
    public final String message;

    public MessageEvent(String type, String message) {
        this.type = type;
        this.message = message;
    }
}
