/*
 * Formats a number of seconds as Chinese day, hour, minute and second units, appending each unit
 * only when its part is positive. For example, 90061 splits into 1 day, 1 hour, 1 minute and 1
 * second, while 3600 gives just "1小时" and 0 gives an empty string.
 */
package app.classroom3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DurationFormatter extends Lambda<String> implements Function1<Long, String> {
    public static final DurationFormatter INSTANCE = new DurationFormatter();

    public DurationFormatter() {
        super(1);
    }

    @Override
    public String invoke(Long arg) {
        return formatDuration(arg);
    }

    public final String formatDuration(long interval)
    {
        final long time = interval;
        long d = time / 24 / 60 / 60;
        // Each smaller unit subtracts what the larger units already account for. For 90061,
        // 90061/3600 is 25, and subtracting 24 leaves 1 hour.
        long h = time / 60 / 60 - 24*d;
        long m = time / 60 - 24*60*d - 60*h;
        long s = time - 24*60*60*d - 60*60*h - 60*m;

        String str = "";
        if (0 < d) str += d + "天";
        if (0 < h) str += h + "小时";
        if (0 < m) str += m + "分钟";
        if (0 < s) str += s + "秒";
        return str;
    }
}
