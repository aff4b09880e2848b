/*
 * Lazy supplier for AppConfig.tcpServerPort that parses the CONFIG_CLASSROOM_TCP_SERVER_PORT
 * resource as a decimal int, e.g. "8080" gives 8080.
 */
package app.config;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TcpServerPortSupplier extends Lambda implements Function0 {
    public static final TcpServerPortSupplier INSTANCE = new TcpServerPortSupplier();

    public TcpServerPortSupplier() {
        super(0);
    }

    @Override
    public final Integer invoke() {
        String port = App.Companion.getInstance().getString(R.string.CONFIG_CLASSROOM_TCP_SERVER_PORT);
        // Text that isn't a plain decimal int throws NumberFormatException to the caller.
        return Integer.parseInt(port);
    }
}
