package org.simple.eventbus;

/**
 * Stand-in for AndroidEventBus (org.simple.eventbus), not served on Maven Central: the thread a
 * subscriber is called on. The app only uses MAIN.
 */
public enum ThreadMode {
    /** Called on the main thread. */
    MAIN
}
