/*
 * Covers the board's item model by driving a Scene inside a Blackboard that fills a bare activity.
 * Each board() call adds a new Blackboard to the activity's content, waits for layout and
 * registers a listener. That listener appends every item event to the one shared events list.
 * Gestures are sent through either the local drag, which goes straight to the Scene, or
 * Screen.drag, which goes through the Blackboard view. Geometry is checked in board units, where
 * 100 units equal the board's width. Saved state is moved between two boards through saveState and
 * applyState.
 */
package com.aldalix.blackboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aldalix.onlineclassroom.Screen;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.board.items.ShapeItemView;
import app.board.items.TextItem;
import app.whiteboard.CanvasEvent;
import app.whiteboard.ToolType;

/**
 * The rules the drawing jobs rest on, on a board as a screen holds it: which gestures leave an
 * item and which events they report, how the picker moves, copies and cuts, and a board's state
 * carried to another board.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneTest {
    private Activity activity;
    /**
     * One list for the whole test; every board made in a test reports into it, so assertions see
     * the events of all of them in order.
     */
    private final List<CanvasEvent> events = new ArrayList<>();

    @Before
    public void setUp() {
        // A fresh activity for each test, so boards from earlier tests don't stay in the view
        // tree.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
    }

    /**
     * Builds a board that fills the content view and returns its Scene; the idle lets layout run,
     * so the Scene has a non-zero width for the percent arithmetic.
     */
    private Scene board() throws InterruptedException {
        Blackboard b = new Blackboard(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(b,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Screen.idle(0.2);
        b.getScene().addEventListener(new Scene.SceneListener() {
            @Override public void onPointerEvent(CanvasEvent action, float px, float py) { }
            // Only item events are recorded; pointer events are ignored.
            @Override public void onItemsEvent(CanvasEvent action, List<? extends ShapeItemView> items, List<?> extras) {
                events.add(action);
            }
        });
        return b.getScene();
    }

    /**
     * Sends a gesture straight to the Scene, not to the Blackboard around it. It uses 25 evenly
     * spaced moves 10 ms apart and an up at 300 ms. For example, from (20,20) to (100,80), move 5
     * lands at (36,32). A zero-length drag is a tap: every event sits at one point.
     */
    static void drag(Scene s, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 25; i++) {
            s.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 25, y0 + (y1 - y0) * i / 25, 0));
        }
        s.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void aGestureLeavesAnItemUnlessItHasNoExtent() throws Exception {
        Scene s = board();
        for (ToolType tool : new ToolType[]{ToolType.Pen, ToolType.Straight, ToolType.Rectangle, ToolType.Ellipse}) {
            s.setToolType(tool);
            // A tap has no extent, so each tool must leave no item behind.
            drag(s, 40, 40, 40, 40);
            assertTrue(tool + " tap", s.getAllItems().isEmpty());
            // A stroke from (32,64) to (160,128) pixels must leave exactly one item.
            drag(s, 32, 64, 160, 128);
            assertEquals(tool + " stroke", 1, s.getAllItems().size());
            ShapeItemView item = s.getAllItems().get(0);
            // Geometry is kept in percent of the board's width on both axes.
            float unit = s.getWidth() / 100f;
            assertEquals(tool, item.getToolType());
            // The bounds may be wider than the gesture, for example to fit the stroke, but must
            // cover it; 0.01 absorbs float rounding.
            assertTrue(item.getGeo().left <= 32 / unit + 0.01f && item.getGeo().right >= 160 / unit - 0.01f);
            assertTrue(item.getGeo().top <= 64 / unit + 0.01f && item.getGeo().bottom >= 128 / unit - 0.01f);
            // Clears the board so the next tool starts with no items.
            s.removeAllItems(false);
        }
        // A pen tap reports PenDown and then ItemDelete as its empty item is dropped; the pen
        // stroke that follows reports PenDown, then PenDraw.
        assertEquals(List.of(CanvasEvent.PenDown, CanvasEvent.ItemDelete, CanvasEvent.PenDown, CanvasEvent.PenDraw), events.subList(0, 4));
        // Only containment is checked for the other tools, since their order among the other
        // events isn't fixed here.
        assertTrue(events.containsAll(List.of(CanvasEvent.StraightDone, CanvasEvent.RectangleDown, CanvasEvent.RectangleDone,
                CanvasEvent.EllipseDown, CanvasEvent.EllipseDone)));
    }

    @Test
    public void thePickerMovesCopiesAndCutsTheSelection() throws Exception {
        Scene s = board();
        s.setToolType(ToolType.Rectangle);
        drag(s, 20, 20, 100, 80);
        ShapeItemView rect = s.getAllItems().get(0);
        float left = rect.getGeo().left;
        s.setToolType(ToolType.Picker);
        // Starts inside the rectangle drawn from (20,20) to (100,80), so the picker selects it,
        // then drags it 100 px to the right.
        drag(s, 60, 50, 160, 50);
        assertTrue(rect.getPicked());
        // 100 px in percent of the width: on a 400 px board, left grows by 25; the 1.5 tolerance
        // allows for how far the move had got when the picker took hold.
        assertEquals(left + 100 * 100f / s.getWidth(), rect.getGeo().left, 1.5f);
        assertTrue(events.contains(CanvasEvent.ItemMoved));

        s.copySelection();
        s.pasteFromClipboard(50f, 60f);
        Screen.idle(0.2);
        // The pasted copy is appended after the original.
        assertEquals(2, s.getAllItems().size());
        ShapeItemView copy = s.getAllItems().get(1);
        assertNotEquals(rect.getItemId(), copy.getItemId());
        // Pasting moves the selection from the original to the copy.
        assertTrue(copy.getPicked());
        assertFalse(rect.getPicked());
        assertEquals(rect.getGeo().width(), copy.getGeo().width(), 0.01f);
        assertTrue(events.containsAll(List.of(CanvasEvent.ItemCopy, CanvasEvent.ItemPaste)));

        // Only the copy is picked, so the cut removes it and keeps the original.
        s.cutSelection();
        assertEquals(List.of(rect), s.getAllItems());
        assertTrue(events.containsAll(List.of(CanvasEvent.ItemCut, CanvasEvent.ItemDelete)));
    }

    @Test
    public void aBoardsStateRebuildsItsItemsOnAnotherBoard() throws Exception {
        Scene s = board();
        s.setToolType(ToolType.Pen);
        drag(s, 20, 20, 120, 60);
        s.setToolType(ToolType.Ellipse);
        drag(s, 150, 30, 250, 130);
        // saveState turns both items, a pen stroke and an ellipse, into JSON.
        JsonObject state = ((Blackboard) s.getBlackboard()).saveState();

        // A second board in the same content; its events also go into the shared list.
        Scene other = board();
        ((Blackboard) other.getBlackboard()).applyState(state);
        Screen.idle(0.2);
        assertEquals(2, other.getAllItems().size());
        for (int i = 0; i < 2; i++) {
            ShapeItemView a = s.getAllItems().get(i);
            ShapeItemView b = other.getAllItems().get(i);
            // The rebuilt items keep their ids, and the order of the saved board.
            assertEquals(a.getItemId(), b.getItemId());
            assertEquals(a.getToolType(), b.getToolType());
            assertEquals(a.getGeo().left, b.getGeo().left, 0.5f);
            assertEquals(a.getGeo().bottom, b.getGeo().bottom, 0.5f);
        }
    }

    @Test
    public void aBoardsStoredSizeAndScrollComeBack() throws Exception {
        Scene s = board();
        // Three widths tall, as a long page makes it.
        s.setGeoHeight(300);
        // The layout pass below takes up the new geometry height before the state is saved.
        s.requestLayout();
        Screen.idle(0.2);
        JsonObject state = ((Blackboard) s.getBlackboard()).saveState();
        // Replaces the saved scroll with 100 units down, which is one board width.
        state.addProperty("scroll_x", 0f);
        state.addProperty("scroll_y", 100f);

        Scene other = board();
        Blackboard b = (Blackboard) other.getBlackboard();
        b.applyState(state);
        Screen.idle(0.2);
        // A geometry height of 300 percent of the width lays the board out three widths tall.
        assertEquals(3 * other.getWidth(), other.getHeight());
        // 100 units of scroll equal the width in pixels, for example 320 px on a 320 px board.
        assertEquals(other.getWidth(), b.getScrollY());
        assertEquals(100f, b.getGeoScrollY(), 0.01f);
    }

    @Test
    public void aBoardStillDrawsAfterCancelledTouches() throws Exception {
        Scene s = board();
        Blackboard b = (Blackboard) s.getBlackboard();
        s.setToolType(ToolType.Rectangle);
        for (int i = 0; i < 2; i++) {
            long t = SystemClock.uptimeMillis();
            // Sent to the Blackboard, not the Scene, so the down and cancel reach the board's own
            // touch handling before the real stroke does.
            b.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
            b.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_CANCEL, 40, 40, 0));
        }
        // After two cancelled touches, a full drag through the Blackboard must still produce a
        // rectangle.
        Screen.drag(b, 32, 64, 160, 128);
        assertEquals(1, s.getAllItems().size());
    }

    @Test
    public void aBoardAttachedAgainStillDraws() throws Exception {
        Scene s = board();
        Blackboard b = (Blackboard) s.getBlackboard();
        s.setToolType(ToolType.Rectangle);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Detaching and reattaching the same board runs its detach and attach handling before the
        // stroke.
        content.removeView(b);
        content.addView(b, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Screen.idle(0.2);
        Screen.drag(b, 32, 64, 160, 128);
        assertEquals(1, s.getAllItems().size());
    }

    /** A floating text hidden while it still fades in ends hidden. */
    @Test
    public void aFloatingTextHiddenDuringItsFadeInEndsHidden() throws Exception {
        com.aldalix.blackboard.floating.Text text = new com.aldalix.blackboard.floating.Text(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(text);
        // fadeOut starts while fadeIn is still running.
        text.fadeIn();
        text.fadeOut();
        // Gives both fades time to finish, so the check below sees where the view ends up rather
        // than where it is partway.
        Screen.idle(0.5);
        assertEquals(android.view.View.GONE, text.getVisibility());
    }

    @Test
    public void aTextKeepsItsPipes() throws Exception {
        Scene s = board();
        TextItem text = (TextItem) s.addToolItem(ToolType.Text);
        // Holds a pipe and a U+2028 line separator.
        text.setText("a|b\u2028c");
        // The pipe comes back as it was, and the line separator comes back as a newline.
        assertEquals("a|b\nc", text.getText());
    }
}
