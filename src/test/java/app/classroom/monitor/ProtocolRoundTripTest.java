/*
 * Checks that protobuf messages built with the app's builders survive MessageRegistry. The
 * registry's type code for each message must equal an expected number, and the serialized bytes,
 * parsed back by that code, must match field by field. Where MsgParser is also asked, its result
 * must equal the registry's. Two further tests cover a history type code that parses to the
 * control message, and builder merges into a nested message that is already set.
 */
package app.classroom.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aldalix.common.module.member.proto.MemberModule;
import com.aldalix.common.module.trail.amount.proto.TrailAmountModule;
import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.common.module.trail.redis.proto.TrailRedisModule;
import com.aldalix.common.module.windowcontrol.proto.WindowControlModule;
import com.aldalix.onlineclassroom.MsgParser;
import com.google.protobuf.GeneratedMessage;

import org.junit.Test;

import trail.builder.TrailBuilders;

/**
 * One message of each protocol module, built with the app's builders, goes out as a frame body
 * under the type the app's registry gives it and comes back through the app's parsers.
 */
public class ProtocolRoundTripTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh registry.
     */
    private final MessageRegistry registry = new MessageRegistry();

    /**
     * Parses the body by its type with the J registry and, where it knows the type, the K parser.
     */
    private GeneratedMessage roundTrip(GeneratedMessage sent, int expectedType, boolean kotlinParserToo) throws Throwable {
        // The short code is compared with the expected int after both widen to long.
        short type = registry.typeOf(sent);
        assertEquals(expectedType, type);
        byte[] body = sent.toByteArray();
        // Parsing goes by the code alone, so a code mapped to another message class makes the
        // caller's cast throw ClassCastException.
        GeneratedMessage parsed = registry.parse(type, body);
        if (kotlinParserToo) {
            // Protobuf equals compares every field, so any difference between the two parsers
            // fails here.
            assertEquals(parsed, new MsgParser().parse(type, body));
        }
        return parsed;
    }

    @Test
    public void eachModuleComesBackFieldForField() throws Throwable {
        // Every field is set to a value other than its default, so a field lost in transit would
        // read back as zero or empty and fail. The colour literal exceeds Integer.MAX_VALUE, so as
        // an int it is negative.
        TrailModule.CanvasPenDown pen = (TrailModule.CanvasPenDown) roundTrip(TrailBuilders.getCanvasPenDownBuilder()
                .setCid("board1").setLid("line1").setX(12.5f).setY(40f).setZ(1700000000000L).setWeight(0.4f).setColor(0xFF2196F3)
                .build(), 2000, true);
        assertEquals("board1", pen.getCid());
        assertEquals("line1", pen.getLid());
        // A delta of 0 demands an exact float match.
        assertEquals(12.5f, pen.getX(), 0f);
        assertEquals(40f, pen.getY(), 0f);
        assertEquals(1700000000000L, pen.getZ());
        assertEquals(0.4f, pen.getWeight(), 0f);
        assertEquals(0xFF2196F3, pen.getColor());

        // This covers a repeated nested message, and inside it a repeated float field.
        TrailRedisModule.TrailHistoryList history = (TrailRedisModule.TrailHistoryList) roundTrip(TrailRedisModule.TrailHistoryList.newBuilder()
                .addTrailHistorys(TrailRedisModule.TrailHistory.newBuilder().setCid("board1").setLid("line1").setColor(7).setWeight(2f)
                        .setX(1f).setY(2f).setZ(3L).addCoordinates(1f).addCoordinates(2f))
                .build(), 6000, true);
        TrailRedisModule.TrailHistory stroke = history.getTrailHistorys(0);
        assertEquals("board1", stroke.getCid());
        assertEquals("line1", stroke.getLid());
        assertEquals(7, stroke.getColor());
        assertEquals(2f, stroke.getWeight(), 0f);
        assertEquals(3L, stroke.getZ());
        // getCoordinatesList holds boxed Floats, so it equals Arrays.asList(1f, 2f) element by
        // element.
        assertEquals(java.util.Arrays.asList(1f, 2f), stroke.getCoordinatesList());

        MemberModule.MemberReconnect reconnect = (MemberModule.MemberReconnect) roundTrip(TrailBuilders.getMemberReconnectBuilder()
                .setClassId("lesson1").setAction("ready").setUId("u1").build(), 6, true);
        assertEquals("lesson1", reconnect.getClassId());
        assertEquals("ready", reconnect.getAction());
        assertEquals("u1", reconnect.getUId());

        // The pen is built on its own so that it can be compared whole after the trip.
        TrailAmountModule.CanvasPen copiedPen = TrailBuilders.getCanvasPenBuilder().setCid("board1").setLid("line2").setX(3f).setY(4f)
                .addCoordinates(5f).addCoordinates(6f).setWeight(1f).setColor(9).setZ(10L).build();
        TrailAmountModule.GeneralTrailMsg item = TrailBuilders.getGeneralTrailMsgBuilder()
                .setTrailType(TrailAmountModule.TrailPenMsgType.TRAIL_PEN).setTrailMsg(copiedPen).build();
        // MsgParser is not asked about this type.
        TrailAmountModule.CanvasMsgAmountCopyed copied = (TrailAmountModule.CanvasMsgAmountCopyed) roundTrip(
                TrailBuilders.getCanvasMsgAmountCopyedBuilder().setCid("board1").addSingleMsg(item).build(), 9202, false);
        assertEquals("board1", copied.getCid());
        assertEquals(TrailAmountModule.TrailPenMsgType.TRAIL_PEN, copied.getSingleMsg(0).getTrailType());
        assertTrue(copied.getSingleMsg(0).hasTrailMsg());
        assertEquals(copiedPen, copied.getSingleMsg(0).getTrailMsg());

        // Setting the cdtimer content makes CDTIMER the window's active content case, which is
        // checked below.
        WindowControlModule.WindowControl window = (WindowControlModule.WindowControl) roundTrip(TrailBuilders.getWindowControlBuilder()
                .setWid("timer1").setWindowType(WindowControlModule.WindowType.WINDOW_TYPE_CDTIMER)
                .setWindowStatus(WindowControlModule.WindowStatus.WINDOW_STATUS_OPEN).setTitle("Timer").setX(10f).setY(20f).setZ(5f)
                .setW(30f).setH(40f).setCdtimer(TrailBuilders.cdTimerControlsBuilder.setCid("timer1").setWebDuration("9,9,9,9"))
                .build(), 10000, false);
        assertEquals("timer1", window.getWid());
        assertEquals(WindowControlModule.WindowType.WINDOW_TYPE_CDTIMER, window.getWindowType());
        assertEquals(WindowControlModule.WindowStatus.WINDOW_STATUS_OPEN, window.getWindowStatus());
        assertEquals("Timer", window.getTitle());
        assertEquals(30f, window.getW(), 0f);
        assertEquals(WindowControlModule.WindowControl.ContentCase.CDTIMER, window.getContentCase());
        assertEquals("9,9,9,9", window.getCdtimer().getWebDuration());
    }

    @Test
    public void permissionControlGoesOutUnderTheControlIdAndItsHistoryStillParses() {
        // allPermission is set to true because a message with only default values serializes to no
        // bytes, and any message type would parse those bytes to something that looks equal.
        TrailModule.PermissionControl permission = TrailModule.PermissionControl.newBuilder().setAllPermission(true).build();
        assertEquals(TrailModule.TrailProtoMsgType.PERMISSION_CONTROL_VALUE, (short) registry.typeOf(permission));
        // The same bytes under the history code parse to an equal PermissionControl, so both codes
        // lead to one message class.
        assertEquals(permission, registry.parse((short) TrailRedisModule.TrailRedisProtoMsgType.PERMISSION_CONTROL_HISTORY_VALUE,
                permission.toByteArray()));
    }

    @Test
    public void mergingIntoTheActiveContentKeepsItsFields() {
        WindowControlModule.WindowControl.Builder builder = WindowControlModule.WindowControl.newBuilder();
        // getPptBuilder makes ppt the active content, holding cid "ppt1".
        builder.getPptBuilder().setCid("ppt1");
        // Merging a message whose content is the same ppt merges the two submessages field by
        // field instead of replacing one with the other. The result keeps cid and gains
        // currentPage 2.
        builder.mergeFrom(WindowControlModule.WindowControl.newBuilder()
                .setPpt(TrailModule.PptControl.newBuilder().setCurrentPage(2)).build());
        WindowControlModule.WindowControl merged = builder.build();
        assertEquals("ppt1", merged.getPpt().getCid());
        assertEquals(2, merged.getPpt().getCurrentPage());

        TrailAmountModule.GeneralTrailMsg.Builder item = TrailAmountModule.GeneralTrailMsg.newBuilder();
        item.getTrailMsgBuilder().setCid("board1");
        // Same check for trailMsg: "board1" set on the builder survives a merge that brings only
        // lid.
        item.mergeFrom(TrailAmountModule.GeneralTrailMsg.newBuilder()
                .setTrailMsg(TrailAmountModule.CanvasPen.newBuilder().setLid("line1").build()).build());
        assertEquals("board1", item.build().getTrailMsg().getCid());
        // build can be called again; the builder stays usable after the first build.
        assertEquals("line1", item.build().getTrailMsg().getLid());
    }
}
