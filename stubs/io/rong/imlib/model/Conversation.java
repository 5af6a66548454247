// Stand-in for the RongCloud IM library (io.rong.imlib.model): written from this project's callers.
package io.rong.imlib.model;

/** A conversation is named by its type and the other side's id. */
public class Conversation {

    public enum ConversationType {
        /**
         * Only PRIVATE here; the library's enum also has group and other types.
         */
        PRIVATE
    }
}
