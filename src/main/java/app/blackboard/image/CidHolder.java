/*
 * Supplies the cid that the camera controller sends as the window id.
 */
package app.blackboard.image;

public interface CidHolder {
    String getCid();
}
