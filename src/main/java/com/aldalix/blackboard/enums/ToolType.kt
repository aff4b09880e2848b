/*
 * Identifies each tool with a numeric code grouped by thousands, a display label, and flags for
 * whether it uses stroke and brush settings.
 */
package com.aldalix.blackboard.enums

enum class  ToolType(
    val value: Int,
    val desc: String,
    val hasStroke: Boolean,
    val hasBrush: Boolean
)
{
    UNKNOWN(0, "无效值", false, false),

    Text(1000, "文本框", false,false),

    Pen(2000, "画笔工具", true, false),
    Straight(2001, "直线工具", true, false),
    Rectangle(2002, "矩形工具", true, true),
    Ellipse(2003, "椭圆工具", true, true),
    Triangle(2004, "三角工具", true, true),

    Picker(3000, "选择器", false, false),
    Laser(3001, "激光笔", false, false),

    Image(4000, "图片", false, false),
}
