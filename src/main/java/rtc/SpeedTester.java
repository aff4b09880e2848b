package rtc;

import java.util.Collections;
import java.util.Map;

/** Tests the line to the RTC service; the results come back as quality reports. */
public interface SpeedTester {
    int startSpeedTest(Map<String, ? extends Object> params);

    final class DefaultImpls {
        /** Bit 1 of the mask: no parameters given. */
        public static int startSpeedTest$default(SpeedTester tester, Map<String, ? extends Object> params, int mask, Object marker) {
            if ((mask & 1) != 0) {
                params = Collections.emptyMap();
            }
            return tester.startSpeedTest(params);
        }
    }
}
