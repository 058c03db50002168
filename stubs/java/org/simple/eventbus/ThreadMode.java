// Stand-in for AndroidEventBus (org.simple:androideventbus), served by no registry here.
package org.simple.eventbus;

/** The thread a subscriber method is called on. */
public enum ThreadMode {
    /** The main (UI) thread, posted to its looper. */
    MAIN,
    /** The posting thread, at once. */
    POST,
    /** A background thread. */
    ASYNC
}
