/*
 * Maps each drawing ToolType to its data class, its item view and its cursor image. Items start
 * either empty, through createItemView or findTarget, or from JSON, where parseItemData reads the
 * tool type, builds the matching shape and fills it before createView wraps it. Cursor images and
 * anchors are built lazily on first use: only Laser has its own entry, while every other type, and
 * null, falls back to a 1×1 bitmap. Tool types other than Pen, Straight, Rectangle, Ellipse, Text
 * and Image get null from every builder.
 */
package app.cursor;

import android.content.Context;
import android.graphics.Bitmap;

import app.board.items.EllipseItem;
import app.board.items.ImageItem;
import app.board.items.PenItem;
import app.board.items.RectangleItem;
import app.board.items.ShapeItemView;
import app.board.items.StraightItem;
import app.board.items.TextItem;
import app.whiteboard.ToolType;

import com.aldalix.blackboard.Scene;
import com.aldalix.blackboard.floating.Cursor;

import drawing.Ellipse;
import drawing.ImageShape;
import drawing.Pen;
import drawing.Rectangle;
import drawing.Shape;
import drawing.Straight;
import drawing.TextShape;
import drawing.ToolTypeJson;

import java.util.Map;

import com.google.gson.JsonObject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Creates item data, item views and cursors for a given tool type. A new item view gets an id
 * built from its tool type, the current time and a counter, and a z value from the current time.
 */
public final class ToolItemFactory implements CursorBridge {

    /**
     * Static, so ids from every instance share one count; getLabel increments it before use, so
     * the first id ends in _1.
     */
    public static long idCounter = 0;
    public final Lazy cursorInfoMap;
    public static final Companion Companion = new Companion(null);
    /**
     * Starts at Long.MIN_VALUE so the first getTimestamp call returns the clock value unchanged.
     */
    public long lastTimestamp = Long.MIN_VALUE;
    /**
     * How far the last returned timestamp was pushed past the clock; reset to 0 whenever the clock
     * moves ahead of it.
     */
    public long lastOffset;
    public final Lazy defaultLaserBitmap;
    public final Lazy squareBitmap;
    public final Lazy defaultCursorInfo;
    public final Lazy emptyBitmap;

    public ToolItemFactory() {
        this.defaultLaserBitmap = LazyKt.lazy(RadialGlowBitmapProvider.INSTANCE);
        this.squareBitmap = LazyKt.lazy(SquareBitmapProvider.INSTANCE);
        this.emptyBitmap = LazyKt.lazy(EmptyBitmapProvider.INSTANCE);
        this.defaultCursorInfo = LazyKt.lazy(new EmptyCursorInfoProvider());
        this.cursorInfoMap = LazyKt.lazy(new LaserCursorInfoMapProvider());
    }

    @Override
    public Cursor createCursor(Scene scene, ToolType toolType) {
        Intrinsics.checkNotNullParameter(scene, "scene");
        Context context = scene.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "scene.context");
        // The scene is attached before moveCursor sets the image; a null toolType selects the
        // default cursor info.
        Cursor cursor = new Cursor(context);
        cursor.attachScene(scene);
        moveCursor(cursor, toolType);
        cursor.getOwner();

        return cursor;
    }

    @Override
    public ShapeItemView createView(Scene scene, Shape shapeData) {
        Intrinsics.checkNotNullParameter(scene, "scene");
        Intrinsics.checkNotNullParameter(shapeData, "itemData");
        ToolType toolType = shapeData.getToolType();
        ShapeItemView view;

        // getToolType() must be non-null, since a switch on a null enum throws
        // NullPointerException, and must match the data's class, or the cast throws
        // ClassCastException; Laser and other types give null.
        switch (toolType) {
            case Pen: {
                view = new PenItem(scene, (Pen) shapeData);
                break;
            }
            case Straight: {
                view = new StraightItem(scene, (Straight) shapeData);
                break;
            }
            case Rectangle: {
                view = new RectangleItem(scene, (Rectangle) shapeData);
                break;
            }
            case Ellipse: {
                view = new EllipseItem(scene, (Ellipse) shapeData);
                break;
            }
            case Text: {
                view = new TextItem(scene, (TextShape) shapeData);
                break;
            }
            case Image: {
                view = new ImageItem(scene, (ImageShape) shapeData);
                break;
            }
            default: {
                view = null;
                break;
            }
        }

        return view;
    }

    @Override
    public void moveCursor(Cursor cursor, ToolType toolType) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        // Hands the info's bitmap to the cursor through BitmapEffect.DefaultArgs, then applies
        // both anchor pairs from the same info.
        CursorInfo info = getCursorInfo(toolType);
        app.animation2.BitmapEffect.DefaultArgs.setBitmap(cursor, info.getImage(), 0, 0, 0, 0, 0, 0, 0, 0, null, 1022, null);
        cursor.setImageAnchor(info.getImgAnchorX(), info.getImgAnchorY());
        cursor.getOperator().setTextAnchor(info.getTxtAnchorX(), info.getTxtAnchorY());
    }

    // Keeps the returned values increasing when called again within the same millisecond
    @Override
    public long getTimestamp(ToolType toolType) {
        // E.g. clock 1000 returns 1000; further calls at 1000 return 1001, then 1002; at clock
        // 1001 the clock is not ahead of 1002, so the offset grows to 3 and 1004 is returned; at
        // clock 1005 the offset resets and 1005 is returned. Results strictly increase per
        // instance.
        long time = System.currentTimeMillis();
        if (time > this.lastTimestamp) {
            this.lastOffset = 0;
        } else {
            this.lastOffset++;
            time += this.lastOffset;
        }
        this.lastTimestamp = time;
        return time;
    }

    @Override
    public Shape findTarget(ToolType toolType) {
        Intrinsics.checkNotNullParameter(toolType, "toolType");
        Shape shape;

        // Each case builds an empty shape from that type's factory; types without a shape class
        // give null.
        switch (toolType) {
            case Pen: {
                Pen pen = Pen.factory.create();
                shape = pen;
                break;
            }
            case Straight: {
                Straight straight = Straight.factory.create();
                shape = straight;
                break;
            }
            case Rectangle: {
                Rectangle rect = Rectangle.factory.create();
                shape = rect;
                break;
            }
            case Ellipse: {
                Ellipse ellipse = Ellipse.factory.create();
                shape = ellipse;
                break;
            }
            case Text: {
                TextShape text = TextShape.factory.create();
                shape = text;
                break;
            }
            case Image: {
                ImageShape img = ImageShape.factory.create();
                shape = img;
                break;
            }
            default: {
                shape = null;
                break;
            }
        }

        return shape;
    }

    @Override
    public String getLabel(ToolType toolType) {
        // Builds "<instance hashCode>_<tool name>_<clock ms>_<counter>", e.g. hash 42, Pen, clock
        // T and counter 7 give 42_Pen_T_7; a null type is written as "item". The counter keeps ids
        // apart within one millisecond.
        idCounter += 1;
        StringBuilder builder = new StringBuilder().append(hashCode()).append('_');
        String itemName;
        itemName = (toolType != null) ? toolType.name() : "item";
        return builder.append(itemName).append('_').append(System.currentTimeMillis()).append('_').append(idCounter).toString();
    }

    @Override
    public ShapeItemView createViewFor(Scene backboard, JsonObject jObj) {
        Intrinsics.checkNotNullParameter(backboard, "backboard");
        Intrinsics.checkNotNullParameter(jObj, "jObj");
        // A null parse result, from a tool type with no shape class, yields a null view without
        // calling createView.
        Shape shapeData = parseItemData(jObj);
        ShapeItemView shapeItem = null;

        if (shapeData != null) {
            shapeItem = createView(backboard, shapeData);
        }

        return shapeItem;
    }

    @Override
    public Shape getParentOf(ToolType toolType) {
        Intrinsics.checkNotNullParameter(toolType, "toolType");
        Shape shape;
        // Each case passes a factory-made shape to the same type's constructor; unlike getLabel, a
        // null toolType fails the null check above.
        switch (toolType) {
            case Pen: {
                shape = new Pen(Pen.factory.create());
                break;
            }
            case Straight: {
                shape = new Straight(Straight.factory.create());
                break;
            }
            case Rectangle: {
                shape = new Rectangle(Rectangle.factory.create());
                break;
            }
            case Ellipse: {
                shape = new Ellipse(Ellipse.factory.create());
                break;
            }
            case Text: {
                shape = new TextShape(TextShape.factory.create());
                break;
            }
            case Image: {
                shape = new ImageShape(ImageShape.factory.create());
                break;
            }
            default: {
                shape = null;
                break;
            }
        }
        return shape;
    }

    @Override
    public ShapeItemView createItemView(Scene scene, ToolType itemType) {
        Intrinsics.checkNotNullParameter(scene, "scene");
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        ShapeItemView shapeItem;
        ToolType type = itemType;

        // Covers the same six types as createView, but each view starts with no shape data.
        switch (type) {
            case Pen: {
                shapeItem = new PenItem(scene);
                break;
            }
            case Straight: {
                shapeItem = new StraightItem(scene);
                break;
            }
            case Ellipse: {
                shapeItem = new EllipseItem(scene);
                break;
            }
            case Rectangle: {
                shapeItem = new RectangleItem(scene);
                break;
            }
            case Text: {
                shapeItem = new TextItem(scene);
                break;
            }
            case Image: {
                shapeItem = new ImageItem(scene);
                break;
            }
            default: {
                shapeItem = null;
            }
        }

        // Id and z are set only on a created view; z comes from getTimestamp, so each later item
        // from this instance gets a larger z.
        if (shapeItem != null) {
            shapeItem.setItemId(getLabel(shapeItem.getToolType()));
            shapeItem.setItemZ(getTimestamp(shapeItem.getToolType()));
        }
        return shapeItem;
    }

    public Shape parseItemData(JsonObject jObj) {
        Intrinsics.checkNotNullParameter(jObj, "jObj");
        Shape parentShape = null;
        // The tool type read here must be non-null, because getParentOf throws on null.
        ToolType toolType = ToolTypeJson.readToolTypeDefaults(jObj, null, 1, null);
        parentShape = getParentOf(toolType);
        // readJson then fills the fresh shape from the same JSON object.
        if (parentShape != null) parentShape.readJson(jObj);

        return parentShape;
    }

    /**
     * Holds nothing; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * Cursor info by tool type.
     */
    public final Map getCursorInfoMap() {
        // The first call runs LaserCursorInfoMapProvider, which also forces the glow bitmap; the
        // map is kept from then on.
        return (Map) this.cursorInfoMap.getValue();
    }

    public final Bitmap getDefaultLaserBitmap() {
        Object value = this.defaultLaserBitmap.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-defaultLaserBitmap>(...)");
        return (Bitmap) value;
    }


    public final Bitmap getEmptyBitmap() {
        return (Bitmap) this.emptyBitmap.getValue();
    }

    public final CursorInfo getDefaultCursorInfo() {
        return (CursorInfo) this.defaultCursorInfo.getValue();
    }

    /**
     * @return cursor info which owns bitmap and offsets. If nothing was found, returns the default
     * info with an empty bitmap.
     */
    public CursorInfo getCursorInfo(ToolType toolType) {
        // A null type skips the lookup; the default lazy always yields a new CursorInfo, so the
        // result is never null.
        CursorInfo cursorInfo = toolType != null ? (CursorInfo) getCursorInfoMap().get(toolType) : null;
        if (cursorInfo == null) {
            CursorInfo defInfo = getDefaultCursorInfo();
            cursorInfo = defInfo != null ? defInfo : cursorInfo;
        }
        return cursorInfo;
    }


    /**
     * Inner, not static, so it can reach the factory's laser bitmap; the map holds a single entry,
     * Laser.
     */
    private final class LaserCursorInfoMapProvider extends Lambda implements Function0 {
        LaserCursorInfoMapProvider() {
            super(0);
        }

        @Override
        public final Map invoke() {
            // Image anchor (0.5, 0.5) and text anchor (0.0, 1.0) reach the cursor as given through
            // moveCursor.
            return MapsKt.mapOf(
                    TuplesKt.to(ToolType.Laser, new CursorInfo(ToolItemFactory.this.getDefaultLaserBitmap(),
                            0.5f, 0.5f, 0.0f, 1.0f))
            );
        }
    }


    /**
     * Builds the fallback info from the shared 1×1 bitmap with the same anchors as the laser
     * entry.
     */
    private final class EmptyCursorInfoProvider extends Lambda implements Function0 {
        EmptyCursorInfoProvider() {
            super(0);
        }


        @Override
        public final CursorInfo invoke() {
            Bitmap bitmap;
            bitmap = ToolItemFactory.this.getEmptyBitmap();
            Intrinsics.checkNotNullExpressionValue(bitmap, "emptyBitmap");
            return new CursorInfo(bitmap, 0.5f, 0.5f, 0.0f, 1.0f);
        }
    }
}
