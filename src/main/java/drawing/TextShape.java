/*
 * Text shape that stores its string alongside the base Shape fields and turns on hasText, so the
 * text paint's color and size fraction are included in readJson and toJson. The factory returns
 * the one shared default instance created at class load rather than a new shape.
 */
package drawing;

import com.google.gson.JsonObject;

import app.util.JsonUtilsKt;
import app.whiteboard.ToolType;

public final class TextShape extends Shape {

    public final static class Factory {
        public final TextShape create() {
            return TextShape.getDefaultInstance();
        }
    }

    public final static Factory factory = new Factory();

    public static TextShape defaultInstance = new TextShape();

    public static final TextShape getDefaultInstance() {
        return defaultInstance;
    }

    public String text;

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public TextShape() {
        super(ToolType.Text);
        this.text = "";
        this.setHasText(true);
    }

    @Override
    public void readJson(JsonObject jObj) {
        super.readJson(jObj);
        this.setText(JsonUtilsKt.getString$default(jObj, "text", (String) null, 2, (Object) null));
    }

    @Override
    public JsonObject toJson() {
        JsonObject jObj = super.toJson();
        jObj.addProperty("text", this.getText());
        return jObj;
    }

    @Override
    public void copyFrom(Shape template) {
        super.copyFrom(template);
        if (!(template instanceof TextShape)) {
            return;
        }

        this.text = ((TextShape) template).text;
    }

    public TextShape(TextShape other) {
        super(ToolType.Text);
        // This is set before copyFrom since the base copy leaves hasText alone. Without it, the
        // copied shape's text paint settings would not be written by toJson.
        this.setHasText(true);
        copyFrom(other);
    }

}
