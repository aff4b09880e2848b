/*
 * Straight-line shape that, like the pen, keeps a flat float coordinate list and a moved flag,
 * written after the base Shape fields under "coordinates" and "moved". The factory returns the
 * shared default line itself, whose stroke width fraction of 1 maps to maxStrokeWidth.
 */
package drawing;

import java.util.Iterator;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.collections.CollectionsKt;

import app.util.JsonUtilsKt;
import app.whiteboard.ToolType;

public final class Straight extends Shape {

    public final static class Factory {

        public final Straight create() {
            return Straight.getDefaultInstance();
        }

    }

    public final static Factory factory = new Factory();
    public List<Float> coordinates;
    public boolean moved;

    public final List<Float> getCoordinates() {
        return coordinates;
    }

    public final boolean isMoved() {
        return this.moved;
    }

    public final void setMoved(boolean moved) {
        this.moved = moved;
    }

    public static Straight defaultInstance;

    static {
        defaultInstance = new Straight();
        defaultInstance.setStrokeWidth(1);
    }

    public static final Straight getDefaultInstance() {
        return defaultInstance;
    }

    public Straight() {
        super(ToolType.Straight);
        // The list starts with four entries, each Float.MIN_VALUE, the smallest positive float.
        // readJson and copyFrom clear and refill it, so after either call its length follows the
        // source. For example, a JSON array of 6 numbers leaves 6 entries.
        coordinates = CollectionsKt.mutableListOf(
                new Float(Float.MIN_VALUE),
                new Float(Float.MIN_VALUE),
                new Float(Float.MIN_VALUE),
                new Float(Float.MIN_VALUE));
        setHasStroke(true);
    }

    @Override
    public void readJson(JsonObject jObj) {
        super.readJson(jObj);
        this.setMoved(JsonUtilsKt.getBoolean$default(jObj, "moved", false, 2, (Object) null));
        // Clearing first drops the four starting entries and any earlier points, so the list holds
        // exactly the entries of the JSON array.
        this.coordinates.clear();
        Iterable array = JsonUtilsKt.getArray$default(jObj, "coordinates", (JsonArray) null, 2, (Object) null);
        Iterator iterator = array.iterator();

        while (iterator.hasNext()) {
            JsonElement it = (JsonElement) iterator.next();
            this.coordinates.add(it.getAsFloat());
        }
    }

    @Override
    public JsonObject toJson() {
        JsonObject jObj = super.toJson();
        jObj.addProperty("moved", isMoved());
        JsonArray arr = new JsonArray();
        for (Object n : this.coordinates) {
            arr.add(((Number) n).floatValue());
        }
        jObj.add("coordinates", arr);
        return jObj;
    }

    @Override
    public void copyFrom(Shape template) {
        super.copyFrom(template);

        if (!(template instanceof Straight)) {
            return;
        }

        Straight copyFrom = (Straight) template;
        this.setMoved(copyFrom.isMoved());
        // A template that is not a Straight returns above with only the base fields copied. Here
        // the list is emptied and refilled entry by entry, so the two lines never share one list.
        this.coordinates.clear();

        for (Object item : copyFrom.coordinates) {

            Object value = item;
            float floatValue = ((Number) value).floatValue();


            Float newElement = Float.valueOf(floatValue);
            this.coordinates.add(newElement);
        }
    }

    public Straight(Straight other) {
        super(ToolType.Straight);
        // The list is allocated before copyFrom, which clears it. hasStroke is set here because
        // the base copy does not carry that flag.
        coordinates = CollectionsKt.mutableListOf(
                new Float(Float.MIN_VALUE),
                new Float(Float.MIN_VALUE),
                new Float(Float.MIN_VALUE),
                new Float(Float.MIN_VALUE));
        setHasStroke(true);
        copyFrom(other);
    }

}
