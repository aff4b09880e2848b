/*
 * StatisticCollector schedules this timer callback once, with a delay of 5000, from the statistics
 * connection's onCancelled handler. Posting message 3 (MSG_CONNECT) makes the collector's handler
 * rebuild the connection through connect().
 */
package app.classroom.monitor;

import app.animation.CountdownTimer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RestartAfterTimeout extends Lambda implements Function1 {
    public final StatisticCollector collector;

    public Object invoke(Object timer) {
        this.handle((CountdownTimer)timer);
        return Unit.INSTANCE;
    }

    public final void handle(CountdownTimer it) {
        collector.handler.sendEmptyMessage(3);
    }

    public RestartAfterTimeout(StatisticCollector statisticCollector) {
        super(1);
        this.collector = statisticCollector;
    }
}
