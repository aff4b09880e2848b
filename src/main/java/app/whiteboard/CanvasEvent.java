/*
 * Events raised on the whiteboard canvas. Drawing, laser and touch input each come as down,
 * move/draw and done steps, alongside item, text and image edits.
 */
package app.whiteboard;

public enum CanvasEvent {
  ItemMoving,
  ItemMoved,
  ItemDelete,
  ItemPaste,
  PenDown,
  PenDraw,
  PenDone,
  StraightDown,
  StraightDraw,
  StraightDone,
  TextAdded,
  TextChanged,
  TextDone,
  RectangleDown,
  RectangleDraw,
  RectangleDone,
  EllipseDown,
  EllipseDraw,
  EllipseDone,
  TriangleDown,
  TriangleDraw,
  TriangleDone,
  ImageAdded,
  ImageResizing,
  ImageResized,
  ImageHasUrl,
  LaserDown,
  LaserMove,
  LaserDone,
  ItemCut,
  ItemCopy,
  PickerLongClicked,
  TouchDown,
  TouchMove,
  TouchDone;
}
