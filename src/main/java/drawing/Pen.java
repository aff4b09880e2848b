/*
 * Freehand stroke shape that keeps a flat list of float coordinates and a moved flag, written
 * under "coordinates" and "moved" after the base Shape fields. The factory returns the shared
 * default pen itself. Its stroke paint rounds path corners with a 100-unit CornerPathEffect, and
 * because Shape.copyFrom copies the whole stroke paint, a pen built from that default inherits the
 * effect.
 */
package drawing;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import android.graphics.CornerPathEffect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.JsonUtilsKt;
import app.whiteboard.ToolType;

public final class Pen extends Shape {

    public final static class Factory {

        public final Pen create() {
            return Pen.getDefaultInstance();
        }

    }

    public List<Float> coordinates;
    public boolean moved;

    public final List<Float> getCoordinates() {
        return this.coordinates;
    }

    public final boolean isMoved() {
        return this.moved;
    }

    public final void setMoved(boolean moved) {
        this.moved = moved;
    }

    public final static Factory factory = new Factory();

    public static Pen defaultInstance;

    static {
        defaultInstance = new Pen();
        defaultInstance.getStrokePaint().setPathEffect(new CornerPathEffect(100f));
    }

    public static final Pen getDefaultInstance() {
        return defaultInstance;
    }

    public Pen() {
        super(ToolType.Pen);
        coordinates = new ArrayList<Float>();
        setHasStroke(true);
    }

    @Override
    public void readJson(JsonObject jObj) {
        super.readJson(jObj);
        this.moved = JsonUtilsKt.getBoolean$default(jObj, "moved", false, 2, (Object) null);
        // Clearing first makes reading into an existing pen replace its points rather than append
        // to them.
        this.coordinates.clear();
        Iterator iterator = JsonUtilsKt.getArray$default(jObj, "coordinates", (JsonArray) null, 2, (Object) null).iterator();

        while (iterator.hasNext()) {
            JsonElement o = (JsonElement) iterator.next();
            coordinates.add(o.getAsFloat());
        }
    }

    @Override
    public JsonObject toJson() {
        JsonObject jObj = super.toJson();
        jObj.addProperty("moved", this.moved);
        JsonArray arr = new JsonArray();
        for (Object n : this.coordinates) {
            // Each entry is written as a plain float, so the JSON array has one number per list
            // entry, in list order.
            arr.add(((Number) n).floatValue());
        }
        jObj.add("coordinates", arr);
        return jObj;
    }

    @Override
    public void copyFrom(Shape template) {
        super.copyFrom(template);

        if (!(template instanceof Pen)) {
            return;
        }

        Pen copyTemplate = (Pen) template;
        this.moved = copyTemplate.moved;
        this.coordinates.clear();
        for (Object e : copyTemplate.coordinates) {
            Object item = e;
            float entry = ((Number) item).floatValue();
            this.coordinates.add(Float.valueOf(entry));
        }
    }

    public Pen(Pen other) {
        super(ToolType.Pen);
        // The list must exist before copyFrom, which clears and refills it. The flag is set here
        // because the base copyFrom leaves hasStroke alone.
        coordinates = new ArrayList();
        setHasStroke(true);
        copyFrom(other);
    }

}
