/*
 * Measures classroom round-trip time by sending numbered RTT control messages through the
 * classroom view model and timing the matching acks. It batches those timings, with CPU, memory
 * and disk usage, into JSON reports for a statistics server over a framed TCP connection. start()
 * resets state, arms rttTimer and posts MSG_CONNECT; once connected, reportTimer drives
 * sendReport. The sequence, pendingSeq, waitingAck and sentTime fields tie startRtt to receiveAck,
 * while sending and statsStartTime pair each report with its ack. Errors, timeouts, service errors
 * and ack mismatches each schedule a one-shot reconnect.
 */
package app.classroom.monitor;

import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.onlineclassroom.App;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.animation.CountdownTimer;
import app.callbacks.JsonFramedClient;
import app.callbacks.TcpConnection;
import app.classroom.monitor.StatisticCollector.Companion.StatHandler;
import app.classroom3.ClassroomViewModel;
import app.config.AppConfigHolder;
import app.display.Logger;
import app.util.JsonUtilsKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import trail.builder.TrailBuilders;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class StatisticCollector {
    public static final Logger log;

    static {
        Logger logger = new Logger();
        logger.setLevel(5);
        log = logger;
    }

    /**
     * Created on the constructing thread, so connect, scheduleReport and cancelReport run on that
     * thread's looper.
     */
    public final StatHandler handler = new StatHandler(this);
    public long retryDelayMs = 1000L;
    /**
     * Shared by rttTimer and reportTimer as their scheduling interval.
     */
    public long intervalMs = 5000L;
    public int cpuUsage;
    public int memoryUsage;
    public int diskUsage;
    /**
     * RTT samples gathered since the last report; sendReport takes a copy and clears the list.
     */
    public List<RttSnapshot> samples = new ArrayList<>();
    public CountdownTimer rttTimer = new CountdownTimer();
    public final CountdownTimer reportTimer = new CountdownTimer();
    /**
     * sequence is the number of the current or next probe; pendingSeq is the probe awaiting an
     * ack, and sentTime is when that probe was sent.
     */
    public long sequence;
    public boolean waitingAck;
    public long sentTime;
    public long pendingSeq;
    /**
     * Set by start and cleared by stop; receiveAck ignores acks while it is false.
     */
    public boolean started;
    /**
     * Starts as all zeros; postValue lets startRtt and receiveAck publish from any thread.
     */
    public final MutableLiveData<RttRecord> statsLiveData =
            new MutableLiveData<RttRecord>(new RttRecord(0, 0, 0));

    public final LiveData<RttRecord> getLiveData()
    {
        return statsLiveData;
    }

    public JsonFramedClient connection;
    /**
     * statsStartTime is the timestamp sent with the last report. sending stays true from
     * sendReport until an ack with that timestamp or a reconnect clears it, which blocks further
     * reports.
     */
    public long statsStartTime;
    public boolean sending;

    public final void setCpuUsage(int usage) {
        cpuUsage = usage;
    }

    public final void setMemoryUsage(int usage) {
        memoryUsage = usage;
    }

    public final void setDiskUsage(int usage) {
        diskUsage = usage;
    }

    public StatisticCollector() {
    }

    public final void start()
    {
        log.debug("StatisticCollector", "start");
        // Calling stop first tears down any previous connection and timers and zeroes the
        // counters, so start can also serve as a restart.
        stop();
        waitingAck = false;
        started = true;
        scheduleRtt();
        // Connecting is posted rather than called directly so connect runs on the handler's
        // thread.
        handler.sendEmptyMessage(StatHandler.MSG_CONNECT);
    }

    public final void scheduleRtt()
    {
        rttTimer.resetTimer();
        // The lambda reads sequence when the timer fires, not when it is scheduled.
        rttTimer.scheduleOnTimer(intervalMs, 0L, it -> {
            startRtt(sequence);
            return Unit.INSTANCE;
        });
    }

    public final void scheduleReport()
    {
        reportTimer.resetTimer();
        reportTimer.scheduleOnTimer(intervalMs, 0L, it -> {
            sendReport();
            return Unit.INSTANCE;
        });
    }

    public final void stop()
    {
        log.debug("StatisticCollector", "stop");
        if (connection != null) {
            connection.onFinished();
        }
        connection = null;
        cancelRtt();
        cancelReport();

        // samples and the LiveData value are left untouched.
        pendingSeq = 0;
        sequence = 0;
        waitingAck = false;
        started = false;
    }

    public final void cancelRtt()
    {
        rttTimer.resetTimer();
    }

    public final void cancelReport()
    {
        reportTimer.resetTimer();
    }

    public final void startRtt(long seq)
    {
        log.debug("StatisticCollector", "startRTT seq=" + seq + " isWaiting=" + waitingAck);
        // A tick that finds the previous probe still unanswered records it with the current time
        // as the reply, so its RTT is the time waited. It then advances sequence without sending.
        // Example: probe 0 sent at 0 and still pending at a tick at 5000 gives a 5000 sample, and
        // waitingAck stays true.
        if (waitingAck) {
            RttRecord rtt = new RttRecord(sequence, sentTime, System.currentTimeMillis());
            statsLiveData.postValue(rtt);
            RttSnapshot sample = new RttSnapshot(rtt, cpuUsage, memoryUsage, diskUsage);
            samples.add(sample);
            ++sequence;
        } else {
            // Otherwise a new probe is sent under the given number; sentTime is taken after the
            // send call.
            pendingSeq = sequence = seq;
            waitingAck = true;
            sendRttControl(seq, false);
            sentTime = System.currentTimeMillis();
        }
    }

    public final void receiveAck(long seq)
    {
        if (!started) {
            log.debug("StatisticCollector", "receiveAck: not started or has been stopped: " + seq);
            return;
        }
        // An unexpected or mismatched ack restarts the whole collector through start().
        if (!waitingAck) {
            log.warn("StatisticCollector", "receiveAck: not waiting ack. but got reply: " + seq);
            start();
            return;
        }
        if (seq != pendingSeq) {
            log.warn("StatisticCollector", "receiveAck: waiting \'" + pendingSeq + "\', but got reply \'" + seq + "\'");
            start();
            return;
        }

        log.debug("StatisticCollector", "receiveAck seq=" + seq);

        // The matching ack is answered with an isAck control carrying the same number.
        sendRttControl(pendingSeq, true);
        // If a tick already recorded this probe as timed out, sequence has moved past pendingSeq
        // and no second sample is taken. The next tick then sends probe number sequence.
        if (pendingSeq == sequence) {
            RttRecord rtt = new RttRecord(sequence, sentTime, System.currentTimeMillis());
            statsLiveData.postValue(rtt);
            RttSnapshot sample = new RttSnapshot(rtt, cpuUsage, memoryUsage, diskUsage);
            samples.add(sample);
            ++sequence;
        }

        waitingAck = false;
    }

    public final void sendRttControl(long seq, boolean isAck) {
        log.debug("StatisticCollector", "requestRTT seq=" + seq + " isAck=" + isAck);
        ClassroomViewModel classroom = App.Companion.getClassroomViewModel();
        short moduleId = AppConfigHolder.getInstance().getModeActive();
        TrailModule.ClassroomRTTControl.Builder builder = TrailBuilders.getClassroomRttControlBuilder();
        builder.clear();
        // The long sequence is narrowed to int, so numbers past Integer.MAX_VALUE wrap.
        builder.setSequenceNumber((int) seq);
        builder.setIsAck(isAck);
        // The active mode from the app config is used as the module id.
        classroom.sendMessage(moduleId, builder.build());
    }

    public final void connect() {
        // Resetting sending lets reports flow on the new connection even if the last one was never
        // acked.
        sending = false;
        statsStartTime = 0;
        if (connection != null) {
            connection.onFinished();
        }
        final String host = AppConfigHolder.getInstance().getStatisticsCollectionTcpServerHost();
        final int port = AppConfigHolder.getInstance().getStatisticsCollectionTcpServerPort();
        connection = new JsonFramedClient(host, port);
        // onConnected and onCompleted post to the handler, so the report timer is armed and
        // cancelled on the handler's thread.
        connection.onConnected(() -> {
                    log.debug("StatisticCollector", "onConnected");
                    handler.sendEmptyMessage(StatHandler.MSG_START_SCHEDULE_REPORT);
                    return Unit.INSTANCE;
                });
        connection.onCompleted(() -> {
                    log.debug("StatisticCollector", "onDisconnected");
                    handler.sendEmptyMessage(StatHandler.MSG_STOP_SCHEDULE_REPORT);
                    return Unit.INSTANCE;
                });
        connection.onError((it) -> {
                    log.warnWithThrowable("StatisticCollector","onError",it);
                    // Each failure path schedules a fresh one-shot timer with a delay of 5000
                    // whose callback posts MSG_CONNECT.
                    new CountdownTimer().scheduleOnce(5000, new RestartAfterError(this));
                    return Unit.INSTANCE;
                });
        connection.onCancelled(() -> {
                    log.debug("StatisticCollector", "onReadTimeOut");
                    new CountdownTimer().scheduleOnce(5000, new RestartAfterTimeout(this));
                    return Unit.INSTANCE;
                });
        connection.onData((Object data) -> {
                    JsonObject json = (JsonObject) data;
                    log.debug("StatisticCollector", "onRead " + json);
                    switch (JsonUtilsKt.getString$default(json, "type", null, 2, null)) {
                        case "nsb_classroom_statistics_ack": {
                            // The server echoes the report's start timestamp as a double.
                            // Millisecond timestamps stay below 2^53, so the cast back to long is
                            // exact.
                            long ack_time = (long) JsonUtilsKt.getDouble$default(json, "statisticsStartTimestamp", 0.0, 2, null);
                            // A mismatch leaves sending true until the scheduled reconnect resets
                            // it.
                            if (statsStartTime != ack_time) {
                                new CountdownTimer().scheduleOnce(5000, new RestartAfterAckMismatch(this));
                            } else {
                                sending = false;
                            }
                            break;
                        }
                        case "nsb_statistics_service_error": {
                            log.warn("StatisticCollector", "StatisticServer nsb_statistics_service_error" + " code = " + JsonUtilsKt.getString$default(json, "code", null, 2, null) + "reason = " + JsonUtilsKt.getString$default(json, "reason", null, 2, null));
                            new CountdownTimer().scheduleOnce(5000, new RestartAfterServiceError(this));
                            break;
                        }
                        case "nsb_statistics_service_ready": {
                            break;
                        }
                    }
                    return Unit.INSTANCE;
                });
        connection.start2();
    }

    public final void sendReport() {
        // Only one report is in flight at a time, and an empty batch sends nothing.
        if (sending) {
            return;
        }
        List<RttSnapshot> copy;
        copy = CollectionsKt.toList(samples);
        if (copy.isEmpty()) {
            return;
        }
        samples.clear();

        TcpConnection conn = connection;

        if (conn == null) {
            return;
        }

        JsonObject stat = new JsonObject();
        // Stored so the onData handler can check the matching ack against it.
        statsStartTime = System.currentTimeMillis();
        stat.addProperty("type", "nsb_classroom_statistics");
        stat.addProperty("statisticsStartTimestamp", statsStartTime);
        stat.addProperty("userId", App.Companion.getUserInfo().getUserId());
        stat.addProperty("classId", App.Companion.getClassroomViewModel().getLessonId());
        // Total span of the samples, from the first request to the last reply.
        stat.addProperty("statisticsDuration", CollectionsKt.last(copy).getRecord().getReceivedTime() - CollectionsKt.first(copy).getRecord().getSentTime());

        JsonArray list = new JsonArray();

        for (RttSnapshot ele : copy)
        {
            JsonObject entry = new JsonObject();
            entry.addProperty("timestamp", ele.getRecord().getSentTime());
            // Reply time minus send time: a probe sent at 1000 and answered at 1120 gives 120.
            entry.addProperty("classroomRTT", ele.getRecord().getReceivedTime() - ele.getRecord().getSentTime());
            entry.addProperty("systemCPUUtilization", ele.getCpuUsage());
            entry.addProperty("systemMemoryUsage", ele.getMemoryUsage());
            entry.addProperty("systemDriveDiskUsage", ele.getDiskUsage());
            list.add(entry);
        }

        stat.add("statisticsList", list);

        conn.send(stat);
        sending = true;
    }

    public static StatisticCollector instance;

    public static final class Companion {
        /**
         * Creates the shared collector on the first call and returns the same one afterwards.
         */
        public final StatisticCollector getInstance() {
            StatisticCollector collector = StatisticCollector.instance;
            if (collector == null) {
                collector = new StatisticCollector();
                StatisticCollector.instance = collector;
            }

            return collector;
        }

        public final Logger getLogger() {
            return StatisticCollector.log;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public static final class StatHandler extends Handler {
            public StatHandler(StatisticCollector owner_) {
                super();
                // The handler holds its collector only weakly; once the collector has been
                // garbage-collected, messages are dropped.
                ownerRef = new WeakReference<>(owner_);
            }

            public final WeakReference ownerRef;
            private static final int MSG_START_SCHEDULE_REPORT = 1;
            private static final int MSG_STOP_SCHEDULE_REPORT = 2;
            /**
             * The RestartAfter callbacks post the literal 3, which is this value.
             */
            private static final int MSG_CONNECT = 3;

            @Override
            public void handleMessage(Message msg) {
                StatisticCollector owner = (StatisticCollector) ownerRef.get();

                if (owner == null) {
                    return;
                }
                switch (msg.what) {
                    case MSG_START_SCHEDULE_REPORT: {
                        owner.scheduleReport();
                        break;
                    }
                    case MSG_STOP_SCHEDULE_REPORT: {
                        owner.cancelReport();
                        break;
                    }
                    case MSG_CONNECT: {
                        owner.connect();
                        break;
                    }
                }
            }
        }
    }


    public static final StatisticCollector.Companion Companion = new StatisticCollector.Companion((DefaultConstructorMarker)null);
}
