/*
 * Stand-in for the Tencent IM SDK (not served, native): the content of a group tips message.
 */
package com.tencent.imsdk.v2;

import java.util.Collections;
import java.util.List;

public class V2TIMGroupTipsElem extends V2TIMElem {
    public static final int V2TIM_GROUP_TIPS_TYPE_JOIN = 1;
    public static final int V2TIM_GROUP_TIPS_TYPE_INVITE = 2;
    public static final int V2TIM_GROUP_TIPS_TYPE_QUIT = 3;
    public static final int V2TIM_GROUP_TIPS_TYPE_KICKED = 4;
    public static final int V2TIM_GROUP_TIPS_TYPE_SET_ADMIN = 5;
    public static final int V2TIM_GROUP_TIPS_TYPE_CANCEL_ADMIN = 6;
    public static final int V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE = 7;
    public static final int V2TIM_GROUP_TIPS_TYPE_MEMBER_INFO_CHANGE = 8;

    private final int type;
    private final V2TIMGroupMemberInfo opMember;
    private final List<V2TIMGroupMemberInfo> memberList;

    V2TIMGroupTipsElem(int type, V2TIMGroupMemberInfo opMember, List<V2TIMGroupMemberInfo> memberList) {
        this.type = type;
        this.opMember = opMember;
        this.memberList = memberList;
    }

    public int getType() {
        return type;
    }

    public V2TIMGroupMemberInfo getOpMember() {
        return opMember;
    }

    public List<V2TIMGroupMemberInfo> getMemberList() {
        return memberList;
    }

    /**
     * Both change lists are always empty here, unlike the SDK, which fills them for group-info and
     * member-info change tips.
     */
    public List<V2TIMGroupChangeInfo> getGroupChangeInfoList() {
        return Collections.emptyList();
    }

    public List<V2TIMGroupMemberChangeInfo> getMemberChangeInfoList() {
        return Collections.emptyList();
    }
}
