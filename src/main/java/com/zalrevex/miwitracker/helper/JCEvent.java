package com.zalrevex.miwitracker.helper;

/**
 * EventBus event for the call helper (JCDuo): only says which kind of call change happened; the
 * call itself is read back from JCDuo. App.onEvent reacts to it (ringing, call screen, commands).
 */
public class JCEvent {

    public enum EventType {
        CALL_ADD,
        CALL_UPDATE,
        CALL_REMOVE,
        CALL_MISSED,
        PLAY_SOUND_END
    }

    private final EventType eventType;

    public JCEvent(EventType eventType) {
        this.eventType = eventType;
    }

    public EventType getEventType() {
        return eventType;
    }
}
