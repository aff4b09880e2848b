package com.aldalix.onlineclassroom;

import java.net.BindException;

import stubs.api.ApiServer;
import stubs.classroom.ClassroomServer;
import stubs.classroom.StatisticsServer;

/**
 * Starts the stubs/ servers once per test JVM (API on 18443, classroom on 18600, statistics on 18601) and leaves
 * them running. robolectric.properties keeps all tests in one Robolectric sandbox; should a second sandbox load
 * this class, a port already taken means that a server of this JVM already runs there.
 */
public final class TestServers {
    private static boolean started;
    private static ApiServer api;

    private TestServers() {}

    public static synchronized void start() throws Exception {
        if (started) return;
        try {
            api = ApiServer.start();
        } catch (BindException e) {
            // served by another sandbox of this JVM
        }
        try {
            ClassroomServer.start(ClassroomServer.DEFAULT_PORT);
            StatisticsServer.start(StatisticsServer.DEFAULT_PORT);
        } catch (BindException e) {
            // served by another sandbox of this JVM
        }
        started = true;
    }

    /** The last SMS code that the API stand-in sent (it prints each one), as the user would type it. */
    public static String lastSmsCode() {
        long[] last = null;
        synchronized (api.store) {
            for (long[] c : api.store.smsCodes.values()) {
                if (last == null || c[1] > last[1]) last = c;
            }
        }
        if (last == null) throw new AssertionError("no SMS code sent");
        return String.format("%06d", last[0]);
    }

    /** The API stand-in started by this sandbox (its store holds accounts, codes and tokens), or null. */
    public static ApiServer api() throws Exception {
        start();
        return api;
    }
}
