/*
 * A no-argument Kotlin function object whose shared INSTANCE builds a new NetStatsPanel on each
 * invoke; no panel is reused between calls.
 */
package app.classroom3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class StatisticsStoreFactory extends Lambda implements Function0 {
    public static final StatisticsStoreFactory INSTANCE = new StatisticsStoreFactory();

    public StatisticsStoreFactory() {
        super(0);
    }

    @Override
    public final NetStatsPanel invoke() {
        return new NetStatsPanel();
    }
}
