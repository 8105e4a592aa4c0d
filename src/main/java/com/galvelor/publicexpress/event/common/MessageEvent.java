/*
 * Event carrying whether unread messages exist; hasNew defaults to true.
 */
package com.galvelor.publicexpress.event.common;

public class MessageEvent {

    public boolean hasNew = true;

    public MessageEvent() {
    }

    public MessageEvent(boolean hasNew) {
        this.hasNew = hasNew;
    }
}
