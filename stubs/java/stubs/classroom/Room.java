package stubs.classroom;

import com.aldalix.common.module.member.proto.MemberModule;
import com.aldalix.common.module.trail.amount.proto.TrailAmountModule;
import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.common.module.trail.redis.proto.TrailRedisModule;
import com.aldalix.common.module.windowcontrol.proto.WindowControlModule;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One classroom of the classroom server stand-in: its members and the state a joining member is
 * sent as history (board items, scroll offsets, windows, courseware, rewards, channel, mode,
 * devices, mic connections, permission), all kept from the messages the members send.
 */
final class Room {
    private static final short MODULE_MEMBER = 1;
    private static final short MODULE_CANVAS = 2;
    private static final int ONLINE = 0;
    private static final int OFFLINE = 99;

    final String classId;
    private final Map<String, MemberModule.MemberOnlineStatusResponse.Builder> members = new LinkedHashMap<>();
    private final Map<String, ClassroomServer.Connection> online = new LinkedHashMap<>();

    // Board items by lid (lids are unique across a room's canvases), and scroll offsets by cid.
    private final Map<String, TrailRedisModule.TrailHistory.Builder> pens = new LinkedHashMap<>();
    private final Map<String, TrailRedisModule.TextHistory.Builder> texts = new LinkedHashMap<>();
    private final Map<String, TrailModule.CanvasRect.Builder> rects = new LinkedHashMap<>();
    private final Map<String, TrailModule.CanvasEllipse.Builder> ellipses = new LinkedHashMap<>();
    private final Map<String, TrailModule.CanvasImage.Builder> images = new LinkedHashMap<>();
    private final Map<String, TrailModule.CanvasScroll> scrolls = new LinkedHashMap<>();
    // Window contents by cid, windows by wid, each the merge of every message about it.
    private final Map<String, TrailModule.CoursewareControl.Builder> coursewares = new LinkedHashMap<>();
    private final Map<String, TrailModule.DocumentControl.Builder> documents = new LinkedHashMap<>();
    private final Map<String, TrailModule.PptControl.Builder> ppts = new LinkedHashMap<>();
    private final Map<String, TrailModule.HomeworkControl.Builder> homeworks = new LinkedHashMap<>();
    private final Map<String, WindowControlModule.WindowControl.Builder> windows = new LinkedHashMap<>();
    private final List<TrailModule.ClassroomRewardControl> rewards = new ArrayList<>();
    private final Map<String, TrailModule.DevicesProps.Builder> devices = new LinkedHashMap<>();
    private final Map<String, TrailModule.MicConnection> mics = new LinkedHashMap<>();
    private TrailModule.ChannelType channel;
    private TrailModule.ClassModeControl.ClassModeType classMode;
    // Sent with its field set: an empty body would reach one client as no message at all.
    private TrailModule.PermissionControl permission = TrailModule.PermissionControl.newBuilder().setAllPermission(false).build();

    Room(String classId) {
        this.classId = classId;
    }

    /** Drawing messages go to the other members only; each client draws its own strokes. */
    static boolean isDrawing(short type) {
        return (type >= 2000 && type <= 4006) || (type >= 7000 && type <= 7002)
                || (type >= 9200 && type <= 9202) || type == 30000;
    }

    synchronized void register(ClassroomServer.Connection c, MemberModule.MemRegisterRequest request) {
        ClassroomServer.Connection old = online.put(request.getUId(), c);
        if (old != null && old != c) {
            old.room = null;
            old.close();
        }
        MemberModule.MemberOnlineStatusResponse.Builder member = members.computeIfAbsent(request.getUId(),
                uId -> MemberModule.MemberOnlineStatusResponse.newBuilder().setUId(uId).setClassId(classId));
        member.setMemName(request.getMemName()).setStatus(ONLINE);
        TrailModule.MemberRole role = TrailModule.MemberRole.forNumber(request.getMemType());
        member.getPropsBuilder().setRole(role != null ? role : TrailModule.MemberRole.MEMBER_ROLE_INVALID)
                .setInitTime(System.currentTimeMillis());
        // Teachers teach on stage (their camera shows to all); students start at their seats.
        boolean teaches = role == TrailModule.MemberRole.MEMBER_ROLE_TEACHER || role == TrailModule.MemberRole.MEMBER_ROLE_CLASS_TEACHER;
        if (!member.getProps().hasStageStatus()) {
            member.getPropsBuilder().setStageStatus(teaches ? 1 : 0);
        }
    }

    synchronized void leave(ClassroomServer.Connection c) {
        if (c.uId != null && online.get(c.uId) == c) {
            online.remove(c.uId);
            MemberModule.MemberOnlineStatusResponse.Builder member = members.get(c.uId);
            member.setStatus(OFFLINE);
            broadcast(null, MODULE_MEMBER, MemberModule.MemberProtoMsgType.MEMBER_ONLINE_STATUS_VALUE, member.build());
        }
    }

    /**
     * Sends the room's state to a member that asked for it, ending with the image history (the
     * end of the board history for one client) and the permission (the end marker for both), and
     * tells the others that the member is online.
     */
    synchronized void sendHistory(ClassroomServer.Connection c) {
        TrailRedisModule.TrailHistoryList.Builder trails = TrailRedisModule.TrailHistoryList.newBuilder();
        pens.values().forEach(trails::addTrailHistorys);
        send(c, TrailRedisModule.TrailRedisProtoMsgType.TRAIL_HISTORY_VALUE, trails.build());
        TrailRedisModule.TextHistoryList.Builder textList = TrailRedisModule.TextHistoryList.newBuilder();
        texts.values().forEach(textList::addTextHistorys);
        send(c, TrailRedisModule.TrailRedisProtoMsgType.TEXT_HISTORY_VALUE, textList.build());
        TrailRedisModule.CanvasRectHistoryList.Builder rectList = TrailRedisModule.CanvasRectHistoryList.newBuilder();
        rects.values().forEach(rectList::addCanvasRectList);
        send(c, TrailRedisModule.TrailRedisProtoMsgType.TRAIL_CANVAS_RECT_HISTORY_VALUE, rectList.build());
        TrailRedisModule.CanvasEllipseHistoryList.Builder ellipseList = TrailRedisModule.CanvasEllipseHistoryList.newBuilder();
        ellipses.values().forEach(ellipseList::addCanvasEllipseList);
        send(c, TrailRedisModule.TrailRedisProtoMsgType.TRAIL_CANVAS_ELLIPSE_HISTORY_VALUE, ellipseList.build());
        send(c, TrailRedisModule.TrailRedisProtoMsgType.CANVASSCROLL_HISTORY_VALUE,
                TrailRedisModule.CanvasScrollHistoryList.newBuilder().addAllCanvasScrollHistoryList(scrolls.values()).build());
        TrailRedisModule.CoursewareControlHistoryList.Builder coursewareList = TrailRedisModule.CoursewareControlHistoryList.newBuilder();
        coursewares.values().forEach(coursewareList::addCoursewareControlHistoryList);
        send(c, TrailRedisModule.TrailRedisProtoMsgType.COURSEWARE_HISTORY_VALUE, coursewareList.build());
        TrailRedisModule.DocumentHistoryList.Builder documentList = TrailRedisModule.DocumentHistoryList.newBuilder();
        documents.values().forEach(documentList::addDocumentControlHistoryList);
        send(c, TrailRedisModule.TrailRedisProtoMsgType.DOCUMENT_HISTORY_VALUE, documentList.build());
        TrailRedisModule.PptHistoryList.Builder pptList = TrailRedisModule.PptHistoryList.newBuilder();
        ppts.values().forEach(pptList::addPptControlHistoryList);
        send(c, TrailRedisModule.TrailRedisProtoMsgType.TRAIL_PPT_CONTROL_HISTORY_VALUE, pptList.build());
        TrailRedisModule.HomeworkHistoryList.Builder homeworkList = TrailRedisModule.HomeworkHistoryList.newBuilder();
        homeworks.values().forEach(homeworkList::addHomeworkControlList);
        send(c, TrailRedisModule.TrailRedisProtoMsgType.HOMEWORK_HISTORY_VALUE, homeworkList.build());
        send(c, TrailRedisModule.TrailRedisProtoMsgType.CLASSROOM_REWARD_HISTORY_VALUE,
                TrailRedisModule.ClassroomRewardHistoryList.newBuilder().addAllRewardList(rewards).build());
        if (channel != null) {
            send(c, TrailRedisModule.TrailRedisProtoMsgType.SWITCH_CHANNEL_HISTORY_VALUE,
                    TrailRedisModule.SwitchChannelHistory.newBuilder().setType(channel).build());
        }
        if (classMode != null) {
            send(c, TrailRedisModule.TrailRedisProtoMsgType.CLASS_MODE_CONTROL_HISTORY_VALUE,
                    TrailRedisModule.ClassModeControlHistory.newBuilder().setType(classMode).build());
        }
        TrailRedisModule.DevicesPropsHistory.Builder deviceList = TrailRedisModule.DevicesPropsHistory.newBuilder();
        devices.values().forEach(deviceList::addDevicesPropsList);
        send(c, TrailRedisModule.TrailRedisProtoMsgType.DEVICES_PROPS_HISTORY_VALUE, deviceList.build());
        WindowControlModule.WindowHistory.Builder windowList = WindowControlModule.WindowHistory.newBuilder();
        windows.values().forEach(windowList::addWindowControl);
        send(c, TrailRedisModule.TrailRedisProtoMsgType.WINDOW_HISTORY_VALUE, windowList.build());
        send(c, TrailModule.TrailProtoMsgType.MIC_CONNECTION_LIST_VALUE,
                TrailModule.MicConnectionList.newBuilder().addAllList(mics.values()).build());
        MemberModule.MemberOnlineStatusListResponse.Builder memberList = MemberModule.MemberOnlineStatusListResponse.newBuilder();
        members.values().forEach(memberList::addOnlineStatusList);
        c.send(MODULE_MEMBER, (short) MemberModule.MemberProtoMsgType.MEMBER_ONLINE_STATUS_LIST_VALUE, 0, memberList.build());
        TrailRedisModule.ImageHistoryList.Builder imageList = TrailRedisModule.ImageHistoryList.newBuilder();
        images.values().forEach(imageList::addImages);
        send(c, TrailRedisModule.TrailRedisProtoMsgType.TRAIL_CANVAS_IMAGE_HISTORY_VALUE, imageList.build());
        send(c, TrailRedisModule.TrailRedisProtoMsgType.PERMISSION_CONTROL_HISTORY_VALUE, permission);
        broadcast(c, MODULE_MEMBER, MemberModule.MemberProtoMsgType.MEMBER_ONLINE_STATUS_VALUE, members.get(c.uId).build());
    }

    private static void send(ClassroomServer.Connection c, int type, Message msg) {
        c.send(MODULE_CANVAS, (short) type, 0, msg);
    }

    private void broadcast(ClassroomServer.Connection except, short module, int type, Message msg) {
        for (ClassroomServer.Connection other : online.values()) {
            if (other != except) {
                other.send(module, (short) type, 0, msg);
            }
        }
    }

    /** Passes a frame on as it came, to the other members or to all of them. */
    synchronized void relay(ClassroomServer.Connection from, short module, short type, byte[] body, boolean othersOnly) {
        for (ClassroomServer.Connection other : online.values()) {
            if (!othersOnly || other != from) {
                other.send(module, type, 0, body);
            }
        }
    }

    /** Keeps what a message changes in the room's state; types without state change nothing. */
    synchronized void apply(short type, byte[] body) throws InvalidProtocolBufferException {
        switch (type) {
            case 2000: {
                TrailModule.CanvasPenDown m = TrailModule.CanvasPenDown.parseFrom(body);
                TrailRedisModule.TrailHistory.Builder pen = pen(m.getCid(), m.getLid());
                pen.setZ(m.getZ()).setColor(m.getColor()).setWeight(m.getWeight()).addCoordinates(m.getX()).addCoordinates(m.getY());
                break;
            }
            case 2001: {
                TrailModule.CanvasPenDraw m = TrailModule.CanvasPenDraw.parseFrom(body);
                pen(m.getCid(), m.getLid()).addAllCoordinates(m.getCoordinateList());
                break;
            }
            case 2002: {
                TrailModule.CanvasPenDone m = TrailModule.CanvasPenDone.parseFrom(body);
                if (m.hasX() && m.hasY()) {
                    pen(m.getCid(), m.getLid()).addCoordinates(m.getX()).addCoordinates(m.getY());
                }
                break;
            }
            case 2003:
                pens.remove(TrailModule.CanvasPenDeleted.parseFrom(body).getLid());
                break;
            case 2004: {
                TrailModule.CanvasPenMoved m = TrailModule.CanvasPenMoved.parseFrom(body);
                move(m.getLid(), m.getX(), m.getY());
                break;
            }
            case 2010: case 2011: case 2012: case 2014: {
                TrailModule.CanvasRect m = TrailModule.CanvasRect.parseFrom(body);
                rects.computeIfAbsent(m.getLid(), lid -> TrailModule.CanvasRect.newBuilder()).mergeFrom(m);
                break;
            }
            case 2013:
                rects.remove(TrailModule.CanvasRect.parseFrom(body).getLid());
                break;
            case 2020: case 2021: case 2022: case 2024: {
                TrailModule.CanvasEllipse m = TrailModule.CanvasEllipse.parseFrom(body);
                ellipses.computeIfAbsent(m.getLid(), lid -> TrailModule.CanvasEllipse.newBuilder()).mergeFrom(m);
                break;
            }
            case 2023:
                ellipses.remove(TrailModule.CanvasEllipse.parseFrom(body).getLid());
                break;
            case 3000: {
                TrailModule.CanvasTextAdded m = TrailModule.CanvasTextAdded.parseFrom(body);
                text(m.getCid(), m.getLid()).setX(m.getX()).setY(m.getY()).setZ(m.getZ()).setColor(m.getColor()).setWeight(m.getWeight());
                break;
            }
            case 3001: {
                TrailModule.CanvasTextChanged m = TrailModule.CanvasTextChanged.parseFrom(body);
                if (m.hasContent()) {
                    text(m.getCid(), m.getLid()).setContent(m.getContent());
                }
                break;
            }
            case 3002: {
                TrailModule.CanvasTextDone m = TrailModule.CanvasTextDone.parseFrom(body);
                text(m.getCid(), m.getLid()).setX(m.getX()).setY(m.getY()).setZ(m.getZ()).setColor(m.getColor())
                        .setWeight(m.getWeight()).setContent(m.getContent());
                break;
            }
            case 3003:
                texts.remove(TrailModule.CanvasTextDeleted.parseFrom(body).getLid());
                break;
            case 3004: {
                TrailModule.CanvasTextMoved m = TrailModule.CanvasTextMoved.parseFrom(body);
                move(m.getLid(), m.getX(), m.getY());
                break;
            }
            case 3500: case 3501: case 3504: {
                TrailModule.CanvasImage m = TrailModule.CanvasImage.parseFrom(body);
                images.computeIfAbsent(m.getLid(), lid -> TrailModule.CanvasImage.newBuilder()).mergeFrom(m);
                break;
            }
            case 3503:
                images.remove(TrailModule.CanvasImage.parseFrom(body).getLid());
                break;
            case 4006: {
                TrailModule.CanvasScroll m = TrailModule.CanvasScroll.parseFrom(body);
                scrolls.put(m.getCid(), m);
                break;
            }
            case 9200:
                for (TrailAmountModule.GeneralCanvasMsg m : TrailAmountModule.CanvasMsgAmountMoved.parseFrom(body).getSingleMsgList()) {
                    move(m.getLid(), m.getX(), m.getY());
                }
                break;
            case 9201:
                for (TrailAmountModule.GeneralCanvasMsg m : TrailAmountModule.CanvasMsgAmountDeleted.parseFrom(body).getSingleMsgList()) {
                    remove(m.getLid());
                }
                break;
            case 9202: {
                TrailAmountModule.CanvasMsgAmountCopyed copied = TrailAmountModule.CanvasMsgAmountCopyed.parseFrom(body);
                for (TrailAmountModule.GeneralTrailMsg m : copied.getSingleMsgList()) {
                    copy(copied.getCid(), m);
                }
                break;
            }
            case 4600: {
                TrailModule.HomeworkControl m = TrailModule.HomeworkControl.parseFrom(body);
                homeworks.computeIfAbsent(m.getCid(), cid -> TrailModule.HomeworkControl.newBuilder()).mergeFrom(m);
                break;
            }
            case 9002: {
                TrailModule.PptControl m = TrailModule.PptControl.parseFrom(body);
                ppts.computeIfAbsent(m.getCid(), cid -> TrailModule.PptControl.newBuilder()).mergeFrom(m);
                break;
            }
            case 19001: {
                TrailModule.DocumentControl m = TrailModule.DocumentControl.parseFrom(body);
                documents.computeIfAbsent(m.getCid(), cid -> TrailModule.DocumentControl.newBuilder()).mergeFrom(m);
                break;
            }
            case 14001: case 15001: {
                TrailModule.CoursewareControl m = TrailModule.CoursewareControl.parseFrom(body);
                coursewares.computeIfAbsent(m.getCid(), cid -> TrailModule.CoursewareControl.newBuilder()).mergeFrom(m);
                break;
            }
            case 10000: {
                WindowControlModule.WindowControl m = WindowControlModule.WindowControl.parseFrom(body);
                if (m.getWindowStatus() == WindowControlModule.WindowStatus.WINDOW_STATUS_CLOSE) {
                    windows.remove(m.getWid());
                } else {
                    windows.computeIfAbsent(m.getWid(), wid -> WindowControlModule.WindowControl.newBuilder()).mergeFrom(m);
                }
                break;
            }
            case 8001: case 6006: {
                TrailModule.PermissionControl m = TrailModule.PermissionControl.parseFrom(body);
                permission = m.toBuilder().setAllPermission(m.getAllPermission()).build();
                break;
            }
            case 8002:
                rewards.add(TrailModule.ClassroomRewardControl.parseFrom(body));
                break;
            case 8005:
                channel = TrailModule.SwitchChannel.parseFrom(body).getType();
                break;
            case 8010:
                classMode = TrailModule.ClassModeControl.parseFrom(body).getType();
                break;
            case 20001:
                operate(TrailModule.OperationMessage.parseFrom(body));
                break;
            case 20002: {
                TrailModule.DevicesProps m = TrailModule.DevicesProps.parseFrom(body);
                devices.computeIfAbsent(m.getUId(), uId -> TrailModule.DevicesProps.newBuilder()).mergeFrom(m);
                break;
            }
            case 30100: {
                TrailModule.MicConnection m = TrailModule.MicConnection.parseFrom(body);
                TrailModule.MicConnectionCtrlType t = m.getType();
                if (t == TrailModule.MicConnectionCtrlType.MIC_CONNECTION_CTRL_TYPE_STOP
                        || t == TrailModule.MicConnectionCtrlType.MIC_CONNECTION_CTRL_TYPE_CANCEL
                        || t == TrailModule.MicConnectionCtrlType.MIC_CONNECTION_CTRL_TYPE_REFUSE) {
                    mics.remove(m.getUId());
                } else {
                    mics.put(m.getUId(), m);
                }
                break;
            }
            default:
                break;
        }
    }

    private TrailRedisModule.TrailHistory.Builder pen(String cid, String lid) {
        return pens.computeIfAbsent(lid, id -> TrailRedisModule.TrailHistory.newBuilder().setCid(cid).setLid(id));
    }

    private TrailRedisModule.TextHistory.Builder text(String cid, String lid) {
        return texts.computeIfAbsent(lid, id -> TrailRedisModule.TextHistory.newBuilder().setCid(cid).setLid(id));
    }

    /** A moved item keeps its new position; for a stroke that marks it moved. */
    private void move(String lid, float x, float y) {
        if (pens.containsKey(lid)) {
            pens.get(lid).setX(x).setY(y);
        } else if (texts.containsKey(lid)) {
            texts.get(lid).setX(x).setY(y);
        } else if (rects.containsKey(lid)) {
            rects.get(lid).setX(x).setY(y);
        } else if (ellipses.containsKey(lid)) {
            ellipses.get(lid).setX(x).setY(y);
        } else if (images.containsKey(lid)) {
            images.get(lid).setX(x).setY(y);
        }
    }

    private void remove(String lid) {
        pens.remove(lid);
        texts.remove(lid);
        rects.remove(lid);
        ellipses.remove(lid);
        images.remove(lid);
    }

    private void copy(String cid, TrailAmountModule.GeneralTrailMsg m) {
        switch (m.getContentCase()) {
            case TRAILMSG: {
                TrailAmountModule.CanvasPen p = m.getTrailMsg();
                pen(cid, p.getLid()).setX(p.getX()).setY(p.getY()).setZ(p.getZ()).setColor(p.getColor())
                        .setWeight(p.getWeight()).clearCoordinates().addAllCoordinates(p.getCoordinatesList());
                break;
            }
            case TEXTMSG: {
                TrailAmountModule.CanvasText t = m.getTextMsg();
                text(cid, t.getLid()).setX(t.getX()).setY(t.getY()).setZ(t.getZ()).setColor(t.getColor())
                        .setWeight(t.getWeight()).setContent(t.getContent());
                break;
            }
            case RECTMSG:
                rects.put(m.getRectMsg().getLid(), m.getRectMsg().toBuilder().setCid(cid));
                break;
            case ELLIPSEMSG:
                ellipses.put(m.getEllipseMsg().getLid(), m.getEllipseMsg().toBuilder().setCid(cid));
                break;
            case IMAGEMSG:
                images.put(m.getImageMsg().getLid(), m.getImageMsg().toBuilder().setCid(cid));
                break;
            default:
                break;
        }
    }

    /** Member props go to the affected members, or to every student for an all-students message. */
    private void operate(TrailModule.OperationMessage m) {
        for (MemberModule.MemberOnlineStatusResponse.Builder member : members.values()) {
            boolean affected = m.getType() == TrailModule.OperationMessageType.OPERATIONMSG_ALLSTUDENTS
                    ? member.getProps().getRole() == TrailModule.MemberRole.MEMBER_ROLE_STUDENT
                    : m.getEffectedIdList().contains(member.getUId());
            if (affected) {
                member.getPropsBuilder().mergeFrom(m.getProps());
            }
        }
    }
}
