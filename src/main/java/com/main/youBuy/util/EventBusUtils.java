/*
 * Thin wrappers over the default EventBus. Registration calls check isRegistered first, so a
 * repeated register is skipped instead of making EventBus throw, and a repeated unregister does
 * nothing.
 */
package com.main.youBuy.util;

import org.greenrobot.eventbus.EventBus;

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

    public static void sendEvent(Events event) {
        EventBus.getDefault().post(event);
    }
}
