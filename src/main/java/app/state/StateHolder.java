/*
 * Adds two per-instance lock objects to BaseStateHolder: a plain Object and a LockBox.
 */
package app.state;

public class StateHolder extends BaseStateHolder {
    public final Object lock = new Object();
    public LockBox lockBox = new LockBox();
}
