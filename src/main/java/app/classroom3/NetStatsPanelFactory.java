package app.classroom3;

import app.collections.i_2;

/**
 * Stateless shared factory; each call to a builds a fresh NetStatsPanel.
 */
public final class NetStatsPanelFactory extends i_2 implements u5.a_2 {
    public static final NetStatsPanelFactory INSTANCE = new NetStatsPanelFactory();

    public NetStatsPanelFactory() {
        super(0);
    }

    @Override
    public final NetStatsPanel a() {
        return new NetStatsPanel();
    }
}
