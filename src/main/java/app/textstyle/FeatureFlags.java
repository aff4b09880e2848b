/*
 * Process-wide switch: when set, TextAppearance loads fonts synchronously rather than by callback.
 */
package app.textstyle;

public abstract class FeatureFlags {
	public static boolean enabled;

	public static boolean getEnabled() {
		return enabled;
	}
}
