package com.aldalix.onlineclassroom.activity;

import static com.aldalix.onlineclassroom.activity.ClassroomActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import app.binding.BlackboardEditTextBinding;
import app.board.items.ImageItem;
import app.board.items.TextItem;
import com.aldalix.onlineclassroom.view.classroom.PaletteButton;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.aldalix.blackboard.Scene;
import com.aldalix.common.module.trail.amount.proto.TrailAmountModule;
import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.onlineclassroom.Screen;
import com.aldalix.onlineclassroom.TestServers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.binding.DrawingToolBarBinding;
import app.board.items.PenItem;
import app.board.items.ShapeItemView;
import app.whiteboard.ToolType;

/**
 * The whiteboard jobs in the classroom a student enters (ClassroomActivityTest's lesson
 * l5003): the tool bar and palette act on the room's board, the strokes go to the teacher (a
 * second member on the classroom server stand-in), the teacher's strokes come onto the board, and
 * a board drawn before the student entered is restored from the room's history.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomBoardTest {
    private final ClassroomActivityTest room = new ClassroomActivityTest();
    private ClassroomActivityTest.Member teacher;

    @After
    public void tearDown() throws Exception {
        if (teacher != null) teacher.close();
        room.tearDown();
    }

    private ClassroomActivity enter() throws Exception {
        room.setUp();
        room.enterClassroom();
        await("the board's size", () -> board().getWidth() > 0);
        return room.activity;
    }

    private Scene board() {
        return room.activity.getUi().blackboard.getScene();
    }

    private void drag(float x0, float y0, float x1, float y1) throws InterruptedException {
        Screen.drag(room.activity.getUi().blackboard, x0, y0, x1, y1);
    }

    private List<ShapeItemView> itemsAfter(int count) {
        List<ShapeItemView> all = board().getAllItems();
        return new ArrayList<>(all.subList(count, all.size()));
    }

    /** The teacher (a raw client of the classroom server) enters the room. */
    private void teacherJoins() throws Exception {
        TestServers.start();
        teacher = ClassroomActivityTest.Member.join(ClassroomActivityTest.TEACHER, "Zhang Wei", TrailModule.MemberRole.MEMBER_ROLE_TEACHER);
    }

    interface Parse<T> {
        T from(byte[] body) throws Exception;
    }

    /** Waits for the first message of that type at the teacher's that matches, and returns it. */
    private <T> T receivedByTeacher(int type, Parse<T> parser, java.util.function.Predicate<T> which) throws InterruptedException {
        Object[] found = {null};
        await("message " + type + " at the teacher", () -> {
            // Mouse tracks go under module 4, the other canvas messages under 2.
            for (byte[] body : teacher.received(type == 30000 ? 4 : 2, type)) {
                try {
                    T msg = parser.from(body);
                    if (which.test(msg)) {
                        found[0] = msg;
                        return true;
                    }
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
            return false;
        });
        @SuppressWarnings("unchecked") T msg = (T) found[0];
        return msg;
    }

    /** Each tool of the tool bar draws its shape on the board, and the teacher receives it. */
    @Test
    public void theToolBarsToolsDrawShapesTheTeacherReceives() throws Exception {
        ClassroomActivity activity = enter();
        teacherJoins();
        int before = board().getAllItems().size();
        DrawingToolBarBinding bar = activity.getUi().toolBar;
        View[] buttons = {bar.btnPen, bar.btnStraight, bar.btnRectangle, bar.btnEllipse};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            drag(20 + i % 2 * 150, 20 + i / 2 * 150, 140 + i % 2 * 150, 140 + i / 2 * 150);
        }
        List<ShapeItemView> drawn = itemsAfter(before);
        List<ToolType> tools = new ArrayList<>();
        for (ShapeItemView item : drawn) tools.add(item.getToolType());
        assertEquals(List.of(ToolType.Pen, ToolType.Straight, ToolType.Rectangle, ToolType.Ellipse), tools);

        String pen = drawn.get(0).getItemId(), line = drawn.get(1).getItemId();
        receivedByTeacher(2002, TrailModule.CanvasPenDone::parseFrom, m -> m.getLid().equals(pen) && m.getCid().equals("blackboard"));
        receivedByTeacher(2002, TrailModule.CanvasPenDone::parseFrom, m -> m.getLid().equals(line));
        // Rectangles and ellipses share a message class across their types: each goes as its own type.
        TrailModule.CanvasRect rect = receivedByTeacher(2012, TrailModule.CanvasRect::parseFrom, m -> m.getLid().equals(drawn.get(2).getItemId()));
        assertEquals(drawn.get(2).getGeo().width(), rect.getW(), 0.01f);
        receivedByTeacher(2022, TrailModule.CanvasEllipse::parseFrom, m -> m.getLid().equals(drawn.get(3).getItemId()));
    }

    /** A stroke the teacher draws comes onto the student's board where the teacher put it, and the board follows the teacher's scroll. */
    @Test
    public void theTeachersStrokeAppearsOnTheBoard() throws Exception {
        enter();
        teacherJoins();
        String lid = "t-stroke-" + System.nanoTime();
        teacher.send(2, 2000, TrailModule.CanvasPenDown.newBuilder().setCid("blackboard").setLid(lid).setX(10).setY(10)
                .setColor(0xFFFF0000).setWeight(0.5f).build());
        teacher.send(2, 2001, TrailModule.CanvasPenDraw.newBuilder().setCid("blackboard").setLid(lid)
                .addCoordinate(20).addCoordinate(15).addCoordinate(30).addCoordinate(25).build());
        teacher.send(2, 2002, TrailModule.CanvasPenDone.newBuilder().setCid("blackboard").setLid(lid).setX(30).setY(25).build());
        await("the teacher's stroke", () -> board().findItemById(lid) != null);
        Screen.idle(0.5);
        ShapeItemView stroke = board().findItemById(lid);
        assertTrue(stroke instanceof PenItem);
        assertEquals(0xFFFF0000, stroke.getData().getStrokeColor());
        assertEquals(10, stroke.getGeo().left, 1f);
        assertEquals(25, stroke.getGeo().bottom, 1f);

        // The teacher scrolls the board down: the student's board follows.
        teacher.send(2, 4006, TrailModule.CanvasScroll.newBuilder().setCid("blackboard").setX(0).setY(12).build());
        await("the teacher's scroll", () -> Math.abs(room.activity.getUi().blackboard.getGeoScrollY() - 12) < 0.5f);
    }

    /** What the teacher drew before the student entered is on the board when the room opens. */
    @Test
    public void theBoardsHistoryIsRestoredOnEntering() throws Exception {
        teacherJoins();
        String lid = "t-history-" + System.nanoTime(), pen = lid + "-pen";
        teacher.send(2, 2000, TrailModule.CanvasPenDown.newBuilder().setCid("blackboard").setLid(pen).setX(40).setY(8)
                .setColor(0xFF0000FF).setWeight(0.5f).build());
        teacher.send(2, 2002, TrailModule.CanvasPenDone.newBuilder().setCid("blackboard").setLid(pen).setX(50).setY(12).build());
        teacher.send(2, 2010, TrailModule.CanvasRect.newBuilder().setCid("blackboard").setLid(lid)
                .setX(5).setY(6).setW(20).setH(10).build());
        teacher.send(2, 2012, TrailModule.CanvasRect.newBuilder().setCid("blackboard").setLid(lid)
                .setX(5).setY(6).setW(20).setH(10).build());
        Thread.sleep(300);
        enter();
        await("the restored rectangle", () -> board().findItemById(lid) != null);
        ShapeItemView rect = board().findItemById(lid);
        assertEquals(ToolType.Rectangle, rect.getToolType());
        assertEquals(5, rect.getGeo().left, 0.5f);
        assertEquals(25, rect.getGeo().right, 0.5f);
        assertNotNull(rect.getParent());
        // The teacher's stroke comes back from the pen history.
        assertEquals(0xFF0000FF, board().findItemById(pen).getData().getStrokeColor());
    }

    /** The text tool opens the editor on a tap; the typed text stands on the board and goes to the teacher. */
    @Test
    public void theTextToolTypesATextBox() throws Exception {
        ClassroomActivity activity = enter();
        teacherJoins();
        int before = board().getAllItems().size();
        activity.getUi().toolBar.btnText.performClick();
        drag(60, 60, 60, 60);
        // The keyboard comes up for the editor (the observer's report), and the user taps the field.
        activity.getEditTextRow().onKeyboardShown(300);
        BlackboardEditTextBinding editor = activity.getEditTextRow().getUi();
        assertEquals(View.VISIBLE, editor.getRoot().getVisibility());
        editor.editText.requestFocus();
        editor.editText.setText("Hello board");
        editor.btnDone.performClick();
        Screen.idle(0.3);
        List<ShapeItemView> typed = itemsAfter(before);
        assertEquals(1, typed.size());
        assertEquals("Hello board", ((TextItem) typed.get(0)).getText());
        String lid = typed.get(0).getItemId();
        receivedByTeacher(3002, TrailModule.CanvasTextDone::parseFrom, m -> m.getLid().equals(lid) && m.getContent().equals("Hello board"));
    }

    /** Clicks the entry of the picker's long-press menu that has that title. */
    private static void menu(String title) throws InterruptedException {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the picker's menu", popup);
        ListView list = (ListView) popup.getContentView().findViewById(android.R.id.list);
        if (list == null && popup.getContentView() instanceof ListView) list = (ListView) popup.getContentView();
        if (list == null) list = (ListView) ((ViewGroup) popup.getContentView()).getChildAt(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(((MenuItem) list.getAdapter().getItem(i)).getTitle()))) {
                list.performItemClick(list, i, i);
                Screen.idle(0.3);
                return;
            }
        }
        throw new AssertionError("no menu entry " + title + " in " + list.getAdapter().getCount());
    }

    /** A finger held on the board until the long press. */
    private void longPress(float x, float y) throws InterruptedException {
        View v = room.activity.getUi().blackboard;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        Screen.idle(0.2);
    }

    /** The picker selects and moves a shape, copies and pastes it through its long-press menu, and the delete button takes the copy off, for the teacher too. */
    @Test
    public void thePickerMovesCopiesPastesAndDeletes() throws Exception {
        ClassroomActivity activity = enter();
        teacherJoins();
        int before = board().getAllItems().size();
        activity.getUi().toolBar.btnRectangle.performClick();
        drag(30, 30, 110, 90);
        ShapeItemView rect = itemsAfter(before).get(0);
        float left = rect.getGeo().left;
        activity.getUi().toolBar.btnPicker.performClick();
        drag(70, 60, 170, 60);
        assertTrue(rect.getPicked());
        // The picker follows the finger once it has passed the touch slop.
        assertEquals(left + 100 * 100f / board().getWidth(), rect.getGeo().left, 3f);
        receivedByTeacher(9200, TrailAmountModule.CanvasMsgAmountMoved::parseFrom, m -> m.getSingleMsgCount() > 0);

        longPress(170, 60);
        menu("Copy");
        longPress(120, 220);
        menu("Paste");
        List<ShapeItemView> now = itemsAfter(before);
        assertEquals(2, now.size());
        ShapeItemView copy = now.get(1);
        assertEquals(rect.getGeo().width(), copy.getGeo().width(), 0.01f);
        receivedByTeacher(9202, TrailAmountModule.CanvasMsgAmountCopyed::parseFrom, m -> true);

        // The pasted copy is the selection, which the delete button takes off.
        activity.getUi().btnDelete.performClick();
        assertEquals(List.of(rect), itemsAfter(before));
        receivedByTeacher(9201, TrailAmountModule.CanvasMsgAmountDeleted::parseFrom, m -> true);
    }

    /** The pointer tool shows the student's pointer to the teacher, and the teacher's pointer shows with their name. */
    @Test
    public void pointersGoBothWays() throws Exception {
        ClassroomActivity activity = enter();
        teacherJoins();
        activity.getUi().toolBar.btnPointer.performClick();
        drag(50, 50, 150, 120);
        // The teacher sees the student's pointer where the finger left it.
        float geoX = 150 * 100f / board().getWidth();
        receivedByTeacher(30000, TrailModule.CanvasMouseTrack::parseFrom, m -> m.getEventType() == TrailModule.MouseGraphicEventType.MOUSE_GRAPHIC_CURSOR
                && m.getUid().equals(ClassroomActivityTest.STUDENT) && m.getState() == TrailModule.MouseTrackType.MOUSE_TRACK_UP
                && Math.abs(m.getX() - geoX) < 0.5f);

        teacher.send(2, 30000, TrailModule.CanvasMouseTrack.newBuilder().setCid("blackboard").setUid(ClassroomActivityTest.TEACHER)
                .setUserName("Zhang Wei").setX(40).setY(30).setDuration(3000)
                .setEventType(TrailModule.MouseGraphicEventType.MOUSE_GRAPHIC_CURSOR).build());
        await("the teacher's pointer", () -> shows(board(), "Zhang Wei"));
        // The teacher's pointer moves.
        teacher.send(2, 30000, TrailModule.CanvasMouseTrack.newBuilder().setCid("blackboard").setUid(ClassroomActivityTest.TEACHER)
                .setX(70).setY(50).setDuration(3000).setEventType(TrailModule.MouseGraphicEventType.MOUSE_GRAPHIC_CURSOR).build());
        await("the pointer moved", () -> board().getOrCreateCursor(ClassroomActivityTest.TEACHER, ToolType.Laser).getGeoX() == 70);
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** A colour picked in the palette is the colour of the next stroke, here and at the teacher's. */
    @Test
    public void thePalettesColourDrawsTheNextStroke() throws Exception {
        ClassroomActivity activity = enter();
        teacherJoins();
        int before = board().getAllItems().size();
        activity.getUi().togglePalette.performClick();
        assertEquals(View.VISIBLE, activity.getUi().palette.getRoot().getVisibility());
        PaletteButton preset = activity.getUi().palette.strokePreset3;
        preset.performClick();
        activity.getUi().toolBar.btnPen.performClick();
        drag(40, 40, 160, 100);
        ShapeItemView stroke = itemsAfter(before).get(0);
        assertEquals(preset.getStrokeColor(), stroke.getData().getStrokeColor());
        receivedByTeacher(2000, TrailModule.CanvasPenDown::parseFrom, m -> m.getLid().equals(stroke.getItemId()) && m.getColor() == preset.getStrokeColor());
    }

    /** A picture picked from the storage is uploaded, placed on the board, and the teacher gets its address. */
    @Test
    public void aPictureFromTheStorageIsPlaced() throws Exception {
        ClassroomActivity activity = enter();
        teacherJoins();
        int before = board().getAllItems().size();
        File picture = new File(activity.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2E7D32);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The user has let the app read the pictures.
        Shadows.shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.getUi().toolBar.btnPictureFromStorage.performClick();
        Intent pick = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Shadows.shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        await("the placed picture", () -> itemsAfter(before).size() == 1 && ((ImageItem) itemsAfter(before).get(0)).getUri() != null);
        ImageItem placed = (ImageItem) itemsAfter(before).get(0);
        assertTrue(placed.getUri(), placed.getUri().startsWith("https://127.0.0.1"));
        receivedByTeacher(3500, TrailModule.CanvasImage::parseFrom, m -> m.getLid().equals(placed.getItemId()) && m.getUrl().equals(placed.getUri()));
        // The board shows the picture as the API stand-in serves it back.
        Bitmap shown = ((BitmapDrawable) placed.getBackground()).getBitmap();
        assertEquals(64, shown.getWidth());
        int pixel = shown.getPixel(32, 24); // re-encoded on the way
        assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - 0x2E) + Math.abs(Color.green(pixel) - 0x7D) + Math.abs(Color.blue(pixel) - 0x32) < 9);
    }
}
