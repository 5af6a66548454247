// Stand-in for the AndroidEventBus library (org.simple.eventbus): written from this project's callers.
package org.simple.eventbus;

/** Thread on which a subscriber method receives an event. */
public enum ThreadMode {
    /** On the main (UI) thread. */
    MAIN,
    /** On the thread that posts the event. */
    POST,
    /** On a background thread. */
    ASYNC
}
