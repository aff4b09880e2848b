/*
 * Base shape state shared by every drawing tool: an id, a z order, bounds, a lock flag and three
 * Android paints for stroke, fill and text. Stroke width and text size are set and read as
 * fractions of a per-shape min-max range taken from AppConfig, while the paints hold the real
 * pixel values. readJson, toJson and copyFrom handle the base fields, and each subclass calls them
 * first before handling its own. The hasStroke, hasBrush and hasText flags decide which paint
 * groups are read and written.
 */
package drawing;

import com.google.gson.JsonObject;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import app.cursor.AppConfig;
import app.util.JsonUtilsKt;
import app.whiteboard.ToolType;

public abstract class Shape {

    public String id;
    public ToolType toolType;
    public float minTextSize;
    public float maxTextSize;
    public float minStrokeWidth;
    public float maxStrokeWidth;
    public Paint strokePaint;
    public Paint brushPaint;
    public TextPaint textPaint;
    public RectF bounds;

    public boolean hasStroke;
    public boolean hasBrush;
    public long zOrder;
    public boolean locked;
    /** Selected by the picker; not saved. */
    public boolean picked;

    public Shape(ToolType toolType) {
        this.toolType = toolType;

        minTextSize = AppConfig.Companion.getMinTextSize();
        maxTextSize = AppConfig.Companion.getMaxTextSize();
        minStrokeWidth = AppConfig.Companion.getMinStrokeWidth();
        maxStrokeWidth = AppConfig.Companion.getMaxStrokeWidth();
        id = "";
        this.textPaint = new TextPaint();
        this.brushPaint = new Paint();
        this.strokePaint = new Paint();
        this.bounds = new RectF();

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.argb((int) 255, (int) 0, (int) 0, (int) 0));
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(3.0f);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStyle(Paint.Style.FILL);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        // The fill starts fully transparent (alpha 0), so a shape shows no fill until a brush
        // color is set.
        brushPaint.setColor(Color.argb((int) 0, (int) 255, (int) 255, (int) 255));

        textPaint.setTextAlign(Paint.Align.LEFT);

        textPaint.setAntiAlias(true);
        textPaint.setTextSize(32f);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(Color.argb((int) 255, (int) 0, (int) 0, (int) 0));
    }

    public final float strokeWidthToFraction(float strokeWidth) {
        // Maps a pixel width into the range. For example, with min 1 and max 21, a width of 6
        // gives (6-1)/20 = 0.25. Widths outside the range give fractions below 0 or above 1, and
        // if min equals max the float division yields NaN or infinity instead of throwing.
        return (strokeWidth - minStrokeWidth) / (maxStrokeWidth - minStrokeWidth);
    }

    public final float textSizeToFraction(float textSize) {
        return (textSize - minTextSize) / (maxTextSize - minTextSize);
    }

    public final float fractionToStrokeWidth(float fraction) {

        // Inverse of strokeWidthToFraction: with min 1 and max 21, fraction 0.25 gives 1 + 0.25*20
        // = 6.
        return minStrokeWidth + fraction * (maxStrokeWidth - minStrokeWidth);
    }

    public final float fractionToTextSize(float fraction) {

        return minTextSize + fraction * (maxTextSize - minTextSize);
    }

    /**
     * Takes a fraction, not pixels: 0 sets minStrokeWidth and 1 sets maxStrokeWidth.
     */
    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(fractionToStrokeWidth(width));
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
    }

    public void setTextSize(float ft) {
        textPaint.setTextSize(fractionToTextSize(ft));
    }

    public float getTextSizeFraction() {
        return textSizeToFraction(textPaint.getTextSize());
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public float getStrokeFraction() {

        return (strokeWidthToFraction(strokePaint.getStrokeWidth()));
    }

    public void setBrushColor(int color) {
        this.brushPaint.setColor(color);
    }

    public int getBrushColor() {
        return this.brushPaint.getColor();
    }

    public int getStrokeColor() {

        return strokePaint.getColor();
    }

    public int getTextColor() {

        return textPaint.getColor();
    }

    public final Paint getBrushPaint() {
        return brushPaint;
    }

    public final RectF getBounds() {
        return bounds;
    }

    public final String getId() {
        return id;
    }

    public final boolean getHasBrush() {
        return hasBrush;
    }

    public final boolean getHasStroke() {
        return hasStroke;
    }

    public final boolean getHasText() {
        return hasText;
    }

    public final boolean isLocked() {
        return locked;
    }

    public final Paint getStrokePaint() {
        return strokePaint;
    }

    public final TextPaint getTextPaint() {
        return textPaint;
    }

    public final ToolType getToolType() {
        return toolType;
    }

    public final long getZOrder() {
        return zOrder;
    }

    public final void setBounds(RectF bounds) {
        this.bounds = bounds;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setHasBrush(boolean hasBrush) {
        this.hasBrush = hasBrush;
    }

    public final void setHasStroke(boolean hasStroke) {
        this.hasStroke = hasStroke;
    }

    public boolean hasText;


    public final void setHasText(boolean hasText) {
        this.hasText = hasText;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    public final void setZOrder(long zOrder) {
        this.zOrder = zOrder;
    }

    public void readJson(JsonObject jObj) {
        // Each getter is given the current value as its fallback, so a key missing from the JSON
        // leaves that field unchanged.
        this.setId(JsonUtilsKt.getString(jObj, "id", this.getId()));
        this.setZOrder(JsonUtilsKt.getLong(jObj, "z", this.getZOrder()));
        // The tool type is read as an ordinal from the "tool_type" key, and an ordinal with no
        // matching tool type becomes ToolType.UNKNOWN.
        this.toolType = ToolTypeJson.readToolTypeDefaults(jObj, (String) null, 1, (Object) null);
        this.setBounds(JsonUtilsKt.getRectF(jObj, "geo", this.getBounds()));
        // This line assigns the flag and branches on it. When the flag is false, every stroke key
        // in the JSON is ignored and the paint keeps its current settings.
        if (this.hasStroke = JsonUtilsKt.getBoolean(jObj, "need_stroke", this.hasStroke)) {
            // The range is read before stroke_weight so that the stored fraction is mapped through
            // the saved range, not the AppConfig one.
            maxStrokeWidth = JsonUtilsKt.getFloat(jObj, "max_stroke_width", maxStrokeWidth);
            minStrokeWidth = JsonUtilsKt.getFloat(jObj, "min_stroke_width", minStrokeWidth);

            strokePaint.setColor(JsonUtilsKt.getInt(jObj, "stroke_color", this.getStrokeColor()));
            Paint stroke = this.strokePaint;

            stroke.setStrokeJoin(JsonUtilsKt.getJoin(jObj, "stroke_join", stroke.getStrokeJoin()));

            strokePaint.setStrokeCap(JsonUtilsKt.getCap(jObj, "stroke_cap", strokePaint.getStrokeCap()));
            // With no stroke_weight key, the fallback fraction is computed and then mapped back
            // through the same range, so the pixel width stays as it was.
            this.setStrokeWidth(JsonUtilsKt.getFloat(jObj, "stroke_weight", this.getStrokeFraction()));
        }

        if (this.hasBrush = JsonUtilsKt.getBoolean(jObj, "need_brush", this.hasBrush)) {
            this.setBrushColor(JsonUtilsKt.getInt(jObj, "brush_color", this.getBrushColor()));
        }

        if (this.hasText = JsonUtilsKt.getBoolean(jObj, "need_text", this.hasText)) {
            maxTextSize = JsonUtilsKt.getFloat(jObj, "max_text_size", maxTextSize);
            minTextSize = JsonUtilsKt.getFloat(jObj, "min_text_size", minTextSize);

            setTextColor(JsonUtilsKt.getInt(jObj, "text_color", getTextColor()));
            // As with stroke, the min and max text sizes are read first so that the stored
            // fraction maps through them.
            setTextSize(JsonUtilsKt.getFloat(jObj, "text_size_factor", getTextSizeFraction()));

        }


    }

    public JsonObject toJson() {
        JsonObject jObj = new JsonObject();
        jObj.addProperty("id", this.getId());
        jObj.addProperty("z", this.getZOrder());
        ToolTypeJson.writeToolTypeDefaults(jObj, (String) null, toolType, 1, (Object) null);
        JsonUtilsKt.setRectF(jObj, "geo", this.getBounds());
        // Each flag and its group are written only when the flag is true, so on reading, a missing
        // flag leaves the reader's constructor default in place.
        if (this.hasStroke) {
            JsonUtilsKt.setBoolean(jObj, "need_stroke", this.hasStroke);
            jObj.addProperty("min_stroke_width",minStrokeWidth);
            jObj.addProperty("max_stroke_width",maxStrokeWidth);
            jObj.addProperty("stroke_weight",this.getStrokeFraction());
            jObj.addProperty("stroke_color",this.getStrokeColor());
            JsonUtilsKt.setJoin(jObj, "stroke_join", strokePaint.getStrokeJoin());
            JsonUtilsKt.setCap(jObj, "stroke_cap", strokePaint.getStrokeCap());
        }

        if (this.hasBrush) {
            JsonUtilsKt.setBoolean(jObj, "need_brush", this.hasBrush);
            jObj.addProperty("brush_color", this.getBrushColor());
        }

        if (hasText) {
            JsonUtilsKt.setBoolean(jObj, "need_text", hasText);
            jObj.addProperty("max_text_size", maxTextSize);
            jObj.addProperty("min_text_size", minTextSize);
            jObj.addProperty("text_color", getTextColor());
            jObj.addProperty("text_size_factor", this.getTextSizeFraction());
        }
        return jObj;
    }

    /**
     * Copies values rather than sharing objects: bounds and the three paints are copied into this
     * shape's own instances, so setting a color or width on one shape does not change the other.
     * toolType, picked and the hasStroke, hasBrush and hasText flags are not copied, which is why
     * subclass copy constructors set their own flags.
     */
    public void copyFrom(Shape template) {

        this.id = template.id;
        this.zOrder = template.zOrder;
        this.locked = template.locked;


        this.bounds.set(template.bounds);

        this.strokePaint.set(template.strokePaint);
        this.brushPaint.set(template.brushPaint);
        this.textPaint.set(template.textPaint);
        this.textPaint.setTypeface(template.textPaint.getTypeface());
        this.minTextSize = template.minTextSize;
        this.maxTextSize = template.maxTextSize;
        this.minStrokeWidth = template.minStrokeWidth;
        // The ranges are copied too, so getStrokeFraction and getTextSizeFraction return the same
        // results as on the template.
        this.maxStrokeWidth = template.maxStrokeWidth;

    }
}
