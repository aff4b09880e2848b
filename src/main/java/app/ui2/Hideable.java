package app.ui2;

/**
 * A view that shows and hides itself, with or without animation.
 */
public interface Hideable {
    void show(boolean animated);

    void hide(boolean animated);

    final class DefaultImpls {
        /**
         * Bit 1 of mask leaves animated at its default, true.
         */
        public static void show$default(Hideable hideable, boolean animated, int mask, Object marker) {
            hideable.show((mask & 1) != 0 || animated);
        }

        public static void hide$default(Hideable hideable, boolean animated, int mask, Object marker) {
            hideable.hide((mask & 1) != 0 || animated);
        }
    }
}
