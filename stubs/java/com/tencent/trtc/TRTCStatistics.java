/*
 * Stand-in for the Tencent TRTC SDK (not served, native): the figures of a room; CPU in percent, rtt
 * in ms, loss in percent, traffic in bytes.
 */
package com.tencent.trtc;

public class TRTCStatistics {
    public int appCpu;
    public int systemCpu;
    public int rtt;
    public int upLoss;
    public int downLoss;
    public long sendBytes;
    public long receiveBytes;
}
