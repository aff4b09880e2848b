/*
 * Lazy supplier of the app's versionName, taken from the package manager's info for this package.
 * It returns an empty string when the package manager, its package info or the version name is
 * null.
 */
package app.config;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.aldalix.onlineclassroom.App;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppVersionSupplier extends Lambda implements Function0 {
    public static final AppVersionSupplier INSTANCE = new AppVersionSupplier();

    public AppVersionSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {

        String versionName;
        try {
            String name = App.Companion.getInstance().getPackageName();
            PackageManager manager = App.Companion.getInstance().getPackageManager();
            PackageInfo info = manager != null ? manager.getPackageInfo(name, 0) : null;
            versionName = info != null ? info.versionName : null;
            if (versionName == null) {
                versionName = "";
            }
        } catch (Throwable e) {
            // Any failure, such as the lookup's checked exception, is thrown on unchecked, so
            // getAppVersion() fails and the Lazy runs this again on the next read.
            throw rethrow(e);
        }

        return versionName;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
