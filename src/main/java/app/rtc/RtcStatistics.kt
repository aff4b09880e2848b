package app.rtc

/**
 * An RTC engine's figures for the room: CPU in percent of the app and the system, round trip in
 * ms, send and receive loss in percent, traffic in bytes, and the app's heap.
 */
open class RtcStatistics {
    var appCpu = 0
    var systemCpu = 0
    var rtt = 0L
    var upLoss = 0L
    var downLoss = 0L
    var sendBytes = 0L
    var receiveBytes = 0L
    var maxMemory = 0L
    var totalMemory = 0L
    var memoryUsage = 0

    fun percent(): Int = upLoss.toInt()
    fun secondaryPercent(): Int = downLoss.toInt()
    fun signal(): Int = appCpu
    fun signalSecondary(): Int = systemCpu
    fun latency(): Int = rtt.toInt()
    fun trafficPercent(): Int = memoryUsage
    fun trafficUsed(): Long = totalMemory
    fun trafficTotal(): Long = maxMemory
}

/** The same figures as Agora names them. */
class RtcStatsInfo : RtcStatistics() {
    fun setCpuAppUsage(v: Int) { appCpu = v }
    fun setCpuTotalUsage(v: Int) { systemCpu = v }
    fun setLastmileDelay(v: Int) { rtt = v.toLong() }
    fun setTxBytes(v: Int) { sendBytes = v.toLong() }
    fun setRxBytes(v: Int) { receiveBytes = v.toLong() }
    fun setTxPacketLossRate(v: Int) { upLoss = v.toLong() }
    fun setRxPacketLossRate(v: Int) { downLoss = v.toLong() }
    fun setMemoryAppUsageRatio(v: Int) { memoryUsage = v }
}
