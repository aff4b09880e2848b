/*
 * Declares operations linking whiteboard tool types, shapes and cursors: looking up a tool type's
 * target, parent shape, timestamp and label, creating or moving a Cursor in a Scene, and building
 * a ShapeItemView from JSON, a Shape or a tool type. Only createView and getParentOf may return
 * null.
 */
package app.cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldalix.blackboard.Scene;
import com.aldalix.blackboard.floating.Cursor;

import drawing.Shape;

import app.board.items.ShapeItemView;

import com.google.gson.JsonObject;

import app.whiteboard.ToolType;

public interface CursorBridge {
	@NonNull Shape findTarget(@NonNull ToolType wb);
	long getTimestamp(@NonNull ToolType wb);
	@NonNull Cursor createCursor(@NonNull Scene sc, @Nullable ToolType wb);
	void moveCursor(@NonNull Cursor cursor, @Nullable ToolType wb);
	@NonNull ShapeItemView createViewFor(@NonNull Scene sc, @NonNull JsonObject obj);
	@Nullable ShapeItemView createView(@NonNull Scene sc, @NonNull Shape shape);

	@Nullable Shape getParentOf(@NonNull ToolType wb);

	@NonNull ShapeItemView createItemView(@NonNull Scene sc, @NonNull ToolType type);

	@NonNull String getLabel(@NonNull ToolType wb);
}
