/*
 * Turns instant-messaging messages into one-line preview text. getMessagePreview switches on the
 * element type: text is returned as is, media and location get fixed resource strings, and file
 * messages get their file name inserted. Custom elements go through getCustomElemText, which reads
 * a JSON "type" field. Group tips go through getGroupTipsText, which builds Chinese sentences from
 * the operator's nickname, the affected members and the change lists. Unmatched types, including
 * face elements, fall back to the not-supported string.
 */
package app.classroom3;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import app.util.JsonUtilsKt;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.util.NoSuchElementException;

public abstract class MessagePreview
{
    public static final String getMessagePreview(V2TIMMessage msg)
    {
        // A null message is given type 0 instead of being read.
        int i = msg != null ? msg.getElemType() : 0;
        String str;        
        switch(i) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_NONE:
                str = App.Companion.getInstance().getString(R.string.msg_type_not_support_yet);
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                str = msg.getTextElem().getText();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                str = App.Companion.getInstance().getString(R.string.im_msg_preview_text_image);
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                str = App.Companion.getInstance().getString(R.string.im_msg_preview_text_audio);
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                str = App.Companion.getInstance().getString(R.string.im_msg_preview_text_video);
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                str = getCustomElemText(msg.getCustomElem());
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                String filePattern = App.Companion.getInstance().getString(R.string.im_msg_preview_text_file_with_name);
                // Every literal "%1" in the resource text is replaced with the file name,
                // case-sensitively. This is plain substitution, not String.format.
                str = StringsKt.replace(filePattern, "%1", msg.getFileElem().getFileName(), false);
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION:
                str = App.Companion.getInstance().getString(R.string.im_msg_preview_text_location);
                break;

            case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS:
                str = getGroupTipsText(msg.getGroupTipsElem());
                break;
            // Face elements share the default branch and are shown as not supported.
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
            default:
                str = App.Companion.getInstance().getString(R.string.msg_type_not_support_yet);
                break;
        }
        return str;
    }

    public static final String getCustomElemText(V2TIMCustomElem customElem)
    {
        if (customElem == null) {
            return App.Companion.getInstance().getString(R.string.msg_type_not_support_yet);
        }
        JsonObject jData = null;
        try {
            // The payload bytes are decoded as UTF-8 and parsed. Invalid JSON, or JSON that is not
            // an object, lands in the catch, which logs the error and returns the not-supported
            // text.
            jData = JsonParser.parseString(new String(customElem.getData(), Charsets.UTF_8)).getAsJsonObject();
        }
        catch (Exception e) {
            e.printStackTrace();
            return App.Companion.getInstance().getString(R.string.msg_type_not_support_yet);
        }
        // The value "unknown" is passed as the default for a missing type field, so it is what
        // gets substituted below in that case.
        String type = JsonUtilsKt.getString(jData, "type", "unknown");
        if (Intrinsics.areEqual(type, "temp_class")) {
            return App.Companion.getInstance().getString(R.string.msg_temp_classroom);
        }
        else if (Intrinsics.areEqual(type, "cloud_drive_file")) {
            return App.Companion.getInstance().getString(R.string.msg_cloud_file);
        }
        else {
            String tmpl = App.Companion.getInstance().getString(R.string.msg_type_not_support_yet);
            // The type name replaces "%1" in the not-supported string, so the substitution only
            // shows if that resource contains "%1".
            return StringsKt.replace(tmpl, "%1", type, false);
        }
    }

    public static final String getGroupTipsText(V2TIMGroupTipsElem groupTipsElem)
    {
        if (groupTipsElem == null) {
            // A null tips element returns a bracketed diagnostic string instead of throwing.
            return "[非法的群提示消息，groupTipsElem is null]";
        }

        // The operator's nickname is read once and reused by every branch below.
        final String opMemberName = groupTipsElem.getOpMember().getNickName();
        // Joins member nicknames with commas, built lazily so only branches that name members
        // build it. For members A and B, "A,B," is built and the final comma is cut, giving "A,B".
        // A null or empty member list gives "".
        final Function0<String> getMemberNames = new Function0<String>() {
            public String invoke() {
                String str = "";
                if (groupTipsElem.getMemberList() != null && !groupTipsElem.getMemberList().isEmpty()) {
                    for (V2TIMGroupMemberInfo v2TIMGroupMemberInfo : groupTipsElem.getMemberList()) {
                        str = str + v2TIMGroupMemberInfo.getNickName() + ",";
                    }
                    str = str.substring(0, str.length() - 1);
                }
                return str;
            }
        };

        String str = "";
        switch (groupTipsElem.getType()) {
            // 群成员被邀请入群
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_INVITE:
                // Invites and joins both produce the same welcome sentence.
                str = "欢迎" + getMemberNames.invoke() + "入群。";
                break;
            // 群成员加群
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN:
                str = "欢迎" + getMemberNames.invoke() + "入群。";
                break;
            // 群成员退群
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_QUIT:
                str = opMemberName + "已退出本群。";
                break;
            // 群成员被踢出群
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_KICKED:
                str = getMemberNames.invoke() + "已被" + opMemberName + "移出本群。";
                break;
            // 群成员被设置管理员
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_SET_ADMIN:
                str = getMemberNames.invoke() + "已被" + opMemberName + "设为管理员。";
                break;
            // 群成员被取消设置管理员
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_CANCEL_ADMIN:
                str = getMemberNames.invoke() + "已被" + opMemberName + "取消设为管理员。";
                break;
            // 群属性变更
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE:
                // Each change adds one sentence plus a newline, and the last newline is cut after
                // the loop. For example, a name change followed by a notice change gives two
                // lines. An unknown change type still adds a bracketed marker line.
                if (groupTipsElem.getGroupChangeInfoList() != null && !groupTipsElem.getGroupChangeInfoList().isEmpty()) {
                    for (V2TIMGroupChangeInfo changed : groupTipsElem.getGroupChangeInfoList()) {
                        switch (changed.getType()) {
                            case V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NAME:
                                str = str + "群名称已被" + opMemberName + "修改为：" + changed.getValue() + "。";
                                break;
                            case V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_INTRODUCTION:
                                str = str + "群简介已被" + opMemberName + "修改为：" + changed.getValue() + "。";
                                break;
                            case V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION:
                                str = str + "群通知已被" + opMemberName + "修改为：" + changed.getValue() + "。";
                                break;
                            case V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_FACE_URL:
                                str = str + "群头像已被" + opMemberName + "修改。";
                                break;
                            case V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_OWNER:
                                str = str + "群主已从" + opMemberName + "变更为：" + changed.getValue() + "。";
                                break;
                            default:
                                str = str + "[非法的群提示消息，changed.type is " + changed.getType() + "]";
                                break;
                        }
                        str += "\n";
                    }
                    str = str.substring(0, str.length() - 1);
                } else {
                    // A null or empty change list yields a diagnostic string instead of an empty
                    // preview.
                    str = "[非法的群提示消息，elem.groupChangeInfoList.isNullOrEmpty]";
                }
                break;
            // 群成员属性变更（当前支持禁言提示）
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_MEMBER_INFO_CHANGE:
                // Mute durations arrive in seconds and are passed to the shared DurationFormatter.
                final Function1<Long, String> formatDuration = DurationFormatter.INSTANCE;
                if (groupTipsElem.getMemberChangeInfoList() != null && !groupTipsElem.getMemberChangeInfoList().isEmpty()) {
                    for (V2TIMGroupMemberChangeInfo v2TIMGroupMemberChangeInfo : groupTipsElem.getMemberChangeInfoList()) {
                        // the first member whose user id matches the changed one
                        V2TIMGroupMemberInfo member = null;
                        // The affected member is looked up in the tip's member list by user ID. If
                        // no member matches, the NoSuchElementException below aborts the whole
                        // preview.
                        for (V2TIMGroupMemberInfo v2TIMGroupMemberInfo : groupTipsElem.getMemberList()) {
                            if (Intrinsics.areEqual(v2TIMGroupMemberInfo.getUserID(), v2TIMGroupMemberChangeInfo.getUserID())) {
                                member = v2TIMGroupMemberInfo;
                                break;
                            }
                        }
                        if (member == null) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        String name = member.getNickName();
                        // A missing nickname becomes an empty string so the sentence still builds.
                        if (name == null) name = "";
                        // A positive mute time means a mute, so 600 renders as "10分钟". Zero or
                        // less is reported as the mute being lifted.
                        if (0 < v2TIMGroupMemberChangeInfo.getMuteTime()) {
                            str = str + name + "已被" + opMemberName + "禁言" + formatDuration.invoke(v2TIMGroupMemberChangeInfo.getMuteTime()) + "。";
                        } else {
                            str = str + name + "已被取消禁言。";
                        }
                        str += "\n";
                    }
                    // The trailing newline is removed here. When the change list is null or empty,
                    // str stays "".
                    str = str.substring(0, str.length() - 1);
                }
                break;
            default:
                // Any unrecognised tip type is shown as a bracketed diagnostic that includes its
                // numeric type.
                str = "[非法的群提示消息，elem.type is " + groupTipsElem.getType() + "]";
                break;
        }
        return str;
    }
}
