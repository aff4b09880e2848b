/*
 * Shares pointer positions between classroom members on a blackboard. Local down, drag and up
 * events go through sendTrack, which stamps a CanvasMouseTrack with the board's cid, the user's
 * uid and name and a 3000 duration, lets an updater add coordinates, state and event type, and
 * sends it through the classroom. While the view is attached and the app is online, message type
 * 30000 reaches consume, and handleRemoteTrack draws each matching track as a cursor for its
 * sender. Tool types map to and from the protocol's graphic event types in both directions.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.lifecycle.Observer;

import app.config.AppConfigHolder;
import app.classroom3.EventListener;
import app.classroom3.ListenerDispatcher;
import app.classroom.monitor.MessagePack;
import trail.builder.TrailBuilders;
import app.whiteboard.ToolType;

import com.google.protobuf.GeneratedMessage;
import com.aldalix.blackboard.Blackboard;
import com.aldalix.blackboard.floating.Cursor;
import com.aldalix.blackboard.floating.Text;
import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.onlineclassroom.App;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CursorBlackboard
extends Blackboard
implements EventListener {
    public static final Companion Companion = new Companion();
    /**
     * One instance kept in a field; each ToolType it receives is set on the scene, where the track
     * updaters read it back when filling a track.
     */
    public final Observer<ToolType> toolTypeObserver = toolType -> onToolTypeChanged(this, toolType);
    /**
     * Stamped on every outgoing track and compared with each incoming one; every constructor
     * starts it empty until setCid is called.
     */
    public String cid;

    public CursorBlackboard(Context context) {
        super(context);
        this.cid = "";
    }

    // Mirrors the observed tool type onto the scene.
    public static final void onToolTypeChanged(CursorBlackboard cursorBlackboard, ToolType toolType) {
        cursorBlackboard.getScene().setToolType(toolType);
    }

    /**
     * Static entry the three track updaters use to reach toGraphicEventType.
     */
    public static final TrailModule.MouseGraphicEventType graphicEventTypeOf(CursorBlackboard cursorBlackboard, ToolType toolType) {
        return cursorBlackboard.toGraphicEventType(toolType);
    }

    @Override
    public boolean consume(MessagePack messagePack) {
        // Only type 30000, the type registered in onAttachedToWindow, is handled, and its payload
        // is cast to CanvasMouseTrack; any other type returns false.
        if (((Number) messagePack.getType()).shortValue() == 30000) {
            return this.handleRemoteTrack((TrailModule.CanvasMouseTrack) messagePack.getMsg());
        }
        return false;
    }

    public final String getCid() {
        return this.cid;
    }

    /**
     * Looked up from the current classroom on each call rather than stored.
     */
    public final ListenerDispatcher getMsgDispatcher() {
        return App.Companion.getClassroom().getMessageRouter();
    }

    public final Observer<ToolType> getToolTypeObserver() {
        return this.toolTypeObserver;
    }

    @Override
    public int getPriority() {
        return EventListener.Defaults.getDefaultPriority(this);
    }

    /**
     * Maps a local tool to the wire event type; for example Pen gives MOUSE_GRAPHIC_CURVE, and any
     * tool outside the six cases gives MOUSE_GRAPHIC_NONE.
     */
    public final TrailModule.MouseGraphicEventType toGraphicEventType(ToolType toolType) {
        TrailModule.MouseGraphicEventType mouseGraphicEventType;
        switch (toolType) {
            case Laser: {
                mouseGraphicEventType = TrailModule.MouseGraphicEventType.MOUSE_GRAPHIC_CURSOR;
                break;
            }
            case Pen: {
                mouseGraphicEventType = TrailModule.MouseGraphicEventType.MOUSE_GRAPHIC_CURVE;
                break;
            }
            case Rectangle: {
                mouseGraphicEventType = TrailModule.MouseGraphicEventType.MOUSE_GRAPHIC_RECT;
                break;
            }
            case Ellipse: {
                mouseGraphicEventType = TrailModule.MouseGraphicEventType.MOUSE_GRAPHIC_ELLIPSE;
                break;
            }
            case Text: {
                mouseGraphicEventType = TrailModule.MouseGraphicEventType.MOUSE_GRAPHIC_TEXT;
                break;
            }
            case Picker: {
                mouseGraphicEventType = TrailModule.MouseGraphicEventType.MOUSE_GRAPHIC_MOVING;
                break;
            }
            default: {
                mouseGraphicEventType = TrailModule.MouseGraphicEventType.MOUSE_GRAPHIC_NONE;
            }
        }
        return mouseGraphicEventType;
    }

    /**
     * Not a one-to-one inverse of toGraphicEventType: MOVING and DELETE both give Picker, NONE and
     * INVALID give null, and any other value throws NoWhenBranchMatchedException.
     */
    public final ToolType toToolType(TrailModule.MouseGraphicEventType type) {
        ToolType toolType;
        switch (type) {
            case MOUSE_GRAPHIC_CURSOR: {
                toolType = ToolType.Laser;
                break;
            }
            case MOUSE_GRAPHIC_CURVE: {
                toolType = ToolType.Pen;
                break;
            }
            case MOUSE_GRAPHIC_RECT: {
                toolType = ToolType.Rectangle;
                break;
            }
            case MOUSE_GRAPHIC_ELLIPSE: {
                toolType = ToolType.Ellipse;
                break;
            }
            case MOUSE_GRAPHIC_TEXT: {
                toolType = ToolType.Text;
                break;
            }
            case MOUSE_GRAPHIC_MOVING: {
                toolType = ToolType.Picker;
                break;
            }
            case MOUSE_GRAPHIC_DELETE: {
                toolType = ToolType.Picker;
                break;
            }
            case MOUSE_GRAPHIC_NONE:
            case MOUSE_GRAPHIC_INVALID: {
                toolType = null;
                break;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
        return toolType;
    }

    public final void sendMouseUp(float x, float y) {
        this.sendTrack(new UpTrackUpdater(x, y, this));
    }

    public final void sendMouseDown(float x, float y) {
        this.sendTrack(new DownTrackUpdater(x, y, this));
    }

    public final void sendMouseDrag(float x, float y) {
        this.sendTrack(new DragTrackUpdater(x, y, this));
    }

    // Shows a remote user's cursor for tracks that belong to this board.
    public final boolean handleRemoteTrack(TrailModule.CanvasMouseTrack msg) {
        // A track is rejected with false unless it has cid, uid and both coordinates and its cid
        // equals this board's, so tracks for another cid are never drawn here.
        if (msg == null || !msg.hasCid() || !msg.hasUid() || !msg.hasX() || !msg.hasY() || !Objects.equals(msg.getCid(), this.cid)) {
            return false;
        }
        // Null when the event type is absent or is NONE or INVALID; that null goes as is to
        // getOrCreateCursor, keyed by the sender's uid.
        ToolType toolType = msg.hasEventType() ? this.toToolType(msg.getEventType()) : null;
        Cursor cursor = this.getScene().getOrCreateCursor(msg.getUid(), toolType);
        if (msg.hasX() && msg.hasY()) {
            cursor.moveTo(msg.getX(), msg.getY());
        }
        // When present, the sender's name becomes the cursor's label text.
        if (msg.hasUserName()) {
            Text operator = cursor.getOperator();
            String userName = msg.getUserName();
            operator.setText(userName);
        }
        // The factory's moveCursor runs only when the track has an event type, with the mapped
        // tool, which may be null.
        if (msg.hasEventType()) {
            this.getScene().getFactory().moveCursor(cursor, toolType);
        }
        // Absent keeps the cursor shown, zero or negative hides it, and a positive value shows it
        // for that many ms. Tracks from sendTrack carry 3000.
        if (!msg.hasDuration()) {
            cursor.detach();
        } else {
            int duration = msg.getDuration();
            if (duration <= 0) {
                cursor.hide();
            } else {
                cursor.setZOrder(duration);
            }
        }
        // Each accepted track ends with apply, and the true result is what consume returns.
        cursor.apply();
        return true;
    }

    public final void sendTrack(Function1<? super TrailModule.CanvasMouseTrack.Builder, Unit> fill) {
        String uid = App.Companion.getUser().getUid();
        String userName = App.Companion.getUser().getUserName();
        TrailModule.CanvasMouseTrack.Builder builder = TrailBuilders.getCanvasMouseTrackBuilder();
        // clear runs first so no field already on the builder carries into this track.
        builder.clear();
        builder.setCid(this.cid);
        builder.setUid(uid);
        builder.setUserName(userName);
        // These defaults are set before fill runs, so an updater could overwrite any of them; the
        // three updaters here set only x, y, event type and state.
        builder.setDuration(3000);
        fill.invoke(builder);
        TrailModule.CanvasMouseTrack msg = builder.build();
        // The outgoing message type is read from app config on each send.
        short t = AppConfigHolder.getInstance().getModeDone();
        this.dispatchMessage(t, msg);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listening starts only when online; offline, no remote tracks are received.
        if (!App.Companion.isOnline()) {
            return;
        }
        this.getMsgDispatcher().startListening(30000, this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Uses the same online check as onAttachedToWindow, so removal is scheduled under the
        // condition in which listening was started.
        if (!App.Companion.isOnline()) {
            return;
        }
        this.getMsgDispatcher().scheduleRemoval(this);
    }

    public final void dispatchMessage(short type, GeneratedMessage msg) {
        App.Companion.getClassroom().sendMessage(type, msg);
    }

    public final void setCid(String cid) {
        this.cid = cid;
    }

    public CursorBlackboard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.cid = "";
    }

    public CursorBlackboard(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.cid = "";
    }

    public static final class Companion {
        public Companion() {}
    }
}
