/*
 * Two-value connection flag; Companion.fromBoolean turns true into ONLINE and false into OFFLINE.
 */
package app.classroom2;

/**
 * Whether a member's connection is up.
 */
public enum ConnectionState {
    ONLINE,
    OFFLINE,
    ;

    public static final class Companion {

        public ConnectionState fromBoolean(boolean connected) {
            return connected ? ConnectionState.ONLINE : ConnectionState.OFFLINE;
        }
    }

    public static final Companion Companion = new Companion();
}
