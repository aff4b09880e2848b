/*
 * Stand-in for the Tencent IM SDK (not served, native): one changed member in a group tips message
 * (mute time in seconds). Members here are never muted, so none is made.
 */
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberChangeInfo {
    private String userID;
    private long muteTime;

    public String getUserID() {
        return userID;
    }

    public long getMuteTime() {
        return muteTime;
    }
}
