/*
 * Stand-in for android-gif-drawable (native GIF decoder): hears the end of each loop of a
 * GifDrawable, loopNumber counting from 0.
 */
package pl.droidsonroids.gif;

public interface AnimationListener {
    void onAnimationCompleted(int loopNumber);
}
