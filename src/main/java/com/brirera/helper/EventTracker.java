package com.brirera.helper;

public class EventTracker {
    private static final EventTracker instance = new EventTracker();

    public static EventTracker getInstance() {
        return instance;
    }

    /**
     * Logs the event.
     */
    public void track(String event) {
        Logger.log("EventTracker", event);
    }
}
