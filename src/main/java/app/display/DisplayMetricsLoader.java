/*
 * Initializer for AppUtilsKt's lazy display metrics; on first access it returns the display
 * metrics from the application context's resources, through one shared instance.
 */
package app.display;

import android.util.DisplayMetrics;

import com.aldalix.onlineclassroom.App;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DisplayMetricsLoader extends Lambda implements Function0 {
    public static final DisplayMetricsLoader INSTANCE = new DisplayMetricsLoader();

    public DisplayMetricsLoader() {
        super(0);
    }

    @Override
    public final DisplayMetrics invoke() {
        return App.Companion.getContext().getResources().getDisplayMetrics();
    }
}
