/*
 * Stand-in for the Tencent IM SDK (not served, native): a group member. No profiles are kept, so the
 * nickname is empty.
 */
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
    private final String userID;

    V2TIMGroupMemberInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return "";
    }
}
