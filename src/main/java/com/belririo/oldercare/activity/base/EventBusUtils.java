package com.belririo.oldercare.activity.base;

import org.greenrobot.eventbus.EventBus;

/**
 * Thin wrapper over the default EventBus. The base screens register themselves here, so every
 * BaseEvent reaches their receiveEvent.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void sendEvent(BaseEvent event) {
        EventBus.getDefault().post(event);
    }
}
