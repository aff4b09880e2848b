package app.display;

import android.util.DisplayMetrics;

import com.aldalix.onlineclassroom.App;

/**
 * Loader for AppUtilsKt.displayMetricsHolder, reading application-wide display metrics.
 */
public final class DisplayMetricsLoader extends v5.i_2 implements u5.a_2 {
    public static final DisplayMetricsLoader INSTANCE = new DisplayMetricsLoader();

    public DisplayMetricsLoader() {
        super(0);
    }

    @Override
    public final DisplayMetrics a() {
        return App.Companion.getContext().getResources().getDisplayMetrics();
    }
}
