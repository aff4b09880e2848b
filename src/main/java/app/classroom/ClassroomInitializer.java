/*
 * Offers a static initialize hook whose body is empty, so calling it has no effect.
 */
package app.classroom;

public abstract class ClassroomInitializer {
    public static void initialize() {
    }
}
