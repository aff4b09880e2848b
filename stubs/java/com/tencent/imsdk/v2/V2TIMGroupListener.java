/*
 * Stand-in for the Tencent IM SDK (not served, native): group events; callers override what they
 * need. Only onMemberInvited is raised here (see V2TIMManager.addGroupMember).
 */
package com.tencent.imsdk.v2;

import java.util.List;

/**
 * Unlike the SDK's class, this stub has no onMemberInfoChanged or onGroupInfoChanged callbacks, so
 * a subclass overriding them would not compile against it.
 */
public abstract class V2TIMGroupListener {
    public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
    }

    public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
    }

    public void onMemberInvited(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
    }

    public void onMemberKicked(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
    }

    public void onGrantAdministrator(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
    }

    public void onRevokeAdministrator(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
    }

    public void onQuitFromGroup(String groupID) {
    }

    public void onReceiveJoinApplication(String groupID, V2TIMGroupMemberInfo member, String opReason) {
    }

    public void onApplicationProcessed(String groupID, V2TIMGroupMemberInfo opUser, boolean isAgreeJoin, String opReason) {
    }

    public void onGroupCreated(String groupID) {
    }

    public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
    }

    public void onGroupRecycled(String groupID, V2TIMGroupMemberInfo opUser) {
    }

    public void onReceiveRESTCustomData(String groupID, byte[] customData) {
    }
}
