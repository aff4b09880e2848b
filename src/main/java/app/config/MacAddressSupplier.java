/*
 * Finds the device's Wi-Fi MAC address once for AppConfig.macAddress, using a different source for
 * each platform level. Below API 23 it comes from the Wi-Fi connection info, on API 23 from the
 * wlan0 sysfs file read through a shell process, and from API 24 from the wlan0 NetworkInterface's
 * hardware bytes. Each path yields upper-case hex, and any exception leaves whatever was set so
 * far, usually the empty string. A started process is destroyed in the finally block whether
 * reading succeeds or not.
 */
package app.config;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.aldalix.onlineclassroom.App;

import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class MacAddressSupplier extends Lambda implements Function0 {
    public static final MacAddressSupplier INSTANCE = new MacAddressSupplier();

    public MacAddressSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        // Stays empty unless a branch finds an address, so a failure or a missing interface yields
        // "".
        String some_line = "";
        Process pp = null;

        try {
            Context context = App.Companion.getInstance().getApplicationContext();
            // Upper-cased with a fixed English locale, so the letters don't vary with the device's
            // language.
            if (Build.VERSION.SDK_INT < 23) {
                Object systemService = context.getSystemService("wifi");
                WifiManager wifiManager = systemService instanceof WifiManager ? (WifiManager) systemService : null;
                if (wifiManager != null) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo != null) {
                        String MAC_ADDR = wifiInfo.getMacAddress();
                        if (MAC_ADDR != null) {
                            Locale locale = Locale.ENGLISH;
                            String upperCase = MAC_ADDR.toUpperCase(locale);
                            if (upperCase != null) {
                                some_line = upperCase;
                            }
                        }
                    }
                }
            } else if (Build.VERSION.SDK_INT < 24) {
                // The shell process is kept in pp so the finally block can destroy it even when
                // reading throws.
                pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
                InputStreamReader ir = new InputStreamReader(pp.getInputStream());
                LineNumberReader input = new LineNumberReader(ir);
                String line = "";

                // Only the first line is used.
                while (line != null) {
                    line = input.readLine();
                    if (line != null) {
                        // Trim leading and trailing whitespace.
                        int endIndex = line.length() - 1;
                        int startIndex = 0;
                        boolean startFound = false;

                        while (startIndex <= endIndex) {
                            boolean match;
                            if (Intrinsics.compare(line.charAt(!startFound ? startIndex : endIndex), 32) <= 0) {
                                match = true;
                            } else {
                                match = false;
                            }

                            if (!startFound) {
                                if (!match) {
                                    startFound = true;
                                } else {
                                    ++startIndex;
                                }
                            } else {
                                if (!match) {
                                    break;
                                }

                                --endIndex;
                            }
                        }

                        some_line = line.subSequence(startIndex, endIndex + 1).toString();
                        // Stops after the first line; if the command prints nothing, readLine
                        // returns null at once and the result stays empty.
                        break;
                    }
                }
            } else if (Build.VERSION.SDK_INT >= 24) {
                Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

                for (Iterator iterator = CollectionsKt.iterator(interfaces); iterator.hasNext(); ) {
                    NetworkInterface networkInterface = (NetworkInterface) iterator.next();
                    // Interface names are matched to wlan0 ignoring case; every other interface is
                    // skipped.
                    if (!StringsKt.equals(networkInterface.getName(), "wlan0", true)) {
                        continue;
                    }

                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    // A wlan0 interface with no hardware address ends the scan with an empty
                    // result.
                    if (hardwareAddress == null) {
                        break;
                    }

                    StringBuilder sb = new StringBuilder();
                    for (byte b : hardwareAddress) {
                        // Each byte becomes two upper-case hex digits and a colon; a negative byte
                        // such as -1 prints as FF, since the formatter treats a negative Byte as
                        // unsigned.
                        String part = String.format("%02X:", Arrays.copyOf(new Object[]{b}, 1));
                        sb.append(part);
                    }

                    // Drops the trailing colon, so bytes {0x02, -1} build "02:FF:" and end as
                    // "02:FF"; an empty address array leaves the builder empty and the result "".
                    if (!TextUtils.isEmpty(sb)) {
                        sb.deleteCharAt(sb.length() - 1);
                    }

                    some_line = sb.toString();
                }
            }
        } catch (Exception ex) {
            // Errors are only printed; the method still returns whatever was assigned before the
            // failure.
            ex.printStackTrace();
        } finally {
            if (pp != null) {
                pp.destroy();
            }
        }

        return some_line;
    }
}
