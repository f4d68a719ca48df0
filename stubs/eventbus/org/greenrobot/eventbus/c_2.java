/*
 * Stand-in for EventBus 3.1.1's obfuscated name of EventBus: Me() is the default bus, aj posts,
 * ai registers and G unregisters, each handed on to the served EventBus.getDefault().
 */
package org.greenrobot.eventbus;

public final class c_2 {

    private static final c_2 DEFAULT = new c_2();

    private c_2() {
    }

    public static c_2 Me() {
        return DEFAULT;
    }

    public void aj(Object event) {
        EventBus.getDefault().post(event);
    }

    public void ai(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void G(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
