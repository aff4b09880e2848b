package app.animation2;

/**
 * One action, run by apply; BitmapEffect extends this with bitmap setup.
 */
public interface Effect {
    void apply();
}
