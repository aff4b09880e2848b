/*
 * Contract for a scene effect that can be attached, positioned, sized, applied, and cancelled with
 * a fade; each setter returns an Effect.
 */
package app.animation2;

import com.aldalix.blackboard.Scene;

public interface Effect {
    void apply();

    Effect attachToScene(Scene scene);

    Effect setPosition(float x, float y);

    Effect setSize(float width, float height);

    Effect cancelAndFadeIn();

    Effect cancelAndFadeOut();
}
