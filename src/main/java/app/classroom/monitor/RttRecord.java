package app.classroom.monitor;

/**
 * One timing probe of the classroom connection: its sequence number, when it was sent and when
 * its answer came (or when it was given up), in ms.
 */
public final class RttRecord {
    public final long sequence;
    public final long sentTime;
    public final long receivedTime;

    public RttRecord(long sequence, long sentTime, long receivedTime) {
        this.sequence = sequence;
        this.sentTime = sentTime;
        this.receivedTime = receivedTime;
    }

    public final long getSentTime() {
        return sentTime;
    }

    public final long getReceivedTime() {
        return receivedTime;
    }
}
