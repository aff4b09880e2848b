/*
 * A WindowSpec whose values can be overridden at run time: every getter reads the "classroom" JSON
 * from the app preferences and looks up its field under this window's name. When that lookup gives
 * null, the getter returns the constructor default instead. Nothing is cached, so an updated
 * preference shows on the next call.
 */
package app.config;

import com.aldalix.onlineclassroom.App;

import app.util.AndroidUtilsKt;
import app.util.JsonUtilsKt;

public final class ConfigWindowSpec implements AppConfig.WindowSpec {
    public final String name;
    public final float minW;
    public final float minH;
    public final float w;
    public final float h;
    public final boolean resizable;
    public final float topBarH;
    public final float bottomBarH;

    @Override
    public float getW() {
        // getJson$default fills in getJson's default for the argument passed as null; if the
        // lookup then finds no value, cameraWindow, for example, returns its default width of 320.
        Float value = JsonUtilsKt.getFloatAt(AndroidUtilsKt.getJson$default(App.Companion.getPreferences(), "classroom", null, 2, null), this.name, "w");
        return value == null ? this.w : value;
    }

    @Override
    public float getH() {
        Float value = JsonUtilsKt.getFloatAt(AndroidUtilsKt.getJson$default(App.Companion.getPreferences(), "classroom", null, 2, null), this.name, "h");
        return value == null ? this.h : value;
    }

    @Override
    public float getMinW() {
        Float value = JsonUtilsKt.getFloatAt(AndroidUtilsKt.getJson$default(App.Companion.getPreferences(), "classroom", null, 2, null), this.name, "minW");
        return value == null ? this.minW : value;
    }

    @Override
    public float getMinH() {
        Float value = JsonUtilsKt.getFloatAt(AndroidUtilsKt.getJson$default(App.Companion.getPreferences(), "classroom", null, 2, null), this.name, "minH");
        return value == null ? this.minH : value;
    }

    @Override
    public float getTopBarH() {
        Float value = JsonUtilsKt.getFloatAt(AndroidUtilsKt.getJson$default(App.Companion.getPreferences(), "classroom", null, 2, null), this.name, "topBarH");
        return value == null ? this.topBarH : value;
    }

    @Override
    public float getBottomBarH() {
        Float value = JsonUtilsKt.getFloatAt(AndroidUtilsKt.getJson$default(App.Companion.getPreferences(), "classroom", null, 2, null), this.name, "bottomBarH");
        return value == null ? this.bottomBarH : value;
    }

    @Override
    public boolean isResizable() {
        Boolean value = JsonUtilsKt.getBooleanAt(AndroidUtilsKt.getJson$default(App.Companion.getPreferences(), "classroom", null, 2, null), this.name, "resizable");
        // The boolean override goes through getBooleanAt; a null result keeps the constructor's
        // resizable flag, so locking a window that is resizable by default needs false stored
        // explicitly.
        return value == null ? this.resizable : value;
    }

    /**
     * Stores defaults only; the argument order differs from AppConfig.createWindow, which reorders
     * them.
     */
    public ConfigWindowSpec(final String name, float minW, float minH, float w, float h, boolean resizable, float topBarH, float bottomBarH) {
        this.name = name;
        this.minW = minW;
        this.minH = minH;
        this.w = w;
        this.h = h;
        this.resizable = resizable;
        this.topBarH = topBarH;
        this.bottomBarH = bottomBarH;
    }
}
