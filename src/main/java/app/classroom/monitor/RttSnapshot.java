package app.classroom.monitor;

/** A timing probe with the device's CPU, memory and disk usage (percent) when it was taken. */
public final class RttSnapshot {
    public final RttRecord record;
    public final int cpuUsage;
    public final int memoryUsage;
    public final int diskUsage;

    public RttSnapshot(RttRecord record, int cpuUsage, int memoryUsage, int diskUsage) {
        this.record = record;
        this.cpuUsage = cpuUsage;
        this.memoryUsage = memoryUsage;
        this.diskUsage = diskUsage;
    }

    public final RttRecord getRecord() {
        return record;
    }

    public final int getCpuUsage() {
        return cpuUsage;
    }

    public final int getMemoryUsage() {
        return memoryUsage;
    }

    public final int getDiskUsage() {
        return diskUsage;
    }
}
