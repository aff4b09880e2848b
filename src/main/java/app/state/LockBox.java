/*
 * Wraps one plain Object, created anew for each instance, in a public field that can be
 * reassigned.
 */
package app.state;

public final class LockBox {
    public Object lock;

    public LockBox() {
        this.lock = new Object();
    }
}
