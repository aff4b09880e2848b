/*
 * Stand-in for the Agora RTC 3.x SDK (not served, native): what a last-mile probe measures, rates in
 * kbps.
 */
package io.agora.rtc.internal;

public class LastmileProbeConfig {
    public boolean probeUplink;
    public boolean probeDownlink;
    public int expectedUplinkBitrate;
    public int expectedDownlinkBitrate;
}
