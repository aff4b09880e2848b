/*
 * Whiteboard tools, each with a numeric code, a display label and flags telling whether stroke and
 * fill settings apply.
 */
package app.whiteboard;

public enum ToolType {
  /**
   * Codes group by thousand: 1000 text, 2000s drawing, 3000s picker and laser, 4000 image. Only
   * the three shapes have fill. The shapes plus Pen and Straight have stroke.
   */
  UNKNOWN(0, "无效值", false, false),
  Text(1000, "文本框", false, false),
  Pen(2000, "画笔工具", true, false),
  Straight(2001, "直线工具", true, false),
  Rectangle(2002, "矩形工具", true, true),
  Ellipse(2003, "椭圆工具", true, true),
  Triangle(2004, "三角工具", true, true),
  Picker(3000, "选择器", false, false),
  Laser(3001, "激光笔", false, false),
  Image(4000, "图片", false, false);

  public final int code;
  public final String label;
  public final boolean hasStroke;
  public final boolean hasFill;

  private ToolType(int code, String label, boolean hasStroke, boolean hasFill) {
    this.code = code;
    this.label = label;
    this.hasStroke = hasStroke;
    this.hasFill = hasFill;
  }

  public final boolean getHasFill() {
    return hasFill;
  }

  public final boolean getHasStroke() {
    return hasStroke;
  }
}
