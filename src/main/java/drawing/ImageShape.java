/*
 * Image shape that adds a url string to the base shape and carries it through readJson, toJson and
 * copyFrom on top of the Shape fields. The factory returns the single shared default instance, not
 * a new one. Neither constructor turns on stroke, brush or text, so those flags stay false unless
 * the JSON sets them.
 */
package drawing;

import com.google.gson.JsonObject;

import app.util.JsonUtilsKt;
import app.whiteboard.ToolType;

public final class ImageShape extends Shape {

    public final static class Factory {
        public final ImageShape create() {
            return ImageShape.getDefaultInstance();
        }
    }

    public final static Factory factory = new Factory();
    public String url;

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public static ImageShape defaultInstance;

    static {
        defaultInstance = new ImageShape();
    }

    public static final ImageShape getDefaultInstance() {
        return defaultInstance;
    }

    public ImageShape() {
        super(ToolType.Image);
        this.url = "";
    }

    @Override
    public void readJson(JsonObject jObj) {
        super.readJson(jObj);
        this.setUrl(JsonUtilsKt.getString$default(jObj, "url", (String) null, 2, (Object) null));
    }

    @Override
    public JsonObject toJson() {
        JsonObject jObj = super.toJson();
        jObj.addProperty("url",this.getUrl());
        return jObj;
    }

    @Override
    public void copyFrom(Shape template) {
        super.copyFrom(template);
        // A template that is not an ImageShape still has its base fields copied above, and url
        // then keeps its current value.
        if (!(template instanceof ImageShape)) {
            return;
        }
        this.url = ((ImageShape)template).url;
    }

    public ImageShape(ImageShape other) {
        super(ToolType.Image);
        copyFrom(other);
    }

}
