package app.display;

import android.os.Build;

/**
 * The status-bar mode of the ROM for StatusBarHelper: 1 MIUI (Xiaomi), 2 Flyme (Meizu), 3 any other
 * (the system's light-status-bar flag).
 */
public final class RomHelper {
    public static final RomHelper INSTANCE = new RomHelper();

    public final int getStatusBarMode() {
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return 1;
        }
        if ("Meizu".equalsIgnoreCase(Build.MANUFACTURER)) {
            return 2;
        }
        return 3;
    }

    /**
     * The light status bar (dark icons) flag exists from API 23.
     */
    public final boolean supportsLightStatusBar() {
        return Build.VERSION.SDK_INT >= 23;
    }
}
